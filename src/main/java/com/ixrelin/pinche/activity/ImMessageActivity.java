/*
 * Shows a titled screen with two message tabs: a ViewPager linked to a TabLayout, plus a back
 * button that closes it. initData builds the fragment list and the tab titles, and initListener
 * hands both to the pager adapter. The two lists must therefore stay the same length and in
 * matching order.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.MyRouteFragmentAdapter;
import com.ixrelin.pinche.fragment.MessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息主界面
 */

public class ImMessageActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Pages for the pager; the fragment at index i is shown under titles[i].
     */
    private List<Fragment> fragments;
    private String[] titles;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_immessage;
    }

    @Override
    public void initView() {
        tvTitleName.setText("聊天/消息");
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // Each tab gets its own MessageFragment instance, so "聊天消息" and "最新消息" are separate pages.
        fragments.add(new MessageFragment());
        fragments.add(new MessageFragment());
        titles = new String[]{"聊天消息", "最新消息"};

    }

    @Override
    public void initListener() {
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter attached on the line above, so the
        // adapter has to be set first.
        tablayout.setupWithViewPager(viewpager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call, which runs only after super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.ll_right, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back closes the screen. A click on ll_right reaches its case and does nothing,
                // and iv_right has no case at all.
                finish();
                break;
            case R.id.ll_right:
                break;
        }
    }
}
