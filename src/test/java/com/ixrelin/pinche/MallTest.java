/*
 * Robolectric tests drive the mall screens end to end against a StandInServer that each test seeds
 * itself. Each test stores a logged-in user, starts the app, taps views and reads the intent each
 * tap starts, then checks server tables and balances. Started screens are not chained by the
 * runner: each intent is caught from a shadow and built with show, and activity results are handed
 * back by hand. The shared helpers carry the repeated steps: opening a list's first row, adding
 * and choosing an address, opening the first purchase, and finding a requests tab's list.
 */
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
        // getChildCount() > 0 is checked as well as the adapter count because a row exists only
        // once the list has laid it out, and the tap below needs its coordinates.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        // A finger's tap on the first row: down and up on its visible part.
        View row = list.getChildAt(0);
        // The tap lands at the row's horizontal centre.
        float x = row.getLeft() + row.getWidth() / 2f;
        // The vertical point is the middle of the part of the row inside the list, so a row taller
        // than the list is still hit. For example, top 0, height 300 and list height 200 give
        // min(300, 200) / 2 = 100.
        float y = row.getTop() + Math.min(row.getHeight(), list.getHeight() - row.getTop()) / 2f;
        // Both events share one down time, and the release comes 50 ms later, so the pair reads as
        // one short tap rather than a long press.
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper by the pressed-state duration lets callbacks the list posts
        // after the release run; those start the next screen, so without this there would be no
        // started intent to read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration(), java.util.concurrent.TimeUnit.MILLISECONDS);
        // The started intent is read from the screen that owns the list. The class check fails the
        // test at once if the row opened some other screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return show(screen, next);
    }

    /** Opens 购物订单 from MainActivity, and the page of the user's first purchase. */
    static com.ixrelin.pinche.activity.ProductOrderInfoActivity firstPurchase(MainActivity main) throws Exception {
        // The orders screen is opened through the main screen's 购物订单 entry.
        com.ixrelin.pinche.activity.MyBuyOrderManageActivity mine = MainEntriesTest.openFrom(main, "购物订单", com.ixrelin.pinche.activity.MyBuyOrderManageActivity.class);
        // The list is looked up inside the pager, so the first matching list view found there is
        // used.
        return openFirst(mine, mine.findViewById(R.id.pager).findViewById(R.id.listView), com.ixrelin.pinche.activity.ProductOrderInfoActivity.class);
    }

    /** Gives user 1 a delivery address on the server. */
    static void addAddress(StandInServer server) {
        // Only user 1's row is written here, and only into the addresses table. The list in
        // chooseAddress waits for exactly one row, so callers add it once.
        JsonObject address = new JsonObject();
        address.addProperty("id", 1);
        address.addProperty("userid", "1");
        address.addProperty("people", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("allcontent", "河南省郑州市二七区大学路1号");
        // The address row is written straight into the server table, so no screen is involved in
        // creating it.
        server.table("addresses").add(address);
    }

    /** Opens the address list from the screen, picks the only address and hands it back. */
    static void chooseAddress(Activity screen) throws Exception {
        // The address list is reached from the screen's select-address row, the same entry in
        // every purchase screen these tests use.
        com.ixrelin.pinche.activity.PersonAddActivity choose = AppTestSupport.clickAndFollow(screen, R.id.ll_select_shdz, com.ixrelin.pinche.activity.PersonAddActivity.class);
        ListView list = choose.findViewById(R.id.lv_defaultlx);
        // The wait is for exactly one address, so a test that has saved a second one fails here
        // instead of picking the wrong row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A null view is enough for performItemClick; the list's click listener gets position 0
        // and id 0.
        list.performItemClick(null, 0, 0);
        // Results are not passed between shadow activities on their own. The chooser's result
        // intent is handed back to the screen as RESULT_OK, and the request is matched by the
        // intent's target class, PersonAddActivity.
        shadowOf(screen).receiveResult(new Intent(screen, com.ixrelin.pinche.activity.PersonAddActivity.class), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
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
        // The first shop is expected to list exactly two products; the second is opened further
        // down by position 1.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 2);
        ProductDetailActivity detail = openFirst(shop, products, ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(detail.findViewById(R.id.btn_addshopcar));
        // On the product page this tap is expected to store a favourite; the collects table must
        // reach one row before the test moves on.
        click(detail.findViewById(R.id.ll_liuyan_publish));
        waitFor(() -> server.table("collects").size() == 1);
        // Position 1 opens the second product. The next started intent is read from the shop,
        // which launched it.
        products.performItemClick(null, 1, 1);
        ProductDetailActivity second = show(ProductDetailActivity.class, shadowOf(shop).getNextStartedActivity());
        waitFor(() -> ((TextView) second.findViewById(R.id.tv_proname)).getText().length() > 0);
        click(second.findViewById(R.id.btn_addshopcar));

        // The cart is reached from the shop screen, not from the product pages, which stay open.
        ShoppingCartActivity cart = AppTestSupport.clickAndFollow(shop, R.id.image_shopcar, ShoppingCartActivity.class);
        ExpandableListView lines = cart.findViewById(R.id.expandableListView);
        // Both products come from one shop, so the cart shows one group holding two lines.
        waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(2, lines.getExpandableListAdapter().getChildrenCount(0));
        // One more of a product: the cart keeps it when it is opened again.
        click(lines.getExpandableListAdapter().getChildView(0, 0, false, null, lines).findViewById(R.id.tv_add));
        // A new cart screen is built from the same intent. Seeing "2" there shows the quantity
        // outlives the screen that changed it.
        ShoppingCartActivity reopened = show(ShoppingCartActivity.class, cart.getIntent());
        ExpandableListView again = reopened.findViewById(R.id.expandableListView);
        waitFor(() -> again.getExpandableListAdapter() != null && again.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("2", ((TextView) again.getExpandableListAdapter().getChildView(0, 0, false, null, again).findViewById(R.id.tv_num)).getText().toString());
        // Both are bought together, for an address the user already has, and paid from the balance.
        addAddress(server);
        // Select-all is set on the first cart screen, so both lines go to settlement.
        click(cart.findViewById(R.id.ivSelectAll));
        com.ixrelin.pinche.activity.ShopCartProductOrderActivity order = AppTestSupport.clickAndFollow(cart, R.id.btnSettle, com.ixrelin.pinche.activity.ShopCartProductOrderActivity.class);
        chooseAddress(order);
        click(order.findViewById(R.id.btn_tijiaoorder));
        waitFor(order::isFinishing);
        // One order row per product is expected, two in all, even though both come from one shop.
        assertEquals(2, server.table("shoporders").size());
        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(order).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
        double total = 0;
        // Every order must be marked paid (loanstate 1).
        for (com.google.gson.JsonElement e : server.table("shoporders")) {
            assertEquals(1, e.getAsJsonObject().get("loanstate").getAsInt());
            total += e.getAsJsonObject().get("allmoney").getAsDouble();
        }
        // The summed allmoney of both orders must equal what left the balance, taking the starting
        // balance as 100. For example, a balance of 80 would need the totals to add up to 20.
        assertEquals(100.0 - server.find("users", "id", 1).get("money").getAsDouble(), total, 0.001);
        // An order's page names the shop and the payment, and 联系客服 dials the seller.
        com.ixrelin.pinche.activity.ProductOrderInfoActivity info = firstPurchase(main);
        TextView paid = info.findViewById(R.id.tv_dd_zftype);
        // The payment label is filled in asynchronously, so the test waits for it before the other
        // fields are checked.
        waitFor(() -> "状态: 余额支付".equals(paid.getText().toString()));
        // The shop name is shown with a leading space, and the assert depends on it.
        assertEquals(" 李四便利店", ((TextView) info.findViewById(R.id.tv_ddshop_name)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_ddfktime).getVisibility());
        click(info.findViewById(R.id.tv_lianxikefu));
        // The contact control starts a dial intent whose data is the seller's tel: URI.
        assertEquals("tel:13800000002", shadowOf(info).getNextStartedActivity().getData().toString());
        // The favourite kept on the way is listed, and removed.
        ((android.widget.TabHost) mall.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Idling runs the tab switch's pending work before the favourites entry is tapped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.ixrelin.pinche.activity.MyCollectActivity favourites = AppTestSupport.clickAndFollow(mall, R.id.tv_my_collect, com.ixrelin.pinche.activity.MyCollectActivity.class);
        ListView kept = favourites.findViewById(R.id.listView);
        waitFor(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 1);
        // The delete control is taken from a freshly built row view. The test then waits for both
        // the server row and the list to empty.
        click(kept.getAdapter().getView(0, null, kept).findViewById(R.id.tv_del));
        waitFor(() -> server.table("collects").size() == 0 && kept.getAdapter().getCount() == 0);
    }

    @Test
    public void aProductIsBoughtForANewAddressAndPaidFromTheBalance() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        com.ixrelin.pinche.activity.ShopListActivity shops = MainEntriesTest.openFrom(main, "商城大厅", com.ixrelin.pinche.activity.ShopListActivity.class);
        ShopActivity shop = openFirst(shops, shops.findViewById(R.id.listView), ShopActivity.class);
        // openFirst waits for the product list itself, so no separate count check is needed here.
        ProductDetailActivity detail = openFirst(shop, shop.findViewById(R.id.home_gview), ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        // The buy-now control goes straight to a single-product order screen and skips the cart.
        click(detail.findViewById(R.id.btn_shop_now));
        com.ixrelin.pinche.activity.ProductOrderActivity order = show(com.ixrelin.pinche.activity.ProductOrderActivity.class, shadowOf(detail).getNextStartedActivity());

        // No address yet: the address list opens the form, which saves one through the map and the city picker.
        com.ixrelin.pinche.activity.PersonAddActivity addresses = AppTestSupport.clickAndFollow(order, R.id.ll_select_shdz, com.ixrelin.pinche.activity.PersonAddActivity.class);
        // The add button on the address list opens the address form.
        com.ixrelin.pinche.activity.AddPersonADDActivity form = AppTestSupport.clickAndFollow(addresses, R.id.btn_addlx, com.ixrelin.pinche.activity.AddPersonADDActivity.class);
        AppTestSupport.type(form, R.id.et_shdzname, "张三");
        AppTestSupport.type(form, R.id.et_shdzphone, "13800000001");
        // No detail yet: the form scrolls to the field and says so.
        click(form.findViewById(R.id.btn_addpublish));
        assertEquals("请填写详细地址", ((TextView) form.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        AppTestSupport.type(form, R.id.et_shdzdetail, "大学路1号");
        // The region field opens a dialog, and its positive button accepts the region shown.
        click(form.findViewById(R.id.tv_shdzaddress));
        click(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        // The location field is filled by a map pick from the support helper.
        AppTestSupport.pickOnMap(form, R.id.et_shdzLocation);
        click(form.findViewById(R.id.btn_addpublish));
        // A successful save finishes the form.
        waitFor(form::isFinishing);
        JsonObject saved = AppTestSupport.newest(server, "addresses");
        // The stored full address joins the chosen region with the typed detail.
        assertEquals("河南省郑州市二七区大学路1号", saved.get("allcontent").getAsString());

        // The new address is picked and returned through the same result hand-off as the cart
        // tests.
        chooseAddress(order);
        click(order.findViewById(R.id.btn_tijiaoorder));
        waitFor(order::isFinishing);
        JsonObject purchase = AppTestSupport.newest(server, "shoporders");
        // A submitted but unpaid order has loanstate 0.
        assertEquals(0, purchase.get("loanstate").getAsInt());

        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(order).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
        // After the balance payment the order reads loanstate 1.
        assertEquals(1, purchase.get("loanstate").getAsInt());
        // Starting from 100, a final 93 means this purchase took 7 from the balance.
        assertEquals(93.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aBuyingRequestGetsAMessageAndANewOneIsPublished() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 2);
        MainActivity main = AppTestSupport.startApp();
        ShangChengActivity mall = MainEntriesTest.openFrom(main, "商城", ShangChengActivity.class);
        android.widget.TabHost tabs = mall.findViewById(android.R.id.tabhost);
        // Tab 1 of the mall lists buying requests, and the list view shares its id with the shop
        // list on tab 0.
        tabs.setCurrentTab(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ListView requests = mall.findViewById(R.id.listView);
        com.ixrelin.pinche.activity.QiuGouInfoActivity request = openFirst(mall, requests, com.ixrelin.pinche.activity.QiuGouInfoActivity.class);
        // On a request's page this control opens a message dialog.
        click(request.findViewById(R.id.ll_liuyan_publish));
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.etliuyan)).setText("有货，明天送到");
        // The 完成 button is found by its text anywhere under the dialog's decor view, because the
        // search is depth first.
        for (View v : new View[]{prompt.getWindow().getDecorView()}) {
            click(findButton(v, "完成"));
        }
        // Confirming the dialog must store exactly one message with the typed text.
        waitFor(() -> server.table("liuyans").size() == 1);
        assertEquals("有货，明天送到", AppTestSupport.newest(server, "liuyans").get("content").getAsString());
        // The shop offers a price within the request's range.
        com.ixrelin.pinche.activity.CanYuActivity offer = AppTestSupport.clickAndFollow(request, R.id.tv_buy, com.ixrelin.pinche.activity.CanYuActivity.class);
        AppTestSupport.type(offer, R.id.et_cycontent, "东北大米");
        // Bids of 90 and then 45 are both refused, which the zero offer count below confirms. 60
        // is then accepted, stored as money "60", and the form finishes.
        AppTestSupport.type(offer, R.id.et_qiugounum, "90");
        click(offer.findViewById(R.id.btn_publish));
        AppTestSupport.type(offer, R.id.et_qiugounum, "45");
        click(offer.findViewById(R.id.btn_publish));
        assertEquals(0, server.table("offers").size());
        AppTestSupport.type(offer, R.id.et_qiugounum, "60");
        click(offer.findViewById(R.id.btn_publish));
        waitFor(offer::isFinishing);
        assertEquals("60", AppTestSupport.newest(server, "offers").get("money").getAsString());

        // Tab 3's title bar reads 我的信息.
        tabs.setCurrentTab(3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("我的信息", ((TextView) mall.findViewById(R.id.tv_title_name)).getText().toString());
        // Tab 2 holds the publish button for a new request.
        tabs.setCurrentTab(2);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.ixrelin.pinche.activity.PublishQiuGouInfoActivity publish = AppTestSupport.clickAndFollow(mall, R.id.btn_shop, com.ixrelin.pinche.activity.PublishQiuGouInfoActivity.class);
        AppTestSupport.type(publish, R.id.et_qiugounamr, "大米");
        AppTestSupport.type(publish, R.id.et_qiugounum, "100");
        AppTestSupport.type(publish, R.id.et_qiugoudetail, "东北大米");
        AppTestSupport.type(publish, R.id.et_danwei, "斤");
        AppTestSupport.type(publish, R.id.et_price, "3");
        // With the fixed price checked, the stored money is 2, the value typed into the second
        // price field, not the 3 in the first.
        AppTestSupport.type(publish, R.id.et_price1, "2");
        // A fixed price (一口价) is sent as type 1, the default negotiable price as 2.
        ((android.widget.RadioButton) publish.findViewById(R.id.btn_yikoujia)).setChecked(true);
        click(publish.findViewById(R.id.btn_publish));
        waitFor(publish::isFinishing);
        com.google.gson.JsonObject wanted = AppTestSupport.newest(server, "qiugous");
        // type and money are compared as strings.
        assertEquals("1", wanted.get("type").getAsString());
        assertEquals("2", wanted.get("money").getAsString());
    }

    /**
     * Searches depth first from root and returns the first Button whose text equals text exactly,
     * or null if none matches. A ViewGroup is searched child by child in index order, and a match
     * deeper in an earlier child wins over a later sibling.
     */
    static View findButton(View root, String text) {
        // A match on the root itself is returned before any children are searched.
        if (root instanceof android.widget.Button && text.equals(((android.widget.Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((android.view.ViewGroup) root).getChildAt(i), text);
                // The first match found stops the loop and is passed up through every recursive
                // call.
                if (found != null) {
                    return found;
                }
            }
        }
        // Views that are not groups and do not match end this branch of the search.
        return null;
    }

    @Test
    public void sharingThroughWeChatReachesWeChat() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        ShangChengActivity mall = MainEntriesTest.openFrom(AppTestSupport.startApp(), "商城", ShangChengActivity.class);
        ((android.widget.TabHost) mall.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.ixrelin.pinche.activity.ShareActivity share = AppTestSupport.clickAndFollow(mall, R.id.ll_myshare, com.ixrelin.pinche.activity.ShareActivity.class);
        // A chat and Moments: WeChat takes each share and answers the app's WXEntryActivity.
        for (int button : new int[]{R.id.ib_wx, R.id.ib_wb}) {
            click(share.findViewById(button));
            // The answer is started from the application, not from the share screen, so it is read
            // from the application's shadow.
            Intent answer = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.ixrelin.pinche.wxapi.WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            // Building the entry screen lets it handle the answer. The final check needs that no
            // toast was shown by any of the steps.
            show(com.ixrelin.pinche.wxapi.WXEntryActivity.class, answer);
        }
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachOrderOfACartPurchaseIsPaidFromItsOwnPage() throws Exception {
        // 矿泉水 x3 and 方便面 x1 cost 11 each with their postage.
        StandInServer server = AppTestSupport.server();
        // The address is stored before the user, so it is already there when the order screen's
        // chooser loads.
        addAddress(server);
        // Product 12 is priced at 5.0 so that its order also comes to 11 with its postage.
        server.find("products", "id", 12).addProperty("money", 5.0);
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        // The cart is filled directly through ShoppingCartBiz with product id and quantity, and no
        // product pages are opened.
        com.ixrelin.pinche.listener.ShoppingCartBiz.addGoodToCart("11", "3");
        com.ixrelin.pinche.listener.ShoppingCartBiz.addGoodToCart("12", "1");
        ShangChengActivity mall = MainEntriesTest.openFrom(main, "商城", ShangChengActivity.class);
        ((android.widget.TabHost) mall.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The cart is opened from the mall's tab 3 link.
        ShoppingCartActivity cart = AppTestSupport.clickAndFollow(mall, R.id.tv_my_shopcart, ShoppingCartActivity.class);
        ExpandableListView lines = cart.findViewById(R.id.expandableListView);
        waitFor(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() == 1);
        click(cart.findViewById(R.id.ivSelectAll));
        com.ixrelin.pinche.activity.ShopCartProductOrderActivity order = AppTestSupport.clickAndFollow(cart, R.id.btnSettle, com.ixrelin.pinche.activity.ShopCartProductOrderActivity.class);
        chooseAddress(order);
        click(order.findViewById(R.id.btn_tijiaoorder));
        waitFor(order::isFinishing);
        // Not paid at once: each order is paid from its own page, the second first.
        com.ixrelin.pinche.activity.MyBuyOrderManageActivity mine = MainEntriesTest.openFrom(main, "购物订单", com.ixrelin.pinche.activity.MyBuyOrderManageActivity.class);
        AbsListView rows = mine.findViewById(R.id.pager).findViewById(R.id.listView);
        // The two orders must both be listed before any is opened.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // The second row is paid first, so the first order is still unpaid while the second is
        // checked.
        for (int row : new int[]{1, 0}) {
            rows.performItemClick(null, row, row);
            // Each order page is opened from the list's started intent.
            com.ixrelin.pinche.activity.ProductOrderInfoActivity info = show(com.ixrelin.pinche.activity.ProductOrderInfoActivity.class, shadowOf(mine).getNextStartedActivity());
            View payNow = info.findViewById(R.id.but_pay_now);
            // The pay button appears only once the page has loaded an unpaid order.
            waitFor(() -> payNow.getVisibility() == View.VISIBLE);
            click(payNow);
            AppTestSupport.payFromBalance(show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(info).getNextStartedActivity()));
            // The server row at the same index as the list row is the order just paid: row 1 is
            // 方便面, row 0 is 矿泉水.
            JsonObject paid = server.table("shoporders").get(row).getAsJsonObject();
            assertEquals(1, paid.get("loanstate").getAsInt());
            assertEquals(row == 1 ? "方便面" : "矿泉水", paid.get("thingname").getAsString());
            // The other order is left as it was until its own page pays it.
            assertEquals(1 - row, server.table("shoporders").get(0).getAsJsonObject().get("loanstate").getAsInt());
        }
        // Two orders of 11 each take 22 from 100, which leaves 78.
        assertEquals(78.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void theShopSendsAPaidPurchaseAndTheBuyerReceivesAndRatesIt() throws Exception {
        StandInServer server = AppTestSupport.server();
        addAddress(server);
        // The order is already paid (loanstate 1), with allmoney 9 for two units of product 11,
        // and it belongs to user 1.
        JsonObject purchase = new com.google.gson.JsonParser().parse("{\"id\":1,\"loanid\":1,\"number\":\"SP1\",\"userid\":\"1\",\"linkid\":1,"
                + "\"productid\":11,\"thingname\":\"矿泉水\",\"img\":\"\",\"thingnum\":2,\"money\":2.0,\"allmoney\":9.0,\"siteid\":\"1\","
                + "\"loanType\":\"1\",\"loanstate\":1,\"paidmoney\":9.0}").getAsJsonObject();
        server.table("shoporders").add(purchase);

        // openMyShop opens the shop management screen as user 2, who owns the shop.
        com.ixrelin.pinche.activity.ShopManagerActivity shop = ShopOwnerTest.openMyShop(server, 2);
        assertEquals("李四便利店", ((TextView) shop.findViewById(R.id.shop_name)).getText().toString());
        com.ixrelin.pinche.activity.MyShopOrderManageActivity orders = AppTestSupport.clickAndFollow(shop, R.id.tv_shoporder_manager, com.ixrelin.pinche.activity.MyShopOrderManageActivity.class);
        com.ixrelin.pinche.activity.SellProductOrderInfoActivity sell = openFirst(orders, orders.findViewById(R.id.pager).findViewById(R.id.listView), com.ixrelin.pinche.activity.SellProductOrderInfoActivity.class);
        View send = sell.findViewById(R.id.but_now_fahuo);
        // The send control appears only once the paid order has loaded.
        waitFor(() -> send.getVisibility() == View.VISIBLE);
        // By errand: the shop pays the errand fee, and the order ships once it is paid.
        click(sell.findViewById(R.id.btn_paotui));
        TripsTest.pickTomorrow(sell, R.id.tv_pt_time);
        // The errand fee of 6 is what the shop pays on the next screen.
        AppTestSupport.type(sell, R.id.et_money, "6");
        // Sending finishes the sell page and starts payment for the errand fee.
        click(send);
        waitFor(sell::isFinishing);
        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(sell).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
        // Once the fee is paid the order moves to sent (loanstate 2), and allmoney stays 9 because
        // the fee is not added to the buyer's total.
        assertEquals(2, purchase.get("loanstate").getAsInt());
        assertEquals(9.0, purchase.get("allmoney").getAsDouble(), 0.001);

        // Storing user 1 switches the logged-in user before a second app start.
        AppTestSupport.storeUser(server, 1);
        MainActivity buyerMain = AppTestSupport.startApp();
        com.ixrelin.pinche.activity.ProductOrderInfoActivity info = firstPurchase(buyerMain);
        View receive = info.findViewById(R.id.but_queren_shouhuo);
        waitFor(() -> receive.getVisibility() == View.VISIBLE);
        click(receive);
        // Confirming receipt moves the order to loanstate 3.
        waitFor(() -> purchase.get("loanstate").getAsInt() == 3);
        // User 2's balance is checked only after receipt, so the 53 covers both the 6 errand fee
        // paid above and the order's 9.
        assertEquals(53.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);
        // The order page is built again from its intent so that it shows the received state and
        // its rate button.
        com.ixrelin.pinche.activity.ProductOrderInfoActivity received = show(com.ixrelin.pinche.activity.ProductOrderInfoActivity.class, info.getIntent());
        View rate = received.findViewById(R.id.but_comment_now);
        waitFor(() -> rate.getVisibility() == View.VISIBLE);
        com.ixrelin.pinche.activity.ProductCommentActivity comment = AppTestSupport.clickAndFollow(received, R.id.but_comment_now, com.ixrelin.pinche.activity.ProductCommentActivity.class);
        ((android.widget.RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        AppTestSupport.type(comment, R.id.et_comment, "送货很快");
        click(comment.findViewById(R.id.but_commit));
        waitFor(comment::isFinishing);
        JsonObject rated = AppTestSupport.newest(server, "productcomments");
        // The four-star rating is stored as pf 4 against product 11, and rating moves the order to
        // loanstate 4.
        assertEquals(4, rated.get("pf").getAsInt());
        assertEquals("11", rated.get("productid").getAsString());
        assertEquals(4, purchase.get("loanstate").getAsInt());
        // The product's page lists the rating.
        com.ixrelin.pinche.activity.ShopListActivity shops = MainEntriesTest.openFrom(buyerMain, "商城大厅", com.ixrelin.pinche.activity.ShopListActivity.class);
        // The first shop in the hall is the seller, and its first product is product 11, which was
        // rated above.
        ShopActivity seller = openFirst(shops, shops.findViewById(R.id.listView), ShopActivity.class);
        ProductDetailActivity detail = openFirst(seller, seller.findViewById(R.id.home_gview), ProductDetailActivity.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_proname)).getText().length() > 0);
        com.ixrelin.pinche.activity.ProductDetailCommentActivity ratings = AppTestSupport.clickAndFollow(detail, R.id.ll_product_detail_comment, com.ixrelin.pinche.activity.ProductDetailCommentActivity.class);
        ListView listed = ratings.findViewById(R.id.listView);
        // Exactly one rating, the one just left, must be listed.
        waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
    }

    @Test
    public void aSearchFindsProductsAndShopsByName() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        ShangChengActivity mall = MainEntriesTest.openFrom(main, "商城", ShangChengActivity.class);
        com.ixrelin.pinche.activity.SeachViewActivity search = AppTestSupport.clickAndFollow(mall, R.id.ll_seach, com.ixrelin.pinche.activity.SeachViewActivity.class);
        ListView found = search.findViewById(R.id.listView);
        AppTestSupport.type(search, R.id.search_edtv, "矿泉");
        click(search.findViewById(R.id.btn_seach));
        // The search opens a popup to choose what to search for. Its product option is tapped
        // here, and its shop option further down.
        click(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_spro));
        ProductDetailActivity detail = openFirst(search, found, ProductDetailActivity.class);
        // The first product found for 矿泉 must be product 11, as shown by the detail intent's
        // productid extra.
        assertEquals(11L, detail.getIntent().getLongExtra("productid", 0));
        AppTestSupport.type(search, R.id.search_edtv, "便利");
        click(search.findViewById(R.id.btn_seach));
        // The product adapter is captured before the shop option is chosen. The wait below ends
        // only once the list has swapped to a different adapter, when the shop results have
        // arrived.
        android.widget.ListAdapter products = found.getAdapter();
        click(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sdp));
        waitFor(() -> found.getAdapter() != products);
        ShopActivity shop = openFirst(search, found, ShopActivity.class);
        // The first shop found for 便利 has id 1.
        assertEquals(1L, shop.getIntent().getLongExtra("id", 0));
    }

    /** The list of the given tab of the buyer's requests. */
    static ListView requestsTab(com.ixrelin.pinche.activity.MyQiuGouActivity mine, int tab) {
        ((android.support.v4.view.ViewPager) mine.findViewById(R.id.pager)).setCurrentItem(tab);
        // The pager change is idled so that the tab's fragment exists before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The pager keeps more than one page, so the list is taken from the fragment whose
        // tilesPosition argument equals tab, not found by id under the pager.
        for (android.support.v4.app.Fragment page : mine.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("tilesPosition") == tab) {
                return page.getView().findViewById(R.id.listView);
            }
        }
        // When no page carries that position, the test fails with the tab number.
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void aBuyingRequestIsEndedAndTheChosenOfferPaid() throws Exception {
        StandInServer server = AppTestSupport.server();
        JsonObject offer = new JsonObject();
        offer.addProperty("id", 1);
        offer.addProperty("qgid", "1");
        offer.addProperty("userid", "2");
        offer.addProperty("money", "45");
        // The offer belongs to request 1 and comes from user 2, which is what the closing balance
        // checks rely on.
        server.table("offers").add(offer);
        addAddress(server);
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        ShangChengActivity mall = MainEntriesTest.openFrom(main, "商城", ShangChengActivity.class);
        ((android.widget.TabHost) mall.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        com.ixrelin.pinche.activity.MyQiuGouActivity mine = AppTestSupport.clickAndFollow(mall, R.id.ll_my_qiugou, com.ixrelin.pinche.activity.MyQiuGouActivity.class);
        // Tab 0 holds open requests; btn_publish on its detail page ends the request, and its
        // state becomes 2.
        com.ixrelin.pinche.activity.MyQouGouDetailActivity open = openFirst(mine, requestsTab(mine, 0), com.ixrelin.pinche.activity.MyQouGouDetailActivity.class);
        click(open.findViewById(R.id.btn_publish));
        waitFor(open::isFinishing);
        assertEquals(2, server.find("qiugous", "id", 1).get("state").getAsInt());
        // Back on the list, whose tabs reload on resume.
        android.app.Instrumentation back = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming the list screen triggers the reload on resume, so tab 1 now
        // shows the ended request.
        back.callActivityOnPause(mine);
        back.callActivityOnResume(mine);

        com.ixrelin.pinche.activity.MyQouGouDetailActivity choosing = openFirst(mine, requestsTab(mine, 1), com.ixrelin.pinche.activity.MyQouGouDetailActivity.class);
        com.ixrelin.pinche.view.NestFullListView offers = choosing.findViewById(R.id.lv_canyushanghu);
        // The offer list lays out its own rows, so waiting for one child view is waiting for the
        // single stored offer.
        waitFor(() -> offers.getChildCount() == 1);
        // Tapping the offer row chooses that offer before an address is picked.
        click(offers.getChildAt(0));
        chooseAddress(choosing);
        click(choosing.findViewById(R.id.btn_publish));
        waitFor(choosing::isFinishing);
        com.ixrelin.pinche.activity.PayActivity pay = show(com.ixrelin.pinche.activity.PayActivity.class, shadowOf(choosing).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
        // Paying moves the request to state 3.
        assertEquals(3, server.find("qiugous", "id", 1).get("state").getAsInt());
        // Paying the 45 offer from 100 leaves user 1 with 55.
        assertEquals(55.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
        // The chosen offer's shop owner is paid.
        assertEquals(95.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);
    }
}
