/*
 * Carries one order as a mutable bean: route names and coordinates, time, prices, contact details,
 * item description, flags, a list of Loansignbasic entries, a list of pipei region entries and two
 * File attachments. Most numeric fields are boxed Integer or Double, so null means not set and
 * callers must check before unboxing. getBzmoney is the one getter that turns a null amount into
 * 0. The nested Loansignbasic and pipei classes are static, so they can be built on their own and
 * added to the lists.
 */
package com.ixrelin.pinche.bean;

import java.io.File;
import java.util.List;

public class Order {
    private String beginname;//  始发地
    private Integer ispick;//  0不接，1接
    private Integer ishigh;//  0不接，1接
    private Integer seat;//  座位
    private Integer peoplenum;//  等待间隔
    private String time;//  日期
    /**
     * Coordinates are strings, so any numeric use must parse them; no format is checked here.
     */
    private String beginx;//  始发地坐标
    private String beginy;
    private String overx;//  目的地坐标
    private String overy;
    private Double sendmoney;//  价格
    private Double money;//  拼车费
    private String name;//  联系人姓名
    private String phone;//  联系人电话
    private String overname;//  目的地点
    private Double dsmoney;//   代收款
    private String overtime;//  订单到期时间
    private String thingname;//   物品名称
    private String thingnorms;//   物品规格
    private String thingnum;//   数量
    private String thingwei;//   重量
    /**
     * Held by reference; getLoansignbasics returns this same list, so a caller adding entries
     * changes this order directly.
     */
    private List<Loansignbasic> loansignbasics;
    private String citys;
    private Integer isbz;//  0不收，1收
    /**
     * bzmoney is the one boxed field with a null-safe getter; it can be set through either of the
     * two setBzmoney overloads below.
     */
    private Double bzmoney;//  赔付
    private List<pipei> pipeis;
    /**
     * file1 and file2 are plain File references; nothing here checks that they exist or can be
     * read.
     */
    private File file1;
    private File file2;
    /**
     * id is a primitive, so an order that was never given one reports 0 rather than null.
     */
    private int id;
    private String jdname;
    private String jdphone;
    private String cityname;
    private Integer zftype;
    public File getFile2() {
        return file2;
    }

    public void setFile2(File file2) {
        this.file2 = file2;
    }

    public File getFile1() {
        return file1;
    }

