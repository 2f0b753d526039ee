/*
 * Searches for shops or products by keyword and shows paged results in a pull-to-refresh list.
 * Tapping the search button stores the trimmed keyword and resets the page to 1, then opens a
 * popup. The popup choice sets type and starts getShopData or getSeachProduct, which post the
 * keyword, type, page number and a page size of 10 to Constant.QUERY_SEACH. Each response replaces
 * the list on page 1 and is appended on later pages, and the adapter is rebuilt. Pull-to-refresh
 * reloads page 1, load-more asks for the next page, and a failed request moves the page back.
 * Tapping a row opens the shop or product screen for the current type.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.SeachProAdapter;
import com.ixrelin.pinche.adapter.ShopListAdapter;
import com.ixrelin.pinche.bean.SeachProductBean;
import com.ixrelin.pinche.bean.ShopListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DensityUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.KeyBoardUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeachViewActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.search_edtv)
    EditText searchEdtv;
    @BindView(R.id.btn_seach)
    Button btnSeach;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    /**
     * Page number sent as "num", starting at 1. A new search and pull-to-refresh set it to 1,
     * load-more raises it before the request, and a failed request lowers it again.
     */
    private int currentPage = 1;

    private String[] titles;
    private List<Fragment> fragments;
    /**
     * Static, so the last refresh time outlives this activity instance and is restored in
     * initListener the next time the screen opens.
     */
    public static long lastRefreshTime;
    /**
     * It is 0 until a popup choice is made, and any value other than 1 takes the product path in
     * refresh, load-more and row clicks.
     */
    private int type;//1为店铺，2商品
    /**
     * Trimmed search text. It is set only when the button is pressed with non-blank input, and
     * while it is empty, refresh and load-more end their animation without a request.
     */
    private String gjz;
    /**
     * Both result lists build up across pages and are cleared only when a page-1 response arrives.
     */
    private List<SeachProductBean.Data> prodatas;
    private List<ShopListBean.Data> shopListData;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_seachview;
    }

    @Override
    public void initView() {
        tvTitleName.setText("搜索");
    }

    @Override
    public void initData() {
        // The lists are created once here, so the request callbacks always have a list to clear or
        // append to.
        prodatas = new ArrayList<>();
        shopListData = new ArrayList<>();
    }

    @Override
    public void initListener() {
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);//防止下拉刷新时，悬挂view跟着滚动
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and the success handler then replaces the list
                // instead of appending to it.
                currentPage = 1;
                if(!TextUtils.isEmpty(gjz)){
                    if (type == 1) {
                        getShopData();
                    } else {
                        getSeachProduct();
                    }
                    lastRefreshTime = refreshView.getLastRefreshTime();
                }else{
                    refreshView.stopRefresh();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. If that request fails, onError lowers it
                // back, for example from 3 to 2, so the next load-more asks for page 3 again.
                currentPage++;
                if(!TextUtils.isEmpty(gjz)) {
                    if (type == 1) {
                        getShopData();
                    } else {
                        getSeachProduct();
                    }
                    lastRefreshTime = refreshView.getLastRefreshTime();
                }else{
                    refreshView.stopLoadMore();
                }
            }
        });

        /**
         * 列表点击
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into whichever list matches the current type, because
                // the adapter on the list was built from that same list.
                Intent intent = new Intent();
                if (type == 1) {
                    intent.setClass(SeachViewActivity.this, ShopActivity.class);
                    intent.putExtra("id", shopListData.get(position).getId());
                    startActivity(intent);
                } else {
                    intent.setClass(SeachViewActivity.this, ProductDetailActivity.class);
                    intent.putExtra("productid", prodatas.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 搜索商品
     */
    private void getSeachProduct() {
        // Example request: on the second load-more this sends gjz, type 2, num 3 and numsize 10.
        Map<String, Object> map = new HashMap<>();
        map.put("gjz", gjz);
        map.put("type", 2);
        map.put("num", currentPage);
        map.put("numsize", 10);
        Logger.e("商品请求数据====" + map.toString());
        httpUtils.post(Constant.QUERY_SEACH, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("商品===" + data);
                SeachProductBean seachProductBean = gson.fromJson(data, SeachProductBean.class);

                // A page-1 response replaces earlier results, and this also happens when result is
                // not 1, which leaves the list empty.
                if (currentPage == 1) {
                    prodatas.clear();
                }
                if (seachProductBean.getResult() == 1) {
                    prodatas.addAll(seachProductBean.getData());
                    // An empty page means no further items exist, or no match at all when it is
                    // the first page.
                    if (seachProductBean.getData().size() == 0) {
                        if(currentPage!=1){
                            showToast("没有更多数据");
                        }else{
                            showToast("暂无该商品");
                        }
                    }
                }

                // A new adapter over the whole accumulated list is set on every response.
                SeachProAdapter adapter = new SeachProAdapter(SeachViewActivity.this, prodatas);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both animations are stopped because this one handler serves refresh, load-more
                // and the first search alike.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The page never drops below 1, so a failed first page stays at 1.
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
     * 搜索店铺
     */
    public void getShopData() {
        // The shop search checks the keyword itself and ends both refresh animations when it is
        // empty.
        if (TextUtils.isEmpty(gjz)) {
            T.showShort(context, "请输入搜索的关键字");
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("gjz", gjz);
            map.put("type", 1);
            map.put("num", currentPage);
            map.put("numsize", 10);
            Logger.e("店铺请求数据====" + map.toString());
            httpUtils.post(Constant.QUERY_SEACH, map, new HttpUtils.HttpCallback(context) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    Logger.e("店铺列表====" + data);
                    ShopListBean shopListBean = gson.fromJson(data, ShopListBean.class);
                    if (currentPage == 1) {
                        shopListData.clear();
                    }
                    if (shopListBean.getResult() == 1) {
                        shopListData.addAll(shopListBean.getData());
                        if (shopListBean.getData().size() == 0) {
                            if(currentPage!=1){
                                showToast("没有更多数据");
                            }else{
                                showToast("暂无店铺");
                            }
                        }
                    }
                    ShopListAdapter adapter = new ShopListAdapter(SeachViewActivity.this, shopListData);
                    listView.setAdapter(adapter);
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * search_edtv is registered here but has no case in the switch, so a tap on it does nothing.
     */
    @OnClick({R.id.back, R.id.btn_seach, R.id.search_edtv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_seach:
                KeyBoardUtils.closeKeybord(searchEdtv, context);
                if (TextUtils.isEmpty(searchEdtv.getText().toString().trim())) {
                    T.showShort(context, "请输入搜索内容!");
                } else {
                    // Only the keyword and page are set here. The request waits until the user
                    // picks shops or products in the popup.
                    gjz = searchEdtv.getText().toString().trim();
                    currentPage = 1;
                    showPopupWindowFind();
                }
                break;
        }
    }

    /**
     * 选择展示商品店铺
     */
    private void showPopupWindowFind() {
        View inflate = View.inflate(this, R.layout.layout_popupw_seach, null);
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background has to be set for setOutsideTouchable to dismiss the popup on outside taps.
        // A transparent one keeps the inflated layout's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is anchored 13dp from the right edge and 75dp from the top, with dp2px
        // converting these to pixels for the screen density.
        popupWindow.showAtLocation(btnSeach, Gravity.TOP | Gravity.RIGHT, DensityUtils.dp2px(this, 13), DensityUtils.dp2px(this, 75));
        TextView tv_dp = (TextView) inflate.findViewById(R.id.tv_sdp);
        TextView tv_pro = (TextView) inflate.findViewById(R.id.tv_spro);

        tv_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set before the request so that later refreshes, load-mores and row
                // clicks follow the shop path.
                type = 1;
                getShopData();
                popupWindow.dismiss();
            }
        });

        tv_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing products sets type 2 and fetches page 1, since the search button has
                // already reset currentPage.
                type = 2;
                getSeachProduct();
                popupWindow.dismiss();
            }
        });
    }
}
