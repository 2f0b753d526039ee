/*
 * A read-only fee answer: result is the outcome code, msg the server's text, and money the amount
 * as a double.
 */
package com.ixrelin.pinche.bean;

/** The fee for opening a shop: {"result","msg","money","linkId","number"}. */
public class KdResult {
    private int result;
    private String msg;
    private double money;
    private long linkId;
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

    public long getLinkId() {
        return linkId;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Leaves msg out, so the output shows only the code, the amount and the two identifiers.
     */
    @Override
    public String toString() {
        return "KdResult{result=" + result + ", money=" + money + ", linkId=" + linkId + ", number='" + number + "'}";
    }
}
