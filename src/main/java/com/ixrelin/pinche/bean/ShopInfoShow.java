/*
 * Wraps a single Data record under data beside a result code and msg. Data holds linkid, linkname,
 * linkuser, phone, address, verifyImg and onetype, each with a plain getter and setter. Data is an
 * inner, non-static class, so constructing one directly needs an existing ShopInfoShow, as in
 * show.new Data().
 */
package com.ixrelin.pinche.bean;

public class ShopInfoShow {

	/**
	 * This is null until set; toString then prints null in its place.
	 */
	private Data data;
	private String msg;
	private long result;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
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

	@Override
	public String toString() {
		return
				"ShopInfoShow ["+
						"data = " + data  + 
						", msg = " + msg + 
						", result = " + result + 
						"]";
	}

	public class Data {
		private String address;
		private long linkid;
		private String phone;
		private String linkuser;
		private String verifyImg;
		private String linkname;

		public String getOnetype() {
			return onetype;
		}

		public void setOnetype(String onetype) {
			this.onetype = onetype;
		}

		/**
		 * Declared after its accessors, but it is still a plain field. Data.toString leaves it
		 * out, so printed output never shows it.
		 */
		private String onetype;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public long getLinkid() {
			return linkid;
		}

		public void setLinkid(long linkid) {
			this.linkid = linkid;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getLinkuser() {
			return linkuser;
		}

		public void setLinkuser(String linkuser) {
			this.linkuser = linkuser;
		}

		public String getVerifyImg() {
			return verifyImg;
		}

		public void setVerifyImg(String verifyImg) {
			this.verifyImg = verifyImg;
		}

		public String getLinkname() {
			return linkname;
		}

		public void setLinkname(String linkname) {
			this.linkname = linkname;
		}

		@Override
		public String toString() {
			return
					"Data ["+
							"address = " + address  +
							", linkid = " + linkid + 
							", phone = " + phone + 
							", linkuser = " + linkuser + 
							", verifyImg = " + verifyImg  + 
							", linkname = " + linkname + 
							"]";
		}
	}
}
