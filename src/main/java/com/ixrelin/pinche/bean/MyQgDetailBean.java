/*
 * Holds a response for one detail record: a result code, a message and a single Data object rather
 * than a list. Data in turn holds a list of Shangjia entries, so reaching any Shangjia field goes
 * through getData, then getShangjia, then an element. Amounts and counts such as sjmoney,
 * thingnumber, qgmoney and qgmoney1 are kept as strings, so callers that do arithmetic must parse
 * them and deal with empty or non-numeric text. Both inner classes are non-static and need an
 * enclosing MyQgDetailBean to be created with new.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

public class MyQgDetailBean {
    /**
     * 商品信息
     */
    private Data data;
    /**
     * 提示信息
     */
    private String msg;
    /**
     *返回结果
     */
    private long result;

    /**
     * Returns null until setData is called; callers walking down to the Shangjia list should check
     * each level for null.
     */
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
        return "MyQgDetailBean [data = " + data + ", msg = " + msg + ", result = " + result + "]";
    }

    /**
     * Non-static inner class; sjstate and sjlinkid are longs that read 0 when unset, while every
     * other field stays null.
     */
    public class Shangjia{
        /**
         * 退款金额
         */
        private String sjmoney;
        /**
         * 退款状态
         */
        private long sjstate;
        /**
         * 商家所在城市
         */
        private String sjcity;
        /**
         * 商家图片
         */
        private String sjimg;
        /**
         * 商家连线
         */
        private long sjlinkid;
        /**
         * 退款理由
         */
        private String sjcontent;
        /**
         * 拼团商品图片
         */
        private String sjqgimg;
        /**
         * 商家地址
         */
        private String sjprovince;
        /**
         * 拼团商品名称
         */
        private String sjname;
        /**
         * 商家退款编号
         */
        private String sjid;
        
        /**
         * 卖家电话
         */
        private String sjphone;

        public String getSjid() {
            return sjid;
        }

        public void setSjid(String sjid) {
            this.sjid = sjid;
        }

        /**
         * The amount comes in and goes out as text; this class does no parsing or rounding.
         */
        public String getSjmoney() {
            return sjmoney;
        }

        public void setSjmoney(String sjmoney) {
            this.sjmoney = sjmoney;
        }

        public long getSjstate() {
            return sjstate;
        }

        public void setSjstate(long sjstate) {
            this.sjstate = sjstate;
        }

        public String getSjcity() {
            return sjcity;
        }

        public void setSjcity(String sjcity) {
            this.sjcity = sjcity;
        }

        public String getSjimg() {
            return sjimg;
        }

        public void setSjimg(String sjimg) {
            this.sjimg = sjimg;
        }

        public long getSjlinkid() {
            return sjlinkid;
        }

        public void setSjlinkid(long sjlinkid) {
            this.sjlinkid = sjlinkid;
        }

        public String getSjcontent() {
            return sjcontent;
        }

        public void setSjcontent(String sjcontent) {
            this.sjcontent = sjcontent;
        }

        public String getSjqgimg() {
            return sjqgimg;
        }

        public void setSjqgimg(String sjqgimg) {
            this.sjqgimg = sjqgimg;
        }

        public String getSjprovince() {
            return sjprovince;
        }

        public void setSjprovince(String sjprovince) {
            this.sjprovince = sjprovince;
        }

        public String getSjname() {
            return sjname;
        }

        public void setSjname(String sjname) {
            this.sjname = sjname;
        }

        public String getSjphone() {
            return sjphone;
        }

        public void setSjphone(String sjphone) {
            this.sjphone = sjphone;
        }

        @Override
        public String toString() {
            // sjid and sjphone are left out of this output, so two entries that differ only in
            // those fields print the same.
            return "Shangjia{" +
                    "sjmoney='" + sjmoney + '\'' +
                    ", sjstate=" + sjstate +
                    ", sjcity='" + sjcity + '\'' +
                    ", sjimg='" + sjimg + '\'' +
                    ", sjlinkid=" + sjlinkid +
                    ", sjcontent='" + sjcontent + '\'' +
                    ", sjqgimg='" + sjqgimg + '\'' +
                    ", sjprovince='" + sjprovince + '\'' +
                    ", sjname='" + sjname + '\'' +
                    '}';
        }
    }


    /**
     * Non-static inner class; shangjia is the list the outer bean reaches through getData, and id
     * and cypeople are longs that read 0 when unset.
     */
    public class Data {
        /**
         * 商品信息
         */
        private List<Shangjia> shangjia;
        /**
         * 拼团商品份数
         */
        private String thingnumber;
        /**
         * 拼团订单编号
         */
        private long id;
        /**
         * 参与人数
         */
        private long cypeople;
        /**
         * 拼团时间
         */
        private String content;
        /**
         * 拼团结束时间
         */
        private String time;
        /**
         * 拼团品名
         */
        private String name;
        /**
         * 拼团图片
         */
        private String qgimg;

        /**
         * qgmoney, qgdanwei and qgmoney1 are strings that start as null and are not printed by
         * toString.
         */
        private String qgmoney;

        private String qgdanwei;

        private String qgmoney1;


        public String getQgmoney1() {
            return qgmoney1;
        }

        public void setQgmoney1(String qgmoney1) {
            this.qgmoney1 = qgmoney1;
        }

        public String getQgdanwei() {
            return qgdanwei;
        }

        public void setQgdanwei(String qgdanwei) {
            this.qgdanwei = qgdanwei;
        }

        public String getQgmoney() {
            return qgmoney;
        }

        public void setQgmoney(String qgmoney) {
            this.qgmoney = qgmoney;
        }

        public List<Shangjia> getShangjia() {
            // Returns the stored list itself, so changes a caller makes to it are seen by this
            // object; null until set.
            return shangjia;
        }

        public void setShangjia(List<Shangjia> shangjia) {
            this.shangjia = shangjia;
        }

        /**
         * thingnumber is text, so compare or sum it only after parsing.
         */
        public String getThingnumber() {
            return thingnumber;
        }

        public void setThingnumber(String thingnumber) {
            this.thingnumber = thingnumber;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getCypeople() {
            return cypeople;
        }

        public void setCypeople(long cypeople) {
            this.cypeople = cypeople;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQgimg() {
            return qgimg;
        }

        public void setQgimg(String qgimg) {
            this.qgimg = qgimg;
        }

        @Override
        public String toString() {
            // The shangjia list prints each element through Shangjia.toString, so a full dump
            // shows every entry but without sjid or sjphone.
            return "Data [shangjia = " + shangjia + ", thingnumber = " + thingnumber + ", id = " + id + ", cypeople = " + cypeople + ", content = " + content + ", time = " + time + ", name = " + name + ", qgimg = " + qgimg + "]";
        }
    }
}
