package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/** A list of item_product rows (picture, name, price, state and three buttons); subclasses fill a row. */
public abstract class ProductRowAdapter<T> extends DefaultBaseAdapter<T> {
    private final RowCallBack callBack;

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface RowCallBack {
        void click(View v);
    }

    ProductRowAdapter(Context context, List<T> datas, RowCallBack callBack) {
        super(context, datas);
        this.callBack = callBack;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, com.ixrelin.pinche.R.layout.item_product, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bind(viewHolder, datas.get(position), position);
        return convertView;
    }

    abstract void bind(ViewHolder row, T item, int position);

    /** Shows the button and hands its taps, tagged with the row's position, to the callback. */
    void route(TextView button, int position) {
        button.setVisibility(View.VISIBLE);
        button.setTag(position);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.click(v);
            }
        });
    }

    static class ViewHolder {
        @BindView(com.ixrelin.pinche.R.id.iv_img)
        ImageView ivImg;
        @BindView(com.ixrelin.pinche.R.id.tv_name)
        TextView tvName;
        @BindView(com.ixrelin.pinche.R.id.tv_money)
        TextView tvMoney;
        @BindView(com.ixrelin.pinche.R.id.tv_state)
        TextView tvState;
        @BindView(com.ixrelin.pinche.R.id.tv_del)
        TextView tvDel;
        @BindView(com.ixrelin.pinche.R.id.tv_xiajia)
        TextView tvXiajia;
        @BindView(com.ixrelin.pinche.R.id.tv_bianji)
        TextView tvBianji;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
