/*
 * Models the splash-ad answer: a status and a list of entries that each hold only a picture
 * address.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** The splash ads: {"result":1,"data":[{"img":url}]}. */
public class ShapeGG {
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
         * The sole field; an entry without it yields null from getImg.
         */
        private String img;

        public String getImg() {
            return img;
        }
    }
}
