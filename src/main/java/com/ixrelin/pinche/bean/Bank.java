/*
 * Holds the server's list of banks for a withdrawal. There are only getters, so the fields are
 * filled by whatever parses the answer.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** The banks a card withdrawal can go to: {"result":1,"msg":"..","data":[{"id","bname"}]}. */
public class Bank {
    private int result;
    private String msg;
    private List<DataBean> data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The bank's id goes with bname, the name shown for it.
         */
        private int id;
        private String bname;

        public int getId() {
            return id;
        }

        public String getBname() {
            return bname;
        }
    }
}
