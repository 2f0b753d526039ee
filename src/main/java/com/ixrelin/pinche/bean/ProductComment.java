/*
 * Holds a response listing comments: a long result code, a message and a list of Data entries,
 * each with nickname, plcontent, an int pf and pjtime. Both the outer class and Data offer an
 * empty constructor plus one that sets every field at once.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/**
 * 商品评论
 */
public class ProductComment {

    private List<Data> data;

    private String msg;

    private long result;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }

    public ProductComment() {
    }

    /**
     * Stores the list by reference, so later changes by the caller show through getData.
     */
    public ProductComment(List<Data> data, String msg, long result) {
        this.data = data;
        this.msg = msg;
        this.result = result;
    }

    @Override
    public String toString() {
        return "ProductComment [data = " + data + ", msg = " + msg + ", result = " + result + "]";
    }

    /**
     * Non-static inner class: calling new Data(...) from outside needs an enclosing
     * ProductComment, as in comment.new Data(...).
     */
    public class Data {

        private String nickname;

        private String plcontent;

        /**
         * pf is a primitive int, so an entry built with the empty constructor has pf 0.
         */
        private int pf;
        
        private String pjtime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPlcontent() {
            return plcontent;
        }

        public void setPlcontent(String plcontent) {
            this.plcontent = plcontent;
        }

        public int getPf() {
            return pf;
        }

        public void setPf(int pf) {
            this.pf = pf;
        }

        public String getPjtime() {
            return pjtime;
        }

        public void setPjtime(String pjtime) {
            this.pjtime = pjtime;
        }

        public Data() {
            // The explicit super() call only runs Object's constructor and leaves every field at
            // its default.
            super();
        }

        public Data(String nickname, String plcontent, int pf, String pjtime) {
            this.nickname = nickname;
            this.plcontent = plcontent;
            this.pf = pf;
            this.pjtime = pjtime;
        }

        @Override
        public String toString() {
            return "Data [nickname = " + nickname + ", plcontent = " + plcontent + ", pf = " + pf + ", pjtime = " + pjtime + "]";
        }
    }
}
