/*
 * Shows a paged list of wholesale shops for the province and city passed in the launching Intent,
 * fetched by POST and shown through a ShopListAdapter built over the shopListData list.
 * getShopData builds each request from currentPage; onRefresh resets the page to 1 and onLoadMore
 * advances it. The response callback clears the list on page 1, appends the returned shops,
 * notifies the adapter and stops both the refresh and load-more indicators. Tapping a row opens
 * ShopActivity with that shop's id and ispifa set to 1.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class PiFaActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * Shared with the adapter: the callback changes this list in place and then notifies the
     * adapter, so it has to stay the same object after initData.
     */
    private List<ShopListBean.Data> shopListData;
    private ShopListAdapter adapter;
    /**
     * One-based page number sent as num; the check for page 1 in onSuccess decides between
     * replacing the list and appending to it.
     */
    private int currentPage = 1;
    /**
     * Static, so the last refresh time outlives one instance of this activity and is restored into
     * the refresh view each time initListener runs.
     */
    public static long lastRefreshTime;
    /**
     * Read from the Intent extras and sent as province and city; getStringExtra gives null when an
     * extra is absent.
     */
    private String provice;
    private String city;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pifa;
    }

    @Override
    public void initView() {
        tvTitleName.setText("批发大厅");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        shopListData =new ArrayList<>();
        provice = getIntent().getStringExtra("provice");
        city = getIntent().getStringExtra("city");
        // The request is started before the adapter exists; the adapter then takes the same list,
        // so shops added by the callback appear on notifyDataSetChanged.
        getShopData();
        adapter =new ShopListAdapter(this,shopListData);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shopListData directly, because the adapter was built over that
                // same list.
                ShopListBean.Data dataBean = shopListData.get(position);
                Intent intent = new Intent(PiFaActivity.this, ShopActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("ispifa",1);
                startActivity(intent);
            }
        });

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // With auto refresh off, the first load comes only from the getShopData call in initData.
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {//刷新和加载监听
            @Override
            public void onRefresh() {
                // Back to page 1 makes onSuccess clear the list before adding, so a pull replaces
                // the list instead of extending it.
                currentPage = 1;
                getShopData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request and stepped back in onError, so a
                // failed page is asked for again on the next load-more.
                currentPage = currentPage + 1;
                getShopData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });
    }

    //获取网点商店的数据
    public void getShopData(){
        Map<String, Object> map = new HashMap<>();
        map.put("province", provice);
        map.put("city", city);
        map.put("num", currentPage);
        // numsize stays at 10 for every request; only num changes between pages.
        map.put("numsize", 10);
        httpUtils.post(Constant.PIFA_SHOP, map, new HttpUtils.HttpCallback(context) {
             @Override
             public void onStart() {
                 super.onStart();
                 showProgressDialog();
             }

             @Override
             public void onSuccess(String data) {
                 Logger.e("店铺列表===="+data);
                 ShopListBean shopListBean = gson.fromJson(data, ShopListBean.class);
                 // The list is cleared on page 1 even when result is not 1, so a first page with
                 // another result leaves the list empty.
                 if(currentPage == 1){
                     shopListData.clear();
                 }
                 if(shopListBean.getResult() == 1){
                     shopListData.addAll(shopListBean.getData());
                     // An empty page shows a no-more-data toast while paging, and a no-shops toast
                     // on page 1.
                     if(shopListBean.getData().size() ==0){
                         if(currentPage!=1){
                             showToast("没有更多数据");
                         }else {
                             showToast("暂无店铺");
                         }
                     }

                 }
                 adapter.notifyDataSetChanged();
                 dismissProgressDialog();
                 // Both stop calls run whatever started the request, so this one callback serves
                 // the first load, refresh and load-more.
                 refreshView.stopRefresh();
                 refreshView.stopLoadMore();
             }

           @Override
           public void onError(String msg) {
                 super.onError(msg);
                 // The guard keeps the page at 1 when a first load or a refresh fails.
                 if(currentPage > 1){
                     currentPage = currentPage - 1;
                 }
                 dismissProgressDialog();
                 refreshView.stopRefresh();
                 refreshView.stopLoadMore();
           }

         }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.iv_error, R.id.holder})
    public void onViewClicked(View view) {
        // Only back has an action; the other listed ids reach the default branch and do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
