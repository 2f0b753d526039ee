/*
 * Holds a response with an int result code, a message and a list of Data entries, each with int
 * loanid, type and guanxi plus the strings qdian and zdian. The int fields are primitives, so they
 * read as 0 when a value was never set, while the strings stay null.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/**
 *  "result":1,
 * "data": [{  "loanid": 1,   "type": 1,   "guanxi": 1, "qdian": "哈师大", "zdian": "哈工程"}],
 * "msg": "加载成功"
 */

public class DaibanOrder {

    private int result;

    private List<Data> data;

    private String msg;

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an empty msg prints as '' while a null
        // one prints as 'null'.
        return "DaibanOrder{" +
                "result=" + result +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    /**
     * Non-static inner class: outside code needs an enclosing DaibanOrder to create one with new.
     */
    public class Data {

        private int loanid;
        
        private int type;
        
        private int guanxi;
        
        private String qdian;
        
        private String zdian;

        public int getGuanxi() {
            return guanxi;
        }

        public void setGuanxi(int guanxi) {
            this.guanxi = guanxi;
        }

        public void setLoanid(int loanid) {
            this.loanid = loanid;
        }

        public int getLoanid() {
            return loanid;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setQdian(String qdian) {
            this.qdian = qdian;
        }

        public String getQdian() {
            return qdian;
        }

        public void setZdian(String zdian) {
            this.zdian = zdian;
        }

        public String getZdian() {
            return zdian;
        }

        @Override
        public String toString() {
            // Follows the same quoting rule as the outer toString: only qdian and zdian are
            // quoted, and the three ints print bare.
            return "Data{" +
                    "loanid=" + loanid +
                    ", type=" + type +
                    ", guanxi=" + guanxi +
                    ", qdian='" + qdian + '\'' +
                    ", zdian='" + zdian + '\'' +
                    '}';
        }
    }
}
