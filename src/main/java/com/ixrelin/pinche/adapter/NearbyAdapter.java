package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.NearbyOrder;

import java.util.List;

/** Rows of item_order: the order's ends, its time, its price and who published it. */
public class NearbyAdapter extends DefaultBaseAdapter<NearbyOrder.DataBean> {
    private static final String[] TYPES = {"", "乘客", "货物", "车主", "跑腿"};

    public NearbyAdapter(Context context, List<NearbyOrder.DataBean> datas) {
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
        NearbyOrder.DataBean order = datas.get(position);
        viewHolder.tvQiDian.setText(order.getQidian());
        viewHolder.tvZhongDian.setText(order.getZhongdian());
        viewHolder.tvTime.setText(order.getTime());
        viewHolder.tvMoney.setText("¥" + order.getMoney());
        int type = order.getLoanType();
        viewHolder.tvType.setText((type > 0 && type < TYPES.length ? TYPES[type] : "") + " " + order.getNickname());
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
