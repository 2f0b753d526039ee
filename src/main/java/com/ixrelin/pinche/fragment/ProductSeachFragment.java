/*
 * Searches products by a keyword typed into the host activity's search box and shows the results
 * ten per page in a pull-to-refresh list. Pull-to-refresh sets currentPage to 1 and load-more
 * increments it; both then call getSeachProduct, which posts the keyword and page to
 * Constant.QUERY_SEACH. On success the rows are written into prodatas, the list that
 * ShopListAdapter wraps. An empty keyword or a failed request moves the page back so a later
 * load-more asks for the same page again.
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
import com.ixrelin.pinche.bean.SeachProductBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSeachFragment extends BaseFragment {
    /**
     * Static, so the last refresh time outlives this fragment instance and is put back into the
     * refresh view each time initListener runs on a new instance.
     */
    public static long lastRefreshTime;
    private int currentPage = 1;//当前页面，从1开始
    private ShopListAdapter adapter;
    private int tilesPosition;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    Unbinder unbinder;
    private EditText gjz;
    private Button seach;
    private List<SeachProductBean.Data> prodatas;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view) {
        // The keyword box and search button belong to the host activity's layout, not this
        // fragment's view, so they are found through getActivity(); initListener needs seach to be
        // set here first.
        gjz = (EditText) getActivity().findViewById(R.id.search_edtv);
        seach = (Button) getActivity().findViewById(R.id.btn_seach);
    }

    @Override
    public void initData() {
        prodatas = new ArrayList<>();

        // The adapter wraps prodatas itself, so the later clear and addAll calls, followed by
        // notifyDataSetChanged, are what change the rows on screen.
        adapter = new ShopListAdapter(getActivity(), prodatas);
        listView.setAdapter(adapter);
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
                // A refresh always restarts at page 1, and the success handler then clears the old
                // rows before it adds the new ones.
                currentPage = 1;
                getSeachProduct();
                lastRefreshTime = refreshView.getLastRefreshTime();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request. If getSeachProduct rolls it back, the
                // next pull asks for the same page, e.g. 2 goes to 3, falls back to 2, and the
                // next pull again asks for 3.
                currentPage++;
                getSeachProduct();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    private void getSeachProduct() {
        // An empty keyword sends no request. No callback will stop the refresh and load-more
        // indicators, so they are stopped here before returning.
        if(TextUtils.isEmpty(gjz.getText().toString())){
            T.showShort(context, "请输入搜索的关键字");
            if (currentPage > 1) {
                currentPage--;
            }
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The keyword is trimmed and sent with the page number num and a page size of 10; type is
        // always 2 here.
        map.put("gjz", gjz.getText().toString().trim());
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

                // Page 1 is cleared before the result is checked, so a fresh refresh whose result
                // is not 1 leaves the list empty rather than showing the old rows.
                if (currentPage == 1) {
                    prodatas.clear();
                }
                if (seachProductBean.getResult() == 1) {
                    prodatas.addAll(seachProductBean.getData());
                    // An empty page after page 1 marks the end of the results, while an empty
                    // first page means nothing matched, so each case shows its own toast.
                    if (seachProductBean.getData().size() == 0) {
                        if (currentPage != 1)
                            showToast("没有更多数据");
                        else
                            showToast("暂无店铺");
                    }
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                refreshView.stopRefresh();
                refreshView.stopLoadMore();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // A failure undoes the load-more increment; page 1 is never lowered.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
