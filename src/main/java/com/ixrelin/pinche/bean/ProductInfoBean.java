/*
 * Holds one response made of a status pair (result and msg), the top-level values linkid,
 * linkname, img and mjphone, and a single nested Data record with the per-item fields. Every
 * member is a plain field with a getter and setter, so values arrive only through the setters or
 * through reflection by whatever fills the object. Nothing is validated, converted or defaulted
 * beyond Java's own zero, false and null. Data is an inner, non-static class, so creating one in
 * code needs an enclosing instance, as in bean.new Data(), and each Data keeps a hidden reference
 * to that outer bean.
 */
package com.ixrelin.pinche.bean;

/**
 * There is no equals or hashCode override, so two beans holding the same values are still unequal
 * unless they are the same object.
 */
public class ProductInfoBean {

	/**
	 * This is null until set; toString prints it through Data.toString, or as the word null when
	 * unset.
	 */
	private Data data;
	private String msg;
	private long linkid;
	private String img;
	/**
	 * Kept as a primitive long, so an absent value reads as 0 and cannot be told apart from an
	 * explicit 0; linkid behaves the same way.
	 */
	private long result;
	private String linkname;
	/**
	 * It has accessors but is left out of toString, so output from toString never shows this
	 * value.
	 */
	private String mjphone;

	public String getMjphone() {
		return mjphone;
	}

	public void setMjphone(String mjphone) {
		this.mjphone = mjphone;
	}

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

	public long getLinkid() {
		return linkid;
	}

