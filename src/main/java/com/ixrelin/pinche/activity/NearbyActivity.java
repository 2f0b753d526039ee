/*
 * Lists nearby people of one kind, chosen by the "tag" intent extra (1, 2 or 3), as sort-order
 * tabs of NearbyFragment. The tag picks the screen title. It also decides between a four-tab set
 * and a five-tab set, where the fifth tab sorts by highest amount. initData reads the tag and
 * builds both sets. initListener passes the chosen set, and the tag itself, to
 * NearbyFragmentAdapter.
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
import com.ixrelin.pinche.adapter.NearbyFragmentAdapter;
import com.ixrelin.pinche.fragment.NearbyFragment;

import java.util.ArrayList;
import java.util.List;

public class NearbyActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.indicator)
    TabPageIndicator indicator;
    @BindView(R.id.pager)
    ViewPager pager;

    private List<Fragment> fragments;
    private List<Fragment> fragments1;
    private String[] titles;
    private String[] titles1;
    /**
     * Expected to be 1, 2 or 3; the default 0 would make the title lookup index -1 and throw
     * ArrayIndexOutOfBoundsException.
     */
    private int tag;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_nearby;
    }

    /**
     * Left empty because the title depends on the tag, which is only read in initData.
     */
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tag = getIntent().getIntExtra("tag", 0);
        String[] titleNames = new String[]{"附近乘客", "附近车主", "附近货主"};
        // The tag is 1-based: for example, tag 2 reads index 1, "附近车主".
        tvTitleName.setText(titleNames[tag - 1]);

        fragments = new ArrayList<>();
        fragments.add(new NearbyFragment());
        fragments.add(new NearbyFragment());
        fragments.add(new NearbyFragment());
        fragments.add(new NearbyFragment());
        // Five fragments to match the five labels in titles1, built alongside the four-tab set
        // although only one set is used.
        fragments1 = new ArrayList<>();
        fragments1.add(new NearbyFragment());
        fragments1.add(new NearbyFragment());
        fragments1.add(new NearbyFragment());
        fragments1.add(new NearbyFragment());
        fragments1.add(new NearbyFragment());
        titles = new String[]{"时间最早", "距我最近", "男士优先", "女士优先"};
        titles1 = new String[]{"时间最早", "距我最近", "男士优先", "女士优先", "金额最高"};
    }

    @Override
    public void initListener() {
        // Tag 1 gets the five-tab set with the amount sort; tags 2 and 3 share the four-tab set.
        // The tag also goes to the adapter.
        NearbyFragmentAdapter adapter = new NearbyFragmentAdapter(getSupportFragmentManager(), tag == 1 ? titles1 : titles, tag == 1 ? fragments1 : fragments, tag);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
