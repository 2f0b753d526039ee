package com.ixrelin.pinche.bean;

/** The server's WeChat prepay for an order: what the WeChat pay request needs. */
public class WxSign {
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "WxSign{prepayid='" + prepayid + "', noncestr='" + noncestr + "', timestamp='" + timestamp + "'}";
    }
}