    public void setFile1(File file1) {
        this.file1 = file1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJdname() {
        return jdname;
    }

    public void setJdname(String jdname) {
        this.jdname = jdname;
    }

    public String getJdphone() {
        return jdphone;
    }

    public void setJdphone(String jdphone) {
        this.jdphone = jdphone;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getBeginname() {
        return beginname;
    }

    public void setBeginname(String beginname) {
        this.beginname = beginname;
    }

    public String getBeginx() {
        return beginx;
    }

    public void setBeginx(String beginx) {
        this.beginx = beginx;
    }

    public String getBeginy() {
        return beginy;
    }

    public void setBeginy(String beginy) {
        this.beginy = beginy;
    }

    /**
     * Returns the boxed value as is, so null comes back when unset, unlike getBzmoney.
     */
    public Double getDsmoney() {
        return dsmoney;
    }

    public void setDsmoney(Double dsmoney) {
        this.dsmoney = dsmoney;
    }

    public Integer getIshigh() {
        return ishigh;
    }

    public void setIshigh(Integer ishigh) {
        this.ishigh = ishigh;
    }

    public Integer getIspick() {
        return ispick;
    }

    public void setIspick(Integer ispick) {
        this.ispick = ispick;
    }

    public List<Loansignbasic> getLoansignbasics() {
        return loansignbasics;
    }

    public void setLoansignbasics(List<Loansignbasic> loansignbasics) {
        this.loansignbasics = loansignbasics;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOvername() {
        return overname;
    }

    public void setOvername(String overname) {
        this.overname = overname;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getOverx() {
        return overx;
    }

    public void setOverx(String overx) {
        this.overx = overx;
    }

    public String getOvery() {
        return overy;
    }

    public void setOvery(String overy) {
        this.overy = overy;
    }

    public Integer getPeoplenum() {
        return peoplenum;
    }

    public void setPeoplenum(Integer peoplenum) {
        this.peoplenum = peoplenum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Assigning the result to an int when seat was never set throws NullPointerException during
     * unboxing.
     */
    public Integer getSeat() {
        return seat;
    }

    public void setSeat(Integer seat) {
        this.seat = seat;
    }

    public Double getSendmoney() {
        return sendmoney;
    }

    public void setSendmoney(Double sendmoney) {
        this.sendmoney = sendmoney;
    }

    public String getThingname() {
        return thingname;
    }

    public void setThingname(String thingname) {
        this.thingname = thingname;
    }

    public String getThingnorms() {
        return thingnorms;
    }

    public void setThingnorms(String thingnorms) {
        this.thingnorms = thingnorms;
    }

    public String getThingnum() {
        return thingnum;
    }

    public void setThingnum(String thingnum) {
        this.thingnum = thingnum;
    }

    public String getThingwei() {
        return thingwei;
    }

    public void setThingwei(String thingwei) {
        this.thingwei = thingwei;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public void setIsbz(Integer isbz) {
        this.isbz = isbz;
    }

    public Integer getIsbz() {
        return isbz;
    }

    /**
     * Overload for primitive amounts: a call such as setBzmoney(5) picks this one, since widening
     * int to double is chosen before boxing, and the value is then boxed into the field.
     */
    public void setBzmoney(double bzmoney) {
        this.bzmoney = bzmoney;
    }

    /**
     * Returns a primitive double, so it returns 0 if no setter has been called or the Double
     * setter was given null.
     */
    public double getBzmoney() {
        // Unboxing without the null check would throw NullPointerException for an order with no
        // bzmoney.
        return bzmoney == null ? 0 : bzmoney;
    }

    public Integer getZftype() {
        return zftype;
    }

    public void setZftype(Integer zftype) {
        this.zftype = zftype;
    }

    /**
     * Accepts null, in which case getBzmoney returns 0.
     */
    public void setBzmoney(Double bzmoney) {
        // Passing a literal null selects this overload, because null cannot convert to the
        // primitive double.
        this.bzmoney = bzmoney;
    }

    public List<pipei> getPipeis() {
        return pipeis;
    }

    public void setPipeis(List<pipei> pipeis) {
        this.pipeis = pipeis;
    }

    @Override
    public String toString() {
        // Only part of the state is printed: citys, isbz, bzmoney, pipeis, file1, file2, id,
        // jdname, jdphone, cityname and zftype are left out, so two orders differing only in those
        // print alike.
        return "Order{" +
                "beginname='" + beginname + '\'' +
                ", ispick=" + ispick +
                ", ishigh=" + ishigh +
                ", seat=" + seat +
                ", peoplenum=" + peoplenum +
                ", time='" + time + '\'' +
                ", beginx='" + beginx + '\'' +
                ", beginy='" + beginy + '\'' +
                ", overx='" + overx + '\'' +
                ", overy='" + overy + '\'' +
                ", sendmoney=" + sendmoney +
                ", money=" + money +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", overname='" + overname + '\'' +
                ", dsmoney=" + dsmoney +
                ", overtime='" + overtime + '\'' +
                ", thingname='" + thingname + '\'' +
                ", thingnorms='" + thingnorms + '\'' +
                ", thingnum='" + thingnum + '\'' +
                ", thingwei='" + thingwei + '\'' +
                ", loansignbasics=" + loansignbasics +
                '}';
    }

    /**
     * Static nested class, so it can be created on its own; the no-argument constructor leaves
     * every field null.
     */
    public static class Loansignbasic{
        private String zb1;
        private String zb2;
        private String zbname;
        private String time;
        private String beizhu;

        public Loansignbasic(){}

        /**
         * Arguments are stored as given, nulls included; the getters later turn null into an empty
         * string.
         */
        public Loansignbasic(String zb1, String zb2, String zbname, String time, String beizhu) {
            this.zb1 = zb1;
            this.zb2 = zb2;
            this.zbname = zbname;
            this.time = time;
            this.beizhu = beizhu;
        }

        public String getZb1() {
            // Null reads back as an empty string, so callers can concatenate or call length()
            // without a null check; an empty string and null cannot be told apart through the
            // getters.
            return zb1==null?"":zb1;
        }

        public void setZb1(String zb1) {
            this.zb1 = zb1;
        }

        public String getZb2() {
            return zb2==null?"":zb2;
        }

        public void setZb2(String zb2) {
            this.zb2 = zb2;
        }

        public String getZbname() {
            return zbname==null?"":zbname;
        }

        public void setZbname(String zbname) {
            this.zbname = zbname;
        }

        public String getTime() {
            return time==null?"":time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getBeizhu() {
            return beizhu==null?"":beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        @Override
        public String toString() {
            // Prints the raw fields, not the getters, so an unset value shows as 'null' here while
            // getZb1 and the other getters return an empty string.
            return "Loansignbasic{" +
                    "zb1='" + zb1 + '\'' +
                    ", zb2='" + zb2 + '\'' +
                    ", zbname='" + zbname + '\'' +
                    ", time='" + time + '\'' +
                    ", beizhu='" + beizhu + '\'' +
                    '}';
        }
    }

    /**
     * Static nested class with a lower-case name; the no-argument constructor leaves all three
     * strings null, and unlike Loansignbasic its getters return null as is.
     */
    public static class pipei{
        private String province;//     省
        private String city;//     市
        private String area;//     县

        public pipei(){
        }

        public pipei(String province, String city, String area) {
            this.province = province;
            this.city = city;
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        @Override
        public String toString() {
            return "pipei{" +
                    "province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", area='" + area + '\'' +
                    '}';
        }
    }
}
