/*
 * Carries nine plain values (userid, name, thingnumber, content, zftype, money and a shopprovince,
 * shopcity and shoparea) as a mutable bean with one getter and setter per field and no checks.
 */
package com.ixrelin.pinche.bean;

public class QiuGou {
	
	/**
	 * The int fields default to 0, so an unset userid or zftype reads the same as an explicit 0.
	 */
	private int userid;
	private String name;
	private String thingnumber;
	private String content;
	private int zftype;
	/**
	 * money is a String here, unlike the double money values in the other beans, so any arithmetic
	 * needs an explicit parse, and the parse throws NumberFormatException on non-numeric text.
	 */
	private String money;
	private String shopprovince;
	private String shopcity;
	private String shoparea;
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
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
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getZftype() {
		return zftype;
	}
	public void setZftype(int zftype) {
		this.zftype = zftype;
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

}
