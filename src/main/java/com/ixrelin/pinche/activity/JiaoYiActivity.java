/*
 * Shows the current user's transaction records as a paged list with pull-to-refresh and load-more.
 * getJiaoYiMX posts the user id, the page number and a page size of 10. Its callback clears the
 * list when on page 1, appends the returned records and notifies the adapter, which reads the same
 * jiaoYiDatas list. Refresh resets currentPage to 1 and load-more raises it before each request,
 * and onError steps a raised page back down.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.JiaoYiAdapter;
import com.ixrelin.pinche.bean.JiaoYi;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易明细
 */

public class JiaoYiActivity extends BaseActivity {
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    /**
     * Shared by reference with the adapter, so the callback changes this list in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<JiaoYi.DataBean> jiaoYiDatas;
    private JiaoYiAdapter adapter;
    /**
     * 1-based page index sent as "num"; the callback also reads it to choose between clearing and
     * appending.
     */
    private int currentPage = 1;
    /**
     * Static, so the last refresh time outlives one instance of this screen and is restored into
     * the refresh view in initListener.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jiao_yi;
    }

    @Override
    public void initView() {
        tvTitleName.setText("交易明细");
    }

    @Override
    public void initData() {
        jiaoYiDatas = new ArrayList<>();
        // The request is asynchronous; its records are added to jiaoYiDatas later, and the adapter
        // created below reads that same list.
        getJiaoYiMX();
        adapter = new JiaoYiAdapter(this, jiaoYiDatas);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // 设置下拉刷新是否可见
        refreshView.setPullRefreshEnable(true);

        // 设置是否可以上拉加载
        refreshView.setPullLoadEnable(true);

        // 设置上次刷新的时间
        refreshView.restoreLastRefreshTime(lastRefreshTime);

        // 设置时候可以自动刷新
        refreshView.setAutoRefresh(false);

        // HeaderView停靠
        refreshView.setPinnedContent(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getJiaoYiMX();
                // 更新刷新时间
                lastRefreshTime = refreshView.getLastRefreshTime();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances to the next page before requesting it; from page 2 this asks for page
                // 3.
                currentPage++;
                getJiaoYiMX();
                // 更新刷新时间
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 获取交易明细
     */
    public void getJiaoYiMX() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", app.getUser_2().getId());
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.GET_JIA_YI_MING_XI, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                JiaoYi jiaoYi = gson.fromJson(data, JiaoYi.class);
                // Clearing only on page 1 makes a refresh replace the list while a load-more
                // appends to it.
                if (currentPage == 1) {
                    jiaoYiDatas.clear();
                }
                if (jiaoYi.getResult() == 1) {
                    jiaoYiDatas.addAll(jiaoYi.getData());
                } else if (jiaoYi.getResult() == 0) {
                    if (currentPage == 1) {
                        T.showShort(context, "暂无交易明细");
                    } else {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls are made because this one callback serves refresh and load-more
                // alike, and the code does not record which one started the request.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // page 1 is never lowered.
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
