/*
 * Shows the orders the user has taken as five tabs, each a MyOrderFragment, in a ViewPager with a
 * TabPageIndicator. initData builds the fragment list and the matching titles. initListener needs
 * both of them to create MyRouteFragmentAdapter and attach it to the pager.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.TabPageIndicator;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.MyRouteFragmentAdapter;
import com.ixrelin.pinche.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;
    private List<Fragment> fragments;
    private String[] titles;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleName.setText("我接的单");
    }

    @Override
    public void initData() {
        // Fragments and titles are matched by index, so both hold five entries in the same order.
        fragments = new ArrayList<>();
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(new MyOrderFragment());
        titles = new String[]{
                "全部",
                " 未付款 ",
                "未开始",
                "进行中",
                "已完成"
        };
    }


    @Override
    public void initListener() {
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        // The indicator takes its tabs from the pager's adapter, so the adapter is set first.
        indicator.setViewPager(pager);
    }

}
