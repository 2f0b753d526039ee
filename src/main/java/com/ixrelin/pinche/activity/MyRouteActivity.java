/*
 * Shows six tabs of MyRouteFragment under the title "我发的单", with one status label per tab, and
 * also asks the server for the current user's FangGeZi data. initData builds the fragment list and
 * the title array, then starts the request. initListener hands both to the shared
 * MyRouteFragmentAdapter and ties the tab indicator to the pager. On a successful result the
 * fetched data goes onto app rather than staying in the activity. A progress dialog covers the
 * request and is dismissed on success and on error alike.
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
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.fragment.MyRouteFragment;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRouteActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Paired by index with titles: the adapter gets both, so the list and the array must stay the
     * same length and order, or tabs get the wrong labels.
     */
    private List<Fragment> fragments;
    private String[] titles;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_route;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我发的单");
    }

    @Override
    public void initData() {
        // All six instances are made the same way, so nothing in this method tells one tab's
        // fragment from another.
        fragments = new ArrayList<>();
        fragments.add(new MyRouteFragment());
        fragments.add(new MyRouteFragment());
        fragments.add(new MyRouteFragment());
        fragments.add(new MyRouteFragment());
        fragments.add(new MyRouteFragment());
        fragments.add(new MyRouteFragment());
        titles = new String[]{"  全部  ", " 未付款 ", " 未接单 ", " 未开始 ", " 进行中 ", " 已完成 "};

        // Runs after the tab data is built; its outcome only changes what app holds, not the tabs.
        getFangGeZi();
    }

    @Override
    public void initListener() {
        // Reads fields that initData fills, so it relies on initData having run first; otherwise
        // titles and fragments are still null.
        MyRouteFragmentAdapter adapter = new MyRouteFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getFangGeZi() {
        Map<String, Object> map = new HashMap<>();
        // The request is keyed by the logged-in user's id, so app.getUser_2() must return a user
        // here.
        map.put("userid", app.getUser_2().getId());
        httpUtils.post(Constant.GET_FANG_GE_ZI, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                FangGeZi fangGeZi = gson.fromJson(data, FangGeZi.class);
                // Only result 1 updates app; any other result leaves the stored value as it was,
                // and the dialog is still dismissed below.
                if (fangGeZi.getResult() == 1) {
                    FangGeZi.DataBean fangGeZiData = fangGeZi.getData();
                    app.setFangGeZi(fangGeZiData);
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                // On error nothing is stored; closing the dialog here keeps it from staying on
                // screen.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }
}
