package com.ixrelin.pinche.bean;

/** A user's no-show counts: {"result":1,"data":{"monthdove","monthover","yeardove","yearover"}}. */
public class FangGeZi {
    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** No-shows this month, orders finished this month, and the same for the year. */
        private int monthdove;
        private int monthover;
        private int yeardove;
        private int yearover;

        public int getMonthdove() {
            return monthdove;
        }

        public int getMonthover() {
            return monthover;
        }

        public int getYeardove() {
            return yeardove;
        }

        public int getYearover() {
            return yearover;
        }
    }
}
