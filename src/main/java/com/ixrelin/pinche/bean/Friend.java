package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of the user's allies of one level: {"result":1,"data":[{"nickname","phone","time"}]}. */
public class Friend {
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nickname;
        private String phone;
        /** When the ally registered. */
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }
    }
}
