// Plain stand-in for the old WeChat SDK (see openapi/IWXAPI.java): a WeChat sign-in request.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendAuth {
    /** The answer: the code that stands for the signed-in WeChat user. */
    public static class Resp extends com.tencent.mm.sdk.modelbase.BaseResp {
        public String code;
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
