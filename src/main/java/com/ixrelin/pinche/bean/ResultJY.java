/*
 * Models the answer to a wholesale order's payment: status, message, amount and order number.
 */
package com.ixrelin.pinche.bean;

/** A wholesale order's payment: {"result","msg","money","number"}. */
public class ResultJY {
    private int result;
    private String msg;
    /**
     * A double, so amounts can carry binary rounding; format it before showing it.
     */
    private double money;
    private String number;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public double getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }
}
