// Stand-in for RollPagerView (see RollPagerView.java): one page per item, made by getView.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class StaticPagerAdapter extends PagerAdapter {
    private RollPagerView rollPagerView;

    public abstract View getView(ViewGroup container, int position);

    public void attach(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = getView(container, position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rollPagerView != null) {
                    rollPagerView.itemClicked(position);
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (rollPagerView != null) {
            rollPagerView.updateHint();
        }
    }
}
