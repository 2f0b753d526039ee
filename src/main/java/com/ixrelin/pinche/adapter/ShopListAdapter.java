/*
 * Fills a shop list from ShopListBean.Data items using layout item_shop_list, with the row's
 * ViewHolder cached in the view's tag. Each getView call writes name, province, city, jyfw and
 * address text and loads the verify image with Glide into the round image view.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ShopListBean;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.List;

/**
 * Takes context and getItem from DefaultBaseAdapter. Items must be ShopListBean.Data or the cast
 * in getView throws.
 */
public class ShopListAdapter extends DefaultBaseAdapter {

    public ShopListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflation and view lookup happen only for a new row. A recycled row reuses the holder
        // from its tag, and all texts below are overwritten.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ShopListBean.Data shopinfo= (ShopListBean.Data) getItem(position);
        viewHolder.tvShopname.setText(shopinfo.getName());
        viewHolder.tvShopProvnice.setText(shopinfo.getProvince());
        viewHolder.tvShopCity.setText(shopinfo.getCity());
        viewHolder.tvShopJyfw.setText(shopinfo.getJyfw());
        // A leading space is added before the address, so a null address shows as " null".
        viewHolder.tvShopAddress.setText(" "+shopinfo.getAddress());

        // getVerifyImg supplies the row image. The launcher icon is the placeholder while Glide
        // loads it.
        Glide.with((Context) context).load(shopinfo.getVerifyImg()).placeholder(R.mipmap.ic_launcher).fitCenter().into(viewHolder.ivGgImg);
        return convertView;
    }

    /**
     * Views of one shop row. ButterKnife.bind assigns them through
     * ShopListAdapter$ViewHolder_ViewBinding when the row is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_gg_img)
        RoundImageView ivGgImg;
        @BindView(R.id.tv_shopname)
        TextView tvShopname;
        @BindView(R.id.tv_shop_provnice)
        TextView tvShopProvnice;
        @BindView(R.id.tv_shop_city)
        TextView tvShopCity;
        @BindView(R.id.tv_shop_jyfw)
        TextView tvShopJyfw;
        @BindView(R.id.ll_shop_info)
        LinearLayout llShopInfo;
        @BindView(R.id.tv_shop_address)
        TextView tvShopAddress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
