/*
 * A write-only product form: it has setters and no getters, so only reflection, such as a JSON
 * writer's, reads its fields. A field whose setter is never called keeps its default: basemoney
 * stays 0.0 and type 0, and Gson still writes such primitives, while unset Strings stay null and
 * are left out.
 */
package com.ixrelin.pinche.bean;

/** A product as a shop owner sends it. */
public class ProductInfo {
    private int userid;
    private String name;
    private int amount;
    private double money;
    private double kdmoney;
    private String content;
    private String danwei;
    private double basemoney;
    private String basedanwei;
    private int type;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setKdmoney(double kdmoney) {
        this.kdmoney = kdmoney;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public void setBasemoney(double basemoney) {
        this.basemoney = basemoney;
    }

    public void setBasedanwei(String basedanwei) {
        this.basedanwei = basedanwei;
    }

    public void setType(int type) {
        this.type = type;
    }
}
