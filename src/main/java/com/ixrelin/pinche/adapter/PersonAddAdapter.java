package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;

import com.ixrelin.pinche.bean.personadd;

import java.util.List;

/** Delivery addresses, each with a delete button (tv_del). */
public class PersonAddAdapter extends ProductRowAdapter<personadd.Data> {

    public PersonAddAdapter(Context context, List<personadd.Data> datas, CallBack callBack) {
        super(context, datas, callBack);
    }

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface CallBack extends RowCallBack {
    }

    @Override
    void bind(ViewHolder row, personadd.Data item, int position) {
        row.ivImg.setVisibility(View.GONE);
        row.tvName.setText(item.getPeople() + "  " + item.getPhone());
        row.tvMoney.setText(item.getAllcontent());
        route(row.tvDel, position);
    }
}
