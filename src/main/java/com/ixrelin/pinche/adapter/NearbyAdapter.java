/*
 * Fills item_order rows for nearby orders by way of OrderRowAdapter. The type label and the
 * nickname share one field.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.ixrelin.pinche.bean.NearbyOrder;

import java.util.List;

/** Rows of item_order: the order's ends, its time, its price and who published it. */
public class NearbyAdapter extends OrderRowAdapter<NearbyOrder.DataBean> {
    /**
     * Index 0 is empty. Only types 1–4 have a label.
     */
    private static final String[] TYPES = {"", "乘客", "货物", "车主", "跑腿"};

    public NearbyAdapter(Context context, List<NearbyOrder.DataBean> datas) {
        super(context, datas);
    }

    @Override
    void bind(ViewHolder row, NearbyOrder.DataBean order) {
        row.tvQiDian.setText(order.getQidian());
        row.tvZhongDian.setText(order.getZhongdian());
        row.tvTime.setText(order.getTime());
        row.tvMoney.setText("¥" + order.getMoney());
        int type = order.getLoanType();
        // A type of 0 or out of range gives an empty label, so the field reads " " followed by the
        // nickname.
        row.tvType.setText((type > 0 && type < TYPES.length ? TYPES[type] : "") + " " + order.getNickname());
    }
}
