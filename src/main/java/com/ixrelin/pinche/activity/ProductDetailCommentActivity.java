/*
 * Shows paged reviews for the product id passed in the launching intent, inside a pull-to-refresh
 * list. Pull-down resets currentPage to 1 and pull-up increments it; both call getProCom. Its
 * callback either replaces the list (page 1) or appends to procomments, then notifies the adapter
 * and stops both refresh indicators. When a request fails, the page counter is stepped back, so
 * the next load-more asks for the same page again. lastRefreshTime is static, so the time shown by
 * the refresh header carries across instances of this screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixrelin.pinche.adapter.ProductCommentAdapter;
import com.ixrelin.pinche.bean.ProductComment;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailCommentActivity extends BaseActivity{

    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * Backing list shared with pcadapter. The request callback changes it in place rather than
     * replacing it, so the adapter keeps seeing the same instance.
     */
    private List<ProductComment.Data> procomments;
    private ProductCommentAdapter pcadapter;
    private int currentPosition;
    private int tilesPosition;
    /**
     * 1-based page number sent as "num"; page 1 means a full reload.
     */
    private int currentPage = 1;
    private long productid;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    /**
     * Static so that a new instance can restore the header's last-refresh time through
     * restoreLastRefreshTime.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_productcomment;
    }

    @Override
    public void initView() {

        tvTitleName.setText("商品评价");

    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // A missing extra yields 0, which is sent to the server as is.
        productid = intent.getLongExtra("productid",0);

        getProCom(productid);
        procomments  = new ArrayList<>();
        pcadapter = new ProductCommentAdapter(context,procomments);
        listView.setAdapter(pcadapter);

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
                getProCom(productid);
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before requesting; onError undoes this if the page fails to
                // load.
                currentPage++;
                getProCom(productid);
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

    }


    /**
     * Posts productid, the current page and a fixed page size of 10. When result is 1, the
     * returned items are appended. An empty page shows a "no more data" toast on later pages, or a
     * "no reviews yet" toast on page 1.
     */
    private void getProCom(Long productid) {
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_PRODUCTCOMMENT, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("评论====="+data);
                ProductComment productComment = gson.fromJson(data, ProductComment.class);

                // Clearing happens before the result check, so a page-1 response whose result is
                // not 1 leaves the list empty.
                if(currentPage ==1){
                    procomments.clear();
                }
                if(productComment.getResult() == 1){
                    procomments.addAll(productComment.getData());
                    if(productComment.getData().size()==0){
                        if(currentPage !=1){
                            showToast("没有更多数据");
                        }else {
                            showToast("暂无评价");
                        }

                    }

                }
                // Both indicators are stopped whichever gesture started the load, so one callback
                // serves both refresh and load-more.
                pcadapter.notifyDataSetChanged();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Example: a failed load of page 3 sets currentPage back to 2; page 1 is never
                // decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

}
