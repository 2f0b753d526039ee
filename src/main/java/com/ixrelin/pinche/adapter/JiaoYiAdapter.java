/*
 * Recycles item_jiao_yi rows through a ViewHolder and fills each one from a JiaoYi.DataBean: the
 * title, the time and the amount with its sign.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.JiaoYi;

import java.util.List;

/** Rows of item_jiao_yi: what the transaction was, when, and the signed amount. */
public class JiaoYiAdapter extends DefaultBaseAdapter<JiaoYi.DataBean> {
    public JiaoYiAdapter(Context context, List<JiaoYi.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_jiao_yi, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JiaoYi.DataBean item = datas.get(position);
        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.tvTime.setText(item.getTime());
        // Only positive amounts get a "+". A negative amount already carries its own "-", and zero
        // gets no sign.
        viewHolder.tvMoney.setText((item.getMoney() > 0 ? "+" : "") + item.getMoney());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
