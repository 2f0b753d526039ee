/*
 * Shows a paged list of shops for a chosen province and city, ten per request, and a tap on a row
 * opens that shop's screen. The page number, province and city are fields shared by the
 * pull-to-refresh listener, the city picker and getShopData. Each caller sets them first and then
 * calls getShopData, whose callback replaces the list for page 1 and appends to it otherwise. The
 * title bar buttons lead to the wholesale, search and main screens. The address label opens a
 * province-and-city picker that restarts loading from page 1.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.PiFaActivity;
import com.ixrelin.pinche.activity.SeachViewActivity;
import com.ixrelin.pinche.activity.ShopActivity;
import com.ixrelin.pinche.adapter.ShopListAdapter;
import com.ixrelin.pinche.bean.ShopListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.tv_selectadd)
    TextView tvSelectadd;
    @BindView(R.id.search_edtv)
    EditText searchEdtv;
    @BindView(R.id.btn_seach)
    Button btnSeach;
    @BindView(R.id.ll_seach)
    LinearLayout llSeach;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    /**
     * After initData this list is never reassigned; later loads only clear it and add to it.
     */
    private List<ShopListBean.Data> shopListData;
    private ShopListAdapter adapter;
    /**
     * Static, so the time outlives this fragment instance; initListener hands it back to the
     * refresh view through restoreLastRefreshTime.
     */
    public static long lastRefreshTime;
    /**
     * A 1-based page sent as num. onRefresh and a new city reset it to 1 and onLoadMore raises it.
     * The callbacks lower it again when a later page comes back empty or fails.
     */
    private int currentPage = 1;
    private String province = "";
    /**
     * These defaults hold until the app object reports a province; with them the address label
     * reads just 郑州市, because province is empty.
     */
    private String city = "郑州市";


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }


    @Override
    public void initView(View view) {
        tvTitleName.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shopListData directly, so the list and the adapter rows must
                // stay in the same order.
                ShopListBean.Data dataBean = shopListData.get(position);
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("id", dataBean.getId());

                startActivity(intent); //跳转到商品界面
            }
        });

        // Pull-down refresh and pull-up loading are both on, but auto refresh is off, so the first
        // page comes only from the call in initData.
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onSuccess clear the list before adding, so a refresh replaces the
                // rows rather than appending to them.
                currentPage = 1;
                getShopData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. If that page turns out empty or fails,
                // onSuccess or onError lowers it again, so the next pull asks for the same page.
                currentPage++;
                getShopData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });
    }

    @Override
    public void initData() {
        shopListData = new ArrayList<>();
        // Province and city are taken from the app object only when it has a province; otherwise
        // the field defaults stay.
        if (app.getProvince() != null) {
            province= app.getProvince();
            city=app.getCurrentCityName();
        }
        tvSelectadd.setText(province + city);

        getShopData();
        adapter = new ShopListAdapter(getActivity(), shopListData);

        listView.setAdapter(adapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //========================商家信息请求=======================================
    public void getShopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        // num is the 1-based page and numsize the page size of 10 rows; for example, the third
        // pull-up after a refresh sends num 4.
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_SHOPLIST, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.e("店铺列表====" + data);
                ShopListBean shopListBean = gson.fromJson(data, ShopListBean.class);
                // Clearing only for page 1 is what makes a refresh replace the rows while
                // load-more appends.
                if (currentPage == 1) {
                    shopListData.clear();
                }
                if (shopListBean.getResult() == 1) {
                    shopListData.addAll(shopListBean.getData());
                    // An empty later page means the end was reached and the counter drops back.
                    // With 3 pages loaded and page 4 empty, currentPage returns to 3 and the next
                    // pull-up asks for 4 again.
                    if (shopListBean.getData().size() == 0) {
                        if (currentPage != 1) {
                            currentPage--;
                            showToast("没有更多数据");
                        } else {
                            showToast("暂无店铺");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls run whichever gesture started the request, so either the refresh
                // header or the load footer is ended.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed load-more undoes its increment; a failed page 1 stays at page 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.search_edtv, R.id.tv_right, R.id.back, R.id.btn_seach, R.id.tv_selectadd, R.id.ll_seach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(getActivity(), PiFaActivity.class);
                // The province is sent under the key provice, and the receiving screen has to read
                // it under that same spelling.
                intent.putExtra("provice",province);
                intent.putExtra("city",city);
                startActivity(intent);
                break;
            case R.id.back://返回主页面
                startActivity(new Intent(getActivity(), MainActivity.class));
                // MainActivity is started first and the host activity is then finished, which
                // removes the host from the back stack.
                getActivity().finish();
                break;
            case R.id.search_edtv:
            case R.id.btn_seach:
            case R.id.ll_seach:
                startActivity(new Intent(getActivity(), SeachViewActivity.class));
                break;
            case R.id.tv_selectadd://选择地址
                selectCity();
                break;
        }
    }

    private void selectCity() {
        // The picker always opens on 河南省/郑州市 rather than on the current selection, and it shows
        // only province and city wheels, which is why onSelected reads exactly two values.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .textSize(20)
                .titleBackgroundColor("#ffffff")//背景
                .province("河南省")
                .city("郑州市")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)//设置省、市、区是否循环
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(true)//设置只显示省名和市名
                .build();
        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Index 0 is the province and index 1 the city. Both fields are set before the
                // reload so that getShopData and the tv_right screen use the new place.
                province = citySelected[0];
                city = citySelected[1];
                tvSelectadd.setText(citySelected[0] + citySelected[1]);
                // Resetting to page 1 makes the reload replace the previous city's shops instead
                // of appending to them.
                currentPage = 1;
                getShopData();

            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), "已取消", Toast.LENGTH_LONG).show();
            }
        });

    }

}
