package com.ixrelin.pinche;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.ProductDetailActivity;
import com.ixrelin.pinche.activity.ShangChengActivity;
import com.ixrelin.pinche.activity.ShopActivity;
import com.ixrelin.pinche.activity.ShoppingCartActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mall from its tabs: a shop, its products, the cart. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /** Waits for the list's first row, taps it and builds the screen it opens. */
    static <T extends Activity> T openFirst(Activity from, AbsListView list, Class<T> screen) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return show(screen, next);
    }

    @Test
    public void aProductFoundThroughTheMallGoesIntoTheCart() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        ShangChengActivity mall = MainEntriesTest.openFrom(main, "商城", ShangChengActivity.class);
        ListView shops = mall.findViewById(R.id.listView);
        ShopActivity shop = openFirst(mall, shops, ShopActivity.class);
        AbsListView products = shop.findViewById(R.id.home_gview);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        ProductDetailActivity detail = openFirst(shop, products, ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_addshopcar));
        click(detail.findViewById(R.id.ll_liuyan_publish));
        waitFor(() -> server.table("collects").size() == 1);

        ShoppingCartActivity cart = AppTestSupport.clickAndFollow(shop, R.id.image_shopcar, ShoppingCartActivity.class);
        ExpandableListView lines = cart.findViewById(R.id.expandableListView);
        waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, lines.getExpandableListAdapter().getChildrenCount(0));
    }
}
