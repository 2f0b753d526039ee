/*
 * Robolectric tests that drive the account screens through their real views against StandInServer.
 * Every test first resets the server with AppTestSupport.server(). It then types into fields,
 * clicks, and polls the main looper for the server's reply before checking both the server's rows
 * and what the app shows or keeps in MyApplication. Screens are reached as a user would, from
 * MainActivity's list or by following the activity a click starts, so each step works on the
 * screen the step before it opened.
 */
package com.ixrelin.pinche;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.ForgetPasswordActivity;
import com.ixrelin.pinche.activity.LoginActivity;
import com.ixrelin.pinche.activity.RegisterActivity;
import com.ixrelin.pinche.activity.SettingActivity;
import com.ixrelin.pinche.activity.UpdateNicknameActivity;
import com.ixrelin.pinche.activity.UpdatePasswordActivity;
import com.ixrelin.pinche.activity.UpdatePhoneActivity;
import com.ixrelin.pinche.activity.UserInfoActivity;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.server.StandInServer;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.clickAndFollow;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, registering, a forgotten password and the profile (G1's account screens). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The running application object, through which tests read the user the app keeps as logged in
     * (getUser_2) and the update info that the splash screen fetched.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * With no stored user, the settings entry starts LoginActivity. This helper fills both fields
     * there and taps login, but the reply arrives later, so callers must wait on its outcome
     * before checking anything.
     */
    private static LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = MainEntriesTest.openFromMain("设置", LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.but_login));
        return login;
    }

    @Test
    public void aLoggedOutUserLogsInBeforeSettings() throws Exception {
        AppTestSupport.server();
        LoginActivity wrong = login("13800000001", "bad");
        // A wrong password is answered with the error toast, and no user is kept afterwards.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getUser_2());

        LoginActivity login = login("13800000001", "123456");
        // The login screen finishes only once the login has succeeded; after that, the same
        // settings entry opens SettingActivity instead of the login screen.
        waitFor(login::isFinishing);
        assertEquals("张三", app.getUser_2().getNickname());
        assertNotNull(MainEntriesTest.openFromMain("设置", SettingActivity.class));
    }

    @Test
    public void registerWithTheCodeTheServerSent() throws Exception {
        StandInServer server = AppTestSupport.server();
        LoginActivity login = MainEntriesTest.openFromMain("设置", LoginActivity.class);
        RegisterActivity register = clickAndFollow(login, R.id.ll_right, RegisterActivity.class);
        type(register, R.id.et_phone, "13900000009");
        // sentCode taps the get-code button and reads the newest row of the server's captchas
        // table, so the code typed is the one the server actually issued for this number.
        String code = AppTestSupport.sentCode(server, register);
        type(register, R.id.et_auth_code, code);
        type(register, R.id.et_password, "secret");
        type(register, R.id.et_auth_password, "secret");
        ((android.widget.CheckBox) register.findViewById(R.id.cb_tong_yi)).setChecked(true);
        click(register.findViewById(R.id.but_register));
        // The user row appears only after the request's round trip, so it is polled for rather
        // than asserted at once.
        waitFor(() -> server.find("users", "phone", "13900000009") != null);
        assertEquals("secret", server.find("users", "phone", "13900000009").get("password").getAsString());
        waitFor(register::isFinishing);
        // A finished registration hands the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * No code was requested on this screen, so the typed code matches nothing. The assertions
     * follow the click without any wait, which relies on the screen rejecting the code itself
     * instead of asking the server.
     */
    @Test
    public void aWrongCodeIsRefusedOnTheClient() throws Exception {
        StandInServer server = AppTestSupport.server();
        RegisterActivity register = AppTestSupport.show(RegisterActivity.class, null);
        type(register, R.id.et_phone, "13900000009");
        type(register, R.id.et_auth_code, "000000");
        type(register, R.id.et_password, "secret");
        type(register, R.id.et_auth_password, "secret");
        ((android.widget.CheckBox) register.findViewById(R.id.cb_tong_yi)).setChecked(true);
        click(register.findViewById(R.id.but_register));
        assertNull(server.find("users", "phone", "13900000009"));
        assertTrue(!register.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsReset() throws Exception {
        StandInServer server = AppTestSupport.server();
        LoginActivity login = MainEntriesTest.openFromMain("设置", LoginActivity.class);
        ForgetPasswordActivity forget = clickAndFollow(login, R.id.tv_wang_ji, ForgetPasswordActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        type(forget, R.id.et_auth_code, AppTestSupport.sentCode(server, forget));
        type(forget, R.id.et_password, "newpass");
        type(forget, R.id.et_auth_password, "newpass");
        click(forget.findViewById(R.id.but_commit));
        JsonObject user = server.find("users", "phone", "13800000002");
        // The wait passes once the server has saved the new password for that phone.
        waitFor(() -> user.get("password").getAsString().equals("newpass"));
    }

    @Test
    public void profileChangesReachTheServerAndShow() throws Exception {
        StandInServer server = AppTestSupport.server();
        // storeUser saves user 1 as the logged-in user, so the settings entry opens
        // SettingActivity directly instead of the login screen.
        AppTestSupport.storeUser(server, 1);
        SettingActivity setting = MainEntriesTest.openFromMain("设置", SettingActivity.class);
        UserInfoActivity info = clickAndFollow(setting, R.id.tv_xiu_gai, UserInfoActivity.class);
        // The profile shows the phone with its middle four digits masked.
        assertEquals("138****0001", ((TextView) info.findViewById(R.id.tv_update_phone)).getText().toString());

        UpdateNicknameActivity nickname = clickAndFollow(info, R.id.rl_nickname, UpdateNicknameActivity.class);
        type(nickname, R.id.cet_nickname, "老张");
        click(nickname.findViewById(R.id.tv_right));
        waitFor(nickname::isFinishing);
        assertEquals("老张", server.find("users", "id", 1).get("nickname").getAsString());
        // Returning to the profile is played by calling onResume reflectively; the nickname field
        // is expected to reload there from the updated user.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(info, "onResume");
        assertEquals("老张", ((TextView) info.findViewById(R.id.et_nickname)).getText().toString());

        UpdatePasswordActivity password = clickAndFollow(info, R.id.rl_update_password, UpdatePasswordActivity.class);
        type(password, R.id.et_current_password, "123456");
        type(password, R.id.et_password, "654321");
        type(password, R.id.et_auth_password, "654321");
        // The password screen submits through ll_right, not through tv_right as the nickname and
        // phone screens do.
        click(password.findViewById(R.id.ll_right));
        waitFor(password::isFinishing);
        assertEquals("654321", server.find("users", "id", 1).get("password").getAsString());

        UpdatePhoneActivity phone = clickAndFollow(info, R.id.rl_update_phone, UpdatePhoneActivity.class);
        type(phone, R.id.cet_phone, "13700000007");
        type(phone, R.id.cet_auth_code, AppTestSupport.sentCode(server, phone));
        type(phone, R.id.cet_password, "654321");
        // The code holds only for the number that it was sent to.
        type(phone, R.id.cet_phone, "13700000008");
        click(phone.findViewById(R.id.tv_right));
        // The snackbar is posted to the main looper, so the looper is idled before its text is
        // read from the window.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("验证码不正确", ((TextView) phone.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        type(phone, R.id.cet_phone, "13700000007");
        click(phone.findViewById(R.id.tv_right));
        waitFor(phone::isFinishing);
        // The new phone is stored only after the second submission, whose number matches the one
        // the code was sent to.
        assertEquals("13700000007", server.find("users", "id", 1).get("phone").getAsString());
    }

    @Test
    public void sexAndAvatarAreSavedOnTheServerAndKept() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        UserInfoActivity info = AppTestSupport.show(UserInfoActivity.class, null);
        click(info.findViewById(R.id.rl_sex));
        // The sex dialog saves as soon as a radio button is checked; no confirm button is clicked.
        android.app.Dialog sexDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RadioButton) sexDialog.findViewById(R.id.rb_woman)).setChecked(true);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores 2 for this choice, and the profile shows it as 女 after it reloads.
        assertEquals(2, server.find("users", "id", 1).get("sex").getAsInt());
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(info, "onResume");
        assertEquals("女", ((TextView) info.findViewById(R.id.tv_sex)).getText().toString());

        click(info.findViewById(R.id.rl_user_ic));
        // Choosing tv_select in the picture dialog starts a gallery pick; its result in turn
        // starts a crop request.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        android.content.Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("file:///sdcard/picked.png")));
        android.content.Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The cropped picture comes back as a Bitmap in the data extra, not as a file.
        android.graphics.Bitmap cropped = android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("data", cropped));
        waitFor(() -> app.getUser_2().getImg() != null);
        // The avatar is expected under img/head1.png on the server. The kept user's img becomes
        // that file's full URL, and the uploaded bytes are non-empty.
        assertEquals(server.url("img/head1.png"), app.getUser_2().getImg());
        assertTrue(server.uploads.get("img/head1.png").length > 0);
    }

    @Test
    public void settingsShowHelpPagesAndTheUpdateState() throws Exception {
        StandInServer server = AppTestSupport.server();
        // SplashActivity fetches the update info into MyApplication, and the download entry reads
        // it from there later.
        Robolectric.buildActivity(com.ixrelin.pinche.activity.SplashActivity.class).setup();
        waitFor(() -> app.getUpdateApp() != null);
        AppTestSupport.storeUser(server, 1);
        SettingActivity setting = MainEntriesTest.openFromMain("设置", SettingActivity.class);
        com.ixrelin.pinche.activity.HelpActivity help = clickAndFollow(setting, R.id.tv_wen_ti, com.ixrelin.pinche.activity.HelpActivity.class);
        assertEquals("常见问题解答", ((TextView) help.findViewById(R.id.tv_title_name)).getText().toString());
        assertTrue(((TextView) help.findViewById(R.id.tv_content)).getText().toString().startsWith("1.适用人群"));
        click(setting.findViewById(R.id.tv_xia_zai));
        // With the version the server reports, tapping download opens no dialog.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());

        // A newer version is downloaded into the app's own folder, not shared storage.
        app.getUpdateApp().getData().get(0).setBbid(Integer.MAX_VALUE);
        app.getUpdateApp().getData().get(0).setBbxzlj(server.url("apk/pinche-2.apk"));
        // Registering bytes under the download path gives the download something to fetch.
        server.uploads.put("apk/pinche-2.apk", new byte[]{1, 2, 3});
        click(setting.findViewById(R.id.tv_xia_zai));
        // In this dialog, BUTTON_NEGATIVE is the button that starts the download.
        click(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE));
        // The next activity is started only after the download ends, so it is polled for; it
        // carries the saved file's path.
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        String apk = shadowOf(setting).getNextStartedActivity().getData().getPath();
        assertTrue(apk, apk.startsWith(setting.getExternalFilesDir(null).getPath()));
    }

    @Test
    public void logOutForgetsTheUser() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        UserInfoActivity info = AppTestSupport.show(UserInfoActivity.class, null);
        // The exit button starts LoginActivity and finishes the profile screen.
        LoginActivity login = clickAndFollow(info, R.id.but_exit, LoginActivity.class);
        assertTrue(info.isFinishing());
        assertNull(app.getUser_2());
        // updateUserInfo reloads the user from storage; a null result afterwards shows that
        // logging out cleared the stored user too, not only the one in memory.
        app.updateUserInfo();
        assertNull(app.getUser_2());
        assertNotNull(login);
    }
}
