/*
 * Starts SplashActivity under Robolectric with native graphics against the StandInServer and
 * checks what it does: the ad pager it fills, the update dialog it raises when the server holds an
 * update row, the position and push registration it uploads for a signed-in user, and the hand-off
 * to MainActivity when its countdown ends. The main looper is advanced by hand, so the countdown
 * only runs out when a test idles it for five seconds.
 */
package com.ixrelin.pinche;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.SplashActivity;
import com.ixrelin.pinche.server.StandInServer;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.ixrelin.pinche.AppTestSupport.screenshot;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher's splash shows the server's ads, checks for an update, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashShowsAdsThenOpensMain() throws Exception {
        AppTestSupport.server();
        // The launch intent is checked to name SplashActivity, so the splash is what the launcher
        // opens.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixrelin.pinche");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        RollPagerView pager = splash.findViewById(R.id.roll_view_pager);
        // The seeded server gives two ads; the second wait is for the first page's image to load,
        // so the screenshot shows it.
        waitFor(() -> pager.getViewPager().getAdapter().getCount() == 2);
        waitFor(() -> pager.getViewPager().getChildCount() > 0 && ((android.widget.ImageView) pager.getViewPager().getChildAt(0)).getDrawable() != null);
        screenshot(splash, "splash");
        // No dialog: the seeded server offers no update.
        assertNull(ShadowDialog.getLatestDialog());

        // Five seconds of main-looper time let the splash countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the intent the splash started, as it would be on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.lv_main);
        screenshot(main, "main");
        assertTrue(list.getAdapter() != null);
    }

    @Test
    public void splashOffersTheServersUpdate() throws Exception {
        StandInServer server = AppTestSupport.server();
        // The update row is added before the splash starts, so its update check finds it.
        JsonObject update = new JsonObject();
        update.addProperty("bbid", 2);
        update.addProperty("bbname", "2.0");
        update.addProperty("content", "修复了已知问题");
        update.addProperty("bbxzlj", "apk/pinche-2.apk");
        update.addProperty("isgx", 0);
        server.table("updates").add(update);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("修复了已知问题", message.getText().toString());
        // The positive button is the one that postpones.
        assertEquals("暂不更新", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Postponed: the countdown goes on to MainActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The same five seconds as in the first test; postponing leaves the countdown running to
        // MainActivity.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(com.ixrelin.pinche.activity.MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashUploadsTheLoggedInUsersPosition() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        JsonObject user = server.find("users", "id", 1);
        // The upload is asynchronous, so the wait is for zb1 to appear on the user row.
        waitFor(() -> user.has("zb1"));
        assertEquals("113.6254", user.get("zb1").getAsString());
        assertEquals("34.7466", user.get("zb2").getAsString());
        // facilitynum must equal the JPush registration id reported for this context.
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(splash), user.get("facilitynum").getAsString());
        android.widget.TextView welcome = splash.findViewById(R.id.tv_welcome);
        // The welcome line names the province and city of the position.
        assertEquals("河南省郑州市欢迎你!", welcome.getText().toString());
    }
}
