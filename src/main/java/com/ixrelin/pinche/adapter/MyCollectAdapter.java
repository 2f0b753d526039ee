package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.MyCollectBean;

import java.util.List;

/** Favourite products, each with a delete button (tv_del). */
public class MyCollectAdapter extends ProductRowAdapter<MyCollectBean.Data> {

    public MyCollectAdapter(Context context, List<MyCollectBean.Data> datas, CallBack callBack) {
        super(context, datas, callBack);
    }

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface CallBack extends RowCallBack {
    }

    @Override
    void bind(ViewHolder row, MyCollectBean.Data item, int position) {
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(row.ivImg);
        row.tvName.setText(item.getName());
        row.tvMoney.setText("¥" + item.getMoney());
        route(row.tvDel, position);
    }
}
