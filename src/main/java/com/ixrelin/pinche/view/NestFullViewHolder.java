/*
 * Wraps one row view and looks up its children by id on every call; nothing is cached.
 */
package com.ixrelin.pinche.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of one row of a NestFullListView. */
public class NestFullViewHolder {
    private final View itemView;

    public NestFullViewHolder(View itemView) {
        this.itemView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (V) itemView.findViewById(viewId);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }
}
