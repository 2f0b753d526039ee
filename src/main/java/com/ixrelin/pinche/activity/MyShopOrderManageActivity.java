/*
 * Shows six tabs of MyShopOrderFragment under "发货管理", each tab labelled with an order state, from
 * all orders through unpaid and unshipped to completed. initData builds the fragments and the
 * labels together. initListener gives them to MyRouteFragmentAdapter and binds the tab indicator
 * to the pager. This screen makes no request of its own.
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
import com.ixrelin.pinche.fragment.MyShopOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShopOrderManageActivity extends BaseActivity {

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
        // Reuses the route screen's layout, so that layout must keep the tv_title_name, indicator
        // and pager ids bound above.
        return R.layout.activity_my_route;
    }

    @Override
    public void initView() {
        tvTitleName.setText("发货管理");
    }

    @Override
    public void initData() {
        // Six identical instances, one per label below; nothing here sets which state each tab
        // lists.
        fragments = new ArrayList<>();
        fragments.add(new MyShopOrderFragment());
        fragments.add(new MyShopOrderFragment());
        fragments.add(new MyShopOrderFragment());
        fragments.add(new MyShopOrderFragment());
        fragments.add(new MyShopOrderFragment());
        fragments.add(new MyShopOrderFragment());
        // Must stay the same length as the fragment list, since the adapter pairs them by
        // position.
        titles = new String[]{"全部", "未付款", "未发货", "未收货", "未评价", "已完成"};
    }

    @Override
    public void initListener() {
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        // Set after the pager has its adapter, so the indicator can build one tab per page.
        indicator.setViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
