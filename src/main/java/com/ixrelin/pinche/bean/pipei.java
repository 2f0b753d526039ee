package com.ixrelin.pinche.bean;

/** A route end's province, city and district: Order.pipei under the name the search screen uses. */
public class pipei extends Order.pipei {
    public pipei(String province, String city, String area) {
        super(province, city, area);
    }
}
