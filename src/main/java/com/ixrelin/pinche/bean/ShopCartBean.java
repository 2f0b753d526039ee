/*
 * Models a response as a list of Data groups, each with a linkid and linkname and its own list of
 * Content items, plus a result code and msg at the top level. Data and Content also carry boolean
 * editing and selection flags that start false, and Content's number starts as "1". All three
 * classes are Serializable. Because Data and Content are inner, non-static classes, each holds a
 * hidden reference to its ShopCartBean, so serializing a Data or a Content also writes out the
 * enclosing bean.
 */
package com.ixrelin.pinche.bean;

import java.io.Serializable;
import java.util.List;

public class ShopCartBean implements Serializable {
	/**
	 * Data repeats both of these keys with the same values; they are separate constants, so an
	 * edit to one is not reflected in the other.
	 */
	public static final String KEY_PRODUCT_ID = "product_id";
	public static final String KEY_NUM = "num";
	/**
	 * All three classes use the same serialVersionUID value. Each class's value only has to match
	 * its own earlier serialized form.
	 */
	private static final long serialVersionUID = 2078279502L;

	/**
	 * This is null until set, and no empty list is created, so callers must null-check before
	 * iterating.
	 */
	private List<Data> data;
	private String msg;
	private long result;

	public List<Data> getData() {
		return data;
	}

	public void setData(List<Data> data) {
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
				"ShopCartBean ["+
						"data = " + data  +
						", msg = " + msg + 
						", result = " + result + 
						"]";
	}

	public class Data implements Serializable {
		public static final String KEY_PRODUCT_ID = "product_id";
		public static final String KEY_NUM = "num";
		private static final long serialVersionUID = 2078279502L;
		private List<Content> content;

		/**
		 * Defaults to false and, like isGroupSelected, is excluded from toString.
		 */
		private boolean isEditing;

		public boolean isGroupSelected() {
			return isGroupSelected;
		}

		public void setIsGroupSelected(boolean isGroupSelected) {
			this.isGroupSelected = isGroupSelected;
		}

		private boolean isGroupSelected;


			public boolean isEditing() {
				return isEditing;
			}

			public void setEditing(boolean editing) {
				isEditing = editing;
			}

		public List<Content> getContent() {
			return content;
		}

		public void setContent(List<Content> content) {
			this.content = content;
		}

		private String linkname;
		private long linkid;


		public String getLinkname() {
			return linkname;
		}

		public void setLinkname(String linkname) {
			this.linkname = linkname;
		}

		public long getLinkid() {
			return linkid;
		}

		public void setLinkid(long linkid) {
			this.linkid = linkid;
		}

		@Override
		public String toString() {
			return
					"Data [" +
					"content = " + content  +
					", linkname = " + linkname + 
					", linkid = " + linkid + 
					"]";
		}
	}

	public class Content implements Serializable {
		private static final long serialVersionUID = 2078279502L;
		private long kc;

			public double getKdmoney() {
				return kdmoney;
			}

			public void setKdmoney(double kdmoney) {
				this.kdmoney = kdmoney;
			}

			private double kdmoney;
		/**
		 * The quantity is kept as text with a default of "1", so a new Content counts as one unit
		 * until set. Arithmetic on it needs a parse, which throws on non-numeric text.
		 */
		private String number="1";
		private boolean isEditing;
		private boolean isChildSelected;
		public long getKc() {
			return kc;
		}

		public void setKc(long kc) {
			this.kc = kc;
		}


			public String getNumber() {
				return number;
			}

			public void setNumber(String number) {
				this.number = number;
			}

			public boolean isEditing() {
				return isEditing;
			}

			public void setEditing(boolean editing) {
				isEditing = editing;
			}

			public boolean isChildSelected() {
				return isChildSelected;
			}

			public void setChildSelected(boolean childSelected) {
				isChildSelected = childSelected;
			}

		private String prducutimg;
		private long prducutid;
		private long linkid;
		private double prducutmoney;
		private String linkname;
		private String prducutname;

		public String getPrducutimg() {
			return prducutimg;
		}

		public void setPrducutimg(String prducutimg) {
			this.prducutimg = prducutimg;
		}

		public long getPrducutid() {
			return prducutid;
		}

		public void setPrducutid(long prducutid) {
			this.prducutid = prducutid;
		}

		public long getLinkid() {
			return linkid;
		}

		public void setLinkid(long linkid) {
			this.linkid = linkid;
		}

		public double getPrducutmoney() {
			return prducutmoney;
		}

		public void setPrducutmoney(double prducutmoney) {
			this.prducutmoney = prducutmoney;
		}

		public String getLinkname() {
			return linkname;
		}

		public void setLinkname(String linkname) {
			this.linkname = linkname;
		}

		public String getPrducutname() {
			return prducutname;
		}

		public void setPrducutname(String prducutname) {
			this.prducutname = prducutname;
		}

		/**
		 * Prints only the product and link fields; kc, kdmoney, number and the two flags do not
		 * appear.
		 */
		@Override
		public String toString() {
			return
					"Content [" +
							"prducutimg = " + prducutimg + 
							", prducutid = " + prducutid + 
							", linkid = " + linkid + 
							", prducutmoney = " + prducutmoney + 
							", linkname = " + linkname + 
							", prducutname = " + prducutname + 
							"]";
		}
	}
}
