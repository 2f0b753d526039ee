// Stand-in for RollPagerView (com.jude:rollviewpager, not served by any registry): a ViewPager that
// turns to the next page every playDelay ms, with a row of dots showing the current page.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ColorPointHintView hintView;
    private OnItemClickListener onItemClickListener;
    private int playDelay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedule();
    }

    /**
     * Empty in this stub, so page turns keep the ViewPager's own speed; the library sets its
     * scroller to this duration.
     */
    public void setAnimationDurtion(int duration) {
    }

    /**
     * Takes only ColorPointHintView here, where the library accepts any HintView.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateHint();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof com.jude.rollviewpager.adapter.StaticPagerAdapter) {
            ((com.jude.rollviewpager.adapter.StaticPagerAdapter) adapter).attach(this);
        } else if (adapter instanceof com.jude.rollviewpager.adapter.LoopPagerAdapter) {
            ((com.jude.rollviewpager.adapter.LoopPagerAdapter) adapter).attach(this);
        }
        updateHint();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Called by the adapters when a page is tapped. */
    public void itemClicked(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    /** Called by the adapters when their data changes. */
    public void updateHint() {
        if (hintView != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            hintView.show(count, count == 0 ? 0 : viewPager.getCurrentItem() % count);
        }
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (playDelay > 0 && isAttachedToWindow()) {
            handler.postDelayed(turn, playDelay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        schedule();
        return super.dispatchTouchEvent(ev);
    }
}
