/*
 * Base list adapter over a caller-supplied List that leaves only row creation in getView to
 * subclasses. getCount, getItem and getItemId read the list directly and use the position as the
 * id. count is a separate copy of the size, refreshed by the constructors and setDatas and
 * overwritable through setCount.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DefaultBaseAdapter<T> extends BaseAdapter {

    public List<T> datas;
    public Context context;
    public Handler handler;
    public int count;

    /**
     * datas must be non-null because its size is read here; the list is kept by reference, so
     * later changes to it show up after notifyDataSetChanged.
     */
    public DefaultBaseAdapter(Context context,List<T> datas) {
        this.datas = datas;
        count = datas.size();
        this.context=context;
    }

    public DefaultBaseAdapter(Context context,Handler handler,List<T> datas){
        this.datas=datas;
        this.context=context;
        count=datas.size();
        this.handler=handler;
    }

    /**
     * Swaps in the new list and tells attached views to redraw from it.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
        count = datas.size();
        notifyDataSetChanged();
    }

    @Override
    public abstract View getView(int position, View contentView, ViewGroup parent);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
