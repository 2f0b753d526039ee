/*
 * Shows the current user's orders as a list that loads one page at a time, filtered by a state
 * number read from the fragment arguments. Pull-to-refresh, load-more and every onResume all go
 * through getMyOrder. It posts the user id, the state, the page number currentPage and a page size
 * of 10, and its reply either replaces the list (page 1) or is appended to it. nearbyOrders is the
 * one list shared by the adapter, the click handler and the callbacks, so it is only cleared or
 * appended to in place. Tapping a row opens the order detail screen for that row's order.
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

/**
 * 订单列表
 *
 */

public class ShopJieFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    /**
     * State filter sent as "state"; initData takes it from the "tilesPosition" argument,
     * defaulting to 0 when it is absent.
     */
    private int tilesPosition;
    private NearbyAdapter nearbyAdapter;
    private List<NearbyOrder.DataBean> nearbyOrders;
    /**
     * Static, so the header's last-refresh time is shared by every instance of this fragment and
     * survives the fragment being recreated; initListener restores it into the refresh view.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view) {

    }

    /**
     * 1-based page number sent as "num"; refresh and onResume reset it to 1, load-more advances
     * it, and a failed request steps it back.
     */
    private int currentPage = 1;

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
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                currentPage++;
                getMyOrder();
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                // position indexes nearbyOrders directly because the adapter is built over this
                // same list.
                NearbyOrder.DataBean dataBean = nearbyOrders.get(position);
                // The id goes in as a String extra while type is the int 3; the receiving screen
                // has to read each with the matching getter.
                intent.putExtra("oid",String.valueOf(dataBean.getId()));
                intent.putExtra("type",3);
                Logger.e("订单id=="+dataBean.getLoanid()+"传入id=="+dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        nearbyOrders = new ArrayList<>();
        // The adapter keeps a reference to nearbyOrders, so later clear/addAll calls followed by
        // notifyDataSetChanged are enough to update the list view.
        nearbyAdapter = new NearbyAdapter(getActivity(), nearbyOrders);
        listView.setAdapter(nearbyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment comes back to the front, so returning from
        // the detail screen shows fresh data and drops any further pages that were loaded.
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
        map.put("numsize", 10);
        httpUtils.post(Constant.MY_JIE_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                NearbyOrder nearbyOrder = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyOrder.getResult();
                // Page 1 is cleared before the result check, so a first page whose result is not 1
                // leaves the list empty rather than showing old rows.
                if (currentPage == 1) {
                    nearbyOrders.clear();
                }

                if (result == 1) {
                    nearbyOrders.addAll(nearbyOrder.getData());
                    // An empty page after the first means the end was reached; the counter is not
                    // stepped back here, so if page 3 comes back empty the next load-more asks for
                    // page 4.
                    if (nearbyOrder.getData().size() == 0&&currentPage!=1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                nearbyAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Undoes the load-more increment so the same page is asked for again: a failed
                // load of page 4 sets it back to 3, and the next pull-up retries 4. Page 1 is left
                // alone.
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
