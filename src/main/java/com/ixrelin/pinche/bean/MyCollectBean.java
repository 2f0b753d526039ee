/*
 * A read-only list of favourites with result as the outcome code; each Data holds two different
 * ids plus the product's name, price and img.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** The user's favourite products: {"result":1,"data":[{"id","productid","name","money","img"}]}. */
public class MyCollectBean {
    private int result;
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /** A favourite; id is the favourite record. */
    public static class Data {
        /**
         * A String record id, kept apart from productid, which is a long; the two name different
         * records and have different types, so one can't stand in for the other.
         */
        private String id;
        private long productid;
        private String name;
        private double money;
        private String img;

        public String getId() {
            return id;
        }

        public long getProductid() {
            return productid;
        }

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
