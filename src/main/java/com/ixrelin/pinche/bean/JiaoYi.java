package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of the wallet's transactions: {"result":1,"data":[{"id","title","money","time"}]}. */
public class JiaoYi {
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
        private String title;
        /** Positive for money in, negative for money out. */
        private double money;
        private String time;

        public String getTitle() {
            return title;
        }

        public double getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
