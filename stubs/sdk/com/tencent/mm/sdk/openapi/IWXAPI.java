// Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry): sign-in,
// share and pay go through the WeChat app, which WXAPIFactory stands for.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /** Hands the request to the WeChat app; false when WeChat is not installed. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer that the intent carries and hands it to the handler. */
    boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
