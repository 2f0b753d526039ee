/*
 * Models the buying-request list answer: a status in result, and one Data per request with its
 * place, picture, people count and time all kept as plain values.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** Buying requests: {"result":1,"data":[{"id","name","money","money1","province","city","xian","img","cypeople","time"}]}. */
public class QiuGouListBean {
    /**
     * A boxed Long, unlike the int result of the other answer beans, so it is null when never set;
     * getResult() == 1 unboxes and throws NullPointerException on null.
     */
    private Long result;
    private List<Data> data;

    public Long getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /** A buying request; money null means negotiable; time is its deadline. */
    public static class Data {
        private long id;
        private String name;
        /**
         * Both money fields are text, not numbers, so parse them before any arithmetic and expect
         * null.
         */
        private String money;
        private String money1;
        private String province;
        private String city;
        private String xian;
        private String img;
        private long cypeople;
        private String time;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney1() {
            return money1;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getXian() {
            return xian;
        }

        public String getImg() {
            return img;
        }

        public long getCypeople() {
            return cypeople;
        }

        public String getTime() {
            return time;
        }
    }
}
