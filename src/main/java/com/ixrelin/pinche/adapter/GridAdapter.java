/*
 * Shows image paths as square ImageViews built in code, with no layout file, and loads each one
 * with Glide. A tap reports the row's current position to the listener, and
 * notifyDataSetChanged(List) swaps in a new list and redraws.
 */
package com.ixrelin.pinche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.listener.OnCompatItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** A grid of chosen pictures, itemSize pixels square; a tap goes to the listener with its position. */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.ImageHolder> {
    private final Context context;
    private final OnCompatItemClickListener listener;
    private final int itemSize;
    private List<String> paths = new ArrayList<>();

    public GridAdapter(Context context, OnCompatItemClickListener listener, int itemSize) {
        this.context = context;
        this.listener = listener;
        this.itemSize = itemSize;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show on the next
     * redraw.
     */
    public void notifyDataSetChanged(List<String> paths) {
        this.paths = paths;
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // itemSize is used for both width and height, and the picture is cropped to fill the
        // square.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemSize, itemSize));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(final ImageHolder holder, int position) {
        Glide.with(context).load(paths.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not taken from the bind, so it stays right
                // after items move; it can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Starts empty, so the grid shows nothing until a list is set.
        return paths.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }
}
