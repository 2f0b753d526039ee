/*
 * Drives the shop-owner screens end to end under Robolectric against the StandInServer, then
 * checks the rows the server holds afterwards. Each test starts from AppTestSupport.server(), sets
 * the signed-in user with storeUser before any screen opens, and reaches each screen from the
 * intent the previous one started, fed to show or clickAndFollow. The three static helpers are
 * steps the tests share. pickPicture answers the gallery and crop requests that a picture field
 * raises. openMyShop reaches 我的小店 with the shop's details loaded, and buyNow places a 直接购买 order
 * as user 1 and returns the payment intent. Money is checked as balances on users rows and
 * paidmoney on shoporders rows.
 */
package com.ixrelin.pinche;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.ChangeMyShopInfoActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.PiFaBianJiActivity;
import com.ixrelin.pinche.activity.ProductDetailActivity;
import com.ixrelin.pinche.activity.ShopActivity;
import com.ixrelin.pinche.activity.ShopManagerActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop owner: the shop's details, and wholesale of another shop's product. */
@RunWith(RobolectricTestRunner.class)
public class ShopOwnerTest {

    /** Taps the picture, picks a file from the gallery and hands back the cropper's copy of it. */
    static void pickPicture(android.app.Activity screen, int pictureView) throws Exception {
        // The temp file only needs to exist and begin with PNG signature bytes; its path is what
        // both the gallery answer and the crop answer carry.
        java.io.File picture = java.io.File.createTempFile("picture", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The order matters: tapping the picture opens a chooser dialog, tv_select in it starts
        // the gallery for a result, and only the gallery's answer makes the screen start the
        // cropper.
        click(screen.findViewById(pictureView));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        // getNextStartedActivityForResult removes the pending request, so the intent handed to
        // receiveResult is the one the screen is waiting on.
        android.content.Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(gallery, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        android.content.Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> cropped = new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()));
        // The cropper's answer is the list extra the screen reads; giving back the same path means
        // the temp file is what gets uploaded.
        shadowOf(screen).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
    }

    /** Starts the app as the user and opens 我的小店 once the shop's details have come. */
    static ShopManagerActivity openMyShop(StandInServer server, int user) throws Exception {
        // The user is stored before startApp so MainActivity starts signed in as that user.
        AppTestSupport.storeUser(server, user);
        MainActivity main = AppTestSupport.startApp();
        ShopManagerActivity manager = MainEntriesTest.openFrom(main, "我的小店", ShopManagerActivity.class);
        // The shop name is filled only when the shop's details have arrived; returning earlier
        // would hand callers a screen with no shop loaded.
        waitFor(() -> ((TextView) manager.findViewById(R.id.shop_name)).getText().length() > 0);
        return manager;
    }

