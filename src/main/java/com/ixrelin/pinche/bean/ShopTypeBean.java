/*
 * Models the category list answer for shops or products: status, message, and one id and name per
 * category.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** Shop or product categories: {"result":1,"data":[{"id","name"}]}. */
public class ShopTypeBean {
    private int result;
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

    /** A category. */
    public static class Data {
        /**
         * An int, while the ids in the product and shop beans are long.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
