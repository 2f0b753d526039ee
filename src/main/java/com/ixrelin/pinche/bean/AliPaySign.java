package com.ixrelin.pinche.bean;

/** The server's answer before an Alipay payment: {"result":1,"msg":".."}. */
public class AliPaySign {
    private int result;
    private String msg;
}