    /** User 1 orders one of the product through 直接购买 to a new address; gives the payment screen's intent. */
    static android.content.Intent buyNow(StandInServer server, long productId) throws Exception {
        // This makes user 1 the signed-in user, so a caller that goes on as someone else must call
        // storeUser again, as the tests below do.
        AppTestSupport.storeUser(server, 1);
        MallTest.addAddress(server);
        // The detail screen takes the product to show from the productid extra.
        ProductDetailActivity detail = show(ProductDetailActivity.class, new android.content.Intent().putExtra("productid", productId));
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_shop_now));
        // The order screen is built from the intent the detail screen started after 直接购买 was
        // tapped.
        com.ixrelin.pinche.activity.ProductOrderActivity order = show(com.ixrelin.pinche.activity.ProductOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        MallTest.chooseAddress(order);
        click(order.findViewById(R.id.btn_tijiaoorder));
        // Submitting finishes the order screen once the order is placed; the intent it started
        // next is the payment screen's, which the caller shows and pays.
        waitFor(order::isFinishing);
        return shadowOf(order).getNextStartedActivity();
    }

    @Test
    public void theOwnerRenamesTheShop() throws Exception {
        StandInServer server = AppTestSupport.server();
        // User 2 owns shop 1, the row read back after the rename.
        ShopManagerActivity manager = openMyShop(server, 2);
        ChangeMyShopInfoActivity change = AppTestSupport.clickAndFollow(manager, R.id.iv_right, ChangeMyShopInfoActivity.class);
        TextView name = change.findViewById(R.id.et_shopname);
        // The form fills itself from the server first; typing the new name before the old one
        // appears could be overwritten by that load.
        waitFor(() -> "李四便利店".equals(name.getText().toString()));
        name.setText("李四超市");
        click(change.findViewById(R.id.but_shopupdata));
        waitFor(change::isFinishing);
        JsonObject shop = server.find("shops", "id", 1);
        assertEquals("李四超市", shop.get("name").getAsString());
        // zb1 is checked as well, so saving only a new name must leave the shop's zb1 at 113.65
        // rather than lose it.
        assertEquals("113.65", shop.get("zb1").getAsString());
    }

    @Test
    public void anotherShopsProductIsTakenForWholesaleAndPutOnSale() throws Exception {
        StandInServer server = AppTestSupport.server();
        // Giving the source product a threetype before it is copied lets the end of the test show
        // the copy keeps it after repricing.
        server.find("products", "id", 11).addProperty("threetype", 1121);
        // User 3's shop takes the wholesale; user 2's shop 1 is the one offering it.
        ShopManagerActivity manager = openMyShop(server, 3);
        com.ixrelin.pinche.activity.PiFaActivity shops = AppTestSupport.clickAndFollow(manager, R.id.tv_want_pifa, com.ixrelin.pinche.activity.PiFaActivity.class);
        ShopActivity shop = MallTest.openFirst(shops, shops.findViewById(R.id.listView), ShopActivity.class);
        ProductDetailActivity detail = MallTest.openFirst(shop, shop.findViewById(R.id.home_gview), ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_mypifa));
        // btn_mypifa makes the copy on the server before starting the edit screen, so once a
        // started activity shows up the newest products row is that copy.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        JsonObject copy = AppTestSupport.newest(server, "products");
        // linkid 2 is the same shop value the third test gives its hand-made copy.
        assertEquals(2, copy.get("linkid").getAsInt());
        assertEquals(1, copy.get("wfrom").getAsInt());
        PiFaBianJiActivity edit = show(PiFaBianJiActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView price = edit.findViewById(R.id.et_productprice);
        // The edit screen loads the copy's price before it is replaced; typing earlier could be
        // overwritten.
        waitFor(() -> price.getText().length() > 0);
        price.setText("2.5");
        click(edit.findViewById(R.id.but_public));
        waitFor(() -> shadowOf(edit).peekNextStartedActivity() != null);
        // Publishing sends the owner back to MainActivity; sale and money are read after this to
        // show the reprice reached the copy.
        assertEquals(MainActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, copy.get("sale").getAsInt());
        assertEquals(2.5, copy.get("money").getAsDouble(), 0.001);
        // The reprice sends no category; the copy keeps its own.
        assertEquals(1121, copy.get("threetype").getAsInt());

        // A buyer buys the copy; the shop it came from has it as a wholesale order.
        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, buyNow(server, copy.get("id").getAsLong()));
        // The buyer here is user 1, set inside buyNow, paying 7.5 from balance.
        AppTestSupport.payFromBalance(pay);
        // The source shop's owner, user 2, opens his shop to see the order the sale raised against
        // it.
        ShopManagerActivity source = openMyShop(server, 2);
        com.ixrelin.pinche.activity.MyShopPiFaOrderManageActivity wholesale = AppTestSupport.clickAndFollow(source, R.id.tv_shoporder_pifa, com.ixrelin.pinche.activity.MyShopPiFaOrderManageActivity.class);
        android.widget.ListView rows = wholesale.findViewById(R.id.pager).findViewById(R.id.listView);
        // Exactly one row: the buyer's purchase raised a single wholesale order for the source
        // shop.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        JsonObject sold = AppTestSupport.newest(server, "shoporders");
        // linkid 1 ties the order to shop 1, the source; loanstate 1 is its state right after
        // payment.
        assertEquals(1, sold.get("linkid").getAsInt());
        assertEquals(1, sold.get("loanstate").getAsInt());

        // Both shipped, the buyer receives the copy and 王五 the wholesale order, each listed once in
        // his 购物订单: the 7.5 the buyer paid is shared, 7.0 (price and postage) to the source shop.
        for (com.google.gson.JsonElement e : server.table("shoporders")) {
            // Every shoporders row is moved to loanstate 2 directly on the server, so both the
            // buyer's order and the wholesale order offer a receive button.
            e.getAsJsonObject().addProperty("loanstate", 2);
        }
        // User 1 bought the copy and user 3 owns the taking shop, whose wholesale order sits in
        // his own 购物订单.
        for (int user : new int[]{1, 3}) {
            AppTestSupport.storeUser(server, user);
            com.ixrelin.pinche.activity.MyBuyOrderManageActivity mine = MainEntriesTest.openFrom(AppTestSupport.startApp(), "购物订单", com.ixrelin.pinche.activity.MyBuyOrderManageActivity.class);
            android.widget.ListView bought = mine.findViewById(R.id.pager).findViewById(R.id.listView);
            com.ixrelin.pinche.activity.ProductOrderInfoActivity info = MallTest.openFirst(mine, bought, com.ixrelin.pinche.activity.ProductOrderInfoActivity.class);
            // Counted after openFirst has filled the list; a second row here would mean the order
            // was listed twice.
            assertEquals(1, bought.getAdapter().getCount());
            View receive = info.findViewById(R.id.but_queren_shouhuo);
            // The receive button becomes visible only once the order's details have loaded.
            waitFor(() -> receive.getVisibility() == View.VISIBLE);
            click(receive);
            // find gives this user's shoporders row; the wait ends when receiving has set it to 3.
            JsonObject received = server.find("shoporders", "userid", user);
            waitFor(() -> received.get("loanstate").getAsInt() == 3);
        }
        // 0.5 is the 7.5 the buyer paid less the 7.0 passed on to the source shop.
        assertEquals(0.5, server.find("users", "id", 3).get("money").getAsDouble(), 0.001);
        // 57.0 is user 2's balance once the 7.0 for his shop has reached him.
        assertEquals(57.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aWholesaleOrderPaidByItsOwnerIsNotPaidAgainByTheBuyer() throws Exception {
        StandInServer server = AppTestSupport.server();
        // The copy is made by hand from product 11 instead of through btn_mypifa: id 99, linkid 2
        // and source 11 tie it back to the original, and its price is 2.5.
        JsonObject copy = server.find("products", "id", 11).deepCopy();
        copy.addProperty("id", 99);
        copy.addProperty("linkid", 2);
        copy.addProperty("source", 11);
        copy.addProperty("money", 2.5);
        server.table("products").add(copy);
        // User 3 gets 10.0, enough to pay his 7.0 wholesale order.
        server.find("users", "id", 3).addProperty("money", 10.0);
        // Placing the buyer's order already creates the wholesale order user 3 pays next; the
        // buyer's payment intent is kept and paid last.
        android.content.Intent buyersPayment = buyNow(server, 99L);

        // 王五 pays the wholesale order from his 购物订单 before the buyer pays the copy.
        AppTestSupport.storeUser(server, 3);
        com.ixrelin.pinche.activity.MyBuyOrderManageActivity mine = MainEntriesTest.openFrom(AppTestSupport.startApp(), "购物订单", com.ixrelin.pinche.activity.MyBuyOrderManageActivity.class);
        com.ixrelin.pinche.activity.ProductOrderInfoActivity info = MallTest.openFirst(mine, mine.findViewById(R.id.pager).findViewById(R.id.listView), com.ixrelin.pinche.activity.ProductOrderInfoActivity.class);
        // but_pay_now becomes visible once the unpaid order's details have loaded.
        View payNow = info.findViewById(R.id.but_pay_now);
        waitFor(() -> payNow.getVisibility() == View.VISIBLE);
        click(payNow);
        // User 3 pays from the payment screen the order info screen started.
        AppTestSupport.payFromBalance(show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(info).getNextStartedActivity()));
        // Back as user 1, the buyer pays the intent kept from buyNow.
        AppTestSupport.storeUser(server, 1);
        AppTestSupport.payFromBalance(show(com.ixrelin.pinche.activity.PayActivity.class, buyersPayment));
        // The buyer's 7.5 stays with the copy's order for 王五; the wholesale order keeps his own 7.0.
        JsonObject wholesale = server.find("shoporders", "forid", server.find("shoporders", "productid", 99).get("id").getAsInt());
        assertEquals(7.0, wholesale.get("paidmoney").getAsDouble(), 0.001);
        assertEquals(7.5, server.find("shoporders", "productid", 99).get("paidmoney").getAsDouble(), 0.001);
        // 3.0 is user 3's 10.0 less one 7.0 payment, so the buyer's payment did not charge him a
        // second time.
        assertEquals(3.0, server.find("users", "id", 3).get("money").getAsDouble(), 0.001);
        // 92.5 is user 1's balance after the 7.5 payment.
        assertEquals(92.5, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aUserWithoutAShopOpensOne() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        com.ixrelin.pinche.activity.ShopSelectActivity select = MainEntriesTest.openFrom(main, "自由创业", com.ixrelin.pinche.activity.ShopSelectActivity.class);
        click(select.findViewById(R.id.btn_shop));
        // With cb_jieshou unchecked, btn_shop starts nothing.
        assertEquals(null, shadowOf(select).peekNextStartedActivity());
        ((android.widget.CheckBox) select.findViewById(R.id.cb_jieshou)).setChecked(true);
        // Once the box is checked, the same button opens the shop form.
        com.ixrelin.pinche.activity.ShopInfoUpActivity form = AppTestSupport.clickAndFollow(select, R.id.btn_shop, com.ixrelin.pinche.activity.ShopInfoUpActivity.class);
        AppTestSupport.type(form, R.id.et_shopname, "张三水果店");
        AppTestSupport.type(form, R.id.et_shopphone, "13800000001");
        AppTestSupport.type(form, R.id.et_shop, "8:00-20:00");
        AppTestSupport.type(form, R.id.et_shoprange, "水果");
        AppTestSupport.type(form, R.id.et_shoppaddress, "大学路2号");
        click(form.findViewById(R.id.ll_shopaddress));
        // The address row opens a dialog; its positive button accepts the address.
        click(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The shop types reach the form from the server after it opens, so the type picker is
        // tapped again until its dialog lists 生鲜水果.
        waitFor(() -> {
            click(form.findViewById(R.id.shop_type));
            return MallTest.findButton(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生鲜水果") != null;
        });
        click(MallTest.findButton(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "生鲜水果"));
        // A map location and a picture are both given before submitting.
        AppTestSupport.pickOnMap(form, R.id.tv_shopLocation);
        pickPicture(form, R.id.iv_pic1);
        click(form.findViewById(R.id.but_shopupdata));
        waitFor(form::isFinishing);
        JsonObject shop = server.find("shops", "userid", 1);
        assertEquals("张三水果店", shop.get("name").getAsString());
        // onetype 12 is what the 生鲜水果 choice stores.
        assertEquals("12", shop.get("onetype").getAsString());
        // The city is never typed into the form; it comes from the picks above.
        assertEquals("郑州市", shop.get("city").getAsString());
        // Opening a shop also sets the user's iskd to 2.
        assertEquals(2, server.find("users", "id", 1).get("iskd").getAsInt());
    }

    @Test
    public void aProductIsRepricedAndAPictureAddedAndRemoved() throws Exception {
        StandInServer server = AppTestSupport.server();
        ShopManagerActivity manager = openMyShop(server, 2);
        com.ixrelin.pinche.activity.MyShopManageActivity products = AppTestSupport.clickAndFollow(manager, R.id.tv_shop_productmanager, com.ixrelin.pinche.activity.MyShopManageActivity.class);
        android.widget.ListView onSale = products.findViewById(R.id.listView);
        // Shop 1 has two products on sale; row 0 is product 11, whose price is checked after
        // saving.
        waitFor(() -> onSale.getAdapter() != null && onSale.getAdapter().getCount() == 2);
        // The product's price is changed first.
        click(onSale.getAdapter().getView(0, null, onSale).findViewById(R.id.tv_bianji));
        com.ixrelin.pinche.activity.BianjiProductInfoActivity edit = show(com.ixrelin.pinche.activity.BianjiProductInfoActivity.class, shadowOf(products).getNextStartedActivity());
        TextView price = edit.findViewById(R.id.et_productprice);
        // The current price loads first; replacing it earlier could be overwritten.
        waitFor(() -> price.getText().length() > 0);
        price.setText("2.2");
        click(edit.findViewById(R.id.but_public));
        waitFor(edit::isFinishing);
        assertEquals(2.2, server.find("products", "id", 11).get("money").getAsDouble(), 0.001);
        // tv_tupianguanli on the same row opens the picture manager for product 11.
        click(onSale.getAdapter().getView(0, null, onSale).findViewById(R.id.tv_tupianguanli));
        com.ixrelin.pinche.activity.ProductImgManagerActivity pictures = show(com.ixrelin.pinche.activity.ProductImgManagerActivity.class, shadowOf(products).getNextStartedActivity());
        com.ixrelin.pinche.activity.ProductImgAddActivity add = AppTestSupport.clickAndFollow(pictures, R.id.iv_right, com.ixrelin.pinche.activity.ProductImgAddActivity.class);
        // The add screen's right button opens the album; the pick is then delivered by calling the
        // album library's static sResult callback with the chosen file.
        click(add.findViewById(R.id.iv_right));
        java.io.File picture = java.io.File.createTempFile("product", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        com.yanzhenjie.album.AlbumFile chosen = new com.yanzhenjie.album.AlbumFile();
        chosen.setPath(picture.getPath());
        com.yanzhenjie.album.app.album.AlbumActivity.sResult.onAction(new java.util.ArrayList<>(java.util.Collections.singletonList(chosen)));
        // The album pick makes the add screen start the cropper; its answer lists the same temp
        // file.
        android.content.Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        java.util.ArrayList<String> cropped = new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath()));
        shadowOf(add).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        // The cropped file becomes a productimgs row for product 11.
        waitFor(() -> server.table("productimgs").size() == 1);
        assertEquals(11, AppTestSupport.newest(server, "productimgs").get("productid").getAsInt());
        // A new manager screen from the same intent is opened so it lists the picture just added.
        com.ixrelin.pinche.activity.ProductImgManagerActivity again = show(com.ixrelin.pinche.activity.ProductImgManagerActivity.class, pictures.getIntent());
        android.widget.ListView listed = again.findViewById(R.id.lv_imgs);
        // The screen asks for its pictures twice (on start and on resume): both answers come
        // before the delete, or the later one would bring the row back.
        java.lang.reflect.Field client = com.ixrelin.pinche.utils.HttpUtils.class.getDeclaredField("client");
        // HttpUtils keeps its OkHttp client in a private field, read here by reflection to reach
        // the dispatcher whose running-call count shows both list requests have answered.
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(((com.ixrelin.pinche.app.MyApplication) again.getApplication()).httpUtils)).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
        click(listed.getAdapter().getView(0, null, listed).findViewById(R.id.tv_del));
        // The delete removes both the server row and the listed row.
        waitFor(() -> server.table("productimgs").size() == 0 && listed.getAdapter().getCount() == 0);
    }

    @Test
    public void theOwnerPublishesANewProduct() throws Exception {
        StandInServer server = AppTestSupport.server();
        ShopManagerActivity manager = openMyShop(server, 2);
        com.ixrelin.pinche.activity.MyShopManageActivity products = AppTestSupport.clickAndFollow(manager, R.id.tv_shop_productmanager, com.ixrelin.pinche.activity.MyShopManageActivity.class);
        com.ixrelin.pinche.activity.UpdataProductInfoActivity form = AppTestSupport.clickAndFollow(products, R.id.iv_right, com.ixrelin.pinche.activity.UpdataProductInfoActivity.class);
        android.widget.Spinner kinds = form.findViewById(R.id.spinnerthree);
        // The category spinner holds one entry once the shop's categories have loaded; filling the
        // form before that could leave no category chosen.
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 1);
        AppTestSupport.type(form, R.id.et_productname, "可乐");
        AppTestSupport.type(form, R.id.et_productcount, "50");
        AppTestSupport.type(form, R.id.et_productprice, "3.5");
        AppTestSupport.type(form, R.id.et_kdmoney, "5");
        AppTestSupport.type(form, R.id.et_danwei, "瓶");
        AppTestSupport.type(form, R.id.et_productdetail, "330ml");
        AppTestSupport.type(form, R.id.et_baseproductprice, "3");
        AppTestSupport.type(form, R.id.et_basedanwei, "瓶");
        pickPicture(form, R.id.iv_prodicpic);
        click(form.findViewById(R.id.but_public));
        waitFor(form::isFinishing);
        // The new product belongs to linkid 1, user 2's shop 1, and its type 1111 comes from the
        // spinner's only entry.
        JsonObject product = AppTestSupport.newest(server, "products");
        assertEquals("可乐", product.get("name").getAsString());
        assertEquals(1, product.get("linkid").getAsInt());
        assertEquals(1111, product.get("type").getAsInt());
        // The product list it reopens offers the shop's categories to the next product.
        com.ixrelin.pinche.activity.MyShopManageActivity again = show(com.ixrelin.pinche.activity.MyShopManageActivity.class, shadowOf(form).getNextStartedActivity());
        com.ixrelin.pinche.activity.UpdataProductInfoActivity next = AppTestSupport.clickAndFollow(again, R.id.iv_right, com.ixrelin.pinche.activity.UpdataProductInfoActivity.class);
        android.widget.Spinner nextKinds = next.findViewById(R.id.spinnerthree);
        waitFor(() -> nextKinds.getAdapter() != null && nextKinds.getAdapter().getCount() == 1);
    }

    @Test
    public void aUserOffersAServiceWithTwoPictures() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        com.ixrelin.pinche.activity.ShopSelectActivity select = MainEntriesTest.openFrom(main, "自由创业", com.ixrelin.pinche.activity.ShopSelectActivity.class);
        ((android.widget.CheckBox) select.findViewById(R.id.cb_jieshou)).setChecked(true);
        // As for a shop, the agreement box is checked before btn_fuwu leads to the service form.
        com.ixrelin.pinche.activity.FuwuActivity form = AppTestSupport.clickAndFollow(select, R.id.btn_fuwu, com.ixrelin.pinche.activity.FuwuActivity.class);
        AppTestSupport.type(form, R.id.et_fuwuname, "张三家政");
        AppTestSupport.type(form, R.id.et_fuwuphone, "13800000001");
        AppTestSupport.type(form, R.id.et_fuwurange, "保洁");
        AppTestSupport.type(form, R.id.et_fuwucontent, "上门保洁");
        AppTestSupport.type(form, R.id.et_fuwuprice, "50");
        AppTestSupport.type(form, R.id.et_fuwuaddress, "大学路3号");
        AppTestSupport.pickOnMap(form, R.id.et_shopLocation);
        // Two gallery pictures go to iv_pic1 and iv_pic2; img2 below is the stored path of the
        // second.
        AppTestSupport.pickFromGallery(form, R.id.iv_pic1, R.id.iv_pic2);
        click(form.findViewById(R.id.but_fuwuupdata));
        // The service row is on the server before the form finishes, so the first wait is for that
        // row.
        waitFor(() -> server.find("shops", "userid", 1) != null);
        JsonObject service = server.find("shops", "userid", 1);
        assertEquals("上门保洁", service.get("content").getAsString());
        assertEquals("img/shop3img2.png", service.get("img2").getAsString());

        // The listing's fee is paid from the balance.
        waitFor(form::isFinishing);
        // getNextStartedActivity hands back started intents oldest first, one per call; the loop
        // discards the picture and map pickers until the payment screen, and would fail on a null
        // intent if none had been started.
        android.content.Intent next;
        do {
            // The picture and map pickers started before it.
            next = shadowOf(form).getNextStartedActivity();
        } while (!next.getComponent().getClassName().endsWith("PayActivity"));
        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, next);
        // The listing fee reaches the payment screen as the string 20.0.
        assertEquals("20.0", pay.getIntent().getStringExtra("total_amount"));
        AppTestSupport.payFromBalance(pay);
        // feepaid is read from the row already fetched, after payment has updated it.
        assertTrue(service.get("feepaid").getAsBoolean());
        // 80.0 is user 1's balance after the 20.0 fee.
        assertEquals(80.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }
}
