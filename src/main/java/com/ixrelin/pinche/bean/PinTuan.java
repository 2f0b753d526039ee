/*
 * Holds the fields of one listing as a plain bean: an int user id and ten strings for name,
 * counts, description, prices, unit and a province, city and area location. Prices and counts are
 * strings, so nothing here parses, validates or compares them. Callers that need numbers must
 * convert them and handle empty or malformed text.
 */
package com.ixrelin.pinche.bean;

public class PinTuan {
    /**
     * userid is a primitive, so a bean never given one reports 0 rather than null.
     */
    private int userid;//   用户id
    private String name;//   品名
    private String thingnumber;//   份数
    private String thingnumberlost;//   人数
    private String content;//   简介
    /**
     * money and money1 are both text, so any comparison between them needs parsing first.
     */
    private String money;//   拼团价格
    private String danwei;//   拼团单位
    private String money1;//   原价格
    private String shoparea;//   县
    private String shopcity;//   市
    private String shopprovince;//   省

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThingnumber() {
        return thingnumber;
    }

    public void setThingnumber(String thingnumber) {
        this.thingnumber = thingnumber;
    }

    public String getThingnumberlost() {
        return thingnumberlost;
    }

    public void setThingnumberlost(String thingnumberlost) {
        this.thingnumberlost = thingnumberlost;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    public String getShoparea() {
        return shoparea;
    }

    public void setShoparea(String shoparea) {
        this.shoparea = shoparea;
    }

    public String getShopcity() {
        return shopcity;
    }

    public void setShopcity(String shopcity) {
        this.shopcity = shopcity;
    }

    public String getShopprovince() {
        return shopprovince;
    }

    public void setShopprovince(String shopprovince) {
        this.shopprovince = shopprovince;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and userid prints bare, so an empty name shows
        // as '' and a missing one as 'null'.
        return "PinTuan{" +
                "userid=" + userid +
                ", name='" + name + '\'' +
                ", thingnumber='" + thingnumber + '\'' +
                ", thingnumberlost='" + thingnumberlost + '\'' +
                ", content='" + content + '\'' +
                ", money='" + money + '\'' +
                ", danwei='" + danwei + '\'' +
                ", money1='" + money1 + '\'' +
                ", shoparea='" + shoparea + '\'' +
                ", shopcity='" + shopcity + '\'' +
                ", shopprovince='" + shopprovince + '\'' +
                '}';
    }
}
