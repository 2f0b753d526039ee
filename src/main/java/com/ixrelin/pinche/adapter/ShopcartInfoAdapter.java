/*
 * Shows the products being bought in item_cart_product rows, with no view holder.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.JieSuan;

import java.util.ArrayList;

/** The products being bought from the cart, side by side: picture, name, quantity. */
public class ShopcartInfoAdapter extends DefaultBaseAdapter<JieSuan> {
    public ShopcartInfoAdapter(Context context, ArrayList<JieSuan> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cart's box, number and stepper views in this shared layout are never made
            // visible here, so only the picture and the text show.
            convertView = View.inflate(context, R.layout.item_cart_product, null);
        }
        JieSuan line = datas.get(position);
        Glide.with(context).load(line.getImg()).placeholder(R.mipmap.ic_launcher).into((ImageView) convertView.findViewById(R.id.iv_img));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(line.getName() + " ×" + line.getNum());
        return convertView;
    }
}
