/*
 * Lists the orders the current user has taken, page by page, in a pull-to-refresh list. The
 * fragment's "tilesPosition" argument is sent as the order state, so each instance shows a single
 * state. A refresh resets to page 1, load-more moves to the next page, and onResume reloads page
 * 1. All three go through getMyOrder, whose callback clears the list when on page 1, appends the
 * server rows and then updates the adapter. Tapping a row opens the order detail screen with that
 * row's id.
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
import com.ixrelin.pinche.activity.OrderInfoActivity;
import com.ixrelin.pinche.adapter.NearbyAdapter;
import com.ixrelin.pinche.bean.NearbyOrder;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我接的单
public class MyOrderFragment extends BaseFragment {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * 1-based page number sent as "num". The refresh listener, onResume and the callbacks all
     * share it, and the callbacks read it when the response arrives, not when the request was
     * sent.
     */
    private int currentPage = 1;
    private NearbyAdapter nearbyAdapter;
    /**
     * Backing list owned by this fragment and handed to the adapter. It is changed in place so
     * that notifyDataSetChanged picks up the changes.
     */
    private List<NearbyOrder.DataBean> nearbyOrders;
    private int tilesPosition;
    /**
     * Static, so the last refresh time outlives a recreated fragment and is restored into each new
     * refresh view. Every instance of this class shares it.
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
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getMyOrder();
                // Read right after the request starts, so it holds the refresh view's time at that
                // moment, not the time the data arrived.
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request is sent. onError steps it back, so a
                // failed load-more asks for the same page again next time.
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 列表
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                // position indexes nearbyOrders directly. This works because the adapter is built
                // on this same list.
                NearbyOrder.DataBean dataBean = nearbyOrders.get(position);
                // The row id is passed as a String under "oid", with the fixed type 3 for this
                // list.
                intent.putExtra("oid", String.valueOf(dataBean.getId()));
                intent.putExtra("type", 3);
                Logger.e("订单id==" + dataBean.getLoanid() + "传入id==" + dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Needs the arguments bundle to be set; without the key, the state falls back to 0.
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        nearbyOrders = new ArrayList<NearbyOrder.DataBean>();
        nearbyAdapter = new NearbyAdapter(getActivity(), nearbyOrders);
        listView.setAdapter(nearbyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen drops any extra loaded pages and reloads from page 1.
        currentPage = 1;
        getMyOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //获取我的接单信息
    public void getMyOrder() {
        // The page size is fixed at 10 rows.
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userid", app.getUser_2().getId());
        hashMap.put("state", tilesPosition);
        hashMap.put("num", currentPage);
        hashMap.put("numsize", 10);
        httpUtils.post(Constant.MY_JIE_ORDER, hashMap, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                NearbyOrder nearbyData = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyData.getResult();
                // On page 1 the list is cleared whatever the result is. For example, a refresh
                // that comes back with result 0 clears the list and adds nothing, so the list
                // shows empty.
                if (currentPage == 1) {
                    nearbyOrders.clear();
                }
                if (result == 1) {
                    nearbyOrders.addAll(nearbyData.getData());
                    // Example: page 3 returns no rows, so the toast shows and currentPage stays 3;
                    // the next load-more then asks for page 4.
                    if (nearbyData.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                nearbyAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls run whichever gesture started the request, so the refresh view
                // always goes back to idle.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Page 1 is never decremented, so currentPage never drops below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

}
