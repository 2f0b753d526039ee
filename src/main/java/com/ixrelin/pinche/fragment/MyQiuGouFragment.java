/*
 * Lists the current user's purchase requests, page by page, in a pull-to-refresh list. The state
 * sent to the server and the "type" passed to the detail screen are both tilesPosition + 1. A
 * refresh and onResume restart from page 1, and load-more moves to the next page; all of them call
 * getMyQiuGou. Each request remembers the page it asked for, so a response that arrives after
 * currentPage has moved on is thrown away instead of being mixed into the list.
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
import com.ixrelin.pinche.activity.MyQouGouDetailActivity;
import com.ixrelin.pinche.adapter.MyQgAdapter;
import com.ixrelin.pinche.bean.QiuGouListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的求购
public class MyQiuGouFragment extends BaseFragment {


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * 1-based page number. Both callbacks compare it with the page a request captured, to tell
     * whether the request is still the current one.
     */
    private int currentPage = 1;
    private MyQgAdapter qgAdapter;
    private int tilesPosition;
    /**
     * Static, so the refresh time outlives a recreated fragment; every instance of this class
     * shares it.
     */
    public static long lastRefreshTime;
    /**
     * Backing list handed to the adapter and changed in place, so that notifyDataSetChanged sees
     * the updates.
     */
    private List<QiuGouListBean.Data> qglists;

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
                getMyQiuGou();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request is sent. If that request fails, onError
                // steps it back.
                currentPage++;
                getMyQiuGou();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,MyQouGouDetailActivity.class);
                // The id is passed as a String built by concatenation. "type" gets the same
                // 1-based value that is sent as "state".
                intent.putExtra("qgid",qglists.get(position).getId()+"");
                intent.putExtra("type",tilesPosition+1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Needs the arguments bundle to be set; without the key, tilesPosition is 0.
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        qglists = new ArrayList<QiuGouListBean.Data>();
        qgAdapter = new MyQgAdapter(getActivity(), qglists);
        listView.setAdapter(qgAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen reloads from page 1. Any older request still in flight
        // becomes stale through the page check below.
        currentPage = 1;
        getMyQiuGou();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //获取我的求购信息
    public void getMyQiuGou() {
        Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("userid", app.getUser_2().getId());
        // The state is 1-based here: tilesPosition 0 sends 1.
        hashMap.put("state", tilesPosition+1);
        hashMap.put("num", currentPage);
        hashMap.put("numsize", 10);
        // Records the page this request asked for. Example: load-more sends page 2, then onResume
        // resets to 1 and sends page 1. When page 2's response arrives, currentPage is 1, so it is
        // dropped.
        final int page = currentPage;
        httpUtils.post(Constant.QUERY_MYQIUGOU, hashMap, new HttpUtils.HttpCallback(context){
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is dismissed before the stale check, so a dropped response still
                // closes it.
                dismissProgressDialog();
                Logger.e("求购返回的数据==="+data);
                if (page != currentPage) {
                    // Returning here skips the stop calls below; the callback of the newer request
                    // stops the refresh view instead.
                    return;
                }
                QiuGouListBean qiugoudata = gson.fromJson(data, QiuGouListBean.class);
                Long result = qiugoudata.getResult();
                // Clearing on page 1 happens before the result check, so a first page with a
                // result other than 1 leaves the list empty.
                if (currentPage == 1) {
                    qglists.clear();
                }
                if (result == 1) {
                    qglists.addAll(qiugoudata.getData());
                    // When a later page comes back empty, a toast says there is no more data.
                    // currentPage keeps its value, so the next load-more asks for the page after
                    // it.
                    if (qiugoudata.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                qgAdapter.notifyDataSetChanged();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
                // Only a failed request for the page that is still current rolls back. Example:
                // page 3 fails while currentPage is 3, so it drops to 2 and the next load-more
                // tries page 3 again. A failure for an older page leaves currentPage alone.
                if (page > 1 && page == currentPage) {
                    currentPage--;
                }
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

}
