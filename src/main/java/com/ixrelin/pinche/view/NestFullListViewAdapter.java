package com.ixrelin.pinche.view;

import java.util.List;

/** The rows of a NestFullListView: a layout per row, bound by onBind. */
public abstract class NestFullListViewAdapter<T> {
    final int itemLayoutRes;
    final List<T> datas;

    public NestFullListViewAdapter(int itemLayoutRes, List<T> datas) {
        this.itemLayoutRes = itemLayoutRes;
        this.datas = datas;
    }

    public abstract void onBind(int pos, T item, NestFullViewHolder holder);
}
