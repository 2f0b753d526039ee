/*
 * Holds one page of comments about a user, as the server returns it. The fields have getters only.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** One page of the comments about a user: {"result":1,"data":[{"nickname","content","time"}]}. */
public class Comment {
    /**
     * The result code of the answer. What each value means is decided by the caller.
     */
    private int result;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** Who wrote it. */
        private String nickname;
        private String content;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
