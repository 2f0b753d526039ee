/*
 * Lists entries fetched from Constant.QUERY_QIUGOU, ten per page, in a pull-to-refresh list under
 * a title bar. onResume and pull-to-refresh reload page 1, and load-more appends the next page.
 * getQgList keeps the shared qglists list in step with the adapter. Tapping a row opens
 * QiuGouInfoActivity with that entry's id, and the back control finishes the host activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.QiuGouInfoActivity;
import com.ixrelin.pinche.adapter.QgListAdapter;
import com.ixrelin.pinche.bean.QiuGouListBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiuGouFragment extends BaseFragment {
    /**
     * Static, so the refresh time survives a new instance of this fragment and is restored in
     * initListener.
     */
    public static long lastRefreshTime;
    private int currentPage = 1;//当前页面，从1开始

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
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;

    private QgListAdapter qgListAdapter;
    private List<QiuGouListBean.Data> qglists;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_qiugou;
    }

    @Override
    public void initView(View view) {
        tvTitleName.setText("求购大厅");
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
                // A refresh goes back to page 1 so that the success handler replaces the rows
                // instead of appending to them.
                currentPage = 1;
                getQgList();
                lastRefreshTime = refreshView.getLastRefreshTime();

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request, and onError lowers it again if the
                // request fails, so the same page is asked for on the next pull.
                currentPage++;
                getQgList();
                lastRefreshTime = refreshView.getLastRefreshTime();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, QiuGouInfoActivity.class);
                // The row position is used directly as an index into qglists, because the adapter
                // is built over this same list.
                QiuGouListBean.Data data = qglists.get(position);
                // The id is sent as a String under the key qgid.
                intent.putExtra("qgid", String.valueOf(data.getId()));
                Logger.e("订单id==" + data.getId() + "传入id==" + data.getId());
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        qglists = new ArrayList<>();
        qgListAdapter = new QgListAdapter(getActivity(), qglists);
        listView.setAdapter(qgListAdapter);
    }

    //获取数据
    public void getQgList() {
        // Only paging parameters are sent: the page number num and a page size of 10.
        Map<String, Object> map = new HashMap<>();

        map.put("num", currentPage);
        map.put("numsize", 10);

        httpUtils.post(Constant.QUERY_QIUGOU, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }


            @Override
            public void onSuccess(String data) {
                Logger.e("求购信息列表====" + data);
                QiuGouListBean qiuGouListBean = gson.fromJson(data, QiuGouListBean.class);

                Long result = qiuGouListBean.getResult();

                // The list is cleared on page 1 before the result is checked, so a refresh whose
                // result is not 1 leaves the list empty.
                if (currentPage == 1) {
                    qglists.clear();
                }
                if (result == 1) {
                    qglists.addAll(qiuGouListBean.getData());
                    //如果是空数据，说明没有更多订单了
                    if (qiuGouListBean.getData().size() == 0 && currentPage != 1) {
                        // The end-of-data toast shows only after page 1; an empty first page shows
                        // an empty list with no message.
                        T.showShort(context, "没有更多数据了");
                    }
                }
                qgListAdapter.notifyDataSetChanged();
                dismissProgressDialog();
                // The response can arrive after onDestroyView, when unbind has set refreshView to
                // null, so the indicators are stopped only while the view is still bound.
                if (refreshView != null) {
                    refreshView.stopRefresh();
                    refreshView.stopLoadMore();
                }

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (currentPage > 1) {
                    currentPage--;
                }
                dismissProgressDialog();
                if (refreshView != null) {
                    refreshView.stopRefresh();
                    refreshView.stopLoadMore();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1. This is also the first load, since
        // automatic refresh is turned off in initListener.
        currentPage = 1;
        getQgList();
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

    @OnClick({R.id.back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_right:
                break;
        }
    }
}
