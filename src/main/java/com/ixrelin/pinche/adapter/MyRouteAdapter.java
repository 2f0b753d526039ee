/*
 * Fills item_order rows for the user's own orders by way of OrderRowAdapter, and turns the numeric
 * order state into a label.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.ixrelin.pinche.bean.MyRoute;

import java.util.List;

/** Rows of item_order for the user's own orders: ends, time, price and state. */
public class MyRouteAdapter extends OrderRowAdapter<MyRoute.DataBean> {
    /**
     * Indexed by getLoanstate(). States 0 and 1 show the same label.
     */
    private static final String[] STATES = {"未接单", "未接单", "未开始", "进行中", "已完成", "已取消"};

    public MyRouteAdapter(Context context, List<MyRoute.DataBean> datas) {
        super(context, datas);
    }

    @Override
    void bind(ViewHolder row, MyRoute.DataBean order) {
        row.tvQiDian.setText(order.getQidian());
        row.tvZhongDian.setText(order.getZhongdian());
        row.tvTime.setText(order.getTime());
        row.tvMoney.setText("¥" + order.getMoney());
        int state = order.getLoanstate();
        // A state outside 0–5, such as -1 or 6, shows an empty label instead of failing.
        row.tvType.setText(state >= 0 && state < STATES.length ? STATES[state] : "");
    }
}
