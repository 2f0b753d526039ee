/*
 * A read-only page of notices; each DataBean holds a title, a createTime string and the text in
 * context, all as sent.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of notices: {"result":1,"data":[{"title","createTime","context"}]}. */
public class News {
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String createTime;
        private String context;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContext() {
            return context;
        }
    }
}
