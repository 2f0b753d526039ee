/*
 * Receives WeChat's reply to a sign-in request: onCreate hands its launching intent to the WeChat
 * API, which reports the reply back through onResp on this same object, and the activity then
 * closes itself at once. Only a successful authorization response forwards its code onward.
 */
package com.ixrelin.pinche.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrelin.pinche.activity.BindCenterActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat answers the sign-in that BindCenterActivity asks for: a granted sign-in's code goes
 * to BindCenterActivity as its "code" extra.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        // Finishing right after the dispatch means this activity never shows a screen of its own;
        // a screen started from onResp is the only thing left.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is the SDK's success value, so cancelled or refused sign-ins and any
        // non-auth responses start nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            startActivity(new Intent(this, BindCenterActivity.class).putExtra("code", ((SendAuth.Resp) resp).code));
        }
    }
}
