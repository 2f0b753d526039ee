/*
 * Drives the app's order screens from end to end through Robolectric against a server object whose
 * orders, users and other tables the tests read and edit directly. Each test logs in with as,
 * which opens a main-screen entry, then opens the first listed order with openFirstOrder and
 * presses buttons, polling the server until each change lands. Sides switch by calling as again
 * with another user id, so each page is loaded after the other side's change. The booking tests go
 * through book, booking and bookingStep, which work on the loansignFares array of order 3.
 */
package com.ixrelin.pinche;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.CommentActivity;
import com.ixrelin.pinche.activity.JieOrderActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.MyOrderActivity;
import com.ixrelin.pinche.activity.MyRouteActivity;
import com.ixrelin.pinche.activity.NearbyActivity;
import com.ixrelin.pinche.activity.OrderInfoActivity;
import com.ixrelin.pinche.activity.PassengerInfoActivity;
import com.ixrelin.pinche.activity.PayActivity;
import com.ixrelin.pinche.activity.PublicSearchActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taking a published order and taking it through its steps to the end, as each side sees it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** Logs in as the user, starts the app and opens the entry. */
    private static <T extends Activity> T as(StandInServer server, int user, String entry, Class<T> screen) throws Exception {
        // The user is stored before startApp, so the app comes up as that user; each call starts a
        // new MainActivity, which is how a test changes sides.
        AppTestSupport.storeUser(server, user);
        MainActivity main = AppTestSupport.startApp();
        return MainEntriesTest.openFrom(main, entry, screen);
    }

    /** Waits for the first row of the screen's order list, taps it and opens the order. */
    private static OrderInfoActivity openFirstOrder(Activity list) throws Exception {
        ListView rows = list.findViewById(R.id.listView);
        // Waiting on both a non-null adapter and a count above zero covers the list before its
        // first response and a response with no rows yet; the tap then passes only position 0,
        // with no view and id 0.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        // The page is created from the intent that the list just started, so this has to follow
        // the tap.
        OrderInfoActivity order = show(OrderInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // A non-empty start point marks that the order's details have loaded; reading other fields
        // earlier could find them empty.
        waitFor(() -> ((TextView) order.findViewById(R.id.tv_qi_dian)).getText().length() > 0);
        return order;
    }

    /** Taps a step's button once it shows, and waits until the order on the server is in that step. */
    private static void step(OrderInfoActivity order, int button, StandInServer server, int id, String field, int value) throws Exception {
        View view = order.findViewById(button);
        // Waiting for visibility keeps the tap from landing before the page shows the button; the
        // closing wait polls the server record rather than the page because the request completes
        // after click returns.
        waitFor(() -> view.getVisibility() == View.VISIBLE);
        click(view);
        waitFor(() -> server.find("orders", "id", id).get(field).getAsInt() == value);
    }

    @Test
    public void aDriverTakesAPassengerTripToTheEndAndIsPaid() throws Exception {
        StandInServer server = AppTestSupport.server();
        // User 2 is the driver throughout; the nearby list offers order 1, the passenger's
        // published trip.
        NearbyActivity nearby = as(server, 2, "附近乘客", NearbyActivity.class);
        assertEquals("附近乘客", ((TextView) nearby.findViewById(R.id.tv_title_name)).getText().toString());
        OrderInfoActivity offer = openFirstOrder(nearby);
        assertEquals("郑州东站", ((TextView) offer.findViewById(R.id.tv_zhong_dian)).getText().toString());
        // Taking the order closes its page, after which the server records user 2 as the taker of
        // order 1.
        click(offer.findViewById(R.id.but_commit));
        waitFor(offer::isFinishing);
        assertEquals(2, server.find("orders", "id", 1).get("takerid").getAsInt());

        OrderInfoActivity driving = openFirstOrder(as(server, 2, "我接的单", MyOrderActivity.class));
        step(driving, R.id.but_dao_da, server, 1, "youngstate", 1);
        // A trip paid on boarding, with a tip of 2: 上车 goes to the payment of the fare alone, and
        // the paid passenger is in; the driver is paid what was paid.
        server.find("orders", "id", 1).addProperty("zftype", 1);
        // These fields go onto the server record before the passenger's page is opened, because
        // the page reads the order when it loads.
        server.find("orders", "id", 1).addProperty("dsmoney", 2.0);
        OrderInfoActivity riding = openFirstOrder(as(server, 1, "我发的单", MyRouteActivity.class));
        View board = riding.findViewById(R.id.but_shang_che);
        waitFor(() -> board.getVisibility() == View.VISIBLE);
        click(board);
        // Boarding starts the payment screen instead of changing the state itself; youngstate
        // becomes 2 only once the balance payment goes through.
        PayActivity pay = show(PayActivity.class, shadowOf(riding).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
        waitFor(() -> server.find("orders", "id", 1).get("youngstate").getAsInt() == 2);
        assertEquals(80.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
        // The page is opened again so that it shows the order in its boarded state, where the 送达
        // button can appear.
        riding = openFirstOrder(as(server, 1, "我发的单", MyRouteActivity.class));
        // Here the passenger, not the driver, reports the arrival, which moves youngstate to 3.
        step(riding, R.id.but_song_da, server, 1, "youngstate", 3);
        driving = openFirstOrder(as(server, 2, "我接的单", MyOrderActivity.class));
        // The driver closes the order from a newly opened page; only with loanstate at 4 does the
        // driver's balance read 70.
        step(driving, R.id.but_finish, server, 1, "loanstate", 4);
        assertEquals(70.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);

        // The driver rates the passenger, whose page then shows it.
        View comment = driving.findViewById(R.id.but_comment);
        waitFor(() -> comment.getVisibility() == View.VISIBLE);
        click(comment);
        CommentActivity rate = show(CommentActivity.class, shadowOf(driving).getNextStartedActivity());
        type(rate, R.id.et_comment, "准时守信");
        click(rate.findViewById(R.id.btn_commit));
        // jplstate on the order becoming 1 shows that the comment is saved before the passenger's
        // page is opened.
        waitFor(() -> server.find("orders", "id", 1).get("jplstate").getAsInt() == 1);
        click(driving.findViewById(R.id.iv_user_ic));
        PassengerInfoActivity passenger = show(PassengerInfoActivity.class, shadowOf(driving).getNextStartedActivity());
        ListView comments = passenger.findViewById(R.id.listView);
        // Exactly one comment is expected, the one just written; its row view is built straight
        // from the adapter so that its text can be read.
        waitFor(() -> comments.getAdapter().getCount() == 1);
        assertEquals("准时守信", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void cargoIsHandedOverOnlyWithTheReceiversCode() throws Exception {
        StandInServer server = AppTestSupport.server();
        // The 附近货主 entry lists cargo orders, and the one taken here is order 2.
        OrderInfoActivity offer = openFirstOrder(as(server, 2, "附近货主", NearbyActivity.class));
        assertEquals("一箱水果", ((TextView) offer.findViewById(R.id.tv_productinfo)).getText().toString());
        click(offer.findViewById(R.id.but_commit));
        waitFor(offer::isFinishing);

        OrderInfoActivity courier = openFirstOrder(as(server, 2, "我接的单", MyOrderActivity.class));
        // Unlike the passenger flow, no arrival step comes first: starting the order moves
        // youngstate straight to 2.
        step(courier, R.id.but_start_order, server, 2, "youngstate", 2);
        // A wrong receiver's code is refused with a toast and leaves loanstate at 3, so the order
        // cannot be finished without the right code.
        handOver(courier, "0000");
        waitFor(() -> "收货验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(3, server.find("orders", "id", 2).get("loanstate").getAsInt());
        // The matching code finishes the order: loanstate becomes 4 and the courier's balance
        // reads 80.
        handOver(courier, "4321");
        waitFor(() -> server.find("orders", "id", 2).get("loanstate").getAsInt() == 4);
        assertEquals(80.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);
    }

    /** Books seats on the first nearby driver's trip as the user and pays for them from the balance. */
    private static void book(StandInServer server, int user, String seats) throws Exception {
        OrderInfoActivity trip = openFirstOrder(as(server, user, "附近车主", NearbyActivity.class));
        // On a driver's trip the commit button opens the booking screen instead of taking the
        // trip.
        click(trip.findViewById(R.id.but_commit));
        JieOrderActivity book = show(JieOrderActivity.class, shadowOf(trip).getNextStartedActivity());
        ViewGroup points = book.findViewById(R.id.ll_tu_jing);
        // The trip has two waypoints, and both rows must be built before they are ticked; with any
        // other count this wait cannot succeed.
        waitFor(() -> points.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            ((CheckBox) points.getChildAt(i).findViewById(R.id.cb_select_tujing)).setChecked(true);
        }
        type(book, R.id.et_passenger_count, seats);
        click(book.findViewById(R.id.but_jie_order));
        // The booking screen finishing shows that the booking was accepted, and that screen then
        // starts the payment screen.
        waitFor(book::isFinishing);
        PayActivity pay = show(PayActivity.class, shadowOf(book).getNextStartedActivity());
        AppTestSupport.payFromBalance(pay);
    }

    /** A field of booking i on the seeded driver's trip, read between two requests. */
    private static int booking(StandInServer server, int i, String field) {
        synchronized (server) {
            // Index i follows the order of the bookings in loansignFares: in these tests user 1
            // books first (index 0) and user 3 second (index 1). getAsInt means that every field
            // read this way must be numeric.
            return server.find("orders", "id", 3).getAsJsonArray("loansignFares").get(i).getAsJsonObject().get(field).getAsInt();
        }
    }

    /** Taps a button of a booking row on the trip's page once it shows, and waits until the booking is in that state. */
    private static void bookingStep(OrderInfoActivity order, int row, int button, StandInServer server, String field, int value) throws Exception {
        ViewGroup rows = order.findViewById(R.id.ll_child_order);
        // Booking rows are children of ll_child_order and are built after the page loads, so the
        // wait needs both the row and a visible button.
        waitFor(() -> rows.getChildCount() > row && rows.getChildAt(row).findViewById(button).getVisibility() == View.VISIBLE);
        click(rows.getChildAt(row).findViewById(button));
        waitFor(() -> booking(server, 0, field) == value);
    }

    @Test
    public void aDriversTripTakesBookingsToTheEndAndOneIsCancelled() throws Exception {
        StandInServer server = AppTestSupport.server();
        // User 1 books 2 seats and pays from the balance, which then reads 50.
        book(server, 1, "2");
        assertEquals(50.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
        // User 3 is given a balance of 30 just before booking, so the refund can be checked
        // against a known figure.
        server.find("users", "id", 3).addProperty("money", 30.0);
        book(server, 3, "1");
        assertEquals(1, booking(server, 1, "state"));

        // The second passenger calls his paid booking off from 我接的单 and has his money back.
        OrderInfoActivity mine = openFirstOrder(as(server, 3, "我接的单", MyOrderActivity.class));
        ViewGroup rows = mine.findViewById(R.id.ll_child_order);
        // User 3's page lists both bookings; row 1 is his own, and its cancel button is the one
        // tapped.
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1).findViewById(R.id.but_cancel));
        waitFor(mine::isFinishing);
        // A cancelled booking is in state 5, and the balance goes back to the 30 it held before
        // booking, so the whole payment is returned.
        assertEquals(5, booking(server, 1, "state"));
        assertEquals(30.0, server.find("users", "id", 3).get("money").getAsDouble(), 0.001);

        // The driver agrees to the first and arrives; the trip has started.
        OrderInfoActivity driver = openFirstOrder(as(server, 2, "我发的单", MyRouteActivity.class));
        // Agreeing moves booking 0 to state 2 and leaves the trip's seat field at 1; the arrival
        // then moves the booking to 3 and the trip's loanstate to 3.
        bookingStep(driver, 0, R.id.but_jie_order, server, "state", 2);
        assertEquals(1, server.find("orders", "id", 3).get("seat").getAsInt());
        bookingStep(driver, 0, R.id.but_dao_da, server, "state", 3);
        assertEquals(3, server.find("orders", "id", 3).get("loanstate").getAsInt());

        // The passenger gets in, arrives (the driver is paid) and rates the driver.
        OrderInfoActivity riding = openFirstOrder(as(server, 1, "我接的单", MyOrderActivity.class));
        // Boarding sets smallstate to 2 and leaves state alone; arriving then moves state to 4,
        // and only then does the driver's balance reach 100.
        bookingStep(riding, 0, R.id.but_shang_che, server, "smallstate", 2);
        bookingStep(riding, 0, R.id.but_song_da, server, "state", 4);
        assertEquals(100.0, server.find("users", "id", 2).get("money").getAsDouble(), 0.001);
        ViewGroup ridingRows = riding.findViewById(R.id.ll_child_order);
        // The rating button sits in the booking's row, not on the page, so it is reached through
        // ll_child_order.
        waitFor(() -> ridingRows.getChildAt(0).findViewById(R.id.but_comment).getVisibility() == View.VISIBLE);
        click(ridingRows.getChildAt(0).findViewById(R.id.but_comment));
        CommentActivity rate = show(CommentActivity.class, shadowOf(riding).getNextStartedActivity());
        type(rate, R.id.et_comment, "车很干净");
        click(rate.findViewById(R.id.btn_commit));
        waitFor(() -> booking(server, 0, "jplstate") == 1);
        // A userid of 2 on the newest comment shows that the rating was stored against the driver.
        assertEquals("2", AppTestSupport.newest(server, "comments").get("userid").getAsString());

        driver = openFirstOrder(as(server, 2, "我发的单", MyRouteActivity.class));
        // Once its booking is finished, the driver ends the trip from a new page, and the trip's
        // loanstate becomes 4.
        step(driver, R.id.but_end_route, server, 3, "loanstate", 4);
    }

    @Test
    public void aDriverCallsOffHisTripAfterAgreeingAndTheBookingIsRefunded() throws Exception {
        StandInServer server = AppTestSupport.server();
        book(server, 1, "2");
        // The driver agrees to the booking (state 2) before calling the trip off, and that order
        // is what makes this a no-show.
        bookingStep(openFirstOrder(as(server, 2, "我发的单", MyRouteActivity.class)), 0, R.id.but_jie_order, server, "state", 2);
        OrderInfoActivity trip = openFirstOrder(as(server, 2, "我发的单", MyRouteActivity.class));
        // The trip's own button, beside 修改 (the booking rows have one of their own).
        View cancel = ((ViewGroup) trip.findViewById(R.id.but_update).getParent()).findViewById(R.id.but_cancel);
        waitFor(() -> cancel.getVisibility() == View.VISIBLE);
        click(cancel);
        waitFor(trip::isFinishing);
        // Calling the trip off cancels its booking (state 5) and refunds user 1 to a balance of
        // 100.
        assertEquals(5, booking(server, 0, "state"));
        assertEquals(100.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
        // Calling off a trip after agreeing to a booking counts as a no-show (放鸽子).
        assertEquals(2, AppTestSupport.newest(server, "doves").get("userid").getAsInt());
    }

    @Test
    public void theRouteSearchFindsOrdersBetweenTwoDistricts() throws Exception {
        StandInServer server = AppTestSupport.server();
        PublicSearchActivity search = as(server, 2, "检索订单", PublicSearchActivity.class);
        // The search screen opens with the start point already filled in; the end is picked from
        // its suggestions.
        assertEquals("郑州火车站", ((TextView) search.findViewById(R.id.et_qi_dian)).getText().toString());
        android.widget.AutoCompleteTextView end = search.findViewById(R.id.et_zhong_dian);
        type(search, R.id.et_zhong_dian, "郑州东站");
        waitFor(() -> end.getAdapter() != null && end.getAdapter().getCount() == 1);
        end.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // btn_findchengke limits the search to passenger orders; the single result opens order 1
        // with a type extra of 1.
        click(search.findViewById(R.id.btn_findchengke));
        click(search.findViewById(R.id.but_search));
        ListView found = search.findViewById(R.id.lv_search);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("oid"));
        assertEquals(1, open.getIntExtra("type", 0));

        // A cargo order carries no districts; the server works them out from its points.
        click(search.findViewById(R.id.btn_findhuozhu));
        // Switching to btn_findhuozhu and searching again replaces the results; the single result
        // is now cargo order 2.
        click(search.findViewById(R.id.but_search));
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(search).getNextStartedActivity().getStringExtra("oid"));
    }

    @Test
    public void aDriverChangesTheFareOfHisOpenTripAndAPassengerCancelsHers() throws Exception {
        StandInServer server = AppTestSupport.server();
        OrderInfoActivity trip = openFirstOrder(as(server, 2, "我发的单", MyRouteActivity.class));
        View update = trip.findViewById(R.id.but_update);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        com.ixrelin.pinche.activity.UpdateOrderActivity change = AppTestSupport.clickAndFollow(trip, R.id.but_update, com.ixrelin.pinche.activity.UpdateOrderActivity.class);
        TextView fare = change.findViewById(R.id.et_money);
        // The fare field is first filled from the order, and the new fare is written only after
        // that so the load cannot overwrite it.
        waitFor(() -> fare.getText().length() > 0);
        fare.setText("30");
        click(change.findViewById(R.id.but_commit));
        waitFor(change::isFinishing);
        assertEquals(30.0, server.find("orders", "id", 3).get("money").getAsDouble(), 0.001);

        // User 1 cancels order 1, which nobody has taken in this test.
        OrderInfoActivity mine = openFirstOrder(as(server, 1, "我发的单", MyRouteActivity.class));
        View cancel = mine.findViewById(R.id.but_cancel);
        waitFor(() -> cancel.getVisibility() == View.VISIBLE);
        click(cancel);
        waitFor(mine::isFinishing);
        // The order goes to loanstate 5 and no dove record is written, unlike the driver's
        // cancellation after agreeing to a booking.
        assertEquals(5, server.find("orders", "id", 1).get("loanstate").getAsInt());
        assertEquals(0, server.table("doves").size());
    }

    /** Taps "送达" and gives the receiver's code in the prompt. */
    private static void handOver(OrderInfoActivity courier, String code) throws Exception {
        View button = courier.findViewById(R.id.but_song_da);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        click(button);
        // The prompt is taken as the latest dialog, so it must be the one the tap just opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((TextView) prompt.findViewById(R.id.etliuyan)).setText(code);
        // The finishing button is found by its text 完成, searched from the dialog's window.
        click(find(prompt.getWindow().getDecorView(), "完成"));
    }

    private static View find(View root, String text) {
        // A depth-first search of the view tree, taking children in index order: the first Button
        // whose text equals text is returned, and null when none matches.
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
