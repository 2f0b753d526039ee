package com.ixrelin.pinche.bean;

/** The purchase of a buying request's chosen offer: its amount and trade number. */
public class MyQGJieSuanBean {
    private int result;
    private String msg;
    private String money;
    private String number;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }
}
