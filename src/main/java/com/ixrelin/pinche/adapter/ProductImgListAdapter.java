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
import com.ixrelin.pinche.bean.ProductImgListBean;

import java.util.List;

/** A product's pictures, each with a delete button (tv_del). */
public class ProductImgListAdapter extends DefaultBaseAdapter<ProductImgListBean.Data> {
    private final CallBack callBack;

    public ProductImgListAdapter(Context context, List<ProductImgListBean.Data> datas, CallBack callBack) {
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
        ProductImgListBean.Data item = datas.get(position);
        Glide.with(context).load(item.getImg()).placeholder(R.mipmap.ic_launcher).into(viewHolder.ivImg);
        viewHolder.tvName.setVisibility(View.GONE);
        viewHolder.tvMoney.setVisibility(View.GONE);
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