	public void setLinkid(long linkid) {
		this.linkid = linkid;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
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
	 * Concatenates the fields in declaration order except mjphone; null references print as null,
	 * and data expands to the nested Data text.
	 */
	@Override
	public String toString() {
		return
				"ProductInfoBean ["+
				"data = " + data  + 
				", msg = " + msg + 
				", linkid = " + linkid + 
				", img = " + img + 
				", result = " + result + 
				", linkname = " + linkname + 
				"]";
	}

	/**
	 * The money-like fields here are doubles, so amounts such as 0.1 are stored inexactly and sums
	 * can drift by tiny fractions. Every time field is a raw String, with no format enforced or
	 * parsed in this class.
	 */
	public class Data {
		private String fktime;
		private double allmoney;
		private String szb1;
		private String fzb2;
		private int zftype;
		private double sendmoney;
		private long id;
		private String fzb1;
		private long thingnum;
		/**
		 * Typed as Object, so it holds whatever the filler supplies; callers must check the
		 * runtime type before casting. The same holds for userbasicsinfo and product.
		 */
		private Object userbasicsinfo1;
		private int loanstate;
		private int jplstate;
		private String publishTime;
		private int loanType;
		private String yjshtime;
		private String fhtime;
		private String pjtime;
		private String shtime;
		private double money;
		private String number;
		private String address;
		private String pf;
		private String szb2;
		private Object userbasicsinfo;
		private String plcontent;
		private String thingname;
		private Object product;
		private String name;
		private String phone;

		/**
		 * kdtype and kdnumber are declared apart from the other fields but are plain fields too,
		 * and unlike mjphone on the outer bean they do appear in this class's toString.
		 */
		private String kdtype;

		private String kdnumber;

		public String getKdtype() {
			return kdtype;
		}

		public void setKdtype(String kdtype) {
			this.kdtype = kdtype;
		}

		public String getKdnumber() {
			return kdnumber;
		}

		public void setKdnumber(String kdnumber) {
			this.kdnumber = kdnumber;
		}

		public String getFktime() {
			return fktime;
		}

		public void setFktime(String fktime) {
			this.fktime = fktime;
		}

		public double getAllmoney() {
			return allmoney;
		}

		public void setAllmoney(double allmoney) {
			this.allmoney = allmoney;
		}

		public String getSzb1() {
			return szb1;
		}

		public void setSzb1(String szb1) {
			this.szb1 = szb1;
		}

		public String getFzb2() {
			return fzb2;
		}

		public void setFzb2(String fzb2) {
			this.fzb2 = fzb2;
		}

		public int getZftype() {
			return zftype;
		}

		public void setZftype(int zftype) {
			this.zftype = zftype;
		}

		public double getSendmoney() {
			return sendmoney;
		}

		public void setSendmoney(double sendmoney) {
			this.sendmoney = sendmoney;
		}

		public long getId() {
			return id;
		}

		public void setId(long id) {
			this.id = id;
		}

		public String getFzb1() {
			return fzb1;
		}

		public void setFzb1(String fzb1) {
			this.fzb1 = fzb1;
		}

		public long getThingnum() {
			return thingnum;
		}

		public void setThingnum(long thingnum) {
			this.thingnum = thingnum;
		}

		public Object getUserbasicsinfo1() {
			return userbasicsinfo1;
		}

		public void setUserbasicsinfo1(Object userbasicsinfo1) {
			this.userbasicsinfo1 = userbasicsinfo1;
		}

		public int getLoanstate() {
			return loanstate;
		}

		public void setLoanstate(int loanstate) {
			this.loanstate = loanstate;
		}

		public int getJplstate() {
			return jplstate;
		}

		public void setJplstate(int jplstate) {
			this.jplstate = jplstate;
		}

		public String getPublishTime() {
			return publishTime;
		}

		public void setPublishTime(String publishTime) {
			this.publishTime = publishTime;
		}

		public int getLoanType() {
			return loanType;
		}

		public void setLoanType(int loanType) {
			this.loanType = loanType;
		}

		public String getYjshtime() {
			return yjshtime;
		}

		public void setYjshtime(String yjshtime) {
			this.yjshtime = yjshtime;
		}

		public String getFhtime() {
			return fhtime;
		}

		public void setFhtime(String fhtime) {
			this.fhtime = fhtime;
		}

		public String getPjtime() {
			return pjtime;
		}

		public void setPjtime(String pjtime) {
			this.pjtime = pjtime;
		}

		public String getShtime() {
			return shtime;
		}

		public void setShtime(String shtime) {
			this.shtime = shtime;
		}

		public double getMoney() {
			return money;
		}

		public void setMoney(double money) {
			this.money = money;
		}

		public String getNumber() {
			return number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getPf() {
			return pf;
		}

		public void setPf(String pf) {
			this.pf = pf;
		}

		public String getSzb2() {
			return szb2;
		}

		public void setSzb2(String szb2) {
			this.szb2 = szb2;
		}

		public Object getUserbasicsinfo() {
			return userbasicsinfo;
		}

		public void setUserbasicsinfo(Object userbasicsinfo) {
			this.userbasicsinfo = userbasicsinfo;
		}

		public String getPlcontent() {
			return plcontent;
		}

		public void setPlcontent(String plcontent) {
			this.plcontent = plcontent;
		}

		public String getThingname() {
			return thingname;
		}

		public void setThingname(String thingname) {
			this.thingname = thingname;
		}

		public Object getProduct() {
			return product;
		}

		public void setProduct(Object product) {
			this.product = product;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		/**
		 * Lists every Data field and wraps String values in single quotes, while numbers and
		 * Object fields are printed bare. An Object field uses its own toString and prints null
		 * when unset.
		 */
		@Override
		public String toString() {
			return
					"Data{" +
							"fktime='" + fktime + '\'' +
							", allmoney=" + allmoney +
							", szb1='" + szb1 + '\'' +
							", fzb2='" + fzb2 + '\'' +
							", zftype=" + zftype +
							", sendmoney=" + sendmoney +
							", id=" + id +
							", fzb1='" + fzb1 + '\'' +
							", thingnum=" + thingnum +
							", userbasicsinfo1=" + userbasicsinfo1 +
							", loanstate=" + loanstate +
							", jplstate=" + jplstate +
							", publishTime='" + publishTime + '\'' +
							", loanType=" + loanType +
							", yjshtime='" + yjshtime + '\'' +
							", fhtime='" + fhtime + '\'' +
							", pjtime='" + pjtime + '\'' +
							", shtime='" + shtime + '\'' +
							", money=" + money +
							", number='" + number + '\'' +
							", address='" + address + '\'' +
							", pf='" + pf + '\'' +
							", szb2='" + szb2 + '\'' +
							", userbasicsinfo=" + userbasicsinfo +
							", plcontent='" + plcontent + '\'' +
							", thingname='" + thingname + '\'' +
							", product=" + product +
							", name='" + name + '\'' +
							", phone='" + phone + '\'' +
							", kdtype='" + kdtype + '\'' +
							", kdnumber='" + kdnumber + '\'' +
							'}';
		}
	}
}
