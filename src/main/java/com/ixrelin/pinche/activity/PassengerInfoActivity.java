/*
 * Shows one user's profile, chosen by the "userid" int extra of the launching intent. initData
 * fires three independent POST requests: user details, one page of comments, and the monthly and
 * yearly FangGeZi counts. Each request shows the shared progress dialog when it starts and
 * dismisses it on success or error. The refresh view's pull-down and pull-up listeners both go
 * back through getComment, with currentPage telling it whether to replace the list or append to
 * it.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.CommentAdapter;
import com.ixrelin.pinche.bean.Comment;
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乘客信息界面
 */
public class PassengerInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_user_ic)
    ImageView ivUserIc;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_fang_ge_zi)
    TextView tvFangGeZi;
    @BindView(R.id.tv_fang_ge_zi1)
    TextView tvFangGeZi1;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refreshView)
    XRefreshView refreshView;
    @BindView(R.id.ll_car_imgs)
    LinearLayout llCarImgs;
    @BindView(R.id.iv_cl_z)
    RoundImageView ivClZ;
    @BindView(R.id.iv_cl_c)
    RoundImageView ivClC;
    @BindView(R.id.iv_cl_n)
    RoundImageView ivClN;

    /**
     * Static, so the value outlives this activity instance; a later instance hands it back to the
     * refresh view in initListener so the "last refreshed" display carries over.
     */
    public static long lastRefreshTime; //记录上次刷新的时间
    /**
     * Defaults to 0 when the intent has no "userid" extra; the same id is sent with all three
     * requests.
     */
    private int userid;
    /**
     * These four counts start at 0 and are only overwritten when the FangGeZi response has result
     * 1, so a failed lookup still renders as "0 / 0".
     */
    private int year = 0;
    private int yearover = 0;
    private int month = 0;
    private int monthover = 0;
    private List<Comment.DataBean> comments;
    private CommentAdapter adapter;
    private int tilesPosition;
    /**
     * One-based page number sent as "num"; it moves forward before a load-more request and is
     * stepped back when that page comes back empty or the request fails.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_passenger_info;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The adapter is given this same list instance, so getComment can clear or append to it
        // and then just call notifyDataSetChanged.
        comments = new ArrayList<>();
        adapter = new CommentAdapter(context, comments);
        listView.setAdapter(adapter);
        Intent intent = getIntent();
        userid = intent.getIntExtra("userid", 0);
        getUserInfo();
        getComment();
        getFangGeZi();
    }

    @Override
    public void initListener() {
        refreshView.setPullRefreshEnable(true);//设置是否可以下拉刷新
        refreshView.setPullLoadEnable(true);//设置是否可以上拉加载
        refreshView.restoreLastRefreshTime(lastRefreshTime); //设置上次刷新的时间
        refreshView.setAutoRefresh(false); // 设置是否可以自动刷新
        refreshView.setPinnedContent(true);// 设置下拉时内容是否固定不动
        refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getComment's onSuccess clear the list before adding,
                // so a refresh replaces the comments instead of appending.
                currentPage = 1;
                getComment(); //刷新数据
                lastRefreshTime = refreshView.getLastRefreshTime();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request goes out; getComment's success and error
                // callbacks undo this if nothing comes back, so the next pull asks for the same
                // page again.
                currentPage++;
                getComment();
                lastRefreshTime = refreshView.getLastRefreshTime();

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call assigns them through the generated
        // PassengerInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Picasso transformation that downsizes a bitmap to the current width of ivClC while keeping
     * its aspect ratio.
     */
    Transformation transformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            //指定的图片宽度
            int targetWidth = ivClC.getWidth();

            // Only shrinks: a source already narrower than the target, or with zero width, is
            // passed through untouched.
            if (source.getWidth() == 0 || (source.getWidth() < targetWidth)) {
                return source;
            }

            //图片的宽高比例
            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();

            //指定的图片高度
            int targetHeight = (int) (targetWidth * aspectRatio);
            //最后返回一个新的的缩略图
            if (targetHeight != 0 && targetWidth != 0) {
                Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                // createScaledBitmap can hand back the source itself when the size is unchanged,
                // and recycling it then would destroy the bitmap being returned.
                if (result != source) {
                    source.recycle();
                }
                return result;
            } else {
                return source;
            }
        }

        @Override
        public String key() {
            // Picasso folds this key into its cache key; because it is constant, results scaled
            // for different target widths would share one key.
            return "transformation desiredWidth";
        }
    };


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        httpUtils.post(Constant.GET_USER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // Only the relation info is null-checked further down; data1 and user are used
                // directly.
                User data1 = gson.fromJson(data, User.class);
                User.DataBean user = data1.getData();
                User.DataBean.UserrelationinfoBean userrelationinfo = user.getUserrelationinfo();
                // Types 1, 2 and 3 each get their own title, and only type 3 reveals the car image
                // row; any other type leaves the layout's defaults in place.
                if (user.getType() == 1) {
                    tvTitleName.setText("乘客信息");
                } else if (user.getType() == 2) {
                    tvTitleName.setText("骑手信息");
                } else if (user.getType() == 3) {
                    llCarImgs.setVisibility(View.VISIBLE);
                    tvTitleName.setText("车主信息");
                }
                // The sex-based default avatar is set as the background, so a remote image loaded
                // by Picasso below draws over it rather than replacing it.
                ivUserIc.setBackgroundResource(user.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
                if (!TextUtils.isEmpty(user.getImg())) {
                    Picasso.with(context).load(user.getImg()).into(ivUserIc);
                }
                userName.setText(user.getNickname());
                ivSex.setBackgroundResource(user.getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);
                if (userrelationinfo != null) {
                    // Each of the three car images loads only when its URL is non-empty. fit()
                    // scales it to the view's measured size, the placeholder shows while loading,
                    // and the fail image shows on error.
                    if (!TextUtils.isEmpty(userrelationinfo.getCarimg1())) {
                        Picasso.with(context).load(userrelationinfo.getCarimg1())
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.fail)
                                .fit().into(ivClZ);
                    }
                    if (!TextUtils.isEmpty(userrelationinfo.getCarimg2())) {
                        Picasso.with(context).load(userrelationinfo.getCarimg2())
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.fail)
                                .fit().into(ivClC);
                    }
                    if (!TextUtils.isEmpty(userrelationinfo.getCarimg3())) {
                        Picasso.with(context).load(userrelationinfo.getCarimg3())
                                .placeholder(R.mipmap.ic_launcher)
                                .error(R.mipmap.fail)
                                .fit().into(ivClN);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * 获取评论
     */
    public void getComment() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("num", currentPage);
        // Fixed page size of 10 comments per request.
        map.put("numsize", 10);
        httpUtils.post(Constant.GET_COMMENT, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Comment commentData = gson.fromJson(data, Comment.class);
                List<Comment.DataBean> comments1 = commentData.getData();
                // The list is cleared before the result code is checked, so a page-1 response with
                // result other than 1 leaves the list empty.
                if (currentPage == 1) {
                    comments.clear();
                }
                if (commentData.getResult() == 1) {
                    comments.addAll(comments1);
                    // An empty page after page 1 steps currentPage back and reports no more data;
                    // an empty first page means the user has no comments at all.
                    if (comments1.size() == 0) {
                        if (currentPage != 1) {
                            currentPage--;
                            showToast("没有更多数据");
                        } else {
                            showToast("暂无评论");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                dismissProgressDialog();
                // Both stop calls run whatever triggered the request, since this callback cannot
                // tell a refresh from a load-more.
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Only a load-more page is rolled back; page 1 stays at 1 so a failed refresh is
                // not pushed to page 0.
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
     * 获取放鸽子信息
     */
    public void getFangGeZi() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        httpUtils.post(Constant.GET_FANG_GE_ZI, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                FangGeZi fangGeZi = gson.fromJson(data, FangGeZi.class);
                if (fangGeZi.getResult() == 1) {
                    FangGeZi.DataBean fangGeZiData = fangGeZi.getData();
                    year = fangGeZiData.getYeardove();
                    yearover = fangGeZiData.getYearover();
                    month = fangGeZiData.getMonthdove();
                    monthover = fangGeZiData.getMonthover();
                }
                // Rendered as "月 | month / monthover", with the yearly pair on the second line in
                // the same form.
                tvFangGeZi.setText("月 | " + month + " / " + monthover);
                tvFangGeZi1.setText("年 | " + year + " /  " + yearover);
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }


}
