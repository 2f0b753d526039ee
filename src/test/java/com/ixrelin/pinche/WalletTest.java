/*
 * Drives the wallet screens through Robolectric against the server that AppTestSupport sets up.
 * Each test stores a user on that server, opens a screen from the main menu, then types and clicks
 * through it. Because the app answers asynchronously, the tests poll with waitFor before checking
 * views, toasts, dialogs and the user's row on the server. Robolectric only records a started
 * activity, so each next screen is taken from getNextStartedActivity and brought up with
 * AppTestSupport.show before it can be used.
 */
package com.ixrelin.pinche;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrelin.pinche.activity.BindAlipayActivity;
import com.ixrelin.pinche.activity.BindCenterActivity;
import com.ixrelin.pinche.activity.JiaoYiActivity;
import com.ixrelin.pinche.activity.TiXianZfbActivity;
import com.ixrelin.pinche.activity.WalletActivity;
import com.ixrelin.pinche.activity.ZfbTxResultActivity;
import com.ixrelin.pinche.server.StandInServer;
import com.ixrelin.pinche.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.clickAndFollow;
import static com.ixrelin.pinche.AppTestSupport.type;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static com.ixrelin.pinche.MainEntriesTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, transactions, withdrawals and the accounts they go to. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Casts the view with that id to TextView, so an id that points at another kind of view fails
     * with ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the balance field reads as a ¥ amount, so callers never assert on the field
     * before the balance has been filled in.
     */
    private static WalletActivity wallet() throws Exception {
        WalletActivity wallet = openFromMain("钱包", WalletActivity.class);
        waitFor(() -> text(wallet, R.id.tv_yu_e).startsWith("¥"));
        return wallet;
    }

    @Test
    public void aWithdrawalToAlipayLowersTheBalanceAndShowsInTheHistory() throws Exception {
        // User 1 starts with a balance of 100.0, as the next lines check. A withdrawal of 20
        // should leave 100 - 20 = 80 on the server and add a -20.0 entry at the top of the
        // history.
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        WalletActivity wallet = wallet();
        assertEquals("¥100.0", text(wallet, R.id.tv_yu_e));

        TiXianZfbActivity withdraw = clickAndFollow(wallet, R.id.tv_ti_xian, TiXianZfbActivity.class);
        assertEquals("¥100.0", text(withdraw, R.id.tv_yu_e));
        type(withdraw, R.id.et_jin_e, "20");
        click(withdraw.findViewById(R.id.but_ti_xian));
        // The confirmation comes up asynchronously, so the test polls until the latest dialog is
        // the alert before reading its message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixrelin.pinche.view.UIAlertView);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_alert_message)).getText().toString().startsWith("确认提现到支付宝账户"));
        // The right-hand button of the alert confirms the withdrawal; the screen then finishes and
        // starts the result screen.
        click(confirm.findViewById(R.id.tv_alert_right));
        waitFor(withdraw::isFinishing);
        ZfbTxResultActivity result = AppTestSupport.show(ZfbTxResultActivity.class, shadowOf(withdraw).getNextStartedActivity());
        assertEquals("提现申请已提交", text(result, R.id.tv_content));
        // The balance is read back from the server's stored user row. The 0.001 tolerance absorbs
        // rounding in the double.
        assertEquals(80.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);

        JiaoYiActivity history = clickAndFollow(wallet, R.id.tv_jiao_yi, JiaoYiActivity.class);
        ListView list = history.findViewById(R.id.listView);
        // The history loads asynchronously and is expected to hold two entries here, with the new
        // withdrawal at position 0.
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_money);
        assertEquals("-20.0", first.getText().toString());
    }

    @Test
    public void moreThanTheBalanceIsRefused() throws Exception {
        // 500 exceeds the balance of 100, yet the confirmation still appears. The refusal only
        // shows on the result screen after confirming, and the server balance stays at 100.0.
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        TiXianZfbActivity withdraw = clickAndFollow(wallet(), R.id.tv_ti_xian, TiXianZfbActivity.class);
        type(withdraw, R.id.et_jin_e, "500");
        click(withdraw.findViewById(R.id.but_ti_xian));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixrelin.pinche.view.UIAlertView);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_right));
        waitFor(withdraw::isFinishing);
        ZfbTxResultActivity result = AppTestSupport.show(ZfbTxResultActivity.class, shadowOf(withdraw).getNextStartedActivity());
        assertEquals("余额不足", text(result, R.id.tv_content));
        assertEquals(100.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void anUnboundUserBindsAlipayFirst() throws Exception {
        StandInServer server = AppTestSupport.server();
        // User 2 has no Alipay account bound, so asking to withdraw shows a toast and opens the
        // bind screen instead of a confirmation.
        AppTestSupport.storeUser(server, 2);
        TiXianZfbActivity withdraw = clickAndFollow(wallet(), R.id.tv_ti_xian, TiXianZfbActivity.class);
        type(withdraw, R.id.et_jin_e, "10");
        click(withdraw.findViewById(R.id.but_ti_xian));
        waitFor(() -> "请先绑定需要体现的支付宝账号".equals(ShadowToast.getTextOfLatestToast()));
        BindAlipayActivity bind = AppTestSupport.show(BindAlipayActivity.class, shadowOf(withdraw).getNextStartedActivity());
        // sentCode supplies the verification code that the server issued to this bind screen.
        type(bind, R.id.cet_auth_code, AppTestSupport.sentCode(server, bind));
        type(bind, R.id.et_tj_zfbzh, "13800000002");
        type(bind, R.id.et_tj_zfbzhname, "李四");
        click(bind.findViewById(R.id.but_tj_zfbzh));
        waitFor(bind::isFinishing);
        JsonObject info = server.find("users", "id", 2).getAsJsonObject("userrelationinfo");
        assertEquals("13800000002", info.get("zfbzh").getAsString());
        // The preference "zfbname" in the "tixian" store holds the account number, not the holder
        // name that was typed.
        assertEquals("13800000002", SPUtils.get(bind, "tixian", "zfbname", ""));

        // tv_right on the withdrawal screen opens the bind center, which now lists the Alipay
        // account while WeChat stays unbound.
        BindCenterActivity center = clickAndFollow(withdraw, R.id.tv_right, BindCenterActivity.class);
        waitFor(() -> text(center, R.id.tv_alipaybindnum).contains("13800000002"));
        assertTrue(text(center, R.id.tv_wxbindnum).contains("未绑定微信账号"));
    }

    @Test
    public void weChatIsBoundThroughItsSignInAndNamedOnAWithdrawal() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        TiXianZfbActivity withdraw = clickAndFollow(wallet(), R.id.tv_ti_xian, TiXianZfbActivity.class);
        // Choosing WeChat makes the withdrawal need a bound WeChat account; user 1 has none yet.
        click(withdraw.findViewById(R.id.rb_wx));
        type(withdraw, R.id.et_jin_e, "10");
        click(withdraw.findViewById(R.id.but_ti_xian));
        waitFor(() -> "请先绑定需要体现的微信账号".equals(ShadowToast.getTextOfLatestToast()));
        BindCenterActivity center = AppTestSupport.show(BindCenterActivity.class, shadowOf(withdraw).getNextStartedActivity());
        // The first tap shows the code field and its button.
        click(center.findViewById(R.id.tv_wechartbindagain));
        type(center, R.id.cet_auth_code, AppTestSupport.sentCode(server, center));
        // WeChat grants the sign-in and answers the app's WXEntryActivity, which hands the code on.
        click(center.findViewById(R.id.but_tj_wxzh));
        com.ixrelin.pinche.wxapi.WXEntryActivity entry = AppTestSupport.show(com.ixrelin.pinche.wxapi.WXEntryActivity.class, shadowOf(center).getNextStartedActivity());
        // WXEntryActivity passes the sign-in result on by starting a new BindCenterActivity. That
        // new instance saves the binding and finishes, which is why the test waits on it and not
        // on the first bind center.
        BindCenterActivity signedIn = AppTestSupport.show(BindCenterActivity.class, shadowOf(entry).getNextStartedActivity());
        waitFor(signedIn::isFinishing);
        JsonObject info = server.find("users", "id", 1).getAsJsonObject("userrelationinfo");
        // The openid and the WeChat name stored on the server come from the sign-in answer.
        assertEquals("oWX3a9c1f0e7d2b", info.get("openid").getAsString());
        assertEquals("张三的微信", info.get("wxname").getAsString());

        BindCenterActivity bound = clickAndFollow(withdraw, R.id.tv_right, BindCenterActivity.class);
        waitFor(() -> text(bound, R.id.tv_wxbindnum).equals("张三的微信"));
        // The same withdrawal screen, still holding 10 with WeChat selected, now reaches the
        // confirmation, which names the bound WeChat account.
        click(withdraw.findViewById(R.id.but_ti_xian));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.ixrelin.pinche.view.UIAlertView);
        assertEquals("确认提现到微信账户张三的微信", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message)).getText().toString());
    }

    @Test
    public void aWithdrawalToABankCardNeedsOneYuanAtLeast() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        // The bank card withdrawal has its own screen, opened from the main menu. Its amount hint
        // shows the available balance of 100.0 once it has loaded.
        com.ixrelin.pinche.activity.TiXianActivity withdraw = openFromMain("提现", com.ixrelin.pinche.activity.TiXianActivity.class);
        waitFor(() -> ((TextView) withdraw.findViewById(R.id.et_ti_xian_money)).getHint().toString().equals("可提现100.0元"));
        type(withdraw, R.id.et_ka_hao, "6222020000000000");
        type(withdraw, R.id.et_ti_xian_money, "0.5");
        click(withdraw.findViewById(R.id.but_ti_xian));
        // 0.5 is under the 1 yuan minimum. The screen rejects it at once with a toast, before any
        // request, so no wait is needed here.
        assertEquals("提现的金额不能低于1元", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_ti_xian_money, "20");
        click(withdraw.findViewById(R.id.but_ti_xian));
        // A valid 20 is sent and the screen finishes, leaving 100 - 20 = 80 on the server.
        waitFor(withdraw::isFinishing);
        assertEquals(80.0, server.find("users", "id", 1).get("money").getAsDouble(), 0.001);
    }
}
