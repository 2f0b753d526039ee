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
import com.ixrelin.pinche.bean.MyCollectBean;

import java.util.List;

/** Favourite products, each with a delete button (tv_del). */
public class MyCollectAdapter extends DefaultBaseAdapter<MyCollectBean.Data> {
    private final CallBack callBack;

    public MyCollectAdapter(Context context, List<MyCollectBean.Data> datas, CallBack callBack) {
        super(context, datas);
        this.callBack = callBack;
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
        MyCollectBean.Data item = datas.get(position);
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivImg);
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvMoney.setText("¥" + item.getMoney());
        route(viewHolder.tvDel, position);
        return convertView;
    }

    /** Gets the taps on a row's buttons; the button's tag is the row's position. */
    public interface CallBack {
        void click(View v);
    }

    private void route(TextView button, int position) {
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
