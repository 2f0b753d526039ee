/*
 * Publishes a passenger trip, a cross-city cargo order and a same-city errand through their
 * screens, then checks the order each one leaves on the server and the total handed to the payment
 * screen. Each test stores user 1, starts the app, opens an entry, fills the end point with
 * chooseEnd, the date with TripsTest.pickTomorrow and then the amounts. Publishing opens a tip
 * dialog that tip fills in; a published order closes its screen and starts PayActivity.
 */
package com.ixrelin.pinche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.PayActivity;
import com.ixrelin.pinche.activity.PublicOrderCargTCActivity;
import com.ixrelin.pinche.activity.PublicOrderCargoActivity;
import com.ixrelin.pinche.activity.PublicOrderPassengerActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A passenger's trip and a cargo order, each paid on the payment screen. */
@RunWith(RobolectricTestRunner.class)
public class PassengerAndCargoTest {
    /**
     * The number of orders the server holds before any test publishes, used to show that a
     * rejected tip created no order.
     */
    private static final int SEEDED_ORDERS = 3;

    /** Types a place into the end field and picks the first suggestion; waits for the distance. */
    private static void chooseEnd(Activity screen, String place) throws Exception {
        AutoCompleteTextView end = screen.findViewById(R.id.et_zhong_dian);
        type(screen, R.id.et_zhong_dian, place);
        // Exactly one suggestion must be present before the first one is picked; the distance
        // field filling in then shows that the route to the chosen end was worked out.
        waitFor(() -> end.getAdapter() != null && end.getAdapter().getCount() == 1);
        end.getOnItemClickListener().onItemClick(null, null, 0, 0);
        TextView distance = screen.findViewById(R.id.tv_juli);
        waitFor(() -> distance.getText().length() > 0);
    }

    /** Gives the tip in the tip dialog that publishing opens. */
    private static void tip(String amount) {
        // The tip dialog is read as the latest dialog, so this has to run right after the publish
        // tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_da_shang)).setText(amount);
        click(dialog.findViewById(R.id.but_commit));
    }

    @Test
    public void aPassengerTripIsPaidFromTheBalance() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        PublicOrderPassengerActivity trip = MainEntriesTest.openFrom(main, "乘客", PublicOrderPassengerActivity.class);
        assertEquals("13800000001", ((TextView) trip.findViewById(R.id.et_phone)).getText().toString());
        chooseEnd(trip, "二七广场");
        TripsTest.pickTomorrow(trip, R.id.tv_time);
        type(trip, R.id.et_passenger_count, "2");
        type(trip, R.id.et_money, "3");
        click(trip.findViewById(R.id.but_public));
        // A fare of 3 is refused before any tip dialog opens: the latest dialog is not one that
        // holds et_da_shang.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().findViewById(R.id.et_da_shang) != null);

        type(trip, R.id.et_money, "10");
        click(trip.findViewById(R.id.but_public));
        tip("1");
        waitFor(trip::isFinishing);
        JsonObject order = AppTestSupport.newest(server, "orders");
        assertEquals(1, order.get("loanType").getAsInt());
        // With a fare of 10 and 2 passengers the stored money is 20, so the typed fare is per
        // person; adding the tip of 1 sends 21.0 to the payment screen.
        assertEquals(20.0, order.get("money").getAsDouble(), 0.001);
        assertEquals(2, order.get("peoplenum").getAsInt());

        Intent payIntent = shadowOf(trip).getNextStartedActivity();
        assertEquals("21.0", payIntent.getStringExtra("total_amount"));
        PayActivity pay = show(PayActivity.class, payIntent);
        click(pay.findViewById(R.id.rb_zfb));
        click(pay.findViewById(R.id.btn_pay));
        // With rb_zfb chosen the payment comes back failed, and the order record gets no paid
        // field.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.has("paid"));
        // WeChat answers the app's WXPayEntryActivity: unpaid too.
        PayActivity wx = show(PayActivity.class, payIntent);
        // Clearing the toasts makes the later check read the toast from this attempt, not the
        // earlier 支付失败.
        ShadowToast.reset();
        click(wx.findViewById(R.id.rb_wx));
        click(wx.findViewById(R.id.btn_pay));
        waitFor(wx::isFinishing);
        // The payment screen closes and starts WXPayEntryActivity, which is shown so that it
        // reports the outcome.
        show(com.ixrelin.pinche.wxapi.WXPayEntryActivity.class, shadowOf(wx).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(order.has("paid"));

        AppTestSupport.payFromBalance(pay);
        assertTrue(order.get("paid").getAsBoolean());
        // The first payment screen is used again for a balance payment; 79 left means 21 was taken
        // from a balance of 100.
        assertEquals(79.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aCargoOrderCarriesItsPicture() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        PublicOrderCargoActivity cargo = MainEntriesTest.openFrom(main, "跨城发货", PublicOrderCargoActivity.class);
        chooseEnd(cargo, "郑州东站");
        TripsTest.pickTomorrow(cargo, R.id.tv_time);
        type(cargo, R.id.et_shou_name, "王五");
        type(cargo, R.id.et_shou_phone, "13900000005");
        type(cargo, R.id.et_cargo_name, "一箱书");
        click(cargo.findViewById(R.id.iv_cargo_img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        Intent pick = shadowOf(cargo).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("cargo", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(cargo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        type(cargo, R.id.et_money, "30");
        // An insured value typed and then switched off is not charged.
        click(cargo.findViewById(R.id.bz_switchView));
        type(cargo, R.id.et_bz_jin_e, "100");
        click(cargo.findViewById(R.id.bz_switchView));
        click(cargo.findViewById(R.id.but_public));
        // A tip of abc is rejected and creates no order, so the table still holds SEEDED_ORDERS.
        tip("abc");
        assertEquals(SEEDED_ORDERS, server.table("orders").size());
        tip("0.5");
        waitFor(cargo::isFinishing);
        JsonObject order = AppTestSupport.newest(server, "orders");
        assertEquals(2, order.get("loanType").getAsInt());
        assertEquals("一箱书", order.get("thingname").getAsString());
        assertEquals("王五", order.get("jdname").getAsString());
        // The picture is uploaded under a name built from the new order's id; 30 plus the 0.5 tip
        // gives 30.5, and the switched-off insurance adds nothing.
        assertTrue(server.uploads.containsKey("img/cargo" + order.get("id").getAsInt() + ".png"));
        assertEquals("30.5", shadowOf(cargo).getNextStartedActivity().getStringExtra("total_amount"));
    }

    @Test
    public void aSameCityErrandIsPublished() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        PublicOrderCargTCActivity errand = MainEntriesTest.openFrom(main, "同城跑腿", PublicOrderCargTCActivity.class);
        chooseEnd(errand, "河南省人民医院");
        TripsTest.pickTomorrow(errand, R.id.tv_time);
        type(errand, R.id.et_shou_name, "赵六");
        type(errand, R.id.et_shou_phone, "13900000006");
        type(errand, R.id.et_cargo_name, "药品");
        type(errand, R.id.et_money, "15");
        click(errand.findViewById(R.id.but_public));
        tip("2");
        waitFor(errand::isFinishing);
        JsonObject order = AppTestSupport.newest(server, "orders");
        assertEquals("药品", order.get("thingname").getAsString());
        // The errand keeps its tip of 2 as dsmoney and then opens PayActivity, like the other
        // orders.
        assertEquals(2.0, order.get("dsmoney").getAsDouble(), 0.001);
        assertEquals(PayActivity.class.getName(), shadowOf(errand).getNextStartedActivity().getComponent().getClassName());
    }
}
