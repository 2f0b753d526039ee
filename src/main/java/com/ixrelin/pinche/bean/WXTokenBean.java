package com.ixrelin.pinche.bean;

/** WeChat's oauth2/access_token answer: the fields BindCenterActivity reads. */
public class WXTokenBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
