/*
 * A read-only answer for one request. result and msg report the outcome; data holds the author's
 * userimg, nickname and phone, the place as province, city and xian, the terms, a count, and the
 * request's own content and qgimg.
 */
package com.ixrelin.pinche.bean;

/** One buying request or group buy: {"result":1,"msg":"","data":{..}}. */
public class QgInfoBean {
    private int result;
    private String msg;
    private Data data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    /** The request, its author and its terms. */
    public static class Data {
        private long id;
        private String userimg;
        private String nickname;
        private String phone;
        private String province;
        private String city;
        private String xian;
        /**
         * money and money1 are Strings, so arithmetic needs parsing first:
         * Double.parseDouble("12.50") gives 12.5, and a missing key leaves them null.
         */
        private String money;
        private String money1;
        private String name;
        /**
         * thingnumber is a String too, while cypeople is a long count that reads 0 when absent.
         */
        private String thingnumber;
        private String danwei;
        private long cypeople;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String time;
        private String qgimg;
        private String content;

        public long getId() {
            return id;
        }

        public String getUserimg() {
            return userimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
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

        public String getMoney() {
            return money;
        }

        public String getMoney1() {
            return money1;
        }

        public String getName() {
            return name;
        }

        public String getThingnumber() {
            return thingnumber;
        }

        public String getDanwei() {
            return danwei;
        }

        public long getCypeople() {
            return cypeople;
        }

        public String getTime() {
            return time;
        }

        public String getQgimg() {
            return qgimg;
        }

        public String getContent() {
            return content;
        }
    }
}
