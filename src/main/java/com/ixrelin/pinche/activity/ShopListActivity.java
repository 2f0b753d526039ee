/*
 * Shows a paged list of shops for the user's province and city and opens a shop's page when a row
 * is tapped. initData creates an empty list, requests page 1 and attaches an adapter to that same
 * list. Pull-to-refresh resets the page to 1 and load-more advances it, and both call getShopData.
 * One response handler either replaces or extends the list, rolls the page counter back on
 * failure, and stops both refresh animations.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.ShopListAdapter;
import com.ixrelin.pinche.bean.ShopListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListActivity extends BaseActivity{
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * One-based page sent as "num". Load-more increments it before the request, and a failed
     * response decrements it so the next attempt asks for the same page again.
     */
    private int currentPage = 1;
    private ShopListAdapter adapter;
    /**
     * The same list object is given to the adapter and is only cleared or appended in place, so
     * notifyDataSetChanged sees every change.
     */
    private List<ShopListBean.Data> shopListData;
    private String province;
    private String area;
    private String city;
    /**
     * Static, so the last refresh time survives closing and reopening this screen within the
     * process and is restored into the refresh view.
     */
    public  static long lastRefreshTime=0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shoplist;
    }

    @Override
    public void initView() {
        tvTitleName.setText("商城大厅");

    }

    @Override
    public void initData() {
        province = app.getProvince();
        area = app.getCountry();
        city = app.getCurrentCityName();

        shopListData = new ArrayList<>();
        getShopData();
        // The adapter wraps shopListData itself, so rows added by the request callback appear on
        // the next notifyDataSetChanged.
        adapter = new ShopListAdapter(this,shopListData);
        listView.setAdapter(adapter);

    }
    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shopListData directly, which matches the rows because no
                // header views are added to the list.
                ShopListBean.Data dataBean = shopListData.get(position);
                Intent intent = new Intent(ShopListActivity.this,ShopActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("ggname",dataBean.getName());
                startActivity(intent);
            }
        });
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);//刷新时内容固定不跟随滑动
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onSuccess clear the list before adding the fresh
                // results.
                currentPage = 1;
                getShopData();
                lastRefreshTime=refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after pages 1 and 2 are shown, this sends num=3. If that request fails,
                // currentPage returns to 2.
                currentPage++;
                getShopData();
                lastRefreshTime=refreshView.getLastRefreshTime();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getShopData() {
        Map<String, Object> map = new HashMap<>();

        map.put("province", province);
        map.put("city", city);
        map.put("num", currentPage);
        // Ten shops are requested per page.
        map.put("numsize", 10);
        Logger.e("请求店铺列表===="+map.toString());
        httpUtils.post(Constant.QUERY_SHOPLIST, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.e("店铺列表===="+data);
                ShopListBean shopListBean = gson.fromJson(data, ShopListBean.class);
                // The list is cleared before the result code is checked, so a failed page-1 reply
                // leaves the list empty.
                if (currentPage == 1) {
                    shopListData.clear();
                }
                if(shopListBean.getResult()==1){
                    shopListData.addAll(shopListBean.getData());
                    // An empty page means the end of the list when paging, but no shops at all on
                    // page 1, hence the two different toasts.
                    if (shopListBean.getData().size()==0){
                        if (currentPage!=1){
                            showToast("没有更多数据");
                        }else {
                            showToast("暂无店铺");
                        }
                    }

                } else if (currentPage > 1) {
                    // The page only rolls back above 1, so the counter never drops below page 1.
                    currentPage--;
                }

                // One handler serves both refresh and load-more, so both animations are stopped
                // whichever one started the request.
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // On a transport error the list is left untouched and the adapter is not notified,
                // but the page rollback matches the failed-result branch.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                //中断刷新与加载更多
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }
        });

    }
}
