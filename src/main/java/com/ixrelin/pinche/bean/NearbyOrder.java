/*
 * A read-only page of orders. Each DataBean holds two ids, the type and state codes, a time
 * string, the price as a double, a nickname and the names of both ends.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/**
 * One page of orders to take, or taken: {"result":1,"data":[..]}. loanid (and id) is the order's
 * id; qidian and zhongdian name its ends.
 */
public class NearbyOrder {
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * A String while id is an int, so loanid.equals(id) would box id into an Integer and
         * always be false; convert one side first, for example with String.valueOf(id).
         */
        private String loanid;
        private int loanType;
        private int loanstate;
        private String time;
        private double money;
        private String nickname;
        private String qidian;
        private String zhongdian;

        public int getId() {
            return id;
        }

        public String getLoanid() {
            return loanid;
        }

        public int getLoanType() {
            return loanType;
        }

        public String getTime() {
            return time;
        }

        public double getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getQidian() {
            return qidian;
        }

        public String getZhongdian() {
            return zhongdian;
        }
    }
}
