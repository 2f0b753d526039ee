/*
 * Loads the current user's orders for one state, ten per page, into a pull-to-refresh list, and
 * opens an order's detail screen when a row is tapped. The state comes from the "tilesPosition"
 * argument read in initData, and the list and adapter created there are shared with the request
 * callbacks. Every request goes through getMyOrder, which sends currentPage. Pull-to-refresh and
 * onResume reset it to 1, and load-more increments it first. The callbacks then replace or extend
 * the list, undo the page step on failure, and stop both refresh indicators.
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

public class UserFaFragment extends BaseFragment {
    /**
     * Static, so the last refresh time outlives this instance and later instances restore it into
     * the refresh view in initListener.
     */
    public static long lastRefreshTime;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.listView)
    ListView listView;
    private List<NearbyOrder.DataBean> nearbyOrders;
    private NearbyAdapter nearbyAdapter;
    private int currentPage = 1;
    /**
     * Order state sent as "state" with every request; it is 0 when the argument is absent.
     */
    private int tilesPosition;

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
                // Page 1 makes the success callback clear the list before adding, so a refresh
                // replaces the rows rather than appending to them.
                currentPage = 1;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Incremented before the request; if page 3 fails, the callbacks step back to 2,
                // so the next load-more asks for 3 again.
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                // position indexes nearbyOrders directly, so the adapter must show that same list
                // in the same order, with no header rows.
                NearbyOrder.DataBean dataBean = nearbyOrders.get(position);
                intent.putExtra("oid", String.valueOf(dataBean.getId()));
                intent.putExtra("type", 3);
                Logger.e("订单id==" + dataBean.getLoanid() + "传入id==" + dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // getArguments must not be null here, so the fragment has to be created with an arguments
        // bundle.
        tilesPosition = getArguments().getInt("tilesPosition", 0);

        nearbyOrders = new ArrayList<>();
        nearbyAdapter = new NearbyAdapter(getActivity(), nearbyOrders);
        listView.setAdapter(nearbyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment returns to the foreground, discarding any further
        // pages already loaded.
        currentPage = 1;
        getMyOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void getMyOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("state", tilesPosition);
        map.put("num", currentPage);
        // "num" is the 1-based page and "numsize" the page size, so page 2 covers items 11 to 20.
        map.put("numsize", 10);
        httpUtils.post(Constant.MY_JIE_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                NearbyOrder myJieOrder = gson.fromJson(data, NearbyOrder.class);
                int result = myJieOrder.getResult();
                // Cleared before result is checked, so a failed page-1 response leaves the list
                // empty.
                if (currentPage == 1) nearbyOrders.clear();
                if (result == 1) {
                    nearbyOrders.addAll(myJieOrder.getData());
                    // An empty page past the first shows a short toast, and currentPage is left
                    // unchanged.
                    if (myJieOrder.getData().size() == 0 && currentPage != 1)
                        T.showShort(context, "没有更多数据了");
                } else if (currentPage > 1) {
                    currentPage--;
                }
                nearbyAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Rolls back the page step from onLoadMore; page 1 is never lowered.
                if (currentPage > 1) currentPage--;
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }
}
