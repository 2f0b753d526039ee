/*
 * Lists the allies of one level for the current user in pages of ten, with pull-to-refresh and
 * load-more. The level comes from the tag extra, which picks the title and is sent as type tag +
 * 1. Refresh resets currentPage to 1 and load-more increments it, and both then call getFriend.
 * The response replaces the friends list on page 1 and is appended on later pages, and the adapter
 * is then notified. On error the page number is stepped back, so the next load-more asks for the
 * same page again.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.FriendInfoAdapter;
import com.ixrelin.pinche.bean.Friend;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllyInfoActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    private int tag;
    private List<Friend.DataBean> friends;
    private FriendInfoAdapter adapter;
    private int currentPage=1;
    /**
     * Static, so the last refresh time carries over between instances and is restored into the
     * refresh header in initListener.
     */
    public static long lastRefreshTime;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_ally_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tag = getIntent().getIntExtra("tag", 0);
        String[] titleName = {"一级盟友", "二级盟友", "三级盟友"};
        // tag must be 0, 1 or 2 to index titleName. AllyActivity sends only these values.
        tvTitleName.setText(titleName[tag]);

        getFriend();//查询账号对应的盟友信息
        friends = new ArrayList<>();
        adapter = new FriendInfoAdapter(context, friends);
        listView.setAdapter(adapter);



    }

    @Override
    public void initListener() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        // The first page is not triggered by the refresh view; it comes from the getFriend call in
        // initData.
        refreshView.setAutoRefresh(false);

        //设置下拉刷新时，吸顶的View不会移动，保持在原地
        refreshView.setPinnedContent(true);
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage=1;
                lastRefreshTime=  refreshView.getLastRefreshTime();
                getFriend();//查询账号对应的盟友信息
            }

            @Override
            public void onLoadMore(boolean isSilence) {
               // The page advances before the request is sent. onError undoes this on failure.
               currentPage++;
                lastRefreshTime=  refreshView.getLastRefreshTime();
                getFriend();//查询账号对应的盟友信息
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 查询账号对应的下级盟友信息
     */
    public void getFriend() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", app.getUser_2().getId());
        // Server types are 1-based while tag is 0-based, so tag 0 requests type 1.
        map.put("type", tag + 1);
        map.put("num",currentPage );
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_FRIEND_XX, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }
            @Override
            public void onSuccess(String data) {
                Friend friend = gson.fromJson(data, Friend.class);
                List<Friend.DataBean> dataList = friend.getData();
                // Page 1 clears the list before the result check, so a failed first page leaves it
                // empty; later pages only append. Example: refreshing after two pages are shown
                // clears 20 items and loads up to 10.
                if (currentPage==1){
                    friends.clear();
                }
                if (friend.getResult()==1){
                    friends.addAll(dataList);
                    // An empty page shows "no more data" when it is a later page, or "no allies"
                    // when it is the first.
                    if (dataList.size()==0){
                        if(currentPage!=1){
                            showToast("没有更多数据");
                        }else {
                            showToast("暂无盟友");
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls run whichever gesture started the request, so the header and
                // footer are both released.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Page 1 is never decremented, so a failed refresh retries page 1.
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
