/*
 * Reuses the comment row layout for allies: nickname as the title, registration time, and the
 * phone in the content slot.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;

import com.ixrelin.pinche.bean.Friend;

import java.util.List;

/** Rows of item_comment for allies: name, registration time and phone. */
public class FriendInfoAdapter extends CommentRowAdapter<Friend.DataBean> {
    public FriendInfoAdapter(Context context, List<Friend.DataBean> datas) {
        super(context, datas);
    }

    @Override
    void bind(ViewHolder row, Friend.DataBean friend) {
        // The phone number goes in the content slot.
        row.tvTitle.setText(friend.getNickname());
        row.tvTime.setText(friend.getTime());
        row.tvContent.setText(friend.getPhone());
    }
}
