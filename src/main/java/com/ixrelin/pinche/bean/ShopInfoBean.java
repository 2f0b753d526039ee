/*
 * A flat response bean with eleven fields and no nested record: result and msg sit beside linkid,
 * linkname, linkphone, linkaddress, linkimg, linktime, linkjyfw, zb1 and zb2. Each field has a
 * plain getter and setter, and nothing is validated or converted.
 */
package com.ixrelin.pinche.bean;

public class ShopInfoBean {

	private String linktime;
	private String linkjyfw;
	private long linkid;
	private String linkphone;
	/**
	 * zb2 and zb1 are kept as Strings, so any numeric use needs parsing by the caller.
	 */
	private String zb2;
	private String zb1;
	private String linkimg;
	private String linkaddress;
	private String msg;
	/**
	 * A long, so a missing value stays 0 and reads the same as an explicit 0; linkid behaves
	 * alike.
	 */
	private long result;
	private String linkname;

	public String getLinktime() {
		return linktime;
	}

	public void setLinktime(String linktime) {
		this.linktime = linktime;
	}

	public String getLinkjyfw() {
		return linkjyfw;
	}

	public void setLinkjyfw(String linkjyfw) {
		this.linkjyfw = linkjyfw;
	}

	public long getLinkid() {
		return linkid;
	}

	public void setLinkid(long linkid) {
		this.linkid = linkid;
	}

	public String getLinkphone() {
		return linkphone;
	}

	public void setLinkphone(String linkphone) {
		this.linkphone = linkphone;
	}

	public String getZb2() {
		return zb2;
	}

	public void setZb2(String zb2) {
		this.zb2 = zb2;
	}

	public String getZb1() {
		return zb1;
	}

	public void setZb1(String zb1) {
		this.zb1 = zb1;
	}

	public String getLinkimg() {
		return linkimg;
	}

	public void setLinkimg(String linkimg) {
		this.linkimg = linkimg;
	}

	public String getLinkaddress() {
		return linkaddress;
	}

	public void setLinkaddress(String linkaddress) {
		this.linkaddress = linkaddress;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public long getResult() {
		return result;
	}

	public void setResult(long result) {
		this.result = result;
	}

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	/**
	 * Prints all eleven fields in declaration order, with null references shown as null.
	 */
	@Override
	public String toString() {
		return
				"ShopInfoBean [" +
						"linktime = " + linktime +
						", linkjyfw = " + linkjyfw +
						", linkid = " + linkid +
						", linkphone = " + linkphone +
						", zb2 = " + zb2 +
						", zb1 = " + zb1 +
						", linkimg = " + linkimg +
						", linkaddress = " + linkaddress +
						", msg = " + msg +
						", result = " + result +
						", linkname = " + linkname +
						"]";
	}
}
