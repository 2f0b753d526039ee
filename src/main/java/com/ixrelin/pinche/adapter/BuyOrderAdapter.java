package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.BuyOrderBean;

import java.util.List;

/** Purchase orders: picture, product and quantity, total, state. */
public class BuyOrderAdapter extends DefaultBaseAdapter<BuyOrderBean.Data> {
    private static final String[] STATES = {"待付款", "待发货", "待收货", "待评价", "已完成"};

    public BuyOrderAdapter(Context context, List<BuyOrderBean.Data> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BuyOrderBean.Data item = datas.get(position);
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivImg);
        viewHolder.tvName.setText(item.getThingname() + " ×" + item.getThingnum());
        viewHolder.tvMoney.setText("¥" + item.getAllmoney());
        viewHolder.tvState.setText(STATES[(int) Math.max(0, Math.min(STATES.length - 1, item.getLoanstate()))]);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_del)
        TextView tvDel;
        @BindView(R.id.tv_xiajia)
        TextView tvXiajia;
        @BindView(R.id.tv_bianji)
        TextView tvBianji;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
