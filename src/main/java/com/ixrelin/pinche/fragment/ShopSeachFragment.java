/*
 * Searches shops by a keyword typed into the host activity's search box and lists the results one
 * page at a time. The search button and pull-to-refresh start again from page 1, and load-more
 * asks for the next page. All three go through getShopData, which refuses an empty keyword and
 * otherwise posts the keyword, type 1, the page number and a page size of 10. Results live in
 * shopListData, and one ShopListAdapter over that list is created on the first successful reply
 * and attached to whichever list view is current. The bound views are released in onDestroyView,
 * so the reply handlers check for null views before touching them.
 */
package com.ixrelin.pinche.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.ShopListAdapter;
import com.ixrelin.pinche.bean.ShopListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的商店搜索页面
 */

public class ShopSeachFragment extends BaseFragment {
    /**
     * Kept from onCreateView so onDestroyView can release the bindings; after that the bound
     * fields are null, which the null checks in the callbacks rely on.
     */
    Unbinder unbinder;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;

    /**
     * The keyword box and the search button belong to the activity layout, not this fragment's, so
     * initView looks them up through getActivity().
     */
    private EditText gjz;

    private int tilesPosition;
    private ShopListAdapter adapter;
    /**
     * Static: shared across instances and kept when the fragment is recreated; initListener
     * restores it into the refresh header.
     */
    public static long lastRefreshTime;
    private List<ShopListBean.Data> shopListData;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    /**
     * 1-based page number sent as "num"; every path that fails to load a page steps it back, so a
     * later load-more retries the same page.
     */
    private int currentPage = 1;
    private Button seach;

    @Override
    public void initView(View view) {
        gjz = (EditText) getActivity().findViewById(R.id.search_edtv);
        seach = (Button) getActivity().findViewById(R.id.btn_seach);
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
                getShopData();
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                currentPage++;
                getShopData();
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search always starts from the first page, so the reply replaces the
                // previous results instead of being appended to them.
                currentPage=1;
                getShopData();
                // 适配器在首次加载成功后才创建
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void initData() {
        // No adapter is made here; onSuccess creates it, so adapter stays null until the first
        // successful search.
        shopListData = new ArrayList<>();
    }


    public void getShopData() {
        // Checks the raw text; the keyword sent further down is trimmed.
        if (TextUtils.isEmpty(gjz.getText().toString())) {
            T.showShort(context, "请输入搜索的关键字");
            // With an empty keyword no request is made, so a load-more increment is undone and the
            // refresh header is stopped here; without this it would keep spinning.
            if (currentPage > 1) {
                currentPage--;
            }
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("gjz", gjz.getText().toString().trim());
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
                // Page 1 is cleared even when result is not 1, so a failed first search shows no
                // old results.
                if (currentPage == 1) {
                    shopListData.clear();
                }
                if (shopListBean.getResult() == 1L) {
                    shopListData.addAll(shopListBean.getData());
                    // An empty page means no shops matched when it is page 1, and that the end was
                    // reached on a later page; in the later case the page number is not stepped
                    // back.
                    if (shopListBean.getData().size() == 0) {
                        if (currentPage != 1) {
                            showToast("没有更多数据");
                        } else {
                            showToast("暂无店铺");
                        }
                    }

                } else if (currentPage > 1) {
                    // A result other than 1 on page 2 or later undoes the load-more increment,
                    // e.g. a rejected page 3 sets currentPage back to 2.
                    currentPage--;
                }
                // The view may have been destroyed while the request was running.
                if (listView == null) {
                    dismissProgressDialog();
                    return;
                }
                // One adapter over shopListData is kept and attached to the current list view.
                if (adapter == null) {
                    adapter = new ShopListAdapter(getActivity(), shopListData);
                }
                // After the view is recreated the new list view has no adapter, so the kept
                // adapter is attached again; the check avoids resetting it on every reply.
                if (listView.getAdapter() != adapter) {
                    listView.setAdapter(adapter);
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
                // refreshView is null once onDestroyView has unbound the views, so it is only
                // stopped while the view still exists.
                if (refreshView != null) {
                    refreshView.stopRefresh();
                    refreshView.stopLoadMore();
                }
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
        // unbinder is null if onCreateView never got as far as binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
