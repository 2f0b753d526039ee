/*
 * Shows the details of one purchase request, named by the "qgid" intent extra, and the messages
 * left on it. Each request to the server sends qgid, and the success callbacks fill the views.
 * getQgInfo fills the text, the image and a countdown to the request's time. getLiuYan refills the
 * shared liuyans list and sets a new adapter on the list view. Messages are posted from an alert
 * dialog, and a successful post reloads them. onResume fetches again, and the share button builds
 * a link from qgid and the user id.
 */
package com.ixrelin.pinche.activity;

import android.content.Context;
import android.content.Intent;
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
 * function:拼团详情
 */

public class PinTuanInfoActivity extends BaseActivity implements OnItemClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pintuaninfo;
    }
    @BindView(R.id.iv_pintuan_img)
    ImageView ivPintuanImg;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.cv_time)
    CountdownView cvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_oldprice)
    TextView tvOldprice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cypeople)
    TextView tvCypeople;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lv_liuyan)
    NestFullListView lvLiuyan;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_liuyan_publish)
    LinearLayout llLiuyanPublish;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_cantuan)
    LinearLayout llCantuan;
    @BindView(R.id.ll_cv_end)
    LinearLayout llCvEnd;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Read from the intent in initData; every request and the share link use it.
     */
    private String qgid;
    /**
     * The latest message dialog; onItemClick compares the click source against it to recognise its
     * buttons.
     */
    private AlertView mAlertViewExt;
    /**
     * Input field inside the latest dialog, replaced each time showLiuYan builds a new one.
     */
    private ClearEditText etliuyan;
    private InputMethodManager imm;

    @Override
    public void initView() {
        // Sets the share icon on the title bar; its clicks reach showShare through onViewClicked.
        ivRight.setImageResource(R.mipmap.sharesdk);
    }

    @Override
    public void initData() {
        // Must be read before the two requests below, which both send it.
        qgid = getIntent().getStringExtra("qgid");
        getQgInfo();
        getLiuYan();
        // getLiuYan's success handler and onResume both use this list, so it has to be assigned
        // before either runs.
        liuyans = new ArrayList<>();
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_daodil, null);
        // Adds a fixed footer below the message rows.
        lvLiuyan.addFooterView(inflate);
        // With no logged-in user it shows a notice, opens the login screen and finishes; posting
        // and sharing both need getUser_2().getId().
        if (app.getUser_2() == null) {
            T.showLong(context, "你还没有登录,请登录后操作");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void initListener() {
        cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Hides the countdown row when the timer reaches zero, matching the branch in
                // getQgInfo for a time already past.
                llCvEnd.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts qgid and, on a result of 1, fills the name, participant line, countdown, image and
     * content; any other result shows the server's message. The progress dialog opened in onStart
     * is closed on both success and error.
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
                QgInfoBean qgInfoBean = gson.fromJson(data, QgInfoBean.class);
                if (qgInfoBean.getResult() == 1) {
                    QgInfoBean.Data datas = qgInfoBean.getData();
                    tvName.setText(datas.getName());
                    // The participant count from the server is shown in green against a fixed
                    // requirement of 8 in red, rendered through Html.fromHtml.
                    tvCypeople.setText(Html.fromHtml("参与<font color='#3E9439'>" + datas.getCypeople() + "</font>人/需要<font color='#FF6068'>8</font>人"));
                    // The server time must match the pattern yyyy-MM-dd HH:mm:ss to be parsed
                    // here.
                    Date date = TimeUtils.string2Date(datas.getTime(), "yyyy-MM-dd HH:mm:ss");
                    long ztime = date.getTime();
                    long timeMillis = System.currentTimeMillis();
                    // A time still ahead of now starts the countdown. A time already past hides
                    // the countdown row, as when the timer ends.
                    long timestamp = ztime - timeMillis;
                    // With the target 90 seconds ahead, timestamp is 90000 and the view counts
                    // down from 90000 ms; a difference of exactly 0 takes the hide branch.
                    if (timestamp > 0) {
                        cvTime.start(timestamp);
                    } else {
                        llCvEnd.setVisibility(View.GONE);
                    }
                    // The launcher icon stands in while the image loads and if loading fails.
                    Glide.with(context)
                            .load(datas.getQgimg())
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .fitCenter()
                            .into(ivPintuanImg);
                    tvContent.setText(datas.getContent());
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
     * Backing list for the message adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<LiuYanBean.Data> liuyans;
    /**
     * Rebuilt on every successful message load.
     */
    private NestFullListViewAdapter<LiuYanBean.Data> fullListViewAdapter;

    /**
     * Sends qgid with num 1 and numsize 100, replaces the contents of liuyans with the returned
     * rows, and sets a fresh adapter on lvLiuyan.
     */
    private void getLiuYan() {
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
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
                    // Clearing first makes a reload, for example after posting, replace the rows
                    // instead of appending a second copy.
                    if (liuyans.size() != 0) {
                        liuyans.clear();
                    }
                    liuyans.addAll(liuYanBean.getData());
                    fullListViewAdapter = new NestFullListViewAdapter<LiuYanBean.Data>(R.layout.item_liuyan, liuyans) {
                        @Override
                        public void onBind(int pos, LiuYanBean.Data datas, NestFullViewHolder holder) {
                            holder.setText(R.id.tv_liuyan_nickname, datas.getNickname());
                            holder.setText(R.id.tv_liuyan_content, datas.getContent());
                            holder.setText(R.id.tv_time_liuyan, datas.getTime());
                            Glide.with(context)
                                    .load(datas.getImg())
                                    .placeholder(R.mipmap.ic_launcher)
                                    .error(R.mipmap.ic_launcher)
                                    .into((RoundImageView) holder.getView(R.id.riv_liuyan_img));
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
        // Binds the @BindView fields and @OnClick handlers declared in this class to the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages are refetched here only when some were already loaded; the detail is refreshed
        // on every resume.
        if (liuyans.size() != 0) {
            liuyans.clear();
            getLiuYan();
        }
        getQgInfo();
    }

    @OnClick({R.id.back, R.id.ll_liuyan_publish, R.id.ll_call, R.id.iv_right, R.id.ll_cantuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back opens ShangChengActivity and finishes this screen instead of returning to
                // the previous one.
                startActivity(new Intent(this, ShangChengActivity.class));
                finish();
                break;
            case R.id.iv_right:
                showShare();
                break;
            case R.id.ll_liuyan_publish:
                showLiuYan();
                break;
        }
    }

    private void showLiuYan() {
        // A new dialog and input field are built on every call, so mAlertViewExt and etliuyan
        // always refer to the latest dialog.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mAlertViewExt = new AlertView("留言", null, "取消", null, new String[]{"完成"}, this, AlertView.Style.Alert, this);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_form, null);
        etliuyan = (ClearEditText) extView.findViewById(R.id.etliuyan);
        etliuyan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                boolean isOpen = imm.isActive();
                // Lifts the dialog by 120 while the field has focus and the input method is
                // active, and resets it to 0 otherwise.
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt) {
            // Position -1 is ignored; any other position reads the field. For example, "  hi  " is
            // trimmed to "hi" and posted, while input of only spaces trims to empty and shows a
            // notice.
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
     * Posts the user id, qgid and the trimmed text; on a result of 1 it shows the server message
     * and calls getLiuYan to reload the list.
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

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享文本
        oks.setText("我想买个东西,请大家帮忙分享寻找哦");
        // The link is Constant.SHARE_QIUGOU followed by qgid, then "&userid=" and the user's id,
        // and the same string is used as the site URL.
        oks.setUrl(Constant.SHARE_QIUGOU + qgid + "&userid=" + app.getUser_2().getId());
        oks.setComment("");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(Constant.SHARE_QIUGOU + qgid + "&userid=" + app.getUser_2().getId());
        // 是否直接分享
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(this);
    }
}
