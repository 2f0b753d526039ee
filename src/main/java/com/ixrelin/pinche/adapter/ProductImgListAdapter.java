package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductImgListBean;

import java.util.List;

/** A product's pictures, each with a delete button (tv_del). */
public class ProductImgListAdapter extends ProductRowAdapter<ProductImgListBean.Data> {

    public ProductImgListAdapter(Context context, List<ProductImgListBean.Data> datas, CallBack callBack) {
        super(context, datas, callBack);
    }

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface CallBack extends RowCallBack {
    }

    @Override
    void bind(ViewHolder row, ProductImgListBean.Data item, int position) {
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(row.ivImg);
        row.tvName.setVisibility(View.GONE);
        row.tvMoney.setVisibility(View.GONE);
        route(row.tvDel, position);
    }
}
