/*
 * Models the common server answer: a status code, a message and two text payloads.
 */
package com.ixrelin.pinche.bean;

/** The common answer: {"result":int,"msg":str,"data":str,"data1":str}; result 1 is success. */
public class Result {
    private int result;
    private String msg;
    /**
     * data and data1 are plain strings, so any structured payload in them must be parsed
     * separately.
     */
    private String data;
    private String data1;

    public int getResult() {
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
