// Plain stand-in for the old WeChat SDK (see IWXAPI.java): a request reaches WeChat only when its
// app (com.tencent.mm) is installed, which it never is here; its answers are never "done".
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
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
                return isWXAppInstalled();
            }

            /**
             * WeChat can't be had here, so what it answers is always "not done": no sign-in
             * (no code) to the app's WXEntryActivity, unpaid to its WXPayEntryActivity.
             */
            @Override
            public boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler) {
                boolean pay = intent.getComponent() != null && intent.getComponent().getClassName().endsWith("WXPayEntryActivity");
                com.tencent.mm.sdk.modelbase.BaseResp resp = pay ? new com.tencent.mm.sdk.modelbase.BaseResp() : new com.tencent.mm.sdk.modelmsg.SendAuth.Resp();
                resp.errCode = -2;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
