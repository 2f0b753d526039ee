/*
 * Fills each purchase-order row through ProductRowAdapter's bind hook, from one BuyOrderBean.Data:
 * the picture loaded by Glide, the name with its quantity, the total and a state label.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.BuyOrderBean;

import java.util.List;

/** Purchase orders: picture, product and quantity, total, state. */
public class BuyOrderAdapter extends ProductRowAdapter<BuyOrderBean.Data> {
    /**
     * Indexed by loanstate, from 0 for unpaid up to 4 for finished.
     */
    private static final String[] STATES = {"待付款", "待发货", "待收货", "待评价", "已完成"};

    public BuyOrderAdapter(Context context, List<BuyOrderBean.Data> datas) {
        super(context, datas, null);
    }

    @Override
    void bind(ViewHolder row, BuyOrderBean.Data item, int position) {
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(row.ivImg);
        row.tvName.setText(item.getThingname() + " ×" + item.getThingnum());
        row.tvMoney.setText("¥" + item.getAllmoney());
        // loanstate is clamped into 0..4 first, so 7 shows "已完成" and -1 shows "待付款" instead of
        // overrunning the array.
        row.tvState.setText(STATES[(int) Math.max(0, Math.min(STATES.length - 1, item.getLoanstate()))]);
    }
}
