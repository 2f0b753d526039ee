package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductComment;

import java.util.List;

/** A product's comments: who and the stars, when, what. */
public class ProductCommentAdapter extends DefaultBaseAdapter<ProductComment.Data> {
    public ProductCommentAdapter(Context context, List<ProductComment.Data> datas) {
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
        ProductComment.Data comment = datas.get(position);
        StringBuilder stars = new StringBuilder(comment.getNickname() + "  ");
        for (int i = 0; i < comment.getPf(); i++) {
            stars.append('★');
        }
        viewHolder.tvTitle.setText(stars);
        viewHolder.tvTime.setText(comment.getPjtime());
        viewHolder.tvContent.setText(comment.getPlcontent());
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
