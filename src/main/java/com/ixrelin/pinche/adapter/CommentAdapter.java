/*
 * Maps a Comment.DataBean onto the shared comment row: nickname as the title, then time and
 * content.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.ixrelin.pinche.bean.Comment;

import java.util.List;

/** Rows of item_comment: who wrote the comment, when, and what. */
public class CommentAdapter extends CommentRowAdapter<Comment.DataBean> {
    public CommentAdapter(Context context, List<Comment.DataBean> datas) {
        super(context, datas);
    }

    @Override
    void bind(ViewHolder row, Comment.DataBean comment) {
        // The nickname goes in the title slot, above the time.
        row.tvTitle.setText(comment.getNickname());
        row.tvTime.setText(comment.getTime());
        row.tvContent.setText(comment.getContent());
    }
}
