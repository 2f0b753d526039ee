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
import com.ixrelin.pinche.bean.ProductList;

import java.util.List;

/** A shop's products: picture, name, price. */
public class ShopAdapter extends DefaultBaseAdapter<ProductList.Data> {
    public ShopAdapter(Context context, List<ProductList.Data> datas) {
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
        ProductList.Data item = datas.get(position);
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivImg);
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvMoney.setText("¥" + item.getMoney());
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
