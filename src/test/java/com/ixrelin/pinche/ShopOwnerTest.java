package com.ixrelin.pinche;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.ChangeMyShopInfoActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.PiFaBianJiActivity;
import com.ixrelin.pinche.activity.ProductDetailActivity;
import com.ixrelin.pinche.activity.ShopActivity;
import com.ixrelin.pinche.activity.ShopListActivity;
import com.ixrelin.pinche.activity.ShopManagerActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shop owner: the shop's details, and wholesale of another shop's product. */
@RunWith(RobolectricTestRunner.class)
public class ShopOwnerTest {

    @Test
    public void theOwnerRenamesTheShop() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 2);
        MainActivity main = AppTestSupport.startApp();
        ShopManagerActivity manager = MainEntriesTest.openFrom(main, "我的小店", ShopManagerActivity.class);
        ChangeMyShopInfoActivity change = AppTestSupport.clickAndFollow(manager, R.id.iv_right, ChangeMyShopInfoActivity.class);
        TextView name = change.findViewById(R.id.et_shopname);
        waitFor(() -> "李四便利店".equals(name.getText().toString()));
        name.setText("李四超市");
        click(change.findViewById(R.id.but_shopupdata));
        waitFor(change::isFinishing);
        JsonObject shop = server.find("shops", "id", 1);
        assertEquals("李四超市", shop.get("name").getAsString());
        assertEquals("113.65", shop.get("zb1").getAsString());
    }

    @Test
    public void anotherShopsProductIsTakenForWholesaleAndPutOnSale() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 3);
        MainActivity main = AppTestSupport.startApp();
        ShopListActivity shops = MainEntriesTest.openFrom(main, "商城大厅", ShopListActivity.class);
        ShopActivity shop = MallTest.openFirst(shops, shops.findViewById(R.id.listView), ShopActivity.class);
        ProductDetailActivity detail = MallTest.openFirst(shop, shop.findViewById(R.id.home_gview), ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_mypifa));
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        JsonObject copy = AppTestSupport.newest(server, "products");
        assertEquals(2, copy.get("linkid").getAsInt());
        assertEquals(1, copy.get("wfrom").getAsInt());
        PiFaBianJiActivity edit = show(PiFaBianJiActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView price = edit.findViewById(R.id.et_productprice);
        waitFor(() -> price.getText().length() > 0);
        price.setText("2.5");
        click(edit.findViewById(R.id.but_public));
        waitFor(() -> copy.get("wfrom").getAsInt() == 0);
        assertEquals(2.5, copy.get("money").getAsDouble(), 0.001);
    }
}
