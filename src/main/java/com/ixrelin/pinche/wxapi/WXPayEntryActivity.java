/*
 * Receives WeChat's reply to a payment: the launching intent is dispatched to onResp through the
 * WeChat API, and the activity finishes straight away, leaving only a short toast behind.
 */
package com.ixrelin.pinche.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Where WeChat answers a payment that PayActivity handed over: shows the pay result as PayActivity does. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-zero errCode, including a user cancel, shows the failure text; only 0 shows the
        // success text.
        Toast.makeText(this, resp.errCode == 0 ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
    }
}
