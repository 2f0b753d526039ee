/*
 * Shows product search results from SeachProductBean.Data items, reusing the shop-list row layout
 * item_shop_list. Each getView call reuses or creates the row's holder and writes the product
 * name, province, city and money. It sets two labels to fixed product wording, hides the address
 * line and loads the product image with Glide.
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
import com.ixrelin.pinche.bean.SeachProductBean;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.List;

/**
 * Relies on the inherited context and getItem. Items must be SeachProductBean.Data for the cast in
 * getView to succeed.
 */
public class SeachProAdapter extends DefaultBaseAdapter {

    public SeachProAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // New rows are inflated and bound once, with the holder stored as the tag. Recycled rows
        // take their holder back from that tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_shop_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SeachProductBean.Data shopinfo= (SeachProductBean.Data) getItem(position);
        viewHolder.tvShopname.setText(shopinfo.getNmae());
        viewHolder.tvShopProvnice.setText(shopinfo.getProvince());
        viewHolder.tvShopCity.setText(shopinfo.getCity());
        // These views of the shared shop layout are given fixed product wording on every bind
        // rather than item data.
        viewHolder.tvShoprang.setText("商品价格");
        viewHolder.tvjindian.setText("详情");
        // Joining with an empty string turns money of any type into text. A null value would
        // appear as the word null.
        viewHolder.tvShopJyfw.setText(""+shopinfo.getMoney());
        // Set on every bind, so no product row shows the address line.
        viewHolder.tvShopAddress.setVisibility(View.GONE);

        // The launcher icon shows until the image arrives. Unlike QgListAdapter, no error image is
        // set here.
        Glide.with((Context) context).load(shopinfo.getImg()).placeholder(R.mipmap.ic_launcher).fitCenter().into(viewHolder.ivGgImg);
        return convertView;
    }

    /**
     * Field ids match item_shop_list. ButterKnife.bind fills them through
     * SeachProAdapter$ViewHolder_ViewBinding.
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
        @BindView(R.id.tv_shop_rang)
        TextView tvShoprang;
        @BindView(R.id.tv_jindian)
        TextView tvjindian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
