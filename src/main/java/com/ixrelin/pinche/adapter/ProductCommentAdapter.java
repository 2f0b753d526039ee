/*
 * Shows a product's comments through CommentRowAdapter's bind(). It puts the nickname and the star
 * rating in the title field.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.ixrelin.pinche.bean.ProductComment;

import java.util.List;

/** A product's comments: who and the stars, when, what. */
public class ProductCommentAdapter extends CommentRowAdapter<ProductComment.Data> {
    public ProductCommentAdapter(Context context, List<ProductComment.Data> datas) {
        super(context, datas);
    }

    @Override
    void bind(ViewHolder row, ProductComment.Data comment) {
        StringBuilder stars = new StringBuilder(comment.getNickname() + "  ");
        // One star per point of getPf(). A nickname with pf 3 reads "name  ★★★", and zero or less
        // gives no stars.
        for (int i = 0; i < comment.getPf(); i++) {
            stars.append('★');
        }
        row.tvTitle.setText(stars);
        row.tvTime.setText(comment.getPjtime());
        row.tvContent.setText(comment.getPlcontent());
    }
}
