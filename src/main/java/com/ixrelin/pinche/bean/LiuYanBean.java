/*
 * A read-only message list: result is the outcome code and msg the server's text, and each Data
 * holds the nickname, img, content and time strings exactly as the server sent them.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** Messages left on a buying request: {"result":1,"data":[{"nickname","content","time","img"}]}. */
public class LiuYanBean {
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

    /** A message. */
    public static class Data {
        private String nickname;
        private String content;
        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        private String time;
        private String img;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getImg() {
            return img;
        }
    }
}
