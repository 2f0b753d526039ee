/*
 * Shows one purchase request, chosen by the "qgid" intent extra, together with its message list.
 * From here the user can share it, dial the poster, join it or leave a message. getQgInfo fills
 * the header views and stores the parsed response in qgInfoBean. The share, call and join actions
 * read qgInfoBean, so they do nothing until that response has arrived. getLiuYan refills liuyans
 * and rebinds the list, and runs again after a message is posted and on resume. Each request shows
 * the progress dialog on start and dismisses it on success or error.
 */
package com.ixrelin.pinche.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.LiuYanBean;
import com.ixrelin.pinche.bean.QgInfoBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.utils.TimeUtils;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.NestFullListView;
import com.ixrelin.pinche.view.NestFullListViewAdapter;
import com.ixrelin.pinche.view.NestFullViewHolder;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 求购详情
 */
public class QiuGouInfoActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_user_img)
    RoundImageView ivUserImg;
    @BindView(R.id.tv_user_nickname)
    TextView tvUserNickname;
    @BindView(R.id.tv_fubu_address)
    TextView tvFubuAddress;
    @BindView(R.id.tv_pri)
    TextView tvPri;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cv_time)
    CountdownView cvTime;
    @BindView(R.id.ll_cv_end)
    LinearLayout llCvEnd;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cypeople)
    TextView tvCypeople;
    @BindView(R.id.iv_qg_img)
    ImageView ivQgImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.ll_liuyan_publish)
    LinearLayout llLiuyanPublish;
    @BindView(R.id.lv_liuyan)
    NestFullListView lvLiuyan;
    @BindView(R.id.ll_call)
    LinearLayout llCall;

    /**
     * Rebuilt on each showLiuYan call; onItemClick compares the clicked object against it to
     * recognize the message dialog.
     */
    private AlertView mAlertViewExt;//窗口拓展例子
    private InputMethodManager imm;
    /**
     * Input field inside the current message dialog, read in onItemClick when 完成 is pressed.
     */
    private ClearEditText etliuyan;
    private NestFullListViewAdapter<LiuYanBean.Data> fullListViewAdapter;
    /**
     * Purchase request id from the intent; sent with every request and put into the share links.
     */
    private String qgid;
    /**
     * Backing list for the comment adapter; getLiuYan empties and refills this same list rather
     * than replacing it.
     */
    private List<LiuYanBean.Data> liuyans;
    /**
     * Last parsed detail response; null until getQgInfo succeeds, so the click handlers check it
     * before use.
     */
    private QgInfoBean qgInfoBean;
    /**
     * Set from the detail response: 0 when the response has no money, 1 when it carries a price
     * range.
     */
    private int yjtype=0;//是否议价   0 议价     1   不议价

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qiugouinfo;
    }

    @Override
    public void initView() {
        ivRight.setImageResource(R.mipmap.sharesdk);

    }

    @Override
    public void initData() {
        qgid = getIntent().getStringExtra("qgid");
        getQgInfo();
        getLiuYan();
        liuyans = new ArrayList<>();
        //添加尾巴到底了
        View view = LayoutInflater.from(this).inflate(R.layout.layout_daodil, null);
        // The inflated footer marks the end of the comment list.
        lvLiuyan.addFooterView(view);
        // The login check runs after both requests have been started, so they are already in
        // flight when a missing user is sent to LoginActivity and this screen finishes.
        if (app.getUser_2()==null){
            T.showLong(context,"你还没有登录,请登录后操作");
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
    }

    @Override
    public void initListener() {
        // When the countdown reaches zero, the timer row is hidden and the end label shown, the
        // same swap getQgInfo makes for a time already past.
        cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                llCvEnd.setVisibility(View.GONE);
                tvEnd.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 求购详情
     */
    private void getQgInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
        httpUtils.post(Constant.QUERY_QIUGOUINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("求购详情====" + data);
                qgInfoBean = gson.fromJson(data, QgInfoBean.class);
                // Result 1 means success; any other value only shows the server message and leaves
                // the views as they were.
                if (qgInfoBean.getResult() == 1) {
                    QgInfoBean.Data qgInfoBeanData = qgInfoBean.getData();
                    Glide.with(context)
                            .load(qgInfoBeanData.getUserimg())
                            .placeholder(R.mipmap.ic_launcher)
                            .into(ivUserImg);
                    tvUserNickname.setText(qgInfoBeanData.getNickname());
                    tvFubuAddress.setText(qgInfoBeanData.getProvince() + qgInfoBeanData.getCity() + qgInfoBeanData.getXian());
                    // A null money means the price is negotiable; otherwise the text shows a
                    // range, e.g. money 10 and money1 20 give "¥ 10 ~ 20元".
                    if (qgInfoBeanData.getMoney() == null) {
                        tvPrice.setText("议价");
                        yjtype=0;
                    } else {
                        tvPrice.setText("¥ " + qgInfoBeanData.getMoney() +" ~ "+ qgInfoBeanData.getMoney1()+"元");
                        yjtype=1;
                    }
                    tvName.setText(qgInfoBeanData.getName());
                    // Quantity and unit are joined with no space, e.g. 5 and 斤 give "5斤".
                    tvCount.setText(qgInfoBeanData.getThingnumber() +qgInfoBeanData.getDanwei());
                    // The participant count is shown in green against a fixed requirement of 8 in
                    // red.
                    tvCypeople.setText(Html.fromHtml("参与<font color='#3E9439'>" + qgInfoBeanData.getCypeople() + "</font>人/需要<font color='#FF6068'>8</font>人"));

                    // The time string must match "yyyy-MM-dd HH:mm:ss" to be parsed into the
                    // deadline the countdown runs to.
                    Date date = TimeUtils.string2Date(qgInfoBeanData.getTime(),"yyyy-MM-dd HH:mm:ss");
                    long ztime = (long) date.getTime();
                    long timeMillis = System.currentTimeMillis();
                    // The countdown length is the time left until the request's time. For example,
                    // 10:00:00 with the clock at 09:30:00 gives 1,800,000 ms. A time already in
                    // the past shows the end label instead.
                    long timestamp = ztime - timeMillis;
                    if (timestamp > 0) {
                        cvTime.start(timestamp);
                    } else {
                        llCvEnd.setVisibility(View.GONE);
                        tvEnd.setVisibility(View.VISIBLE);
                    }
                    Glide.with(context).load(qgInfoBeanData.getQgimg())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .fitCenter()
                            .into(ivQgImg);
                    tvContent.setText(qgInfoBeanData.getContent());
                } else {
                    T.showShort(context, qgInfoBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取求购的留言
     */
    private void getLiuYan() {
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
        // Requests page 1 with a page size of 100, so at most the first 100 comments are shown.
        map.put("num", 1);
        map.put("numsize", 100);
        httpUtils.post(Constant.QUERY_QIUGOULIUYAN, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("求购详情==留言信息====" + data);
                LiuYanBean liuYanBean = gson.fromJson(data, LiuYanBean.class);
                if (liuYanBean.getResult() == 1) {
                    // Clearing before addAll keeps repeated loads, after posting or on resume,
                    // from duplicating entries.
                    if (liuyans.size() != 0) {
                        liuyans.clear();
                    }
                    liuyans.addAll(liuYanBean.getData());
                    // A new adapter is built and set on each successful load; onBind fills one row
                    // with nickname, content, time and avatar, falling back to the launcher icon
                    // when the avatar fails.
                    fullListViewAdapter = new NestFullListViewAdapter<LiuYanBean.Data>(R.layout.item_liuyan, liuyans) {
                        @Override
                        public void onBind(int pos, LiuYanBean.Data data, NestFullViewHolder holder) {
                            holder.setText(R.id.tv_liuyan_nickname, data.getNickname());
                            holder.setText(R.id.tv_liuyan_content, data.getContent());
                            holder.setText(R.id.tv_time_liuyan, data.getTime());

                            Glide.with(context).load(data.getImg())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .error(R.mipmap.ic_launcher)
                                    .into(((RoundImageView) holder.getView(R.id.riv_liuyan_img)));
                        }
                    };

                    lvLiuyan.setAdapter(fullListViewAdapter);
                } else {
                    T.showShort(context, liuYanBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Comments are reloaded here only when some were loaded before, while the detail is
        // fetched on every resume, so the countdown, price and participant count are refreshed
        // from the server each time the screen returns.
        if (liuyans.size()!=0){
            liuyans.clear();
            getLiuYan();
        }
        getQgInfo();
    }

    @OnClick({R.id.back, R.id.iv_right, R.id.ll_liuyan_publish, R.id.ll_call, R.id.tv_buy, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back opens the mall screen and closes this one instead of returning to whatever
                // screen came before.
                startActivity(new Intent(this,ShangChengActivity.class));
                finish();
                break;
            case R.id.iv_right:
                // Sharing needs the loaded detail for its title, link and image.
                if (qgInfoBean == null || qgInfoBean.getData() == null) {
                    break;
                }
                showShare();
                break;
            case R.id.ll_liuyan_publish:
                showLiuYan();
                break;
            case R.id.ll_call:
                if (qgInfoBean == null || qgInfoBean.getData() == null) {
                    break;
                }
                // Opens the dialer with the poster's trimmed number filled in; ACTION_DIAL does
                // not place the call itself.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + qgInfoBean.getData().getPhone().trim()));
                startActivity(intent2);
                break;
            case R.id.tv_buy:
                if (qgInfoBean == null || qgInfoBean.getData() == null) {
                    break;
                }
                // The poster cannot join their own request, detected by comparing the logged-in
                // user's phone with the phone in the request.
                if (app.getUser_2().getPhone().equals(qgInfoBean.getData().getPhone())){
                    T.showShort(context,"自己不能参与自己的求购");
                }else {
                    // Only users whose iskd is 2 may join; they go to CanYuActivity with the id
                    // and both price bounds, where money is null for a negotiable request.
                    if (app.getUser_2().getIskd()==2){
                        Intent intent = new Intent(this, CanYuActivity.class);
                        intent.putExtra("qgid", qgid);
                        intent.putExtra("money",qgInfoBean.getData().getMoney());
                        intent.putExtra("money1",qgInfoBean.getData().getMoney1());
                        startActivity(intent);
                    }else {
                        T.showShort(context,"你没有开启小店,不能接此求购的商品");
                    }
                }
                break;
        }
    }

    /**
     * 留言
     */
    private void showLiuYan() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Alert with 取消 as cancel and a single 完成 button; this activity is the item listener, so
        // presses come back to onItemClick.
        mAlertViewExt = new AlertView("留言", null, "取消", null, new String[]{"完成"}, this, AlertView.Style.Alert, this);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etliuyan = (ClearEditText) extView.findViewById(R.id.etliuyan);
        // Lifts the dialog by a bottom margin of 120 while the field has focus and the input
        // method is active, so the keyboard does not cover it; otherwise the margin returns to 0.
        etliuyan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
//                isOpen若返回true，则表示输入法打开
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only the message dialog is handled here; position -1 is skipped, any other position
        // submits the trimmed text, and empty text just shows a toast.
        if (o == mAlertViewExt) {
            if (position != -1) {
                String name = etliuyan.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(this, "啥都没填呢", Toast.LENGTH_SHORT).show();
                } else {
                    upLiuyan(name);
                }
            }
        }
    }

    /**
     * Posts the text as a message from the logged-in user on this request; on success the server
     * message is shown and the comment list is reloaded so the new message appears.
     */
    private void upLiuyan(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("qgid", qgid);
        map.put("content", name);
        httpUtils.post(Constant.UPDATA_QIUGOULIUYAN, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("上传留言的返回的信息" + data);
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    T.showShort(context, result.getMsg());
                    getLiuYan();
                } else {
                    T.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 分享
     */
    private void showShare() {
        // The title link uses the id from the response, while the share and site links use qgid;
        // all three append the current user's id as userid.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("求购-" + qgInfoBean.getData().getName());
        //  titleUrl是标题的网络链接
        oks.setTitleUrl(Constant.SHARE_QIUGOU + qgInfoBean.getData().getId() + "&userid=" + app.getUser_2().getId());
        // text是分享文本
        oks.setText("我想买个东西,请大家帮忙分享寻找哦");

        // The request image from the detail response becomes the share image.
        oks.setImageUrl(qgInfoBean.getData().getQgimg());


        // 分享链接
        oks.setUrl(Constant.SHARE_QIUGOU + qgid + "&userid=" + app.getUser_2().getId());
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(Constant.SHARE_QIUGOU + qgid + "&userid=" + app.getUser_2().getId());
        // 启动分享GUI
        oks.setSilent(false);
        oks.show(this);
    }
}
