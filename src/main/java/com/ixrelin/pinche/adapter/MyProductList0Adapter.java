package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductList;

import java.util.List;

/** A shop's products off sale, with buttons to put one on sale (tv_xiajia) or edit it (tv_bianji). */
public class MyProductList0Adapter extends ProductRowAdapter<ProductList.Data> {

    public MyProductList0Adapter(Context context, List<ProductList.Data> datas, CallBack callBack) {
        super(context, datas, callBack);
    }

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface CallBack extends RowCallBack {
    }

    @Override
    void bind(ViewHolder row, ProductList.Data item, int position) {
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(row.ivImg);
        row.tvName.setText(item.getName());
        row.tvMoney.setText("¥" + item.getMoney() + "  库存" + item.getAmount());
        route(row.tvXiajia, position);
        route(row.tvBianji, position);
    }
}
