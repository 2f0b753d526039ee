/*
 * A read-only page of published orders; each DataBean holds the order's state code, a time string,
 * the price and the names of its two ends.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of the orders the user published: {"result":1,"data":[..]}; id is the order's id. */
public class MyRoute {
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A String here, unlike the int id of NearbyOrder.DataBean.
         */
        private String id;
        /**
         * Has no getter and shows up only in toString.
         */
        private int loanType;
        private int loanstate;
        private String time;
        private double money;
        private String qidian;
        private String zhongdian;

        public String getId() {
            return id;
        }

        public int getLoanstate() {
            return loanstate;
        }

        public String getTime() {
            return time;
        }

        public double getMoney() {
            return money;
        }

        public String getQidian() {
            return qidian;
        }

        public String getZhongdian() {
            return zhongdian;
        }

        /**
         * Prints only the id and the two int codes; money, time and both place names are left out.
         */
        @Override
        public String toString() {
            return "DataBean{id='" + id + "', loanType=" + loanType + ", loanstate=" + loanstate + "}";
        }
    }
}
