/*
 * Shows one shop's products in a paged grid, loaded ten at a time from
 * Constant.QUERY_GKPRODUCTINFO for the shop id passed in the "id" extra. initData creates the list
 * the adapter shares and fires the first request. The refresh view's pull-to-refresh and load-more
 * callbacks change currentPage and call requestData again, and its success callback clears or
 * appends to that list and then notifies the adapter. Share, cart and search taps depend on a
 * login flag computed once in initData; without a login the user is sent to LoginActivity and this
 * screen closes. Tapping a product opens ProductDetailActivity with its id and the ispifa value.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.ShopAdapter;
import com.ixrelin.pinche.bean.ProductList;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小店商品列表
 */
public class ShopActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.bottom_left_imgv)
    ImageView bottomLeftImgv;
    @BindView(R.id.bottom_right_imgv)
    ImageView bottomRightImgv;
    @BindView(R.id.image_shopmenu)
    ImageView imageShopmenu;
    @BindView(R.id.searchkey_edtv)
    EditText searchkeyEdtv;
    @BindView(R.id.image_shopcar)
    ImageView imageShopcar;
    @BindView(R.id.toprela)
    LinearLayout toprela;
    @BindView(R.id.home_gview)
    GridView homeGview;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    /**
     * The same list instance is handed to ShopAdapter; requestData mutates it in place and then
     * calls notifyDataSetChanged, so swapping in a new list would leave the grid showing the old
     * one.
     */
    private List<ProductList.Data> datas;
    private ShopAdapter shopAdapter;
    /**
     * Shop id, sent as "linkid" in every page request and embedded in each share link.
     */
    private long id;
    /**
     * One-based page number: refresh resets it to 1, load-more increments it, and a failed load
     * rolls it back so the same page is asked for next time.
     */
    private int currentPage = 1;
    /**
     * Static, so the "last refreshed" time survives across instances of this screen; it is
     * restored in initListener and updated after each refresh or load-more request.
     */
    public static long lastRefreshTime;
    /**
     * Last parsed response; showShare prefers its shop name and falls back to the title text while
     * this is still null.
     */
    private ProductList productList;

    @Override
    public int getLayoutResId() {
        return R.layout.activty_shop;
    }

    @Override
    public void initView() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.sharesdk);


    }

    private int ispifa;
    private String ggname;

    @Override
    public void initData() {
        // Missing extras fall back to shop 622 and ispifa 0; the bottom-left button relies on the
        // same default by starting this screen with id 622 and no ispifa.
        id = getIntent().getLongExtra("id", 622);
        ispifa = getIntent().getIntExtra("ispifa", 0);
        datas = new ArrayList<>();


        // Requests page 1; the adapter built below wraps the same datas list that the response
        // fills.
        requestData();
        shopAdapter = new ShopAdapter(ShopActivity.this, datas);
        homeGview.setAdapter(shopAdapter);

        // Login state is read only here, so logging in elsewhere while this screen stays open does
        // not change what share, cart and search do.
        if (app.getUser_2() != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }
    }

    @Override
    public void initListener() {
        //上拉加载、下拉刷新配置
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(true);
        refreshView.restoreLastRefreshTime(lastRefreshTime);
        refreshView.setAutoRefresh(false);
        refreshView.setPinnedContent(true);

        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onSuccess clear the list before adding the fresh
                // first page.
                currentPage = 1;
                requestData();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances before requesting; a failed page is undone in onSuccess or onError,
                // e.g. page 3 failing leaves currentPage at 2, so the next pull asks for 3 again.
                currentPage++;
                requestData();
                lastRefreshTime = refreshView.getLastRefreshTime();

            }
        });

        //网格点击
        homeGview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped product from datas by grid position and passes its id plus this
                // screen's ispifa to the detail page.
                ProductList.Data product = datas.get(position);

                Intent intent = new Intent(ShopActivity.this, ProductDetailActivity.class);
                intent.putExtra("productid", product.getId());
                intent.putExtra("ispifa", ispifa);
                startActivity(intent);
            }
        });
    }


    /**
     * 判断是否登录
     */
    private boolean isLogin = false;

    /**
     * Posts linkid, num (the page) and numsize 10. The callbacks read currentPage when they run,
     * not the value it had when the request was sent.
     */
    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("linkid", id);
        map.put("num", currentPage);
        map.put("numsize", 10);
        Logger.e("小店请求参数========shopid=" + id);
        httpUtils.post(Constant.QUERY_GKPRODUCTINFO, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {

                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("获取商品列表::" + data);
                productList = gson.fromJson(data, ProductList.class);
                long result = productList.getResult();
                // The title is taken from every response, including ones whose result is not 1.
                tvTitleName.setText(productList.getLinkname());
                // A page-1 response clears the list before result is checked, so a refresh that
                // returns a result other than 1 leaves the grid empty.
                if (currentPage == 1) {
                    datas.clear();
                }
                if (result == 1) {
                    datas.addAll(productList.getData());
                    // An empty page means no products when on page 1, or the end of the list on
                    // later pages; currentPage is not rolled back here, so the next load-more asks
                    // for the following page.
                    if (productList.getData().size() == 0) {
                        if (currentPage != 1) {
                            showToast("没有更多商品啦");
                        } else {
                            showToast("暂无商品");
                        }
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
                shopAdapter.notifyDataSetChanged();
                // Both stop calls run whichever gesture started the request, so neither indicator
                // is left spinning.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
                // Same rollback as a failed result; page 1 is never decremented.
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

    @OnClick({R.id.ll_right, R.id.back, R.id.image_shopmenu, R.id.image_shopcar, R.id.searchkey_edtv, R.id.bottom_left_imgv, R.id.bottom_right_imgv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right://分享
                // Share, cart and search follow one pattern: without a login they show a toast,
                // open LoginActivity and finish this screen.
                if (isLogin) {
                    showShare();
                } else {
                    T.showLong(context, "你还没有登录,请登录后操作");
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                    finish();
                }

                break;
            case R.id.back://关闭当前
                finish();
                break;
            case R.id.image_shopcar://购物车
                if (isLogin) {
                    startActivity(new Intent(ShopActivity.this, ShoppingCartActivity.class));
                } else {
                    T.showLong(context, "你还没有登录,请登录后操作");
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                    finish();
                }
                break;
            case R.id.searchkey_edtv://搜索
                if (isLogin) {
                    startActivity(new Intent(ShopActivity.this, SeachViewActivity.class));
                } else {
                    T.showLong(context, "你还没有登录,请登录后操作");
                    startActivity(new Intent(ShopActivity.this, LoginActivity.class));
                    finish();
                }

                break;
            case R.id.bottom_left_imgv://跳转
                // Opens a new instance for shop 622 and finishes this one; ispifa is not passed,
                // so the new screen uses 0.
                Intent intent = new Intent(ShopActivity.this, ShopActivity.class);
                intent.putExtra("id", 622);
                startActivity(intent);
                finish();
                break;
            case R.id.bottom_right_imgv://网页
                //用网页形式
                Intent intentweb = new Intent();
                // Hands Constant.AD_URL to whichever app handles ACTION_VIEW for that address.
                intentweb.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Constant.AD_URL);
                intentweb.setData(content_url);
                startActivity(intentweb);
                break;
        }
    }
    /**
     * Reached only when isLogin is true, so app.getUser_2() was non-null in initData. All three
     * links are Constant.SHARE_DIANPU followed by the shop id and "&userid=" plus the user's id,
     * e.g. shop 622 and user 9 give SHARE_DIANPU + "622&userid=9".
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(productList != null ? productList.getLinkname() : tvTitleName.getText().toString());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(Constant.SHARE_DIANPU + id + "&userid=" + app.getUser_2().getId());
        // text是分享文本，所有平台都需要这个字段
        oks.setText("发现一家好店铺,分享给你哦");

        oks.setImageUrl("http://www.shop.example/resources/share/images/sk/logo@2x.png");

        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(Constant.SHARE_DIANPU + id + "&userid=" + app.getUser_2().getId());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("分享店铺");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(Constant.SHARE_DIANPU + id + "&userid=" + app.getUser_2().getId());

        oks.setSilent(false);

        // 启动分享GUI
        oks.show(this);
    }

}
