/*
 * Lists the user's purchase orders for one order state, ten per page, and opens an order's detail
 * screen on tap. The state comes from the tilesPosition argument read in initData. Loading starts
 * in onResume rather than initData, so the list is reloaded from page 1 each time the fragment
 * resumes. Refresh and load-more share the page counter with getMyOrder, whose callback replaces
 * the list on page 1 and appends otherwise.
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
import com.ixrelin.pinche.activity.ProductOrderInfoActivity;
import com.ixrelin.pinche.adapter.BuyOrderAdapter;
import com.ixrelin.pinche.bean.BuyOrderBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买订单
 */

public class MyBuyOrderFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    private List<BuyOrderBean.Data> buyOrders;
    private BuyOrderAdapter buyOrderAdapter;
    /**
     * A 1-based page sent as num. onRefresh and onResume reset it, onLoadMore raises it, and it is
     * lowered again only when a request fails.
     */
    private int currentPage = 1;

    /**
     * Static, so the refresh time outlives this instance; initListener restores it into the
     * refresh view.
     */
    public static long lastRefreshTime;
    /**
     * The order state filter sent to the server, taken from the arguments; it is 0 when the
     * argument is absent.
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
                currentPage = 1;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductOrderInfoActivity.class);
                // position indexes buyOrders directly; the order's loanid goes out as oid and its
                // loanstate as state.
                BuyOrderBean.Data dataBean = buyOrders.get(position);
                intent.putExtra("oid", dataBean.getLoanid());
                intent.putExtra("state", dataBean.getLoanstate());
                Logger.e("订单id=="+dataBean.getLoanid()+"传入id=="+dataBean.getLoanid()+"===="+dataBean.getLoanstate());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle even when tilesPosition is left out.
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        buyOrders = new ArrayList<>();
        buyOrderAdapter = new BuyOrderAdapter(getActivity(), buyOrders);
        listView.setAdapter(buyOrderAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting from page 1 on every resume makes the reload replace the list. Returning from
        // the detail screen therefore shows the server's current rows.
        currentPage =1;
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
        // state carries tilesPosition, so each instance of this fragment asks only for its own
        // order state.
        map.put("state", tilesPosition);
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_MYSHOPORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("请求购买订单数据==="+data);
                BuyOrderBean buyOrderBean = gson.fromJson(data, BuyOrderBean.class);
                long result = buyOrderBean.getResult();
                // Clearing only for page 1 lets refresh and onResume replace the rows while
                // load-more appends.
                if (currentPage == 1) {
                    buyOrders.clear();
                }
                if (result == 1) {
                    buyOrders.addAll(buyOrderBean.getData());

                    // An empty later page shows a toast; an empty first page leaves the list empty
                    // with no message.
                    if (buyOrderBean.getData().size() == 0) {
                        if (currentPage != 1) {
                            T.showShort(context,"没有更多数据了");
                        }
                    }
                }
                buyOrderAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed load-more gives back its increment, so the next pull asks for the same
                // page.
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
