/*
 * Product management screen with two tabs, ShopUpManageFragment then ShopDownManageFragment,
 * titled "已上架" and "已下架". It resolves a category string, onetype, once in initData: from the
 * intent extra when present, otherwise from the saved "onetype" preference. Other code can read it
 * back through getType. The back button closes the screen. The right-hand icon opens
 * UpdataProductInfoActivity and passes the same category on.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.TabPageIndicator;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.adapter.MyRouteFragmentAdapter;
import com.ixrelin.pinche.fragment.ShopDownManageFragment;
import com.ixrelin.pinche.fragment.ShopUpManageFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShopManageActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;

    private List<Fragment> fragments;
    private String[] titles;
    /**
     * Category for this screen; when the intent has no extra and no preference is saved, it is the
     * empty string.
     */
    private String onetype;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_shopmanage;
    }

    @Override
    public void initView() {
        tvTitleName.setText("商品管理");
        // Shown here so it can act as the entry to UpdataProductInfoActivity, handled in onClick.
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Reopened after a new product without the extra: the category ShopManagerActivity kept.
        onetype = getIntent().hasExtra("onetype") ? getIntent().getStringExtra("onetype") : (String) SPUtils.get(context, "onetype", "");

        fragments = new ArrayList<>();
        fragments.add(new ShopUpManageFragment());
        fragments.add(new ShopDownManageFragment());
        // Order matches the fragment list: index 0 is the up-shelf tab, index 1 the down-shelf
        // tab.
        titles = new String[]{"  已上架  ", " 已下架 "};
    }

    @Override
    public void initListener() {
        // Reuses the route screen's adapter, which takes titles and fragments in matching order.
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Returns the category resolved in initData; before initData runs this is null.
     */
    public String getType() {
        return onetype;
    }

    @Override
    @OnClick({R.id.back, R.id.iv_right})
    public void onClick(View view) {
        // Any other clicked id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, UpdataProductInfoActivity.class);
                // Passes on the value this screen resolved, preference fallback included, so the
                // next screen sees the same category.
                intent.putExtra("onetype", onetype);
                startActivity(intent);
                break;
        }
    }
}
