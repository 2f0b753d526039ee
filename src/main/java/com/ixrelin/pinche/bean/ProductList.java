/*
 * A read-only product list: result is a long outcome code, linkname sits once at the top level for
 * the whole list, and each Data holds one product's id, name, money, amount, content, img and
 * wfrom.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

/** A shop's products: {"result":1,"linkname","data":[{"id","name","money","amount","content","img","wfrom"}]}. */
public class ProductList {
    private long result;
    private String linkname;
    private List<Data> data;

    public long getResult() {
        return result;
    }

    public String getLinkname() {
        return linkname;
    }

    public List<Data> getData() {
        return data;
    }

    /** A product; wfrom 0 is on sale. */
    public static class Data {
        private long id;
        private String name;
        /**
         * money is a double and amount an int, both 0 when their keys are missing.
         */
        private double money;
        private int amount;
        private String content;
        private String img;
        /**
         * An int, 0 when absent, so a missing key reads the same as on sale.
         */
        private int wfrom;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }

        public int getAmount() {
            return amount;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public int getWfrom() {
            return wfrom;
        }
    }
}
