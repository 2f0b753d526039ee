/*
 * Callback for a tap on an item view at a given position.
 */
package com.ixrelin.pinche.listener;

import android.view.View;

public interface OnCompatItemClickListener {
    void onItemClick(View v, int position);
}
