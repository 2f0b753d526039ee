package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Friend;

import java.util.List;

/** Rows of item_comment for allies: name, registration time and phone. */
public class FriendInfoAdapter extends DefaultBaseAdapter<Friend.DataBean> {
    public FriendInfoAdapter(Context context, List<Friend.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Friend.DataBean friend = datas.get(position);
        viewHolder.tvTitle.setText(friend.getNickname());
        viewHolder.tvTime.setText(friend.getTime());
        viewHolder.tvContent.setText(friend.getPhone());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
