/*
 * Holds a list of City entries, each with a name, a pinyin spelling and an initial, as plain
 * get/set values.
 */
package com.ixrelin.pinche.bean;

import java.util.List;

public class Citys {
    private List<City> Citys;
    /**
     * City is a static nested class, so it can be built without a Citys instance.
     */
    public static class City{
        private String CityPinYin;
        private String Name;
        private String initial;
        public String getCityPinYin() {
            return CityPinYin;
        }
        public void setCityPinYin(String cityPinYin) {
            // The parameter differs from the field only in case, so the assignment reaches the
            // field without this.
            CityPinYin = cityPinYin;
        }
        public String getInitial() {
            return initial;
        }
        public void setInitial(String initial) {
            this.initial = initial;
        }
        public String getName() {
            return Name;
        }
        public void setName(String name) {
            Name = name;
        }

    }

    public List<City> getCitys() {
        return Citys;
    }

    public void setCitys(List<City> citys) {
        Citys = citys;
    }
}
