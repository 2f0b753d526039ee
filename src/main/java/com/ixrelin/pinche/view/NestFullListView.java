/*
 * Lays out every adapter row as a plain child of a vertical LinearLayout, followed by the footers,
 * so nothing here scrolls or is recycled. updateUI drops all children and rebuilds them.
 * setAdapter and addFooterView call it, and data changes show only after it is called again.
 */
package com.ixrelin.pinche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** A list that shows all its rows at full height (for use inside a scrolling page), then its footers. */
public class NestFullListView extends LinearLayout {
    private NestFullListViewAdapter<?> adapter;
    private OnItemClickListener listener;
    private final List<View> footers = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter<?> adapter) {
        this.adapter = adapter;
        updateUI();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        updateUI();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Rebuilds every row from the adapter. */
    public void updateUI() {
        removeAllViews();
        // With no adapter, only the footers are shown.
        if (adapter != null) {
            bindAll(adapter);
        }
        for (View footer : footers) {
            addView(footer);
        }
    }

    /**
     * Generic, so each item reaches onBind with the adapter's own type.
     */
    private <T> void bindAll(NestFullListViewAdapter<T> adapter) {
        for (int i = 0; i < adapter.datas.size(); i++) {
            // Inflated without a parent, so the row root's layout attributes from XML are not
            // applied.
            final View row = View.inflate(getContext(), adapter.itemLayoutRes, null);
            adapter.onBind(i, adapter.datas.get(i), new NestFullViewHolder(row));
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time, so it can be set before or after the
                        // rows are built.
                        listener.onItemClick(NestFullListView.this, row, position);
                    }
                }
            });
            addView(row);
        }
    }
}
