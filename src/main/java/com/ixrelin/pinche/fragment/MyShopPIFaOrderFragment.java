/*
 * Lists the signed-in user's orders from the SHOP_PIFA_PRDER endpoint, filtered by the
 * tilesPosition argument, and pages them through a pull-to-refresh view. Pull-down and onResume
 * reset currentPage to 1 and pull-up raises it, and then each calls getMyOrder, which records the
 * requested page and sends it. The callbacks use that recorded page to ignore overtaken replies,
 * clear the list on page 1, and roll currentPage back when a later page fails. A row tap opens the
 * order detail screen with that row's id and state.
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

public class MyShopPIFaOrderFragment extends BaseFragment {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    private int tilesPosition;
    private List<BuyOrderBean.Data> buyOrders;
    private BuyOrderAdapter buyOrderAdapter;

    private int currentPage = 1;
    /**
     * Static, so the last-refresh label is shared by all instances of this fragment and outlives a
     * recreated view.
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
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Moved forward before the fetch; the failure paths move it back.
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SellProductOrderInfoActivity.class);
                // The position is used directly as an index into buyOrders, the list the adapter
                // was built on.
                BuyOrderBean.Data dataBean = buyOrders.get(position);
                intent.putExtra("oid", dataBean.getLoanid());
                intent.putExtra("state", dataBean.getLoanstate());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // An arguments bundle must be present; tilesPosition falls back to 0 when the key is
        // absent.
        tilesPosition = getArguments().getInt("tilesPosition", 0);

        buyOrders = new ArrayList<>();
        buyOrderAdapter = new BuyOrderAdapter(getActivity(), buyOrders);
        listView.setAdapter(buyOrderAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over at page 1, so rows added by earlier pull-ups are replaced.
        currentPage = 1;
        getMyOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    public void getMyOrder() {
        // Taken first and used both as num in the request and in the checks on the reply.
        final int page = currentPage;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("state", tilesPosition);
        map.put("num", page);
        // Fixed page size of 10 rows.
        map.put("numsize", 10);
        httpUtils.post(Constant.SHOP_PIFA_PRDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("小店批发请求订单数据===" + data);
                BuyOrderBean buyOrderBean = gson.fromJson(data, BuyOrderBean.class);
                long result = buyOrderBean.getResult();
                // A reply whose page no longer matches currentPage is discarded. For example, page
                // 2 is requested and a pull-down then resets currentPage to 1, so the page-2 reply
                // is dropped. It still ends the load-more footer.
                if (page != currentPage) {
                    refreshView.stopLoadMore();
                    return;
                }
                // Page 1 clears the list even when the result code is not 1, so a failed first
                // page shows nothing.
                if (page == 1) {
                    buyOrders.clear();
                }
                if (result == 1) {
                    buyOrders.addAll(buyOrderBean.getData());
                    // Uses the recorded page, so only a later page that comes back empty triggers
                    // the no-more-data toast.
                    if (buyOrderBean.getData().size() == 0&&page!=1) {
                        T.showShort(context, "没有更多数据了");
                    }
                } else if (page > 1) {
                    // Failure on page 4 sets currentPage to 3, so the next pull-up requests 4
                    // again.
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
                // Rolls back only if this request is still the latest one and was a later page.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }
}
