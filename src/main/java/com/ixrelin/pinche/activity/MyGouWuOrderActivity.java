/*
 * Shows the current user's purchase orders, filtered by a state passed in the launching Intent,
 * and fetches them from the server ten at a time into a list. initData reads the state, sets the
 * title, starts the first fetch and builds the adapter over buyOrders. initListener wires
 * pull-to-refresh and load-more to getOrderData, first resetting or advancing currentPage. The
 * fetch callback clears the list only for page 1 and appends the returned rows; on error it steps
 * currentPage back so the next load-more asks for the same page again. Tapping a row opens
 * ProductOrderInfoActivity with that order's id and state.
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
import com.ixrelin.pinche.adapter.BuyOrderAdapter;
import com.ixrelin.pinche.bean.BuyOrderBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGouWuOrderActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.listView)
    ListView listView;
    /**
     * Backing list shared with buyOrderAdapter; the adapter is notified after every successful
     * fetch, and row clicks index into this list by position.
     */
    private List<BuyOrderBean.Data> buyOrders;
    private BuyOrderAdapter buyOrderAdapter;
    /**
     * 1-based page number sent as "num"; reset to 1 on pull-to-refresh, incremented on load-more,
     * and decremented again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Order filter read from the launching Intent, defaulting to 0; it is sent unchanged with
     * every page request.
     */
    private int state;
    /**
     * Static, so the last refresh time outlives a single instance of this screen and is restored
     * into the refresh view when listeners are set up.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        state = getIntent().getIntExtra("state", 0);
        // Values 0 to 4 each pick their own title; any other value leaves the title as the layout
        // defines it.
        switch (state) {
            case 0:
                tvTitleName.setText("全部订单");
                break;
            case 1:
                tvTitleName.setText("待付款");
                break;
            case 2:
                tvTitleName.setText("待发货");
                break;
            case 3:
                tvTitleName.setText("待收货");
                break;
            case 4:
                tvTitleName.setText("待评价");
                break;
        }
        getOrderData();
        buyOrders = new ArrayList<>();
        buyOrderAdapter = new BuyOrderAdapter(this, buyOrders);
        listView.setAdapter(buyOrderAdapter);
    }

    @Override
    public void initListener() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        //设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getOrderData();
                // Saved after each refresh or load-more so a later instance can show it through
                // restoreLastRefreshTime.
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                currentPage++;
                getOrderData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, ProductOrderInfoActivity.class);
                // Position i indexes buyOrders, the same list that was passed to BuyOrderAdapter.
                BuyOrderBean.Data dataBean = buyOrders.get(i);
                intent.putExtra("oid", dataBean.getLoanid());
                intent.putExtra("state", dataBean.getLoanstate());
                Logger.e("订单id==" + dataBean.getLoanid() + "传入id==" + dataBean.getLoanid() + "====" + dataBean.getLoanstate());
                startActivity(intent);
            }
        });
    }


    private void getOrderData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("state", state);
        map.put("num", currentPage);
        // Page size is fixed at 10 items per request.
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_MYSHOPORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("请求购买订单数据===" + data);
                BuyOrderBean buyOrderBean = gson.fromJson(data, BuyOrderBean.class);
                long result = buyOrderBean.getResult();
                // Page 1 (first load or pull-to-refresh) replaces the list and later pages append
                // to it. The clear runs before the result check, so a page-1 response with any
                // result other than 1 leaves the list empty.
                if (currentPage == 1) {
                    buyOrders.clear();
                }
                // Rows are added only when result is 1. An empty data list on a later page shows a
                // no-more-data toast, while an empty first page just shows an empty list.
                if (result == 1) {
                    buyOrders.addAll(buyOrderBean.getData());
                    if (buyOrderBean.getData().size() == 0) {
                        if (currentPage != 1) {
                            T.showShort(context, "没有更多数据了");
                        }
                    }
                }
                buyOrderAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls run whichever gesture started the request, so the refresh or
                // load-more animation ends either way.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Undoes the increment made by onLoadMore: a failed load of page 3 leaves
                // currentPage at 2, so the next load-more requests page 3 again. Page 1 is never
                // lowered.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }
}
