// Plain stand-in for the old WeChat SDK (see openapi/IWXAPI.java): a link to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
