/*
 * Shows a paged list of the signed-in user's shop orders, filtered by the tilesPosition argument,
 * inside a pull-to-refresh view. Pull-down and onResume set currentPage to 1 and pull-up raises
 * it, and then each of them calls getMyOrder, which asks for whatever page currentPage holds.
 * Replies are merged into buyOrders, the list the adapter was built on, so notifying the adapter
 * redraws the rows. Tapping a row opens the order detail screen for that entry.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.SellProductOrderInfoActivity;
import com.ixrelin.pinche.adapter.BuyOrderAdapter;
import com.ixrelin.pinche.bean.BuyOrderBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyShopOrderFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    private int tilesPosition;
    private List<BuyOrderBean.Data> buyOrders;
    private BuyOrderAdapter buyOrderAdapter;

    private int currentPage = 1;
    /**
     * Static, so every instance of this fragment shares the refresh-time label and it survives a
     * rebuilt view; initListener restores it and each gesture stores it back.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initListener() {
        //设置是否可以下拉刷新
        refreshView.setPullRefreshEnable(true);
        //设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);
        //设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        //设置自动刷新
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMyOrder();
                // Stored when the request is sent, not when the reply arrives.
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so getMyOrder asks for the next page; both failure
                // paths step it back.
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SellProductOrderInfoActivity.class);
                // The row position indexes buyOrders directly, which matches the rows because the
                // adapter was built on this list.
                BuyOrderBean.Data dataBean = buyOrders.get(position);
                intent.putExtra("oid", dataBean.getLoanid());
                intent.putExtra("state", dataBean.getLoanstate());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Needs an arguments bundle; a missing key gives 0, which is then sent as the state
        // filter.
        tilesPosition = getArguments().getInt("tilesPosition", 0);

        buyOrders = new ArrayList<>();
        buyOrderAdapter = new BuyOrderAdapter(getActivity(), buyOrders);
        listView.setAdapter(buyOrderAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment always reloads from page 1 and drops pages that earlier
        // pull-ups had added.
        currentPage = 1;
        getMyOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Pages hold 10 rows (numsize); num is the page index, so after two pull-ups from a fresh load
     * it is 3.
     */
    public void getMyOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("state", tilesPosition);
        map.put("num", currentPage);
        map.put("numsize", 10);
        // Snapshot of the requested page, which the callbacks compare with currentPage to tell a
        // stale reply from the latest one.
        final int page = currentPage;

        httpUtils.post(Constant.QUERY_SHOPORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("请求订单数据===" + data);
                BuyOrderBean buyOrderBean = gson.fromJson(data, BuyOrderBean.class);
                long result = buyOrderBean.getResult();
                // Drops a reply that a newer request has overtaken: a pull-up for page 3 followed
                // by a pull-down sets currentPage to 1, so the late page-3 reply sees 3 != 1 and
                // is ignored.
                if (page != currentPage) {
                    return;
                }
                if (page == 1) {
                    // Cleared before the result code is checked, so a failed page-1 reply leaves
                    // the list empty.
                    buyOrders.clear();
                }
                if (result == 1) {
                    buyOrders.addAll(buyOrderBean.getData());
                    // An empty later page only shows the no-more-data toast and leaves currentPage
                    // advanced.
                    if (buyOrderBean.getData().size() == 0&&currentPage!=1) {
                        T.showShort(context, "没有更多数据了");
                    }
                } else if (page > 1) {
                    // A failed later page steps back, so 3 becomes 2 and the next pull-up asks for
                    // page 3 again.
                    currentPage--;
                }
                buyOrderAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
                // Errors also end both gestures. currentPage drops back any increment made by
                // load-more.
                if (page == currentPage && page > 1) {
                    // The page == currentPage check skips the step-back when a newer refresh or
                    // pull-up has already moved currentPage.
                    currentPage--;
                }
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

}
