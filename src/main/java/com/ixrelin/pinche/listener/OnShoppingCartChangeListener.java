/*
 * Callbacks reporting cart count and money, and whether all items are selected.
 */
package com.ixrelin.pinche.listener;

public interface OnShoppingCartChangeListener {
    void onDataChange(String count,String money);
    void onSelectItem(boolean isSelectedAll);
}
