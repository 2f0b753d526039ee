package com.ixrelin.pinche;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixrelin.pinche.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, waiting for its answers, screenshots. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The server stand-in, back at its seed data. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.get();
        // A reply to the last test's screens may still be on its way to the main looper: let it land and drop it.
        Thread.sleep(200);
        while (true) {
            try {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                break;
            } catch (RuntimeException staleScreen) {
                // That screen is gone; its callback's failure is not this test's.
            }
        }
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        com.ixrelin.pinche.host.HostStandIns.install(org.robolectric.RuntimeEnvironment.getApplication());
        server.reset();
        // ButterKnife's debounce flag is static; its re-enabling runnable died with the last test's looper.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Stores a server user as the logged-in user, the way the app keeps it (SP "user", serialized). */
    public static void storeUser(StandInServer server, int id) throws Exception {
        com.ixrelin.pinche.activity.MainActivity main = org.robolectric.Robolectric.buildActivity(com.ixrelin.pinche.activity.MainActivity.class).setup().get();
        com.ixrelin.pinche.bean.User.DataBean user = new com.google.gson.Gson().fromJson(server.find("users", "id", id), com.ixrelin.pinche.bean.User.DataBean.class);
        com.ixrelin.pinche.utils.SPUtils.put(main, "user", "user", main.serialize(user));
        main.updateUserInfo();
    }

    /** The last row of a table of the server stand-in. */
    public static com.google.gson.JsonObject newest(StandInServer server, String table) {
        com.google.gson.JsonArray rows = server.table(table);
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Clicks a view and idles the main looper (ButterKnife's debounce posts to it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app from its start: the splash locates the user (city, district), then MainActivity,
     * once its own location fix named the default start.
     */
    public static com.ixrelin.pinche.activity.MainActivity startApp() throws Exception {
        com.ixrelin.pinche.app.MyApplication app = (com.ixrelin.pinche.app.MyApplication) org.robolectric.RuntimeEnvironment.getApplication();
        com.ixrelin.pinche.activity.SplashActivity splash = org.robolectric.Robolectric.buildActivity(com.ixrelin.pinche.activity.SplashActivity.class).setup().get();
        waitFor(() -> app.getCurrentCityName() != null);
        // Skipping the ad stops its timer, which would otherwise open MainActivity again later.
        com.ixrelin.pinche.activity.MainActivity main = clickAndFollow(splash, R.id.tv_go, com.ixrelin.pinche.activity.MainActivity.class);
        waitFor(() -> !app.getDefaultQiDian().getZbname().isEmpty());
        return main;
    }

    /**
     * Taps the screen's "get code" button and returns the code the server sent, once the screen
     * has it too (the button is disabled while the resend countdown runs).
     */
    public static String sentCode(StandInServer server, Activity screen) throws Exception {
        View button = screen.findViewById(R.id.iv_get_code);
        click(button);
        waitFor(() -> !button.isEnabled());
        com.google.gson.JsonArray sent = server.table("captchas");
        return sent.get(sent.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    /**
     * Pays on PayActivity from the balance, and waits until it has shown the new balance: the
     * user it fetches (on opening, and after paying) would otherwise land on the next logged-in user.
     */
    public static void payFromBalance(com.ixrelin.pinche.activity.PayActivity pay) throws Exception {
        android.widget.TextView balance = pay.findViewById(R.id.tv_yu_e);
        waitFor(() -> balance.getText().toString().startsWith("¥"));
        String before = balance.getText().toString();
        click(pay.findViewById(R.id.rb_yue));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> pay.isFinishing() && !balance.getText().toString().equals(before));
    }

    /** For each picture view: taps it, chooses the gallery and hands back the same small PNG file. */
    public static void pickFromGallery(Activity screen, int... pictureViews) throws Exception {
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        for (int view : pictureViews) {
            click(screen.findViewById(view));
            click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
            android.content.Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
            shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        }
    }

    /** Taps the picture view, chooses 拍照 and plays the camera: writes a small PNG where it is told, and answers RESULT_OK. */
    public static void takePhoto(Activity screen, int pictureView) throws Exception {
        click(screen.findViewById(pictureView));
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_photograph));
        android.content.Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri output = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new android.content.Intent());
    }

    /** Types text into the activity's field with that id. */
    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view with that id and builds the activity that the click started. */
    public static <T extends Activity> T clickAndFollow(Activity from, int id, Class<T> expected) {
        click(from.findViewById(id));
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
        return show(expected, next);
    }

    /** Builds the activity as the phone shows it: created, resumed, its window focused (the first field has the focus). */
    public static <T extends Activity> T show(Class<T> screen, android.content.Intent intent) {
        T activity = org.robolectric.Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true).get();
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        return activity;
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }

    /** Taps the field that opens the map, picks the first place near its centre and hands it back. */
    public static void pickOnMap(Activity form, int field) throws Exception {
        click(form.findViewById(field));
        android.content.Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        com.ixrelin.pinche.activity.LocationActivity map = show(com.ixrelin.pinche.activity.LocationActivity.class, pick);
        android.widget.ListView nearby = map.findViewById(R.id.lv_location_nearby);
        waitFor(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        nearby.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }
}
