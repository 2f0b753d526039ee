/*
 * A read-only list of pictures; result is the outcome code, and each Data pairs a long id with an
 * img string.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** A product's pictures: {"result":1,"data":[{"id","img"}]}. */
public class ProductImgListBean {
    private int result;
    /**
     * Null, not empty, when the key is missing.
     */
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /** A picture. */
    public static class Data {
        private long id;
        private String img;

        public long getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
