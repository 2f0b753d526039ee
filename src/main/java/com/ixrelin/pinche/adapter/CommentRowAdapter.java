/*
 * Recycles item_comment rows through one ViewHolder and leaves filling them to bind. Each subclass
 * only decides which of its item's fields go into the title, time and content views.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/** A list of item_comment rows (title, time, content); subclasses fill a row. */
public abstract class CommentRowAdapter<T> extends DefaultBaseAdapter<T> {
    CommentRowAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when there is none to recycle; later calls reuse
        // the holder kept in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, com.ixrelin.pinche.R.layout.item_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bind(viewHolder, datas.get(position));
        return convertView;
    }

    /**
     * Called for every shown row, recycled or new, so it must set all three views each time.
     */
    abstract void bind(ViewHolder row, T item);

    static class ViewHolder {
        @BindView(com.ixrelin.pinche.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.ixrelin.pinche.R.id.tv_time)
        TextView tvTime;
        @BindView(com.ixrelin.pinche.R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
