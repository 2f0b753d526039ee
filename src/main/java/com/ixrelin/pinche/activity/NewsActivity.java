/*
 * Shows a paged list of notices, ten per request, with pull-to-refresh and load-more. getNewsData
 * posts the current page number; on success it replaces the list for page 1 or appends for later
 * pages. It then rebuilds a per-position read map kept on app. Refresh resets the page to 1,
 * load-more advances it, and an error steps it back. Tapping a row marks that position read and
 * opens NewsInfoActivity with the item's title, time and content.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.NewsAdapter;
import com.ixrelin.pinche.bean.News;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    private List<News.DataBean> newsData;
    private NewsAdapter adapter;
    /**
     * 1-based page number, read both when the request is built and when its reply arrives, so it
     * must not change in between.
     */
    private int currentPage = 1;
    /**
     * Static, so the last refresh time outlives this activity instance and is restored into the
     * refresh view in initListener.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_news;
    }

    @Override
    public void initView() {
        tvTitleName.setText("重要通知");
    }

    @Override
    public void initData() {
        newsData = new ArrayList<>();
        getNewsData();
        // The adapter wraps the same list object that getNewsData clears and fills, so replies
        // show up after notifyDataSetChanged.
        adapter = new NewsAdapter(NewsActivity.this, newsData);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Read flags are keyed by list position, not by news id, so they only stay correct
                // while the list order stays the same.
                Map<Integer, Boolean> newsIsRead = app.getNewsIsRead();
                newsIsRead.put(position, true);
                adapter.notifyDataSetChanged();
                News.DataBean dataBean = newsData.get(position);
                Intent intent = new Intent(NewsActivity.this, NewsInfoActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("time", dataBean.getCreateTime());
                intent.putExtra("content", dataBean.getContext());
                intent.putExtra("titleName", "新闻详情");
                startActivity(intent);
            }
        });

        refreshView.setPullRefreshEnable(true);
        // Both gestures feed getNewsData; onSuccess and onError stop both indicators, whichever
        // gesture started the request.
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onSuccess clear the list before adding, so a refresh
                // replaces rather than appends.
                currentPage = 1;
                getNewsData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advanced before the request; onError undoes this, so a failed load-more asks for
                // the same page again next time.
                currentPage++;
                getNewsData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void getNewsData() {
        Map<String, Object> map = new HashMap<>();
        // "num" is the page number and "numsize" the page size, so page 3 asks for items 21 to 30.
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.GET_NWES, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                final News news = gson.fromJson(data, News.class);
                // Cleared before the result code is checked, so a page-1 reply whose result is not
                // 1 leaves the list empty.
                if (currentPage == 1){
                    newsData.clear();
                }
                if (news.getResult() == 1) {
                    newsData.addAll(news.getData());
                    Map<Integer, Boolean> oldIsRead = app.getNewsIsRead();
                    Map<Integer, Boolean> NewsIsRead = new HashMap<>();
                    // Rebuilt over the whole list: on page 1 every entry is false, and on later
                    // pages older positions keep their flag while new ones start false. For
                    // example, with 10 items and position 3 read, loading page 2 gives 20 entries
                    // with only 3 true.
                    for (int i = 0; i < newsData.size(); i++) {
                        Boolean read = currentPage != 1 && oldIsRead != null ? oldIsRead.get(i) : null;
                        NewsIsRead.put(i, read != null && read);
                    }
                    app.setNewsIsRead(NewsIsRead);
                    // An empty page is not rolled back: after an empty page 3, the next load-more
                    // asks for page 4.
                    if (news.getData().size() == 0) {
                        if (currentPage != 1) {
                            showToast("没有更多数据");
                        } else {
                            showToast("暂无新闻");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stops run regardless of outcome, so neither spinner is left showing.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The page never goes below 1, and the list is left as it was on error.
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
