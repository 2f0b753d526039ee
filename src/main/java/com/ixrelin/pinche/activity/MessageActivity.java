/*
 * Shows a paged list of messages for the current user, fetched ten at a time, with pull-to-refresh
 * and load-more. getNewsData posts the user id and currentPage. Its callback clears the list on
 * page 1, appends the returned items and rebuilds the app-wide read map, which is keyed by
 * position. Tapping a row marks that position read locally, opens a detail screen with the
 * message's title, time and content, and asks the server to mark the message read; when that
 * succeeds, the item's isread flag is set. currentPage is shared by the listeners and callbacks
 * and is stepped back when a request fails.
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
import com.ixrelin.pinche.adapter.MessageAdapter;
import com.ixrelin.pinche.bean.Message;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * Backing list for the adapter; it is filled and emptied in place and never replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<Message.DataBean> messages;
    private MessageAdapter adapter;
    /**
     * 1-based page number sent as "num"; onRefresh resets it to 1 and onLoadMore increments it
     * before the request.
     */
    private int currentPage = 1;
    /**
     * Static, so the last refresh time shown by the refresh view survives leaving and reopening
     * the screen.
     */
    public static  long lastRefreshTime;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvTitleName.setText("消息中心");
    }

    @Override
    public void initData() {
        messages = new ArrayList<>();
        getNewsData();
        adapter = new MessageAdapter(this, messages);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The read map's keys are list positions, not message ids, so they match a message
                // only while the list order stays the same.
                Map<Integer, Boolean> newsIsRead = app.getNewsIsRead();
                newsIsRead.put(position, true);
                adapter.notifyDataSetChanged();

                Message.DataBean dataBean = messages.get(position);
                Intent intent = new Intent(MessageActivity.this, NewsInfoActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("time", dataBean.getTime());
                intent.putExtra("content", dataBean.getContext());
                intent.putExtra("titleName", "消息详情");
                startActivity(intent);
                // The server call is made after the detail screen starts; the local map entry set
                // above is what marks the row read right away.
                readMsg(position , dataBean.getId());
            }
        });

        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
                                                @Override
                                                public void onRefresh() {
                                                    // Example: with pages 1 and 2 loaded, a refresh sets
                                                    // page 1, and the callback clears all loaded items
                                                    // before adding the new first ten.
                                                    currentPage = 1;
                                                    getNewsData();
                                                    lastRefreshTime = refreshView.getLastRefreshTime();
                                                }

                                                @Override
                                                public void onLoadMore(boolean isSilence) {
                                                    currentPage++;
                                                    getNewsData();
                                                    lastRefreshTime = refreshView.getLastRefreshTime();
                                                }
                                            }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 获取新闻数据
     */
    public void getNewsData() {
        Map<String, Object> map = new HashMap<>();
        // Request body: user id, page number and a page size of 10.
        map.put("userid", app.getUser_2().getId());
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.GET_MESSAGE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Message message = gson.fromJson(data, Message.class);
                // Cleared before the result check, so a first-page response whose result is not 1
                // leaves the list empty.
                if (currentPage == 1) {
                    messages.clear();
                }
                if (message.getResult() == 1) {
                    messages.addAll(message.getData());

                    // Rebuilt over every item loaded so far. After two pages of 10 the keys are
                    // 0–19; a further page keeps the earlier local read marks, a refresh resets them.
                    Map<Integer, Boolean> oldIsRead = app.getNewsIsRead();
                    Map<Integer, Boolean> NewsIsRead = new HashMap<>();
                    //初始化   所有消息默认未读
                    for (int i = 0; i < messages.size(); i++) {
                        // Old entries are carried over only on later pages; on page 1 every
                        // position starts unread.
                        Boolean read = currentPage != 1 && oldIsRead != null ? oldIsRead.get(i) : null;
                        NewsIsRead.put(i, read != null && read);
                    }
                    app.setNewsIsRead(NewsIsRead);
                   // An empty page on load-more means the end was reached; on page 1 it means
                   // there are no messages at all.
                   if (message.getData().size() ==0){
                       if (currentPage!=1){
                           showToast("没有更多数据");
                       }else {
                           showToast("暂无新闻");
                       }
                   }
                }

                // Runs for any result value, so the progress dialog and both refresh indicators
                // are stopped after every response that parses.
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

    /**
     * 将消息标记为已读
     */
    private void readMsg(final int position, int xxid) {
        // Only the message id is sent, as "xxid"; position is used just to find the item to update
        // when the call succeeds.
        Map<String, Object> map = new HashMap<>();
        map.put("xxid",xxid);
        httpUtils.post(Constant.QUER_REND_MSG, map, new HttpUtils.HttpCallback(this){
            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // On result 1 the item's isread is set to 1 and the list redrawn; any other result
                // leaves the item unchanged.
                if (result.getResult() == 1 ){
                   Message.DataBean dataBean = messages.get(position);
                    dataBean.setIsread(1);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }


}
