/*
 * Sets up a FragmentTabHost with one tab per TABS entry. Each tab has an item_tab indicator with
 * an icon and a name, and a fragment class that the host creates in realtabcontent when the tab is
 * chosen. The tabs appear in array order, and the first entry is the tab shown on open.
 */
package com.ixrelin.pinche.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.NavItem;
import com.ixrelin.pinche.fragment.HomeFragment;
import com.ixrelin.pinche.fragment.MyFragment;
import com.ixrelin.pinche.fragment.PublishFragment;
import com.ixrelin.pinche.fragment.QiuGouFragment;

/** The mall: shops, buying requests, publishing and the user's own, as bottom tabs. */
public class ShangChengActivity extends BaseActivity {
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabHost;

    /**
     * getItemLy is used as the tab's tag, so each entry needs its own value.
     */
    private static final NavItem[] TABS = {
            new NavItem(R.mipmap.tab_home, "首页", "home", HomeFragment.class),
            new NavItem(R.mipmap.tab_qiugou, "求购", "qiugou", QiuGouFragment.class),
            new NavItem(R.mipmap.tab_publish, "发布", "publish", PublishFragment.class),
            new NavItem(R.mipmap.tab_my, "我的", "my", MyFragment.class)};

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shangcheng;
    }

    @Override
    public void initView() {
        // Setup has to come before any addTab, because the host needs the fragment manager and
        // container to create tabs.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (NavItem item : TABS) {
            View indicator = View.inflate(this, R.layout.item_tab, null);
            ((ImageView) indicator.findViewById(R.id.iv_tab)).setImageResource(item.getItemIc());
            ((TextView) indicator.findViewById(R.id.tv_tab)).setText(item.getItemName());
            // The null is the fragment's arguments, so each tab's fragment is created without a
            // Bundle.
            tabHost.addTab(tabHost.newTabSpec(item.getItemLy()).setIndicator(indicator), item.getCls(), null);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
