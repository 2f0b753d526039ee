package com.ixrelin.pinche.bean;

import java.util.List;

/** A saved route as it is sent: its two points (start, end), a remark, and (publishTime) the user id. */
public class Cyuserlx {
    private String publishTime;
    private String beizhu;
    private List<Loansignbasic> loansignbasics;

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public void setLoansignbasics(List<Loansignbasic> loansignbasics) {
        this.loansignbasics = loansignbasics;
    }

    /** A point of the route: zb1 longitude, zb2 latitude. */
    public static class Loansignbasic {
        private Integer id;
        private String zb1;
        private String zb2;
        private String zbname;
        private String time;

        public Loansignbasic() {
        }

        public Loansignbasic(Integer id, String zb1, String zb2, String zbname, String time) {
            this.id = id;
            this.zb1 = zb1;
            this.zb2 = zb2;
            this.zbname = zbname;
            this.time = time;
        }

        public String getZb1() {
            return zb1;
        }

        public void setZb1(String zb1) {
            this.zb1 = zb1;
        }

        public String getZb2() {
            return zb2;
        }

        public void setZb2(String zb2) {
            this.zb2 = zb2;
        }

        public void setZbname(String zbname) {
            this.zbname = zbname;
        }
    }
}
