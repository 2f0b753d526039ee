/*
 * Shows a buyer's orders as six tabs in a ViewPager with a tab indicator. initData builds the
 * fragments and titles. initListener passes both to one adapter and binds the indicator to the
 * pager, so it relies on initData having filled them first.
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
import com.ixrelin.pinche.fragment.MyBuyOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBuyOrderManageActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;

    private List<Fragment> fragments;
    private String[] titles;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_route;
    }

    @Override
    public void initView() {
        tvTitleName.setText("购物订单");

    }

    @Override
    public void initData() {
        // Each tab gets its own MyBuyOrderFragment instance, created here without arguments.
        fragments = new ArrayList<>();
        fragments.add(new MyBuyOrderFragment());
        fragments.add(new MyBuyOrderFragment());
        fragments.add(new MyBuyOrderFragment());
        fragments.add(new MyBuyOrderFragment());
        fragments.add(new MyBuyOrderFragment());
        fragments.add(new MyBuyOrderFragment());


        // Titles pair with fragments by index, so both must keep the same length and order.
        titles = new String[]{"全部" ," 未付款", "未发货", "未收货", "未评价", "已完成"};
    }

    @Override
    public void initListener() {
        // The indicator is bound after the pager has its adapter, because it takes its tabs from
        // that adapter's titles.
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



}
