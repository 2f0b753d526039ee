/*
 * A page of messages, read-only except for one flag: each DataBean holds an id, a title, a time
 * and the text, and isread is the only field the client can change.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of the user's messages: {"result":1,"data":[{"id","title","time","context","isread"}]}. */
public class Message {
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
        private String time;
        private String context;
        /** 1 once read. */
        private int isread;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }

        public int getIsread() {
            return isread;
        }

        /**
         * Changes only this in-memory copy, for example setIsread(1) after the message is opened;
         * nothing here tells the server.
         */
        public void setIsread(int isread) {
            this.isread = isread;
        }
    }
}
