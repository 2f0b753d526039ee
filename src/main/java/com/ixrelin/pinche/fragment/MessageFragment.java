/*
 * Lists the current user's messages ten per page and tracks which rows have been read. Read state
 * lives in two places. One is an app-wide map from row position to a read flag, rebuilt after each
 * successful load and set on tap. The other is each message's isread field, set once the server
 * confirms a read. A tap marks the row, opens the detail screen with the message's title, time and
 * content, then reports the read by message id. Pull gestures reset or raise the shared page
 * counter before calling getNewsData.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.NewsInfoActivity;
import com.ixrelin.pinche.adapter.MessageAdapter;
import com.ixrelin.pinche.bean.Message;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    private List<Message.DataBean> messages;
    private MessageAdapter adapter;
    /**
     * A 1-based page sent as num. It is reset to 1 on refresh and raised before a load-more. It is
     * lowered again if that request fails or the server result is not 1.
     */
    private int currentPage = 1;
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //改变全局未读状态 改为已读: true
                Map<Integer, Boolean> newsIsRead = app.getNewsIsRead();
                // The key is the row position, not the message id. A refresh rebuilds this map
                // with all flags false; loading more pages keeps this flag.
                newsIsRead.put(position, true);
                // Notifies the adapter so the rows are redrawn after the flag change.
                adapter.notifyDataSetChanged();
                // position indexes messages directly, the same index used as the key in the read
                // map.
                Message.DataBean dataBean = messages.get(position);
                //跳转信息内容详情界面
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("time", dataBean.getTime());
                intent.putExtra("content", dataBean.getContext());
                intent.putExtra("titleName", "消息详情");
                startActivity(intent);
                // The id is passed so that the same row can be found again when the server
                // confirms the read.
                readMsg(position,dataBean.getId());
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
        });
    }

    @Override
    public void initData() {
        messages = new ArrayList<>();
        getNewsData();
        adapter = new MessageAdapter(getActivity(), messages);
        listView.setAdapter(adapter);

    }

    public void getNewsData() {
        Map<String, Object> map = new HashMap<>();
        // app.getUser_2() must return a user here, because its id is read without a check.
        map.put("userid", app.getUser_2().getId());
        map.put("num", currentPage);
        map.put("numsize", 10);
        //消息通知
        httpUtils.post(Constant.GET_MESSAGE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Message message = gson.fromJson(data, Message.class);
                // Page 1 clears the list so a refresh replaces the rows; later pages append.
                if (currentPage == 1) {
                    messages.clear();
                }
                if (message.getResult() == 1) {
                    messages.addAll(message.getData());
                    //初始化全局未读状态 默认所有消息都是未读
                    Map<Integer, Boolean> NewsIsRead = new HashMap<>();

                    // The map covers every loaded row, not only the new page. Flags of rows that
                    // were already loaded are kept when a further page is added.
                    Map<Integer, Boolean> oldIsRead = app.getNewsIsRead();
                    // For example, with 10 rows loaded and page 2 adding 10, indexes 0 to 9 copy
                    // their old flags and indexes 10 to 19 start false. On page 1 every index
                    // starts false.
                    for (int i = 0; i < messages.size(); i++) {
                        Boolean read = currentPage != 1 && oldIsRead != null ? oldIsRead.get(i) : null;
                        NewsIsRead.put(i, read != null && read);
                    }
                    // The new map replaces the app's map as a whole, so no key from an earlier,
                    // longer list survives a refresh.
                    app.setNewsIsRead(NewsIsRead);
                    if (message.getData().size() == 0) {
                        if (currentPage != 1) {
                            showToast("没有更多数据");
                        } else {
                            showToast("暂无新闻");
                        }
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });

    }

    //阅读消息
    private void readMsg(final int position ,final int xxid) {
        Map<String, Object> map = new HashMap<>();
        map.put("xxid", xxid);
        // Only a result of 1 updates the data. Any other result, or an error, leaves isread
        // unchanged, while the tapped row's flag in the app map stays true.
        httpUtils.post(Constant.QUER_REND_MSG, map, new HttpUtils.HttpCallback(context){
            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                if(result.getResult() == 1){
                    // The row is looked up by message id at the moment the response arrives.
                    for (Message.DataBean dataBean : messages) {
                        // Every message carrying that id is marked, so if one message appears on
                        // several pages, all its copies are updated.
                        if (dataBean.getId() == xxid) {
                            dataBean.setIsread(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must follow the bind in onCreateView; unbinding releases the view references held for
        // the destroyed view.
        unbinder.unbind();
    }
}
