/*
 * Holds one list answer whose fields have no setters or constructor, so only reflection, such as a
 * JSON parser's, can fill them; result is the outcome code, data the entries, and msg is reachable
 * only through toString.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** The user's saved routes: {"result":1,"data":[{"id","bdian","odian","publishTime"}]}. */
public class CyuserlxInfo {
    private int result;
    private String msg;
    private List<Data> data;

    public int getResult() {
        return result;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Prints the list's size, not its entries; a missing data list prints as 0, the same as an
     * empty one.
     */
    @Override
    public String toString() {
        return "CyuserlxInfo{result=" + result + ", msg='" + msg + "', data=" + (data == null ? 0 : data.size()) + "}";
    }

    public static class Data {
        private int id;
        /** Start and end names. */
        private String bdian;
        private String odian;
        private String publishTime;

        public int getId() {
            return id;
        }

        public String getBdian() {
            return bdian;
        }

        public String getOdian() {
            return odian;
        }

        public String getPublishTime() {
            return publishTime;
        }
    }
}
