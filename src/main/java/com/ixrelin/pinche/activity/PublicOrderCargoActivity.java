/*
 * Collects a cross-city cargo order from the user and posts it to the server, with an optional
 * cargo photo. The start and end points come either from place suggestions typed into two
 * auto-complete fields or from a location-picking activity. Once both points are set, a
 * driving-distance request fills in the distance and a suggested fee. Pressing publish runs
 * checkout's field checks, then asks for a tip in a dialog, and publicOrder sends the JSON built
 * by getOrderInfo; on success it opens payment with the computed total. State such as qiDian,
 * zhongDian, time, daShang, file1Path and orderMoney is filled in by listeners and activity
 * results and read when the order is built.
 */
package com.ixrelin.pinche.activity;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.SugAdapter;
import com.ixrelin.pinche.bean.JuLi;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DensityUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;
import com.ixrelin.pinche.view.SwitchView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the suggestion listener so that results from mSuggestionSearch come back to
 * onGetSuggestionResult in this activity.
 */
public class PublicOrderCargoActivity extends BaseActivity implements OnGetSuggestionResultListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.qdimg_dtxd)
    ImageView qdimgDtxd;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;
    @BindView(R.id.zdimg_dtxd)
    ImageView zdimgDtxd;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    @BindView(R.id.et_shou_name)
    ClearEditText etShouName;
    @BindView(R.id.et_shou_phone)
    ClearEditText etShouPhone;
    @BindView(R.id.et_cargo_name)
    ClearEditText etCargoName;
    @BindView(R.id.iv_cargo_img)
    RoundImageView ivCargoImg;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll_fang_ge_zi)
    LinearLayout llFangGeZi;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.bz_switchView)
    SwitchView bzSwitchView;
    @BindView(R.id.tv_jifeicankao)
    TextView tvJifeicankao;
    @BindView(R.id.tv_isbz)
    TextView tvIsbz;
    @BindView(R.id.et_bz_jin_e)
    ClearEditText etbzJinE;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_baojia)
    LinearLayout llbaojia;
    @BindView(R.id.tv_juli_jine)
    TextView tvJuliJine;
    /*接受保价规则*/
    @BindView(R.id.cb_baojia)
    CheckBox cbbaojia;
    @BindView(R.id.cb_b12454a)
    CheckBox cbB12454a;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.but_public)
    Button butPublic;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Built in initData. pickerTime installs a fresh select listener each time before showing the
     * picker.
     */
    private TimePickerView pvTime;
    String TAG = "PublicOrderCargoActivity";
    /**
     * Only seeds the picker's initial time. fmtDate formats the on-screen text, and fmtDate1
     * formats the value kept in time.
     */
    private Calendar cal;
    private DateFormat fmtDate;
    private DateFormat fmtDate1;
    /**
     * Null until the picker returns a time that is not in the past. It is then sent as the order
     * time and stamped on the start point.
     */
    private String time;
    /**
     * City the suggestion searches are limited to. If it is empty, SteCityName asks the user to
     * pick a city instead of searching.
     */
    private String cityName;
    /**
     * Name prefixes for captured and saved images. Entry 0 is also the multipart key under which
     * file1Path is uploaded.
     */
    private String[] imgNames = {"cargo_img", "cargo_img1"};
    private String file1Path;
    private String file2Path;
    /**
     * Chooses the name prefix and which path field selectImgUri fills. The click handler only ever
     * sets it to 0.
     */
    private int imgIndex;
    private RoundImageView currentView;
    private Uri imgUri;
    private SugAdapter sugAdapter;
    /**
     * Latest suggestion list. Both item-click listeners index into it by the dropdown position.
     */
    private List<SuggestionResult.SuggestionInfo> allSuggestions;
    /**
     * Selected start point, replaced on every pick. checkout requires its name to still equal the
     * start field's text.
     */
    private Order.Loansignbasic qiDian;
    private Order.Loansignbasic zhongDian;
    private GeoCoder geoCoder;
    /**
     * Total computed by getOrderInfo and read later in publicOrder's success callback as the
     * payment amount.
     */
    private Double orderMoney;
    /**
     * Raw tip text from the tip dialog, parsed into a number in getOrderInfo.
     */
    private String daShang;
    /**
     * Holds only the image-source dialog. The tip dialog keeps its own local reference.
     */
    private AlertDialog dialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_public_order_cargo;
    }


    @Override
    public void initView() {
        tvTitleName.setText("跨城发货");
        titalbar.setBackgroundColor(Color.rgb(60, 190, 156));
        butPublic.setBackgroundColor(Color.rgb(60, 190, 156));
        // Creates the suggestion search and registers this activity as its listener. The text
        // watchers added in initListener rely on it existing.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    public void initData() {
        geoCoder = GeoCoder.newInstance();

        cityName = app.getCurrentCityName();
        // A default start point, if the app has one, is shown in the field with exactly its name,
        // so checkout's name comparison passes without a new pick.
        qiDian = app.getDefaultQiDian();
        etQiDian.setText(qiDian != null ? qiDian.getZbname() : "");

        initAutoCompleteTextView();

        cal = Calendar.getInstance();
        fmtDate = new SimpleDateFormat("MM月dd日 HH:mm");
        fmtDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        // Adding zero minutes leaves the calendar at the current time, so the picker opens at now.
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);

        // Prefills the sender's phone and real name from the logged-in user.
        User.DataBean user = app.getUser_2();
        etPhone.setText(user.getPhone());//注册手机号
        etName.setText(user.getUserrelationinfo().getName());//真实姓名
    }

    private void initAutoCompleteTextView() {
        // A threshold of 1 lets the dropdown appear after a single typed character.
        etQiDian.setThreshold(1);
        etZhongDian.setThreshold(1);
    }

    @Override
    public void initListener() {
        etQiDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Every non-empty edit sends a new suggestion request. Clearing the field sends
                // none.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etZhongDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // Same as the start field: empty text sends no request, and any other edit queries
                // suggestions.
                if (cs.length() <= 0) {
                    return;
                }

                SteCityName(cs, mSuggestionSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches allSuggestions because the shared adapter is built from
                // that same list in onGetSuggestionResult.
                SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(position);
                String key = suggestionInfo.key;
                LatLng pt = suggestionInfo.pt;
                // A suggestion without coordinates cannot become a point. The field is cleared,
                // and the previous qiDian is kept.
                if (pt == null) {
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                } else {
                    // Setting the text also fires the text watcher, which sends one more
                    // suggestion request for the chosen name.
                    etQiDian.setText(key);

                    // Arguments are longitude, latitude and display name. The name must match the
                    // field text for checkout to accept the point.
                    qiDian = new Order.Loansignbasic(String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);
                    Logger.d(String.valueOf(pt.longitude), String.valueOf(pt.latitude));
                    // Computes the distance only if the end point has already been chosen too.
                    jiShuanJuLi();
                }
            }
        });


        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the start-field handler but fills zhongDian.
                SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(position);
                String key = suggestionInfo.key;
                LatLng pt = suggestionInfo.pt;
                if (pt == null) {
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                } else {
                    etZhongDian.setText(key);
                    zhongDian = new Order.Loansignbasic(String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);
                    jiShuanJuLi();
                }
            }
        });

        bzSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Moves the switch to the new state and animates the insured-amount field open or
                // closed. getOrderInfo reads the same switch state.
                view.toggleSwitch(true);
                show(etbzJinE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                dismiss(etbzJinE);
            }
        });
    }

    /**
     * Runs only when both points exist. It asks the route-matrix driving service for the distance
     * between them, then shows the distance text and a suggested fee.
     */
    private void jiShuanJuLi() {
        if (qiDian != null && zhongDian != null) {
            LatLng qd = new LatLng(Double.valueOf(qiDian.getZb1()), Double.valueOf(qiDian.getZb2()));
            LatLng zd = new LatLng(Double.valueOf(zhongDian.getZb1()), Double.valueOf(zhongDian.getZb2()));
            Log.e("起点和终点的距离是=", "" + qd + zd);
            // Each point is written as getZb2 followed by getZb1, separated by a comma.
            String url = "http://api.map.baidu.com/routematrix/v2/driving?output=json&" +
                    "origins=" + qiDian.getZb2() + "," + qiDian.getZb1() +
                    "&destinations=" + zhongDian.getZb2() + "," + zhongDian.getZb1() +
                    "&ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT" +
                    ";com.ixrelin.pinche";
            httpUtils.get(url, new HttpUtils.HttpCallback(context) {
                @Override
                public void onSuccess(String t) {
                    Log.e("起点和终点的距离请求结果===", t.toString());
                    JuLi juLi = gson.fromJson(t, JuLi.class);
                    // Uses only the first route result. If the list is null, the service's message
                    // is shown instead.
                    List<JuLi.Result> mylist = juLi.getResult();
                    if (mylist != null) {
                        JuLi.Result result = mylist.get(0);
                        JuLi.Distance distance = result.getDistance();
                        String text = distance.getText();
                        int value = distance.getValue();

//                        处理距离，给出参考金额。
                        String ckMoney;
                        // The distance value is in metres. Up to 3000 m the fee is a flat 5. Any
                        // other value outside the middle range, including zero or less, takes the
                        // last branch.
                        if (0 < value && value <= 3000) {
                            ckMoney = 5 + "元";
                        } else if (3000 < value && value <= 20000) {
                            // Kilometres are truncated by integer division before the 0.5 per km
                            // is applied. For example, 12500 m gives 12 km, 10 + round(6.0) = 16,
                            // and quZheng(16) = 20.
                            value = (int) (10 + (Math.round((value / 1000) * 0.5)));
                            ckMoney = quZheng(value) + "元";
                        } else {
                            // For example, 45000 m gives (25000 / 1000) = 25 km, 20 + round(25 ×
                            // 0.2) = 25, and quZheng(25) = 25.
                            value = (int) (20 + (Math.round(((value - 20000) / 1000) * 0.2)));
                            ckMoney = quZheng(value) + "元";
                        }

                        // Html.fromHtml turns the font tags into coloured spans for the distance
                        // and the fee.
                        String juli = "距离 ：<font color='#258AFE'>" + text + "</font>";
                        tvJuli.setText(Html.fromHtml(juli));
                        String ckje = "参考金额 ：<font color='#EA2000'>" + ckMoney + "</font>";
                        tvJuliJine.setText(Html.fromHtml(ckje));
                    } else {
                        T.showShort(context, juLi.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Rounds amounts of 10 or more up to the next multiple of 5 by looking at the last decimal
     * digit. Amounts below 10 are returned unchanged.
     */
    private int quZheng(int money) {
        int zong = 0;
        if (money >= 10) {
            String b = money + "";
            // Last digit, always 0 to 9. Because 0 and 5 are kept, and 1 to 4 and 6 to 9 are
            // covered below, zong is always assigned here.
            int sb = Integer.parseInt(b.substring(b.length() - 1, b.length()));
            System.out.println(sb);
            if (sb == 0 || sb == 5) {
                zong = money;
            } else if (0 < sb && sb < 5) {
                // Digits 1 to 4 replace the last digit with 5. For example, 23 becomes "2" + "5" =
                // 25.
                zong = Integer.parseInt(b.substring(0, b.length() - 1) + "5");
            } else if (5 < sb && sb < 10) {
                // Digits 6 to 9 add one to the leading part and append 0. For example, 27 becomes
                // (2 + 1) + "0" = 30.
                zong = Integer.parseInt((Integer.parseInt(b.substring(0, b.length() - 1))
                        + 1) + "0");
            }
        } else {
            zong = money;
        }
        return zong;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the map search objects before the activity goes away.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    /**
     * One handler serves every clickable view listed in the annotation and dispatches on the view
     * id.
     */
    @OnClick({R.id.qdimg_dtxd, R.id.zdimg_dtxd, R.id.but_public, R.id.ll_fang_ge_zi,
            R.id.tv_time, R.id.iv_cargo_img, R.id.tv_jifeicankao, R.id.ll_baojia})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.qdimg_dtxd:
                // Request codes 107 and 109 tell onActivityResult whether the picked location is
                // the start or the end point.
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 107);
                break;
            case R.id.zdimg_dtxd:
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 109);
                break;
            case R.id.but_public:
                // The tip dialog opens only after every form check passes. Publishing happens from
                // inside that dialog.
                if (checkout()) {
                    showDasHangDialog();
                }
                break;
            case R.id.ll_fang_ge_zi:
                Intent intent = new Intent(context,HelpActivity.class);
                intent.putExtra("title","放鸽子规则");
                intent.putExtra("content",Constant.FANGGEZI_CONTENT);
                startActivity(intent);
                break;
            case R.id.tv_time:
                pickerTime();
                break;
            case R.id.iv_cargo_img:
                // The picked image goes into ivCargoImg, and its path into file1Path.
                currentView = ivCargoImg;
                imgIndex = 0;
                showSelectImgDialog();
                break;
            case R.id.tv_jifeicankao:
//                计费参考
                Intent jfintent = new Intent(context,HelpActivity.class);
                jfintent.putExtra("title","计费参考");
                jfintent.putExtra("content","跑腿费为 3公里(含3公里)以下,5元起步;\n" +
                        "3~20公里,10元起步,每公里加0.5元;20公里以上,不低于20元,价格自行商议\n" +
                        "紧急与夜间费用加倍,夜间为21:00~~06:00");
                startActivity(jfintent);
                break;
            case R.id.ll_baojia:
                Intent  intent1= new Intent(context,HelpActivity.class);
                intent1.putExtra("title", "接货规则");
                intent1.putExtra("content", "（1）本平台仅提供交易双方信息及交易支付，不承担所有因捎带东西带来的相关丢失、损毁等责任；如车主接货，您需与货主进行沟通，确保双方责任。沟通方式包括电话、信息等。如您接受本条，请接受信息，如不接受，请勿接受他人捎带信息。 \n" +
                        "    （2）如您捎带的物品价值较大，对方保价，请接受对方保价标准为物品所保价值的10%。举例：货主物品认为所捎带物品价值1000元，为防止丢失、损毁，特保价，那么应交付车主运费为：1000元*10%＝100元。如出现丢失，车主照价赔偿；出现损毁状况，车主按保价比例赔偿。\n" +
                        "     (3)如您不愿意接受货主保价标准，那么请与货主协商出现丢失、损毁状况如何赔偿。\n" +
                        "(4)建议车主捎带小件物品时候查看货主货物信息或者与货主沟通，以免捎带危险违禁品、易损坏、易腐烂变质物品为您代理不便。\n" +
                        "本平台交易采用支付宝、微信等第三方支付方式。");
                startActivity(intent1);
                break;
        }
    }

    /**
     * The listener is set again on each open. Times earlier than now are rejected with a toast,
     * and the previous value stays.
     */
    private void pickerTime() {
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
//                与当前系统时间比较
                long ptime = date.getTime();
                long ltime = System.currentTimeMillis();
                Log.e("pvtime", time + "===" + ltime);
                if (ptime < ltime) {
                    T.showShort(context, "不能小于当前时间啊！");
                    return;
                } else {
                    // time and tvTime are set together, so checkout's non-empty tvTime check also
                    // implies that time is set.
                    time = fmtDate1.format(date);
                    tvTime.setText(fmtDate.format(date));
                }
            }
        });
        pvTime.show();
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure, by scrolling to it,
     * shaking it and/or showing a snackbar. It returns true only when everything passes and either
     * insurance is off or the rules checkbox is ticked.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
        } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
            Snackbar.make(etbzJinE, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            getViewLocationY(scrollView, tvTime);
            Snackbar.make(etbzJinE, "请选择出发时间", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etQiDian.getText().toString())) {
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etZhongDian.getText().toString())) {
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
        } else if (qiDian == null || !etQiDian.getText().toString().equals(qiDian.getZbname())) {
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
            Snackbar.make(etbzJinE, "请从提示列表或地图中选择起点", Snackbar.LENGTH_LONG).show();
        } else if (zhongDian == null || !etZhongDian.getText().toString().equals(zhongDian.getZbname())) {
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
            Snackbar.make(etbzJinE, "请从提示列表或地图中选择终点", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etShouPhone.getText().toString())) {
            getViewLocationY(scrollView, etShouPhone);
            etShouPhone.setShakeAnimation();
        } else if (!etShouPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
            getViewLocationY(scrollView, etShouPhone);
            etShouPhone.setShakeAnimation();
            Snackbar.make(etbzJinE, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etCargoName.getText().toString())) {
            Snackbar.make(etbzJinE, "请输入货物描述", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etMoney.getText().toString())) {
            Snackbar.make(etbzJinE, "请输入服务金额", Snackbar.LENGTH_LONG).show();
        } else if (Double.valueOf(etMoney.getText().toString()) <= 0) {
            Snackbar.make(etbzJinE, "请输入服务金额", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        } else {
            // With insurance on, publishing also requires the insurance-rules checkbox to be
            // ticked.
            if (!bzSwitchView.isOpened() || cbbaojia.isChecked()) {
                return true;
            } else {
                Snackbar.make(etbzJinE, "请点击阅读并勾选接受保价规则", Snackbar.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * 将scrollView滚动到指定控件附近
     *
     * @param scrollView：ScrollView
     * @param button:要定位的控件
     */
    private void getViewLocationY(final ScrollView scrollView, final View button) {
        // Posted so that the measurements run after the pending layout pass rather than with stale
        // sizes.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
//               scrollView内容的高度
                View childAt = scrollView.getChildAt(0);
                int scrollViewHeight = childAt.getMeasuredHeight();
//                控件在窗口（window）中的坐标
                int[] locations = new int[2];
                button.getLocationInWindow(locations);
//                屏幕高度（调用工具包）
                int screenHeight = ScreenUtils.getScreenHeight(context);
//                要滑动的值 = 内容高度 - 屏幕高度 + 控件的y坐标 - 300
                int i = scrollViewHeight - screenHeight + locations[1] - 300;
                scrollView.smoothScrollTo(0, i);
            }
        });
    }

    /**
     * Collapses the view by animating its layout height from its measured height down to 0 over
     * 500 ms with a bounce.
     */
    public void dismiss(final View v) {
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the height is the view's
        // natural height rather than its current one.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The view is hidden once the height reaches 0, so the collapsed view takes no
                // space.
                if (value == 0) {
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();
    }

    /**
     * The reverse of dismiss. The view becomes visible at height 0 and grows to its natural
     * height, where the layout height then stays.
     */
    public void show(final View v) {
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or null list is ignored, and the previous suggestions and adapter stay in
        // place.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        allSuggestions = res.getAllSuggestions();
        for (SuggestionResult.SuggestionInfo info : allSuggestions) {
            Logger.e(info.key + "\n" + info.city + "\n"
                    + info.district + "\n" + info.uid+ "\n" + info.pt);
        }
        // One new adapter is shared by both fields. Whichever field is being typed into shows the
        // same latest list.
        sugAdapter = new SugAdapter(context, allSuggestions);
        etQiDian.setAdapter(sugAdapter);
        etZhongDian.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();
    }


    /*打赏对话框*/
    private void showDasHangDialog() {
        // Asks for a tip amount. Only a value matching the money pattern publishes the order and
        // closes the dialog. Otherwise the input is cleared and a hint popup appears.
        View dialogView = View.inflate(this, R.layout.layout_dialog_da_shang, null);
        ClearEditText et_da_shang = (ClearEditText) dialogView.findViewById(R.id.et_da_shang);
        Button but_commit = (Button) dialogView.findViewById(R.id.but_commit);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        but_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daShang = et_da_shang.getText().toString();
                // A decimal point selects MONEY_REGEX, and anything else selects MONEY_REGEX1.
                // Empty input takes the integer branch and fails its isEmpty check.
                if (daShang.contains(".")) {  //double类型
                    if (!TextUtils.isEmpty(daShang) && daShang.matches(Constant.MONEY_REGEX)) {
                        // daShang is set before publicOrder runs because getOrderInfo parses it
                        // while building the request.
                        publicOrder();
                        dialog.dismiss();
                    } else {
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    }
                } else {//整数
                    if (!TextUtils.isEmpty(daShang) && daShang.matches(Constant.MONEY_REGEX1)) {
                        publicOrder();
                        dialog.dismiss();
                    } else {
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    }
                }
            }
        });
        dialog.show();
    }

    private void showPopupWindowPublic(View view) {
        // Shows a focusable, transparent-background hint popup that dismisses on an outside touch.
        // It is centred horizontally and shifted by −50 dp converted to pixels.
        View inflate = View.inflate(this, R.layout.layout_popupw_da_shang, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(this
                , -50f));
    }

    /*发布货运订单*/
    private void publicOrder() {
        // Only the first image path is uploaded, under the key "cargo_img". The order itself
        // travels as a JSON string under "cargoOrder".
        Map<String, Object> map1 = new HashMap<>();
        map1.put(imgNames[0], file1Path);
        Map<String, Object> map = new HashMap<>();
        // getOrderInfo runs here, before the request, so orderMoney is already set when onSuccess
        // reads it.
        map.put("cargoOrder", getOrderInfo());

        httpUtils.postParametersEndFiles(Constant.PUBLIC_CARGO, map, map1, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(String t) {
                Result result = gson.fromJson(t, Result.class);
                // Payment opens only when the result is 1, carrying the rounded total, the trade
                // number and the order id, and this screen finishes. The server message is shown
                // in either case.
                if (result.getResult() == 1) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                    intent.putExtra("out_trade_no", result.getData().toString());
                    intent.putExtra("oid", result.getData1());
                    startActivity(intent);
                    finish();
                }
                showToast(result.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the order JSON from the form, the logged-in user and both points, and stores the
     * total charge in orderMoney as a side effect.
     */
    public String getOrderInfo() {
        Order order = new Order();
        order.setCityname(app.getCurrentCityName());
        order.setCitys(app.getCountry());
        order.setBeginx(String.valueOf(app.getUser_2().getId()));
        order.setName(etName.getText().toString());
        order.setPhone(etPhone.getText().toString().trim());
        order.setBeginy("2");
        order.setTime(time);
        // The insured flag is 1 when the switch is on and 0 otherwise.
        order.setIsbz(bzSwitchView.isOpened() ? 1 : 0);
        order.setThingname(etCargoName.getText().toString().trim());
        order.setJdname(etShouName.getText().toString().trim());
        order.setJdphone(etShouPhone.getText().toString().trim());
        // Both values are parsed with Double.valueOf. checkout guarantees that the fee field is
        // non-empty, and the tip dialog guarantees that the tip matches a money pattern.
        Double money = getBigDecimalDoubleValue(Double.valueOf(etMoney.getText().toString()));
        Double dsmoney = getBigDecimalDoubleValue(Double.valueOf(daShang));
        String bzText = etbzJinE.getText().toString();
        double bzMoney;
        // An empty insured amount, or insurance switched off, counts as 0, so the total is then
        // only fee plus tip.
        if (!bzSwitchView.isOpened() || TextUtils.isEmpty(bzText)) {
            bzMoney = 0.0;
        } else {
            bzMoney = getBigDecimalDoubleValue(Double.valueOf(bzText));
        }
        // The total is fee plus tip plus 10% of the insured value. For example, fee 20, tip 5 and
        // insured 1000 give 20 + 5 + 100 = 125.
        orderMoney = money + dsmoney + bzMoney * 0.1;
        order.setBzmoney(bzMoney);
        order.setMoney(money);
        order.setDsmoney(dsmoney);
        List<Order.Loansignbasic> loansignbasics = new ArrayList<>();
        // The chosen time is copied onto the start point. The list order is start first, then end.
        qiDian.setTime(time);
        loansignbasics.add(qiDian);
        loansignbasics.add(zhongDian);
        order.setLoansignbasics(loansignbasics);
        String s = gson.toJson(order);
        return s;
    }

    // 将Uri解析为文件的真实路径
    public String getRealFilePath(Uri uri) {
        // Returns null for a null uri or an unhandled scheme. A missing scheme or a file scheme
        // uses the uri path directly, and content uris are looked up in the media DATA column.
        String data = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (null == scheme) data = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    // Yields a value only when the cursor has a first row and the DATA column
                    // exists. The cursor is closed whenever it was returned.
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return data;
    }

    private void showSelectImgDialog() {
        // Offers the camera or the gallery. Each choice closes the dialog and starts an activity
        // whose result is handled under code 101 or 102.
        View dialogView = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        TextView tv_photograph = (TextView) dialogView.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) dialogView.findViewById(R.id.tv_select);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        dialog = builder.create();

        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
//                调用系统相机
                Intent intent;
                // The capture target gets a timestamped name on external storage. imgUri is kept
                // so that the code 101 branch can read the file afterwards.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        imgNames[imgIndex] + String.valueOf(System.currentTimeMillis()) + ".png"));//存储照相结果
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, 101);
            }

        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
//                调用系统照片相册
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", "" + Build.VERSION.SDK_INT);
                // Below API 19, a generic image GET_CONTENT request is used. From API 19 on, the
                // request picks directly from the external media store.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 102);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch, and the super call, run only for RESULT_OK. A cancelled request changes
        // nothing.
        if (resultCode == RESULT_OK) {//执行成功
            switch (requestCode) {
//                相机的返回结果
                case 101:
                    // The camera branch reads the file written to imgUri. It compresses the image,
                    // saves it under the current name prefix, shows it, and records the saved
                    // file's path.
                    String realFilePath = getRealFilePath(imgUri);
                    BitmapUtils bitmapUtils = new BitmapUtils(context);
                    Bitmap compressBitmap = bitmapUtils.getCompressBitmap(realFilePath);
//                    保存图片，并将文件路径返回
                    Uri uri = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap);
                    Picasso.with(context).load(uri).into(currentView);
                    selectImgUri(uri);
                    break;
                case 102:
//                   调用图库
                    imgUri = data.getData();
                    realFilePath = getRealFilePath(imgUri);
                    bitmapUtils = new BitmapUtils(context);
                    compressBitmap = bitmapUtils.getCompressBitmap(realFilePath);
//                    保存图片，并将文件路径返回
                    uri = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap);
                    Picasso.with(context).load(uri).into(currentView);
                    selectImgUri(uri);
                    break;
                case 103:
//                    手动选择城市
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);
                    break;
                case 107:
                    // The location activity returns a name and a LatLng. The name is written to
                    // the field and stored as the point name, so checkout accepts it.
                    String qidian = data.getStringExtra("weizhiname");
                    LatLng location = data.getParcelableExtra("location");
                    etQiDian.setText(qidian);
                    qiDian = new Order.Loansignbasic
                            (String.valueOf(location.longitude), String.valueOf(location.latitude),
                                    qidian, null, null);
                    jiShuanJuLi();
                    break;
                case 109:
                    String zhongdian = data.getStringExtra("weizhiname");
                    LatLng zdlocation = data.getParcelableExtra("location");
                    etZhongDian.setText(zhongdian);
                    zhongDian = new Order.Loansignbasic(String.valueOf
                            (zdlocation.longitude), String.valueOf(zdlocation.latitude),
                            zhongdian, null, null);
                    Logger.e(TAG, "onActivityResult" + zhongdian + zdlocation.toString());
                    jiShuanJuLi();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records the path of the saved image in the slot chosen by imgIndex. That path is what
     * publicOrder later uploads.
     */
    private void selectImgUri(Uri imgUri) {
        String realFilePath = getRealFilePath(imgUri);
        switch (imgIndex) {
            case 0:
                file1Path = realFilePath;
                break;
            case 1:
                file2Path = realFilePath;
                break;
        }

    }

    /**
     * Created in initView and destroyed in onDestroy.
     */
    private SuggestionSearch mSuggestionSearch = null;

    /**
     * Sends a suggestion request for the typed text, limited to cityName. Results arrive
     * asynchronously in onGetSuggestionResult.
     */
    private void SteCityName(CharSequence cs, SuggestionSearch mSuggestionSearch) {
        // Without a city, no request is sent. The snackbar action opens the city list, whose
        // result comes back under code 103.
        if (TextUtils.isEmpty(cityName)) {
            Snackbar.make(etbzJinE, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG)
                    .setAction("选择城市", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(context, CityListActivity.class), 103);
                        }
                    }).show();
            return;
        } else {
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(cs.toString())
                    .city(cityName));
        }
    }
}
