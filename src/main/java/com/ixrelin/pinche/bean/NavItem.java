/*
 * Describes one navigation entry: an int icon value, two strings and a target Class, all set
 * together in the constructor and changeable later through setters.
 */
package com.ixrelin.pinche.bean;

public class NavItem {
    //底部导航栏，图标
    private int itemIc;
    //底部导航栏，名称
    private String itemLy;
    //第三方界面
    private String itemName;
    //跳转的界面
    private Class cls;
    /**
     * The parameter order is icon, itemName, itemLy, cls, which differs from the field order, so
     * swapping the two strings at a call site still compiles.
     */
    public NavItem(int itemIc, String itemName, String itemLy, Class cls) {
        this.itemIc = itemIc;
        this.itemLy = itemLy;
        this.itemName = itemName;
        this.cls = cls;
    }

    public int getItemIc() {
        return itemIc;
    }

    public void setItemIc(int itemIc) {
        this.itemIc = itemIc;
    }

    public String getItemLy() {
        return itemLy;
    }

    public void setItemLy(String itemLy) {
        this.itemLy = itemLy;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Class getCls() {
        return cls;
    }

    public void setCls(Class cls) {
        this.cls = cls;
    }
}
