package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.MyRoute;

import java.util.List;

/** Rows of item_order for the user's own orders: ends, time, price and state. */
public class MyRouteAdapter extends DefaultBaseAdapter<MyRoute.DataBean> {
    private static final String[] STATES = {"未接单", "未接单", "未开始", "进行中", "已完成", "已取消"};

    public MyRouteAdapter(Context context, List<MyRoute.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyRoute.DataBean order = datas.get(position);
        viewHolder.tvQiDian.setText(order.getQidian());
        viewHolder.tvZhongDian.setText(order.getZhongdian());
        viewHolder.tvTime.setText(order.getTime());
        viewHolder.tvMoney.setText("¥" + order.getMoney());
        int state = order.getLoanstate();
        viewHolder.tvType.setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_qi_dian)
        TextView tvQiDian;
        @BindView(R.id.tv_zhong_dian)
        TextView tvZhongDian;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_type)
        TextView tvType;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
