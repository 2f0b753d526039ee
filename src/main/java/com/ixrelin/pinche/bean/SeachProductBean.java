/*
 * Models the product search answer: a status and one Data per product found, with its place, price
 * and picture.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** Products found: {"result":1,"data":[{"id","nmae","province","city","money","img"}]}. */
public class SeachProductBean {
    /**
     * An int here, while QiuGouListBean uses a boxed Long for the same field.
     */
    private int result;
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /** A product found; the name is "nmae", as the server spells it. */
    public static class Data {
        private long id;
        private String nmae;
        private String province;
        private String city;
        /**
         * The price is a double here, unlike the text money fields of the buying requests.
         */
        private double money;
        private String img;

        public long getId() {
            return id;
        }

        public String getNmae() {
            return nmae;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public double getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
