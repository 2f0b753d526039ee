// Plain stand-in for the old WeChat SDK (see openapi/IWXAPI.java): a request to the WeChat app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
