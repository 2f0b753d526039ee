/*
 * Carries a shop's details out to the server as one object. It has setters only: nothing in the
 * class reads its fields back, so they leave it only by reflection or by serializing the whole
 * object.
 */
package com.ixrelin.pinche.bean;

/** A shop as its owner sends it. */
public class ShopInfo {
    /**
     * An int, while the shop ids in ShopListBean are long.
     */
    private int userid;
    private String name;
    private String phone;
    private String time;
    private String jyfw;
    /**
     * address and area are separate fields, as are city and province, so each must be set on its
     * own.
     */
    private String address;
    private String area;
    private String city;
    private String province;
    private String remark;
    /**
     * Set like the other fields, through its setter only; the class holds no rule about what it
     * contains.
     */
    private String url;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setJyfw(String jyfw) {
        this.jyfw = jyfw;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
