package com.ixrelin.pinche.bean;

/** A purchase placed: data is its trade number, data1 its amount. */
public class JieSuanBean {
    private long result;
    private String msg;
    private String data;
    private String data1;

    public long getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getData1() {
        return data1;
    }
}
