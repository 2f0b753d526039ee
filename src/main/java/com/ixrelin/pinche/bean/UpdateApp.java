/*
 * Holds a result code, msg and a list of DataBean entries, each with bbid, bbname, content, bbxzlj
 * and isgx. DataBean is a static nested class, so unlike the inner Data classes in the other
 * beans, it can be created on its own with new UpdateApp.DataBean().
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/**
 * There is no toString override here, so printing an UpdateApp gives Object's class-name-and-hash
 * form, while each DataBean prints its own fields.
 */
public class UpdateApp {

    /**
     * This is an int, whereas the other beans use long for result.
     */
    private int result;
    private String msg;
    /**
     * This is null until set, so check it before reading entries.
     */
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int bbid;
        private String bbname;
        private String content;
        private String bbxzlj;
        /**
         * isgx is an int, not a boolean, so its meaning depends on the integer value the caller
         * compares it against.
         */
        private int isgx;

        public int getBbid() {
            return bbid;
        }

        public void setBbid(int bbid) {
            this.bbid = bbid;
        }

        public String getBbname() {
            return bbname;
        }

        public void setBbname(String bbname) {
            this.bbname = bbname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBbxzlj() {
            return bbxzlj;
        }

        public void setBbxzlj(String bbxzlj) {
            this.bbxzlj = bbxzlj;
        }

        public int getIsgx() {
            return isgx;
        }

        public void setIsgx(int isgx) {
            this.isgx = isgx;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "bbid=" + bbid +
                    ", bbname='" + bbname + '\'' +
                    ", content='" + content + '\'' +
                    ", bbxzlj='" + bbxzlj + '\'' +
                    ", isgx=" + isgx +
                    '}';
        }
    }
}
