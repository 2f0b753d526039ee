/*
 * Covers the screens of the personal menu: feedback, no-show counts, identity checks and document
 * uploads, allies and group-buy publishing. Each test stores a user, opens a screen through
 * MainEntriesTest, drives it with taps, typed text and activity results handed back, and then
 * checks the server's tables or the screen's text. Pictures are supplied by answering the screen's
 * request for a result with a temporary file's URI, or through AppTestSupport's photo helpers.
 */
package com.ixrelin.pinche;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.ApproveActivity;
import com.ixrelin.pinche.activity.ApproveSeccessActivity;
import com.ixrelin.pinche.activity.FangGeZiActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.UserFeedback;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static com.ixrelin.pinche.MainEntriesTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal menu's screens: feedback, no-show counts, identity check. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    @Test
    public void feedbackWithAPictureReachesTheServer() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        UserFeedback feedback = openFromMain("意见反馈", UserFeedback.class);
        click(feedback.findViewById(R.id.send_btn));
        // Sending with no text shows a prompt toast and sends nothing.
        assertEquals("请输入意见和建议", ShadowToast.getTextOfLatestToast());

        click(feedback.findViewById(R.id.iv_pic1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("picked", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picked file's URI is returned to the request that the picture tap started; the text
        // is typed and sent only after this.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        type(feedback, R.id.content_et, "希望增加夜间班次");
        click(feedback.findViewById(R.id.send_btn));
        waitFor(feedback::isFinishing);
        JsonObject sent = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加夜间班次", sent.get("explan").getAsString());
        // The stored feedback holds the typed text under explan and a single picture, the one
        // picked.
        assertEquals(1, sent.getAsJsonArray("pictures").size());
        assertEquals("提交成功,谢谢你的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noShowCountsComeFromTheServersRecords() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        // The record is dated now in yyyy-MM-dd HH:mm:ss form, so it falls in both the current
        // month and the current year.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject dove = new JsonObject();
        dove.addProperty("userid", 1);
        dove.addProperty("time", now);
        server.table("doves").add(dove);
        FangGeZiActivity counts = openFromMain("放鸽子次数", FangGeZiActivity.class);
        // Both no-show counts read 1 from the single record, while tv_month_order shows 0.
        waitFor(() -> "1".equals(((TextView) counts.findViewById(R.id.tv_month_count)).getText().toString()));
        assertEquals("1", ((TextView) counts.findViewById(R.id.tv_year_count)).getText().toString());
        assertEquals("0", ((TextView) counts.findViewById(R.id.tv_month_order)).getText().toString());
        assertEquals("张三", ((TextView) counts.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void identityCheckIsHandedToAlipayOrOffersIt() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        ApproveActivity approve = openFromMain("芝麻认证", ApproveActivity.class);
        type(approve, R.id.et_name, "张三");
        // A 13-digit number is refused, and no verification row is written.
        type(approve, R.id.et_id, "4101021990010");
        click(approve.findViewById(R.id.but_commit));
        assertEquals(0, server.table("verifications").size());

        type(approve, R.id.et_id, "410102199001011234");
        click(approve.findViewById(R.id.but_commit));
        // The wait passes over the ProgressDialog shown during the request and ends on the dialog
        // after it, which is still showing once the 18-digit number is stored.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        assertEquals("410102199001011234", server.table("verifications").get(0).getAsJsonObject().get("idnum").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void verifiedUserInfoIsMaskedAndBackGoesHome() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        ApproveSeccessActivity done = openFromMain("认证用户信息", ApproveSeccessActivity.class);
        waitFor(() -> ((TextView) done.findViewById(R.id.tvidcode)).getText().length() > 0);
        // The 18-digit number shows only its first and last four digits, with stars between, and
        // both fields begin with two spaces.
        assertEquals("  4101***********1234", ((TextView) done.findViewById(R.id.tvidcode)).getText().toString());
        assertEquals("  张三", ((TextView) done.findViewById(R.id.tvusername)).getText().toString());
        click(done.findViewById(R.id.back));
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // A user with no verified identity goes to the identity check instead.
        AppTestSupport.storeUser(server, 3);
        openFromMain("认证用户信息", com.ixrelin.pinche.activity.ApproveActivity.class);
    }

    @Test
    public void aVerifiedUserUploadsTheRidersDocuments() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MainActivity main = AppTestSupport.startApp();
        com.ixrelin.pinche.activity.ApproveActivity check = MainEntriesTest.openFrom(main, "骑手认证", com.ixrelin.pinche.activity.ApproveActivity.class);
        // For a verified user, ApproveActivity starts ApproveNextActivity for a result right away;
        // the intent is kept so the result can be handed back later.
        Intent next = shadowOf(check).getNextStartedActivityForResult().intent;
        com.ixrelin.pinche.activity.ApproveNextActivity documents = AppTestSupport.show(com.ixrelin.pinche.activity.ApproveNextActivity.class, next);
        assertEquals("骑手认证", ((TextView) documents.findViewById(R.id.tv_title_name)).getText().toString());
        // The first through 拍照, the others from the gallery.
        AppTestSupport.takePhoto(documents, R.id.iv_sfz_z);
        AppTestSupport.pickFromGallery(documents, R.id.iv_sfz_f, R.id.iv_sfz_sc);
        click(documents.findViewById(R.id.but_commit));
        waitFor(documents::isFinishing);
        assertTrue(server.find("users", "id", 1).getAsJsonObject("userrelationinfo").has("cardImg1"));
        assertTrue(server.find("users", "id", 1).getAsJsonObject("userrelationinfo").has("handcardImg"));
        // Handing the documents screen's result back to the check screen makes that screen finish
        // too.
        shadowOf(check).receiveResult(next, Activity.RESULT_OK, shadowOf(documents).getResultIntent());
        assertTrue(check.isFinishing());
        // The car owner's documents open the same way.
        com.ixrelin.pinche.activity.ApproveActivity owner = MainEntriesTest.openFrom(main, "车主认证", com.ixrelin.pinche.activity.ApproveActivity.class);
        // The 车主认证 entry opens the same pair of screens, with a type extra of 3.
        assertEquals(3, shadowOf(owner).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
    }

    @Test
    public void alliesAreCountedByLevelAndListed() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        com.ixrelin.pinche.activity.AllyActivity allies = openFromMain("我的盟友", com.ixrelin.pinche.activity.AllyActivity.class);
        waitFor(() -> "1 人".equals(((TextView) allies.findViewById(R.id.tv_mengy1)).getText().toString()));
        assertEquals("0 人", ((TextView) allies.findViewById(R.id.tv_mengy2)).getText().toString());
        // Level 2 holds nobody, so the tap shows 暂无盟友 instead of opening a list, while level 1
        // opens AllyInfoActivity with its single ally.
        click(allies.findViewById(R.id.ll_mengy2));
        assertEquals("暂无盟友", ShadowToast.getTextOfLatestToast());
        com.ixrelin.pinche.activity.AllyInfoActivity level1 = AppTestSupport.clickAndFollow(allies, R.id.ll_mengy1, com.ixrelin.pinche.activity.AllyInfoActivity.class);
        android.widget.ListView list = level1.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("王五", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aGroupBuyIsPublishedWithItsPicture() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        com.ixrelin.pinche.activity.PublishPinTuanInfoActivity publish = openFromMain("发布拼团信息", com.ixrelin.pinche.activity.PublishPinTuanInfoActivity.class);
        click(publish.findViewById(R.id.iv_pintuanpic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select));
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("pintuan", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // After the pick, the screen asks for a crop as a second activity result, which is
        // answered with a 300 by 300 bitmap in the data extra.
        Intent crop = shadowOf(publish).getNextStartedActivityForResult().intent;
        shadowOf(publish).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)));
        type(publish, R.id.et_pintuanname, "新疆大枣");
        type(publish, R.id.et_pintuannum, "10");
        type(publish, R.id.et_pintuanzongnum, "5");
        type(publish, R.id.et_pintuandetail, "产地直发");
        type(publish, R.id.et_danwei, "箱");
        type(publish, R.id.et_pintuanprice, "39");
        type(publish, R.id.et_pintuanoldprice, "59");
        click(publish.findViewById(R.id.btn_publish));
        // A total of 5, below the group number of 10, is refused with a toast and nothing is
        // published.
        assertEquals("参与拼团的总数量不能低于拼团数量!", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_pintuanzongnum, "50");
        click(publish.findViewById(R.id.btn_publish));
        waitFor(publish::isFinishing);
        com.google.gson.JsonObject pintuan = AppTestSupport.newest(server, "pintuans");
        // thingnumberlost is stored as 40, the total of 50 less the group number of 10.
        assertEquals("40", pintuan.get("thingnumberlost").getAsString());
        assertTrue(pintuan.has("img"));
    }
}
