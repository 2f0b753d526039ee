// Stand-in for RollPagerView (see RollPagerView.java): pages that repeat getRealCount items.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends StaticPagerAdapter {
    public LoopPagerAdapter(RollPagerView viewPager) {
        attach(viewPager);
    }

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // Just the real count; the library's huge count pages endlessly.
        return getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position % Math.max(1, getRealCount()));
    }
}
