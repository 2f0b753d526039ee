/*
 * Models the shop list answer: status, message, and one Data per shop with its place, business
 * scope, address and verification picture.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** Shops: {"result":1,"data":[{"id","name","province","city","jyfw","address","verifyImg"}]}. */
public class ShopListBean {
    /**
     * Read this before getData, since a failed answer may leave data null.
     */
    private int result;
    /**
     * The server's message, kept beside result, so a failure can be shown without data.
     */
    private String msg;
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    /** A shop; id is long, as ShopActivity reads it. */
    public static class Data {
        private long id;
        private String name;
        private String province;
        private String city;
        private String jyfw;
        private String address;
        /**
         * Kept as the text the server sends; this class does not load or check it.
         */
        private String verifyImg;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getJyfw() {
            return jyfw;
        }

        public String getAddress() {
            return address;
        }

        public String getVerifyImg() {
            return verifyImg;
        }
    }
}
