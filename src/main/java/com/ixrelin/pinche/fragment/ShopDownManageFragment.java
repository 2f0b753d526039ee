/*
 * Lists the current user's products sent with type 2, ten per page, in a pull-to-refresh list, and
 * handles the row buttons through the adapter's CallBack. onResume and pull-to-refresh reload page
 * 1 into myProducts, and load-more appends the next page. click posts a product id to
 * Constant.UP_PRODUC and drops that row when the result is 1, or opens BianjiProductInfoActivity
 * for that product. Both button paths read the row index from the clicked view's tag and look the
 * product up in myProducts, the same list the adapter shows.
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
import com.ixrelin.pinche.adapter.MyProductList0Adapter;
import com.ixrelin.pinche.bean.ProductList;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the adapter's CallBack lets the buttons inside each row report their clicks to
 * click(View).
 */
public class ShopDownManageFragment extends BaseFragment implements MyProductList0Adapter.CallBack{
    /**
     * Static, so the refresh time is carried over to a new instance and restored in initListener.
     */
    public static long lastRefreshTime;
    private int currentPage = 1;//当前页面，从1开始
    private int tilesPosition;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;

    MyProductList0Adapter myProductListAdapter;
    private List<ProductList.Data> myProducts;
    private int currentPosition;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view) {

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
                // A refresh goes back to page 1 so the old rows are replaced rather than kept.
                currentPage = 1;
                getMyProduct();
                lastRefreshTime = refreshView.getLastRefreshTime();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request; onError lowers it again if the request
                // fails.
                currentPage++;
                getMyProduct();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
            }
        });
    }

    @Override
    public void initData() {
        // The fragment must be created with an arguments Bundle: if getArguments() returns null,
        // this call throws. A missing key gives 0.
        tilesPosition = getArguments().getInt("tilesPosition", 0);
        myProducts = new ArrayList<>();
        // The adapter shows myProducts and receives this fragment as its CallBack for row button
        // clicks.
        myProductListAdapter = new MyProductList0Adapter(getActivity(), myProducts,this);
        listView.setAdapter(myProductListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, so an edit made in BianjiProductInfoActivity shows when the
        // user returns.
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
        // The user object from app.getUser_2() must be non-null. Only products of type 2 are asked
        // for, with page num and a size of 10.
        map.put("userid", app.getUser_2().getId());
        map.put("type", 2);
        map.put("num", currentPage);
        map.put("numsize", 10);

        httpUtils.post(Constant.QUERY_PRODUCTINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.d("获取商品列表::" + data);
                ProductList productList = gson.fromJson(data, ProductList.class);

                long result = productList.getResult();
                Logger.d("currentPage::" + currentPage);
                // Page 1 is cleared before the result is checked, so a result other than 1 on a
                // refresh leaves the list empty.
                if (currentPage == 1) {
                    myProducts.clear();
                }
                if (result == 1) {
                    myProducts.addAll(productList.getData());
                    Logger.d("获取商品列表数据::" + productList.getData().toString()+"附近的卡迪夫"+myProducts);
                    // An empty page shows the same toast whether it is the first page or a later
                    // one.
                    if (productList.getData().size() == 0) {
                        if (currentPage == 1)
                            T.showShort(context, "没有更多数据了");
                        else
                            T.showShort(context, "没有更多数据了");
                    }
                }
                // The indicators are stopped after the adapter is notified, so the list shows the
                // new rows when the spinner goes away.
                myProductListAdapter.notifyDataSetChanged();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failed load-more gives its page back so the next pull asks for the same page;
                // page 1 stays at 1.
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
    public void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_xiajia:
                // The cast needs the tag to be an Integer row index into myProducts. It is final
                // so the response callback below can use it.
                final int  position = (int) v.getTag();
                ProductList.Data data = myProducts.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("productid", data.getId());
                // Only the product id is posted to Constant.UP_PRODUC, and the server's msg is
                // shown as a toast in both outcomes.
                httpUtils.post(Constant.UP_PRODUC, map, new HttpUtils.HttpCallback(context) {
                    @Override
                    public void onSuccess(String data) {
                        Logger.e("上架商品为====" + data);
                        Result result = gson.fromJson(data, Result.class);
                        if (result.getResult() == 1) {
                            T.showShort(context, result.getMsg());
                            // remove(int) drops the row at the index that was captured when the
                            // button was clicked, so the list changes locally without a new fetch.
                            myProducts.remove(position);
                            myProductListAdapter.notifyDataSetChanged();
                        } else {
                            T.showShort(context, result.getMsg());
                        }
                    }
                });
                break;
            case R.id.tv_bianji:
                // The edit button reads its row index from the tag the same way and passes that
                // product's id to the edit screen as productid.
                int positionb = (int) v.getTag();
                ProductList.Data bdata = myProducts.get(positionb);
                Intent intent = new Intent(getActivity(),BianjiProductInfoActivity.class);
                intent.putExtra("productid", bdata.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
