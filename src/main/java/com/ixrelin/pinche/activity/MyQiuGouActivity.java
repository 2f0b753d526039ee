/*
 * Lists the user's purchase requests as four tabs, each its own MyQiuGouFragment, in a ViewPager
 * linked to a TabPageIndicator. It uses the same layout as MyOrderActivity. initData creates the
 * fragments and their titles, and initListener passes both to MyRouteFragmentAdapter.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.viewpagerindicator.TabPageIndicator;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.MyRouteFragmentAdapter;
import com.ixrelin.pinche.fragment.MyQiuGouFragment;

import java.util.ArrayList;
import java.util.List;

public class MyQiuGouActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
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
        tvTitleName.setText("我的求购");
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // These four fragments match the four titles below by index.
        for (int i = 0; i < 4; i++) {
            fragments.add(new MyQiuGouFragment());
        }
        titles = new String[]{
                "求购中",
                "待选择",
                "已完成",
                "已取消",
        };
    }

    @Override
    public void initListener() {
        // The adapter receives the titles and fragments built in initData, and the indicator is
        // attached only after the pager has its adapter.
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }



}
