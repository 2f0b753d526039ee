/*
 * Lists the current user's own posted entries (the response log calls them orders the user sent),
 * page by page, in a pull-to-refresh list. The fragment's "tilesPosition" argument is sent
 * unchanged as the state. A refresh and onResume reload page 1, and load-more moves to the next
 * page, all through getMyOrder. Its callback clears the list when on page 1, appends the server
 * rows and updates the adapter. Tapping a row records its position and opens the order detail
 * screen. A later RESULT_OK delivered to this fragment removes the row at that recorded position.
 */
package com.ixrelin.pinche.fragment;

import android.app.Activity;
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
import com.ixrelin.pinche.adapter.MyRouteAdapter;
import com.ixrelin.pinche.bean.MyRoute;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的专线
public class MyRouteFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;


    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * 1-based page number. The refresh listener, onResume and the callbacks all share it, and the
     * callbacks read it when the response arrives.
     */
    private int currentPage = 1;
    private MyRouteAdapter myRouteAdapter;
    /**
     * Backing list handed to the adapter and changed in place. onActivityResult also removes rows
     * from it.
     */
    private List<MyRoute.DataBean> myRoutes;
    private int tilesPosition;
    /**
     * Index of the last tapped row, set in onItemClick and used by onActivityResult to pick the
     * row to remove. Nothing updates it when the list reloads.
     */
    private int currentPosition;
    /**
     * Static, so the refresh time outlives a recreated fragment and is shared by every instance.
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
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request is sent. If that request fails, onError
                // steps it back.
                currentPage++;
                getMyOrder();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 列表
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is saved before the detail screen opens, so a result coming back
                // can be matched to this row.
                currentPosition = position;
                Intent intent = new Intent(context, OrderInfoActivity.class);
                MyRoute.DataBean dataBean = myRoutes.get(position);
                // The id goes in exactly as getId returns it, with the fixed type 2 for this list.
                intent.putExtra("oid", dataBean.getId());
                intent.putExtra("type", 2);
                Logger.e("订单id==" + dataBean.toString() + "传入id==" + dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Needs the arguments bundle to be set; without the key, the state falls back to 0.
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        myRoutes = new ArrayList<MyRoute.DataBean>();
        myRouteAdapter = new MyRouteAdapter(getActivity(), myRoutes);
        listView.setAdapter(myRouteAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1 and drops any extra pages that were loaded.
        currentPage = 1;
        getMyOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //获取我的专线信息
    public void getMyOrder() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userid", app.getUser_2().getId());
        // Unlike the purchase-request list, the state here is sent as tilesPosition without adding
        // 1.
        hashMap.put("state", tilesPosition);
        hashMap.put("num", currentPage);
        hashMap.put("numsize", 10);
        httpUtils.post(Constant.MY_PUBLIC_ORDER, hashMap, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.d("MY_PUBLIC_ORDER::我发的单===" + data);
                MyRoute myRoutesData = gson.fromJson(data, MyRoute.class);
                int result = myRoutesData.getResult();
                Logger.d("currentPage::" + currentPage);
                // On page 1 the list is cleared before the result is checked, so a failed first
                // page shows an empty list.
                if (currentPage == 1) {
                    myRoutes.clear();
                }
                if (result == 1) {
                    myRoutes.addAll(myRoutesData.getData());
                    // Example: page 4 returns no rows, so a no-more-data toast shows and
                    // currentPage stays 4 until the next load-more asks for page 5.
                    if (myRoutesData.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                myRouteAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Page 1 is never decremented, so currentPage stays at 1 or more.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK does anything here. With any other result code the method returns without
        // changing the list or calling super.
        if (resultCode == Activity.RESULT_OK) {
            // The row is removed from the local list by its saved index; this method does not
            // refetch from the server.
            myRoutes.remove(currentPosition);
            myRouteAdapter.notifyDataSetChanged();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
