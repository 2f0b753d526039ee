// Stand-in for RollPagerView (see RollPagerView.java): a tap on a page.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
