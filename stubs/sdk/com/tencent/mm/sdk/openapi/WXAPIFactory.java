// Plain stand-in for the old WeChat SDK (see IWXAPI.java), standing for the WeChat app as a plain
// sign-in service: a request reaches WeChat only when its app (com.tencent.mm) is installed, and
// WeChat answers it to the app's wxapi activity: a sign-in is granted with a code made here, a
// share is taken, a payment is never made (unpaid).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.UUID;

public class WXAPIFactory {
    /** The extras of WeChat's answer: what was asked (auth, pay, share), its error code and a sign-in's code. */
    static final String TYPE = "wx.type", ERR_CODE = "wx.errCode", CODE = "wx.code";

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                String type = req instanceof SendAuth.Req ? "auth" : req instanceof PayReq ? "pay" : "share";
                Intent answer = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + (type.equals("pay") ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(TYPE, type);
                answer.putExtra(ERR_CODE, type.equals("pay") ? -1 : 0);
                if (type.equals("auth")) {
                    answer.putExtra(CODE, UUID.randomUUID().toString().replace("-", ""));
                }
                context.startActivity(answer);
                return true;
            }

            /** Reads WeChat's answer from the intent; false when it carries none. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                if ("auth".equals(intent.getStringExtra(TYPE))) {
                    resp = new SendAuth.Resp();
                    ((SendAuth.Resp) resp).code = intent.getStringExtra(CODE);
                }
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
