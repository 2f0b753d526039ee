/*
 * Lists nearby orders for the user's current city in a pull-to-refresh view. The tag argument
 * picks one of three endpoints: 1 for NEARBY_PASSENGER, 2 for NEARBY_PASSENGER1, and any other
 * value for NEARBY_CARGO. Pull-down, onResume and the iv_null/iv_error click handler all go
 * through that same three-way choice. All three fetchers share currentPage and nearbyOrders. Their
 * callbacks read currentPage when the reply arrives, clear the list on page 1, and append rows
 * when the result code is 1. Only the cargo fetcher hides the list and disables both gestures on
 * error, and it turns them back on after its next success.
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
import butterknife.OnClick;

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

public class NearbyFragment extends BaseFragment {

    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Chooses the endpoint: 1 and 2 select the two passenger endpoints and every other value,
     * including the default 0, selects cargo.
     */
    private int tag;
    private int tilesPosition;
    private List<NearbyOrder.DataBean> nearbyOrders;
    private NearbyAdapter nearbyAdapter;

    private int currentPage = 1;
    /**
     * Static, so the refresh-time label is shared across instances of this fragment.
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
        // Unlike the order lists, the content is not pinned here while pulling.
        refreshView.setPinnedContent(false);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Set to 1 before the fetch so the reply clears the list and replaces it.
                currentPage = 1;
                if (tag == 1) {
                    getPassengerOrder();
                } else if (tag == 2) {
                    getPassenger1Order();
                } else {
                    getCargoOrder();
                }
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised first so the chosen fetcher requests the next page; onError lowers it
                // again.
                currentPage++;
                if (tag == 1) {
                    getPassengerOrder();
                } else if (tag == 2) {
                    getPassenger1Order();
                } else {
                    getCargoOrder();
                }
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                // Every row opens the detail screen with type fixed at 1, whatever tag chose the
                // list.
                intent.putExtra("oid", nearbyOrders.get(position).getLoanid());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initData() {

        Bundle arguments = getArguments();
        // An arguments bundle is required; with no tag key the fragment falls to the cargo
        // endpoint.
        tag = arguments.getInt("tag", 0);
        tilesPosition = arguments.getInt("tilesPosition", 0);

        nearbyOrders = new ArrayList<>();
        nearbyAdapter = new NearbyAdapter(getActivity(), nearbyOrders);
        listView.setAdapter(nearbyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 with the endpoint tag selects.
        currentPage = 1;
        if (tag == 1) {
            getPassengerOrder();
        } else if (tag == 2) {
            getPassenger1Order();
        } else {
            getCargoOrder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Requests one 10-row page for the city app reports as current, with tilesPosition sent as
     * type.
     */
    public void getPassengerOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("type", tilesPosition);
        map.put("num", currentPage);
        map.put("cityname", app.getCurrentCityName());
        map.put("numsize", 10);
        httpUtils.post(Constant.NEARBY_PASSENGER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                NearbyOrder nearbyOrder = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyOrder.getResult();

                // Reads currentPage when the reply arrives, not when the request was sent.
                if (currentPage == 1) {
                    nearbyOrders.clear();
                }
                if (result == 1) {
                    nearbyOrders.addAll(nearbyOrder.getData());
                    // An empty later page shows the no-more-data toast; a result code other than 1
                    // adds nothing and leaves currentPage unchanged.
                    if (nearbyOrder.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
                nearbyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Steps back whatever page is current, so 3 becomes 2 and the next pull-up asks
                // for 3 again; on page 1 it stays 1.
                if (currentPage > 1) currentPage--;
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

    /**
     * Same request fields as getPassengerOrder, sent to NEARBY_PASSENGER1, and it also logs the
     * raw reply.
     */
    public void getPassenger1Order() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("type", tilesPosition);
        map.put("num", currentPage);
        map.put("cityname", app.getCurrentCityName());
        map.put("numsize", 10);
        httpUtils.post(Constant.NEARBY_PASSENGER1, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.d("附近车主"+data);
                NearbyOrder nearbyOrder = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyOrder.getResult();
                if (currentPage == 1) {
                    nearbyOrders.clear();
                }
                if (result == 1) {
                    nearbyOrders.addAll(nearbyOrder.getData());
                    if (nearbyOrder.getData().size() == 0 && currentPage != 1) {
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
                if (currentPage > 1) currentPage--;
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

    /**
     * Same request as the passenger fetchers, sent to NEARBY_CARGO, with extra view toggling in
     * both callbacks.
     */
    public void getCargoOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("type", tilesPosition);
        map.put("num", currentPage);
        map.put("cityname", app.getCurrentCityName());
        map.put("numsize", 10);
        httpUtils.post(Constant.NEARBY_CARGO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                NearbyOrder nearbyOrder = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyOrder.getResult();
                if (currentPage == 1) {
                    nearbyOrders.clear();
                }
                if (result == 1) {
                    nearbyOrders.addAll(nearbyOrder.getData());
                    if (nearbyOrder.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                nearbyAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
                // Turns both gestures back on and shows the list again, undoing what onError did
                // on an earlier failure.
                refreshView.setPullLoadEnable(true);
                refreshView.setPullRefreshEnable(true);
                listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (currentPage > 1) currentPage--;
                // With both gestures disabled and the list gone, the user cannot pull to retry. A
                // later cargo success, for example through onClick1 or onResume, restores them.
                refreshView.setPullLoadEnable(false);
                refreshView.setPullRefreshEnable(false);
                listView.setVisibility(View.GONE);
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

    /**
     * Both ids reload with the endpoint chosen by tag. currentPage is not reset, so the current
     * page is fetched again.
     */
    @OnClick({R.id.iv_null, R.id.iv_error})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.iv_null:
                if (tag == 1) {
                    getPassengerOrder();
                } else if (tag == 2) {
                    getPassenger1Order();
                } else {
                    getCargoOrder();
                }
                break;
            // With currentPage still at 1, a click refetches page 1 and its success clears the
            // list before adding rows.
            case R.id.iv_error:
                if (tag == 1) {
                    getPassengerOrder();
                } else if (tag == 2) {
                    getPassenger1Order();
                } else {
                    getCargoOrder();
                }
                break;
        }
    }
}
