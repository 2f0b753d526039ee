/*
 * Drives the 车主 trip screen as user 2 against the StandInServer: its start filled from the app's
 * default start, an end found after picking a city, a time set in the date dialog, and a route
 * saved from the map and chosen back. Results between screens are passed by hand: each picker
 * screen is shown from the intent started for a result, and its result intent is handed back
 * through receiveResult. The helpers open the trip screen once the default start is known, find
 * views inside dialogs, and make suggestion and date picks without tapping the drop-down or the
 * calendar.
 */
package com.ixrelin.pinche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.AddLxActivity;
import com.ixrelin.pinche.activity.CityListActivity;
import com.ixrelin.pinche.activity.DefaultLxActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.PublicOrderPassenger1Activity;
import com.ixrelin.pinche.activity.WeIZhiActivity;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.clickAndFollow;
import static com.ixrelin.pinche.AppTestSupport.show;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a driver's trip, with its places, its city, its time and its saved routes. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /**
     * Orders in the seeded server; a refused trip must leave the table at this count.
     */
    private static final int SEEDED_ORDERS = 3;
    /**
     * The running application, whose default start is filled once MainActivity has a location.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /** MainActivity once its location named the default start, and the driver screen it opens. */
    private PublicOrderPassenger1Activity openDriverTrip() throws Exception {
        MainActivity main = show(MainActivity.class, null);
        // Waiting here means the trip screen opens with its start already set, as the first test
        // checks.
        waitFor(() -> !app.getDefaultQiDian().getZbname().isEmpty());
        return MainEntriesTest.openFrom(main, "车主", PublicOrderPassenger1Activity.class);
    }

    /** Picks suggestion 0 of an address field, as a tap on its drop-down does. */
    private static void pickSuggestion(AutoCompleteTextView field) {
        // Calls the field's item listener directly with only the position; parent and view are
        // passed as null.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when the tree holds none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks tomorrow in the time picker dialog. */
    static void pickTomorrow(Activity screen, int timeField) {
        click(screen.findViewById(timeField));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Adding to DAY_OF_MONTH rolls over month and year, so on 31 December tomorrow is 1
        // January of the next year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // DatePicker months count from 0 like Calendar.MONTH, so the fields pass straight through.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // The positive button sets the chosen date into the time field.
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aDriverPublishesATripBetweenTwoCities() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 2);
        PublicOrderPassenger1Activity trip = openDriverTrip();
        // The start field holds the default start's name taken from the app.
        assertEquals("郑州火车站", ((TextView) trip.findViewById(R.id.et_qi_dian)).getText().toString());

        // No city yet: the Snackbar offers the city list, whose choice the suggestions then use.
        type(trip, R.id.et_zhong_dian, "开封");
        // Idling runs the typed change so the no-city Snackbar is showing before its action is
        // clicked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The Snackbar's action.
        click(trip.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action));
        // The city list is started for a result, so its answer must be handed back with
        // receiveResult below.
        Intent pickCity = shadowOf(trip).getNextStartedActivityForResult().intent;
        CityListActivity cities = show(CityListActivity.class, pickCity);
        ListView list = cities.findViewById(R.id.listView);
        int kaifeng = 0;
        // The index of 开封市 is found by scanning; if it were missing the scan would run past the
        // adapter's end.
        while (!"开封市".equals(((com.ixrelin.pinche.bean.Citys.City) list.getAdapter().getItem(kaifeng)).getName())) {
            kaifeng++;
        }
        // Clicking a city finishes the list with that city as its result.
        list.performItemClick(null, kaifeng, kaifeng);
        assertTrue(cities.isFinishing());
        shadowOf(trip).receiveResult(pickCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());

        AutoCompleteTextView end = trip.findViewById(R.id.et_zhong_dian);
        type(trip, R.id.et_zhong_dian, "开封府");
        // With the city chosen, the suggestions for 开封府 come back as a single entry.
        waitFor(() -> end.getAdapter() != null && end.getAdapter().getCount() == 1);
        pickSuggestion(end);
        TextView distance = trip.findViewById(R.id.tv_juli);
        waitFor(() -> distance.getText().length() > 0);
        // The distance is filled only once both ends are known.
        assertTrue(distance.getText().toString().endsWith("公里"));

        // Without a time the trip is refused.
        type(trip, R.id.et_passenger_count, "3");
        type(trip, R.id.et_money, "25");
        click(trip.findViewById(R.id.but_public));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The refused tap shows this Snackbar text and adds no order.
        assertEquals("请选择出发时间", ((TextView) trip.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(SEEDED_ORDERS, server.table("orders").size());
        pickTomorrow(trip, R.id.tv_time);
        click(trip.findViewById(R.id.but_public));
        // The progress dialog covers the place lookups too, so publish can't be tapped twice.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        waitFor(trip::isFinishing);
        JsonObject order = AppTestSupport.newest(server, "orders");
        // seat 3 comes from the passenger count typed above, and the name is user 2's.
        assertEquals(3, order.get("loanType").getAsInt());
        assertEquals(3, order.get("seat").getAsInt());
        assertEquals("李四", order.get("name").getAsString());
        JsonArray pipeis = order.getAsJsonArray("pipeis");
        // pipeis lists the start's city first and the end's second.
        assertEquals("郑州市", pipeis.get(0).getAsJsonObject().get("city").getAsString());
        assertEquals("开封市", pipeis.get(1).getAsJsonObject().get("city").getAsString());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStartPickedBeforeTheEndPricesNothingYet() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 2);
        // Unlike openDriverTrip this does not wait for the default start, since the start is typed
        // over.
        PublicOrderPassenger1Activity trip = MainEntriesTest.openFrom(AppTestSupport.startApp(), "车主", PublicOrderPassenger1Activity.class);
        AutoCompleteTextView start = trip.findViewById(R.id.et_qi_dian);
        type(trip, R.id.et_qi_dian, "郑州大学");
        waitFor(() -> start.getAdapter() != null && start.getAdapter().getCount() == 1);
        pickSuggestion(start);
        assertEquals("郑州大学", start.getText().toString());
        // With only a start picked, no distance is worked out, so tv_juli stays empty.
        assertEquals("", ((TextView) trip.findViewById(R.id.tv_juli)).getText().toString());
    }

    @Test
    public void aRouteSavedFromTheMapFillsTheTrip() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 2);
        PublicOrderPassenger1Activity trip = openDriverTrip();
        click(trip.findViewById(R.id.tv_right));
        // tv_right opens the saved routes for a result.
        Intent chooseRoute = shadowOf(trip).getNextStartedActivityForResult().intent;
        DefaultLxActivity routes = show(DefaultLxActivity.class, chooseRoute);
        AddLxActivity add = clickAndFollow(routes, R.id.btn_addlx, AddLxActivity.class);

        // Start and end from the map: the list names the places near where the map looks.
        for (int field : new int[]{R.id.qdimg_dtxd, R.id.zdimg_dtxd}) {
            // Each map button starts WeIZhiActivity for a result.
            click(add.findViewById(field));
            Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
            WeIZhiActivity map = show(WeIZhiActivity.class, pick);
            ListView nearby = map.findViewById(R.id.lv_location_nearby);
            // More than one nearby place is needed, since the end takes row 1.
            waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 1);
            // Start takes row 0 and end row 1, so the two points differ.
            nearby.performItemClick(null, field == R.id.qdimg_dtxd ? 0 : 1, 0);
            shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        }
        click(add.findViewById(R.id.but_public));
        waitFor(add::isFinishing);
        assertEquals(1, server.table("cylx").size());

        // On finishing, the add screen starts a new DefaultLxActivity instead of answering the
        // list that opened it.
        assertEquals(DefaultLxActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        // The list that the add screen opens answers nobody: the trip asks for its routes again.
        click(trip.findViewById(R.id.tv_right));
        Intent chooseAgain = shadowOf(trip).getNextStartedActivityForResult().intent;
        DefaultLxActivity saved = show(DefaultLxActivity.class, chooseAgain);
        ListView list = saved.findViewById(R.id.lv_defaultlx);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Clicking the saved route sets the list's result intent.
        list.performItemClick(null, 0, 0);
        shadowOf(trip).receiveResult(chooseAgain, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        TextView end = trip.findViewById(R.id.et_zhong_dian);
        waitFor(() -> end.getText().length() > 0);
        // The end field gets the zbname of the route's second point, the place picked from row 1
        // for the end.
        assertEquals(server.table("cylx").get(0).getAsJsonObject().getAsJsonArray("points").get(1).getAsJsonObject().get("zbname").getAsString(), end.getText().toString());
    }
}
