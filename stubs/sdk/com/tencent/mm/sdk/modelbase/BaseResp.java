// Plain stand-in for the old WeChat SDK (see openapi/IWXAPI.java): WeChat's answer to a request.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 done; anything else not done (-2: the user went back). */
    public int errCode;
}
