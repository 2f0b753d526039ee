/*
 * Lists the current user's collected products ten per page, with pull-to-refresh and load-more.
 * Tapping a row opens the product's detail screen, and a row's delete button removes that
 * collection entry. getDataCollect posts the user id and currentPage; its callback clears the list
 * for page 1, appends the returned items and redraws. Delete clicks come from the adapter through
 * the CallBack interface, with the row position in the view's tag; on success that row is removed
 * locally. currentPage is shared by the refresh listener and the callbacks and is stepped back
 * when a request fails.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.MyCollectAdapter;
import com.ixrelin.pinche.bean.MyCollectBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the adapter's CallBack so that clicks on row buttons come back here; the activity
 * passes itself to the adapter for this.
 */
public class MyCollectActivity extends BaseActivity implements MyCollectAdapter.CallBack{


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * The same instance is used throughout, filled and emptied in place, so the adapter keeps
     * seeing it.
     */
    private List<MyCollectBean.Data> collects;
    private MyCollectAdapter adapter;
    private int currentPage = 1;
    /**
     * Static, so the refresh view's last refresh time survives reopening the screen; it is
     * separate from MessageActivity's field of the same name.
     */
    public static  long lastRefreshTime;


    @Override
    public int getLayoutResId() {
        // Reuses the message screen's layout, so every id bound above has to exist in that layout.
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我的收藏");
    }

    @Override
    public void initData() {
        collects = new ArrayList<>();
        getDataCollect();
        adapter = new MyCollectAdapter(this, collects,this);
        listView.setAdapter(adapter);

    }

    private void getDataCollect() {

        Map<String, Object> map = new HashMap<>();
        // Request body: user id, 1-based page number and a page size of 10.
        map.put("userid", app.getUser_2().getId());
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERYCOLLECT_PRODUCT, map, new HttpUtils.HttpCallback(context ) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(final String data) {
                // Dismissed first, so the dialog closes even if parsing the response fails.
                dismissProgressDialog();
                Logger.e("收藏的商品数据为=" + data);
                MyCollectBean myCollectBean = gson.fromJson(data, MyCollectBean.class);
                // Cleared before the result check, so a refresh whose result is not 1 leaves the
                // list empty.
                if (currentPage == 1) {
                    collects.clear();
                }
                if (myCollectBean.getResult() == 1) {

                    collects.addAll(myCollectBean.getData());
                    // An empty page after page 1 means there are no more items; on page 1 it means
                    // nothing has been collected.
                    if (myCollectBean.getData().size() ==0){
                        if (currentPage!=1){
                            showToast("没有更多数据");
                        }else {
                            showToast("暂无收藏商品");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
                // Undoes the increment from onLoadMore so the next load-more retries the same
                // page; page 1 stays 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        });
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyCollectBean.Data data = collects.get(position);
                // Only the product id goes to the detail screen, as a long under the extra key
                // "productid".
                long productid = data.getProductid();
                Intent intent = new Intent(MyCollectActivity.this, ProductDetailActivity.class);
                intent.putExtra("productid",productid);
                startActivity(intent);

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
                                                    // Example: with three full pages loaded, a refresh
                                                    // sets page 1, and the callback clears all 30 items
                                                    // before adding the new first page.
                                                    currentPage = 1;
                                                    getDataCollect();
                                                    lastRefreshTime = refreshView.getLastRefreshTime();
                                                }

                                                @Override
                                                public void onLoadMore(boolean isSilence) {
                                                    currentPage++;
                                                    getDataCollect();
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
     * back closes the screen; ll_right has no action.
     */
    @OnClick({R.id.back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_right:
                break;
        }
    }

    /**
     * Only the tv_del id is handled; other views the adapter reports are ignored.
     */
    @Override
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_del:
                // The row position is read from the view's tag; a null tag makes the unboxing cast
                // throw.
                final int position = (int) view.getTag();
                MyCollectBean.Data collectdata = collects.get(position);
                // The collection record's id, not the product id, is what the delete request sends
                // as "collectid".
                String id = collectdata.getId();

                Map<String, Object> map = new HashMap<>();
                map.put("collectid",id);
                httpUtils.post(Constant.DELETE_COLLECT, map, new HttpUtils.HttpCallback(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();
                        Logger.e("删除结果"+data);
                        Result result = gson.fromJson(data, Result.class);
                        // The row is removed only on result 1; in both cases the server's message
                        // is shown as a short toast.
                        if (result.getResult() ==1 ){
                            collects.remove(position);
                            adapter.notifyDataSetChanged();
                            T.showShort(context,result.getMsg());
                        }else {
                            T.showShort(context,result.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed request leaves the list unchanged.
                        super.onError(msg);
                        dismissProgressDialog();
                    }
                });

                break;
        }
    }
}
