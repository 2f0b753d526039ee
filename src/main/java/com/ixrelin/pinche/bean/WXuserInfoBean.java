/*
 * Models WeChat's user profile answer: the openid, nickname and head picture address.
 */
package com.ixrelin.pinche.bean;

/** WeChat's sns/userinfo answer: the fields BindCenterActivity reads. */
public class WXuserInfoBean {
    /**
     * The same identifier that the token answer carries.
     */
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
