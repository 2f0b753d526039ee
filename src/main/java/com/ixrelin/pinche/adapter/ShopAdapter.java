/*
 * Lists a shop's products in item_product rows with no buttons.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductList;

import java.util.List;

/** A shop's products: picture, name, price. */
public class ShopAdapter extends ProductRowAdapter<ProductList.Data> {
    public ShopAdapter(Context context, List<ProductList.Data> datas) {
        // No callback is passed. bind() never calls route(), so the null callback is never reached
        // and the buttons stay as item_product inflates them.
        super(context, datas, null);
    }

    @Override
    void bind(ViewHolder row, ProductList.Data item, int position) {
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(row.ivImg);
        row.tvName.setText(item.getName());
        row.tvMoney.setText("¥" + item.getMoney());
    }
}
