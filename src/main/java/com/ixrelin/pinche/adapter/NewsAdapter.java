/*
 * Lists notices as item_news rows. Each new row view is inflated once and keeps a ViewHolder in
 * its tag, so a recycled row skips the view lookups.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.News;

import java.util.List;

/** Rows of item_news: title and time of a notice. */
public class NewsAdapter extends DefaultBaseAdapter<News.DataBean> {
    public NewsAdapter(Context context, List<News.DataBean> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view gets a holder stored as its tag. A recycled one reads its holder back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        News.DataBean news = datas.get(position);
        // Both texts are set on every call, because a recycled row still shows the previous
        // notice.
        viewHolder.tvTitle.setText(news.getTitle());
        viewHolder.tvTime.setText(news.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
