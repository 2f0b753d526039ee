/*
 * Holds one decoded purchase-order response: a numeric result code, a message and a list of Data
 * entries, one per order. Each Data keeps price, quantity, total, image, state, id and item name
 * as plain stored values, and nothing here computes or checks them. The toString methods nest, so
 * printing the outer bean also prints every entry.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/**
 * 我的购买订单
 */
public class BuyOrderBean {
    /**
     * 数据
     */
    private List<Data> data;
    /**
     * 提示消息
     */
    private String msg;
    /**
     * 结果
     */
    private long result;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        // The list is kept by reference, so later changes the caller makes to it show through
        // getData.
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
        // Concatenating the list calls its toString, which for the standard list types prints each
        // entry through Data.toString; a null list prints as null.
        return "BuyOrderBean [data = " + data + ", msg = " + msg + ", result = " + result + "]";
    }


    /**
     * Data is a non-static inner class, so code outside that creates one with new needs an
     * enclosing BuyOrderBean, as in outer.new Data().
     */
    public class Data {
        /**
         * 商品价格
         */
        private double money;
        /**
         * 商品数量
         */
        private long thingnum;
        /**
         * 商品图片
         */
        private String img;
        /**
         * 订单状态
         */
        private long loanstate;
        /**
         * 订单编号
         */
        private long loanid;
        /**
         * 总价
         */
        private double allmoney;
        /**
         * 品名
         */
        private String thingname;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public long getThingnum() {
            return thingnum;
        }

        public void setThingnum(long thingnum) {
            this.thingnum = thingnum;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public long getLoanstate() {
            return loanstate;
        }

        public void setLoanstate(long loanstate) {
            this.loanstate = loanstate;
        }

        public long getLoanid() {
            return loanid;
        }

        public void setLoanid(long loanid) {
            this.loanid = loanid;
        }

        public double getAllmoney() {
            return allmoney;
        }

        public void setAllmoney(double allmoney) {
            // allmoney is stored as given and is not derived from money and thingnum here, so a
            // caller that changes either must set this too if they are meant to agree.
            this.allmoney = allmoney;
        }

        public String getThingname() {
            return thingname;
        }

        public void setThingname(String thingname) {
            this.thingname = thingname;
        }

        @Override
        public String toString() {
            return "Data [money = " + money + ", thingnum = " + thingnum + ", img = " + img + ", loanstate = " + loanstate + ", loanid = " + loanid + ", allmoney = " + allmoney + ", thingname = " + thingname + "]";
        }
    }
}
