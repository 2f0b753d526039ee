/*
 * Base for lists of item_order rows. getView handles inflation and holder reuse, then calls bind()
 * with the row's item from the inherited datas list. Subclasses decide only what the five fields
 * say.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/** A list of item_order rows (the ends, time, price, type); subclasses fill a row. */
public abstract class OrderRowAdapter<T> extends DefaultBaseAdapter<T> {
    OrderRowAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates only when the list has no view to recycle. The holder rides in the view's tag.
        if (convertView == null) {
            convertView = View.inflate(context, com.ixrelin.pinche.R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Called on every getView, so bind() must set every field it uses. A recycled row keeps
        // the texts of the order it showed before.
        bind(viewHolder, datas.get(position));
        return convertView;
    }

    abstract void bind(ViewHolder row, T item);

    /**
     * ButterKnife binds these fields by id. Each id must exist in item_order.
     */
    static class ViewHolder {
        @BindView(com.ixrelin.pinche.R.id.tv_qi_dian)
        TextView tvQiDian;
        @BindView(com.ixrelin.pinche.R.id.tv_zhong_dian)
        TextView tvZhongDian;
        @BindView(com.ixrelin.pinche.R.id.tv_time)
        TextView tvTime;
        @BindView(com.ixrelin.pinche.R.id.tv_money)
        TextView tvMoney;
        @BindView(com.ixrelin.pinche.R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
