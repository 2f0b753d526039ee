/*
 * Lists the current user's products (type 1) one page at a time and lets the owner take one down,
 * edit it, or manage its pictures. Refresh, load-more and each onResume feed getMyProduct, which
 * posts the user id, the type, the page number and a page size of 10, then clears or appends to
 * myProducts according to the page number. Row buttons are handled in click, which the adapter
 * calls with the pressed view; the view's id selects the action and its tag holds the row position
 * in myProducts. Taking a product down posts its id, and when the reply carries a message the
 * product is removed from the list locally instead of reloading.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.BianjiProductInfoActivity;
import com.ixrelin.pinche.activity.ProductImgManagerActivity;
import com.ixrelin.pinche.adapter.MyProductListAdapter;
import com.ixrelin.pinche.bean.ProductList;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商品管理列表
 *
 */

public class ShopUpManageFragment extends BaseFragment implements MyProductListAdapter.CallBack {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    private int tilesPosition;
    /**
     * Static: shared by every instance and kept when the fragment is recreated; initListener
     * restores it into the refresh header.
     */
    public static long lastRefreshTime;
    /**
     * Built in initData over myProducts with this fragment as the callback, so the row buttons
     * land in click.
     */
    MyProductListAdapter myProductListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view) {

    }


    /**
     * 1-based page sent as "num"; refresh and onResume reset it, load-more advances it, and an
     * error steps it back.
     */
    private int currentPage = 1;
    private List<ProductList.Data> myProducts;
    private int currentPosition;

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
                getMyProduct();
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                currentPage++;
                getMyProduct();
                //保持最后更新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A plain row tap opens nothing and only stores the position; the actions run from
                // the row's buttons through click.
                currentPosition = position;
            }
        });
    }

    @Override
    public void initData() {
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        myProducts = new ArrayList<>();
        myProductListAdapter = new MyProductListAdapter(getActivity(), myProducts, this);
        listView.setAdapter(myProductListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading from page 1 on every resume refreshes the list when the user comes back from
        // the edit or picture screens.
        currentPage = 1;
        getMyProduct();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void getMyProduct() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("type", 1);
        map.put("num", currentPage);
        map.put("numsize", 10);
        httpUtils.post(Constant.QUERY_PRODUCTINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is closed before parsing, so it is gone even if the reply cannot be
                // parsed.
                dismissProgressDialog();
                Logger.d("获取商品列表::" + data);
                ProductList productList = gson.fromJson(data, ProductList.class);
                long result = productList.getResult();
                Logger.d("currentPage::" + currentPage);
                // Page 1 is cleared before the result check, so a first page whose result is not 1
                // leaves an empty list.
                if (currentPage == 1) {
                    myProducts.clear();
                }

                if (result == 1) {
                    myProducts.addAll(productList.getData());
                    Logger.d("获取商品列表数据::" + productList.getData().toString() + "---------" + String.valueOf(myProducts));
                    // An empty later page marks the end; unlike the error path, the page number is
                    // not stepped back here.
                    if (productList.getData().size() == 0 && currentPage != 1) {
                        T.showShort(context, "没有更多数据了");
                    }
                }
                myProductListAdapter.notifyDataSetChanged();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // For example, a failed load of page 4 sets currentPage back to 3, so the next
                // pull-up asks for 4 again.
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }
        });
    }


    @Override
    public void click(View view) {
        // Each case reads the row position from the pressed view's tag; views with any other id
        // are ignored.
        switch (view.getId()) {
            case R.id.tv_xiajia:
                // The tag must be the Integer row position set by the adapter; anything else fails
                // in this cast.
                final int position = (int) view.getTag();
                // Final so the delete callback can use them. The captured product is removed from
                // the list once the server replies.
                final ProductList.Data product = myProducts.get(position);

                Map<String, Object> map = new HashMap<>();
                map.put("productid", product.getId());
                httpUtils.post(Constant.DELETE_PRODUC, map, new HttpUtils.HttpCallback(context) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissProgressDialog();
                        Logger.e("下架商品为====" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String msg = jsonObject.getString("msg");
                            T.showShort(context,msg);
                            // Runs only if the reply has a "msg" field; getString throws
                            // JSONException otherwise, and the product then stays in the list.
                            // Removing the captured object rather than the index means rows that
                            // shift during the request cannot make it remove whatever now sits at
                            // the old index.
                            myProducts.remove(product);
                            myProductListAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.tv_bianji:
                int positionb = (int) view.getTag();
                ProductList.Data bdata = myProducts.get(positionb);
                Intent intent = new Intent(getActivity(), BianjiProductInfoActivity.class);
                // productid goes in with the type getId returns, while the picture screen below
                // receives it as a String, so each target has to read it the matching way; money
                // and count are turned into Strings by concatenation.
                intent.putExtra("productid", bdata.getId());
                intent.putExtra("name", bdata.getName());
                intent.putExtra("money", "" + bdata.getMoney());
                intent.putExtra("count", "" + bdata.getAmount());
                intent.putExtra("content", bdata.getContent());
                startActivity(intent);
                break;
            case R.id.tv_tupianguanli:
                int positionc = (int) view.getTag();
                ProductList.Data cdata = myProducts.get(positionc);
                Intent intent1 = new Intent(getActivity(), ProductImgManagerActivity.class);
                intent1.putExtra("productid", "" + cdata.getId());
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
