/*
 * Recycles item_message rows and fills each one with the title, the time and a read label. A
 * message counts as read when its isread flag is 1 or the app's read map marks its position. Read
 * labels are disabled, so the two states can look different.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.bean.Message;

import java.util.List;
import java.util.Map;

/**
 * Rows of item_message: title, time and a read mark. A message counts as read when the server
 * says so or when it was opened here (MyApplication's read map, by position).
 */
public class MessageAdapter extends DefaultBaseAdapter<Message.DataBean> {
    public MessageAdapter(Context context, List<Message.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_message, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message.DataBean message = datas.get(position);
        viewHolder.tvTitle.setText(message.getTitle());
        viewHolder.tvTime.setText(message.getTime());
        // The map is keyed by row position, not by message, so a mark stays with the position if
        // the list changes.
        Map<Integer, Boolean> readHere = ((MyApplication) context.getApplicationContext()).getNewsIsRead();
        // A null map or a missing key counts as unread; Boolean.TRUE.equals avoids unboxing a
        // null.
        boolean read = message.getIsread() == 1 || (readHere != null && Boolean.TRUE.equals(readHere.get(position)));
        viewHolder.tvRead.setText(read ? "已读" : "未读");
        // Disabled when read. It is set on every bind because recycled rows keep the previous
        // row's state.
        viewHolder.tvRead.setEnabled(!read);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
