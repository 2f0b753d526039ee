// Stand-in for bigkoo's AlertView (see AlertView.java): which button was tapped (-1 cancel).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
