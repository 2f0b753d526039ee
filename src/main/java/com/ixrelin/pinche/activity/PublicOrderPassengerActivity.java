/*
 * Lets a passenger fill in and publish a ride order: contact details, start and end points,
 * departure time, passenger count, fare per person, an optional fixed price and a tip. Start and
 * end come from typed place suggestions, a map picker or a saved route. Whenever both points are
 * known, a driving-distance request fills in the distance, the expected duration and a reference
 * price. Publishing runs a fixed chain: checkout validates the form, the tip dialog collects the
 * tip, getQdSsq and then getZdSsq reverse-geocode the two points into province, city and district
 * entries, and publicOrder posts the JSON built by getOrderInfo. These steps share the qiDian,
 * zhongDian, pipeis, time, dateTime, durationTime and daShang fields, so each step relies on the
 * earlier ones having filled them.
 */
package com.ixrelin.pinche.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.SugAdapter;
import com.ixrelin.pinche.bean.CylxInfo;
import com.ixrelin.pinche.bean.JuLi;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.Order.Loansignbasic;
import com.ixrelin.pinche.bean.Order.pipei;
import com.ixrelin.pinche.bean.PlaceBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.BNDemoUtil;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DensityUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.SwitchView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 发布订单-乘客
 */
public class PublicOrderPassengerActivity extends BaseActivity
        implements OnGetSuggestionResultListener {


    String TAG = "PublicOrderPassengerActivity";



    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;

    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.et_passenger_count)
    ClearEditText etPassengerCount;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_juli)
    TextView tvjuli;//路程里程距离
    @BindView(R.id.tv_juli_time)
    TextView tvjulitime;//路程费用
    @BindView(R.id.tv_yjtime)
    TextView tvyjtime;//预计路程用时
    @BindView(R.id.ll_lxxinxi)
    LinearLayout llLxxinxi;
    @BindView(R.id.ll_right)
    LinearLayout llright;
    @BindView(R.id.tv_right)
    TextView tvright;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.et_jin_e)
    ClearEditText etJinE;

    @BindView(R.id.switchView_cylx)
    SwitchView switchViewcylx;

    //选择常用路线的弹窗
    @BindView(R.id.rl_iscylx)
    RelativeLayout rlIscylx;
    @BindView(R.id.rg_zftype)
    RadioGroup rgZftype;
    @BindView(R.id.btn_nowzf)
    RadioButton btnNowzf;
    @BindView(R.id.btn_beforezf)
    RadioButton btnBeforezf;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.qdimg_dtxd)
    ImageView qdimgDtxd;
    @BindView(R.id.zdimg_dtxd)
    ImageView zdimgDtxd;
    private TimePickerView pvTime;
    private String cityName;//当期城市名
    private DateFormat fmtDate;//时间格式
    private DateFormat fmtDate1;//时间格式
    /**
     * Departure time in yyyy-MM-dd HH:mm:ss. It is set only together with dateTime, and
     * getOrderInfo copies it to the start point and to the order.
     */
    private String time;//上车时间
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Replaced by each non-null suggestion result. Item clicks in both place fields read it by
     * position, so a click always refers to the latest list shown.
     */
    private List<SuggestionResult.SuggestionInfo> allSuggestions;
    private SugAdapter sugAdapter = null;
    //起点和终点都要存值
    private Loansignbasic qiDian;
    /**
     * Null until the user picks an end point by suggestion, by map (request 109) or by saved route
     * (request 108); jiShuanJuLi and checkout both require it to be non-null.
     */
    private Loansignbasic zhongDian;
    /**
     * Rebuilt on each publish: getQdSsq creates it with the start's entry and getZdSsq appends the
     * end's entry, so index 0 is the start and index 1 is the end.
     */
    private List<pipei> pipeis;//乘客的终点和起点省市区
    /**
     * Departure time in epoch milliseconds. It stays 0 until a picker choice passes the past-time
     * check, and getZhongDianTime skips the arrival time while it is 0.
     */
    private long dateTime;
    private Calendar cal;
    /**
     * Raw text of the tip field, set when the tip dialog is committed and parsed as a number by
     * getOrderInfo.
     */
    private String daShang;//打赏
    /**
     * Seconds of driving from the last distance result, 0 until one arrives; getZhongDianTime
     * multiplies it by 1000 to get milliseconds.
     */
    private int durationTime;//预计的时间差
    /**
     * Recomputed each time getOrderInfo runs, and passed to PayActivity as the total amount.
     */
    private double orderMoney;//订单总价格
    private boolean isNowZf = true;//是否是支付方式  默认是现在支付 true 现在支付  否则事先支付
    private BNDemoUtil bu;
    private List<LatLng> poList;
    private RoutePlanSearch routePlanSearch;
    private BNRoutePlanNode.CoordinateType mCoordinateType;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_public_order_passenger;
    }

    /**
     * Shows the saved-route entry in the title bar and registers this activity for suggestion
     * results; the text watchers set up in initListener trigger those results.
     */
    @Override
    public void initView() {
        tvTitleName.setText("乘客");
        llright.setVisibility(View.VISIBLE);
        tvright.setVisibility(View.VISIBLE);
        tvright.setText("常用路线");

        //初始化搜索模块，注册搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(PublicOrderPassengerActivity.this);

    }

    /**
     * Prefills the start point, phone and name from app state. It prepares the time picker at the
     * current moment with a placeholder listener that showPickerTime replaces, selects pay-now and
     * creates the route search and navigation helpers.
     */
    @Override
    public void initData() {
        cityName = app.getCurrentCityName();
        // The start is prefilled from the app's default point, so choosing only an end point is
        // enough for jiShuanJuLi to send its request.
        qiDian = app.getDefaultQiDian();
        etQiDian.setText(qiDian.getZbname());
        User.DataBean user = app.getUser_2();
        etPhone.setText(user.getPhone());
        etName.setText(user.getUserrelationinfo().getName());
        cal = Calendar.getInstance();
        fmtDate = new SimpleDateFormat("MM月dd日 HH:mm");
        fmtDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //选择时间
        pvTime = new TimePickerView(
                this,
                TimePickerView.Type.ALL
        );
        // Adding zero minutes leaves cal at the current moment, so the picker opens on now.
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
            }
        });
        initAutoCompleteTextView();

        // Matches the default isNowZf value of true.
        rgZftype.check(R.id.btn_nowzf);


        // onDestroy releases routePlanSearch together with the suggestion search.
        routePlanSearch = RoutePlanSearch.newInstance();
        // 初始化NaviHelper
        bu = new BNDemoUtil(this, this);
        poList = new ArrayList<>();
        // 初始化导航目录路径
        bu.initDirs();
        bu.initNavi();


    }

    private void initAutoCompleteTextView() {
        etQiDian.setThreshold(1);//1个字符开启提示
        etZhongDian.setThreshold(1);//1个字符开启提示
    }

    /**
     * Wires both place fields to suggestion search and item selection, the fixed-price switch to
     * the expand and collapse animation of etJinE, and the payment radio group to isNowZf.
     */
    @Override
    public void initListener() {
        //起点输入提示显示
        etQiDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Every non-empty change sends a suggestion request. A field that becomes empty
                // sends none and keeps the old list.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        //终点输入提示显示
        etZhongDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Same search as the start field; the result feeds the adapter that both fields
                // share.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //起点点击后输入框自动填写
        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the shared allSuggestions list, which also backs the end
                // field's adapter.
                SuggestionResult.SuggestionInfo info = allSuggestions.get(position);
                String key = info.key;
                final LatLng pt = info.pt;


                // A suggestion without coordinates can't be priced or geocoded, so the field is
                // cleared and qiDian keeps its previous value.
                if (pt == null) {
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                } else {
                    etQiDian.setText(key);
                    qiDian = new Loansignbasic(String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);

                    // Sends a request only if zhongDian is also set.
                    jiShuanJuLi();
                }

            }
        });
        //终点点击后输入框自动填写
        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuggestionResult.SuggestionInfo info = allSuggestions.get(position);
                String key = info.key;
                final LatLng pt = info.pt;
                // Same handling as the start field: without coordinates, zhongDian keeps its
                // previous value.
                if (pt == null) {
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                } else {
                    etZhongDian.setText(key);
                    zhongDian = new Loansignbasic(String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);

                    jiShuanJuLi();

                }
            }
        });
        //一口价的开关切换
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
                PublicOrderPassengerActivity.this.show(etJinE);

            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                // Hiding the field does not clear it; getOrderInfo ignores etJinE's text while
                // the switch is off.
                PublicOrderPassengerActivity.this.dismiss(etJinE);

            }
        });
        rgZftype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Decides by the checked button's label rather than by its id. Only the label
                // literal below means pay now; any other checked button means pay in advance.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                CharSequence zfway = rb.getText();
                if ("现在付款".equals(zfway)) {
                    isNowZf = true;
                } else {
                    isNowZf = false;
                }

            }

        });


    }

    /**
     * 计算起点终点的距离
     */
    private void jiShuanJuLi() {

        // Does nothing until both points exist. Otherwise it asks the driving route-matrix service
        // for one origin and one destination, shows the distance text, the duration text and a
        // reference price, and stores the duration in durationTime. The URL lists zb2 before zb1
        // for each point.
        if (qiDian != null && zhongDian != null) {
            LatLng qd = new LatLng(Double.valueOf(qiDian.getZb1()), Double.valueOf(qiDian.getZb2()));
            LatLng zd = new LatLng(Double.valueOf(zhongDian.getZb1()), Double.valueOf(zhongDian.getZb2()));
            Log.e("起点和终点的距离是=", qd + "" + zd);


            String url = "http://api.map.baidu.com/routematrix/v2/driving?output=json&origins=" + qiDian.getZb2() + "," + qiDian.getZb1()
                    + "&destinations=" + zhongDian.getZb2() + "," + zhongDian.getZb1()
                    + "&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.ixrelin.pinche";

            httpUtils.get(url, new HttpUtils.HttpCallback(context) {
                @Override
                public void onSuccess(String data) {
                    Log.e("起点和终点的距离请求结果===", data.toString());
                    JuLi juLi = gson.fromJson(data, JuLi.class);
                    List<JuLi.Result> mylist = juLi.getResult();
                    String ckMoney;
                    // A response without a result list is shown to the user through its message
                    // field, and the previous figures stay on screen.
                    if (mylist == null) {
                        T.showShort(context, juLi.getMessage());
                    } else {

                        // One origin and one destination give a single entry, so only the first
                        // one is read.
                        JuLi.Result result = mylist.get(0);
                        JuLi.Distance distance = result.getDistance();
                        String text = distance.getText();
                        int value = distance.getValue();
                        JuLi.Duration duration = result.getDuration();
                        // Kept for getZhongDianTime, which adds it to the departure time as
                        // seconds.
                        durationTime = duration.getValue();
                        String xingcheng = "<font color='#3E9439'>" + duration.getText() + "</font>";
                        tvyjtime.setText(Html.fromHtml(xingcheng));
                        String juli = "<font color='#258AFE'>" + text + "</font>";
                        tvjuli.setText(Html.fromHtml(juli));
                        int price;

                        // Reference price by distance value: up to 10000 is a flat 4; above 10000
                        // and up to 30000 adds 0.40 per whole thousand; anything else adds 0.30
                        // per whole thousand, after which quZheng rounds the price. value/1000 is
                        // integer division, so 25999 counts as 25. Example: 25000 gives 4 +
                        // round(25 × 0.40) = 14, which quZheng turns into 15. A value of 0 or
                        // below falls into the last branch and gives 4.
                        if (0 < value && value <= 10000) {
                            price = 4;
                            ckMoney = price + "元";
                        } else if (10000 < value && value <= 30000) {
                            price = (int) (4 + Math.round((value / 1000) * 0.40));
                            ckMoney = quZheng(price) + "元";
                        } else {
                            // Example: 50000 gives 4 + round(50 × 0.30) = 19, and quZheng makes it
                            // 20.
                            price = (int) (4 + Math.round((value / 1000) * 0.30));
                            ckMoney = quZheng(price) + "元";
                        }

                        String ckje = "<font color='#EA2000'>" + ckMoney + "</font>";
                        tvjulitime.setText(Html.fromHtml(ckje));
                    }

                }
            });
        }
    }

    /**
     * Rounds prices of 10 or more up to a multiple of 5 by looking at the last decimal digit. A
     * last digit of 0 or 5 stays, 1 to 4 becomes 5, and 6 to 9 carries into the next ten.
     * Examples: 12 → 15, 15 → 15, 17 → 20, 99 → 100. Prices below 10 are returned unchanged.
     */
    private int quZheng(int price) {
        if (price >= 10) {
            String prices = price + "";
            int geshu = Integer.parseInt(prices.substring(prices.length() - 1, prices.length()));
            System.out.println(geshu);
            if (geshu == 0 || geshu == 5) {
                price = price;
            } else if (0 < geshu && geshu < 5) {
                // Replaces the last digit with 5: "23" → "2" + "5" → 25.
                price = Integer.parseInt(prices.substring(0, prices.length() - 1) + "5");
            } else if (5 < geshu && geshu < 10) {
                // Adds one to the leading digits and appends 0; the int sum is taken before the
                // string concatenation. Example: "47" → 4 + 1 = 5 → "50".
                price = Integer.parseInt(Integer.parseInt(prices.substring(0, prices.length() - 1)) + 1 + "0");
            }
        }
        return price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding connects the annotated view fields and onClick1 to this activity's
        // layout.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Each search object is checked for null before release, because they are created in
        // initView and initData rather than here.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }

    /**
     * Routes clicks. The two map icons open the location picker with request codes 107 (start) and
     * 109 (end), and the saved-route entry uses 108. The publish button starts the publish chain
     * only when checkout passes. The remaining ids open help pages or the time picker. Picker
     * results arrive in onActivityResult.
     */
    @OnClick({R.id.qdimg_dtxd, R.id.zdimg_dtxd, R.id.but_public, R.id.ll_fang_ge_zi, R.id.tv_right, R.id.tv_time, R.id.but_help, R.id.ll_jifeicankao})
    public void onClick1(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.qdimg_dtxd://起点的地图选点；
                intent = new Intent(PublicOrderPassengerActivity.this, WeIZhiActivity.class);
                startActivityForResult(intent, 107);
                break;
            case R.id.zdimg_dtxd://终点的地图选点；
                intent = new Intent(PublicOrderPassengerActivity.this, WeIZhiActivity.class);
                startActivityForResult(intent, 109);
                break;
            case R.id.but_public:
                // Publishing continues from the tip dialog's commit button; nothing is sent from
                // here.
                if (checkout()) {
                    showDaShangDialog();
                }

                break;
            case R.id.ll_fang_ge_zi:
                intent = new Intent(context, HelpActivity.class);
                intent.putExtra("title", "放鸽子规则");
                intent.putExtra("content", Constant.FANGGEZI_CONTENT);
                startActivity(intent);
                break;
            case R.id.tv_right:

                intent = new Intent(PublicOrderPassengerActivity.this, DefaultLxActivity.class);
                startActivityForResult(intent, 108);


                break;
            case R.id.tv_time:
                showPickerTime();
                break;

            case R.id.but_help:
                startActivity(new Intent(context, HelpActivity.class));
                break;
            case R.id.ll_jifeicankao:

                Intent jfintent = new Intent(context, HelpActivity.class);
                jfintent.putExtra("title", "计费参考");
                jfintent.putExtra("content", Constant.JIFEICANKAO);

                startActivity(jfintent);
                break;
        }


    }

    /**
     * 发布订单
     */
    private void publicOrder() {
        // Runs last in the publish chain, after getZdSsq has filled pipeis. The arrival time is
        // set on zhongDian first so that the order JSON includes it. getOrderInfo runs again for
        // the request body, rebuilding the JSON and orderMoney from the same fields.
        getZhongDianTime();
        Log.e("zzz", getOrderInfo());

        httpUtils.postJson(Constant.PUBLIC_ORDER, getOrderInfo(), new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();

            }

            @Override
            public void onSuccess(String data) {

                Result result = gson.fromJson(data, Result.class);


                Log.e("publicOrder====", "返回的数据" + result.toString());
                // Only a successful result with pay-now opens PayActivity, passing the amount, the
                // trade number from data and the order id from data1. A successful pay-in-advance
                // order and every failure both show the message and close this screen.
                if (result.getResult() == 1 && isNowZf) {


                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                    intent.putExtra("out_trade_no", result.getData());
                    intent.putExtra("oid", result.getData1());
                    startActivity(intent);
                    finish();
                    T.showLong(context, result.getMsg());
                    dismissProgressDialog();


                } else {

                    T.showLong(context, result.getMsg());
                    dismissProgressDialog();
                    finish();


                }


            }

            @Override
            public void onError(String msg) {

                // Closes the progress dialog before the base error handling.
                dismissProgressDialog();
                super.onError(msg);

            }
        });

    }

    //计算终点时间
    private void getZhongDianTime() {
        // Estimated arrival = departure + a fixed 20 minutes + route duration. Example: a
        // departure of 08:00 and durationTime 1800 give 08:50, written to zhongDian in yyyy-MM-dd
        // HH:mm:ss. If either value is still 0, the end point's time is left untouched.
        if (dateTime != 0 && durationTime != 0) {
            long zdtime = dateTime + 20 * 60 * 1000 + durationTime * 1000;
            String zhongdianTime = fmtDate1.format(zdtime);
            zhongDian.setTime(zhongdianTime);
            Log.e("00000000", "------" + zhongdianTime);
        }
    }

    /**
     * 选择时间的弹窗
     */

    private void showPickerTime() {

        // Replaces the placeholder listener set in initData each time the picker opens, then shows
        // the picker.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // dateTime is stored only after the past-time check, together with time and the
                // shown text, so a rejected choice keeps the previous one.
                long picked = date.getTime();
                long ltime = System.currentTimeMillis();
                Log.e("pvtime", time + "===" + ltime);

                // A time earlier than now only shows a toast; the previous choice and its
                // displayed text stay.
                if (picked < ltime) {
                    T.showShort(context, "不能小于当前时间啊！");
                } else {

                    dateTime = picked;
                    time = fmtDate1.format(date);
                    tvTime.setText(fmtDate.format(date));

                }

            }
        });

        pvTime.show();


    }

    /**
     * 使用搜索关键词联想请求
     */

    private void SteCityName(CharSequence cs, SuggestionSearch mSuggestionSearch) {

        // Suggestions are limited to cityName. Without one, the user is offered the city list,
        // whose result (request 101) sets cityName for later searches.
        if (TextUtils.isEmpty(cityName)) {
            Snackbar.make(etPhone, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG)
                    .setAction("选择城市", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(context, CityListActivity.class), 101);
                        }
                    })
                    .show();
        } else {
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                    .keyword(cs.toString()).city(cityName));
        }

    }

    //检查输入的信息
    private boolean checkout() {
        // Checks the fields in screen order and stops at the first failure, scrolling to or
        // shaking the view concerned; it returns true only when every check passes. The fare must
        // parse to more than 3, so "3" fails and "3.5" passes. The last two checks require both
        // points to carry coordinates, not just text in the fields.
        boolean isLogout = false;
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
        } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
            Snackbar.make(etPhone, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            getViewLocationY(scrollView, tvTime);
            Snackbar.make(etPhone, "请选择乘车时间", Snackbar.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(etQiDian.getText().toString())) {
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etZhongDian.getText().toString())) {
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etPassengerCount.getText().toString())) {
            Snackbar.make(etPhone, "请输入乘车人数", Snackbar.LENGTH_LONG).show();
            etPassengerCount.setShakeAnimation();
        } else if (TextUtils.isEmpty(etMoney.getText().toString())) {
            Snackbar.make(etPhone, "请输入乘车金额", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        } else if (Double.valueOf(etMoney.getText().toString()) <= 3) {
            Snackbar.make(etPhone, "请输入乘车金额，不能低于起步价", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        } else if (qiDian == null || TextUtils.isEmpty(qiDian.getZb1()) || TextUtils.isEmpty(qiDian.getZb2())) {
            Snackbar.make(etPhone, "您输入的起点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
        } else if (zhongDian == null || TextUtils.isEmpty(zhongDian.getZb1()) || TextUtils.isEmpty(zhongDian.getZb2())) {
            Snackbar.make(etPhone, "您输入的终点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
        } else {
            isLogout = true;
        }
        return isLogout;

    }

    //通过 ScrollView 的 smoothScrollTo 方法，将 view 滚到可视区域。
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // Posted to the scroll view's queue so that it runs after layout. Target = content height
        // − screen height + the view's window Y, minus 300. Example: content 2400, screen 1920 and
        // the view at Y 800 give 1280, so the view scrolls to 980.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View container = scrollView.getChildAt(0);
                int mHeight = container.getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int height = ScreenUtils.getScreenHeight(context);
                int index = mHeight - height + location[1];
                scrollView.smoothScrollTo(0, index - 300);
            }
        });
    }

    /**
     * 删除控件
     */
    public void dismiss(View v) {
        // measure(0, 0) gives the view's unconstrained height as the animation start. The layout
        // height is animated down to 0 over 500 ms with a bounce, and the view is set GONE once
        // the animated value reaches 0. show measures the view again and animates it back up.
        v.measure(0, 0);


        int height = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);
        animator.setDuration(500);
        //设置插补器，产生一定的效果
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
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
     * 显示控件
     */
    public void show(View v) {
        // Makes the view visible first so that the growth can be seen, then animates its layout
        // height from 0 to the measured height over 500 ms.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        v.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setDuration(500);
        //设置插补器，产生一定的效果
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

    /**
     * 起点输入搜索建议
     *
     * @param suggestionResult 搜索建议结果
     */

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Null results are ignored, and the previous list stays. Each result builds a new adapter
        // set on both place fields, so the start and end fields always show the same latest
        // suggestions, whichever field sent the search.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        allSuggestions = suggestionResult.getAllSuggestions();
        for (SuggestionResult.SuggestionInfo info : allSuggestions) {
            Logger.e(info.key + "\n" + info.city + "\n" + info.district + "\n" + info.uid + "\n" + info.pt);

        }
        sugAdapter = new SugAdapter(context, allSuggestions);
        etQiDian.setAdapter(sugAdapter);
        etZhongDian.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();
    }

    /**
     * 打赏弹窗
     */
    private void showDaShangDialog() {


        // Builds the tip dialog. Only a tip that passes validation starts the geocoding chain and
        // closes the dialog; otherwise the field is cleared and a hint popup appears over it.
        View dialogView = View.inflate(this, R.layout.layout_dialog_da_shang, null);
        final ClearEditText et_da_shang = (ClearEditText) dialogView.findViewById(R.id.et_da_shang);
        Button but_commit = (Button) dialogView.findViewById(R.id.but_commit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();


        but_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daShang = et_da_shang.getText().toString();

                // Amounts with a decimal point are checked against MONEY_REGEX and go through
                // getQdSsq, which geocodes the start, then the end, and then publishes. Whole
                // amounts are checked against MONEY_REGEX1 and take the same getQdSsq path.
                if (daShang.contains(".")) {
                    if (TextUtils.isEmpty(daShang) || !daShang.matches(Constant.MONEY_REGEX)) {
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    } else {
                        getQdSsq(qiDian);
                        dialog.dismiss();
                    }

                } else {
                    // An empty tip lands here, because it has no decimal point, and the isEmpty
                    // check rejects it.
                    if (TextUtils.isEmpty(daShang) || !daShang.matches(Constant.MONEY_REGEX1)) {
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    } else {
                        getQdSsq(qiDian);
                        dialog.dismiss();
                    }
                }


            }
        });
        dialog.show();
    }

    /**
     * PopupWindow提示框
     */
    private void showPopupWindowPublic(View view) {

        // Shows a hint layout over the given view's window, centred horizontally with a y offset
        // of −50 dp converted to pixels.
        View inflate = View.inflate(this, R.layout.layout_popupw_da_shang, null);

        final PopupWindow popupWindow = new PopupWindow(this);

        popupWindow.setContentView(inflate);

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A transparent background drawable is set so that, together with outside-touchable, a
        // touch outside closes the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(this, -50));


    }

//查询起点的省市区

    private void getQdSsq(final Loansignbasic point) {
        // First link of the publish chain. It reverse-geocodes the start point, read from qiDian,
        // and on status 0 starts a new pipeis with its province, city and district, then calls
        // getZdSsq. A non-zero status stops the chain silently, so nothing is published.
        String zb1 = qiDian.getZb1();
        String zb2 = qiDian.getZb2();
        String url1 = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + zb2 + "," + zb1
                + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.ixrelin.pinche";

        Logger.e("信息===" + url1);


        httpUtils.get(url1, new HttpUtils.HttpCallback(context) {

            @Override
            public void onSuccess(String data) {

                Logger.e("信息shi111===" + data.toString());
                // The reply is JSONP: removing the callback prefix and the final character, which
                // closes the wrapper, leaves plain JSON for Gson.
                String str = data.replace("renderReverse&&renderReverse(", "");
                String substring = str.substring(0, str.length() - 1);
                Logger.e("信息shi111===" + substring.toString());

                PlaceBean placeBean = gson.fromJson(substring, PlaceBean.class);
                if (placeBean.getStatus() == 0) {
                    PlaceBean.Result result = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = result.getAddressComponent();
                    String province = addressComponent.getProvince();
                    String city = addressComponent.getCity();
                    String district = addressComponent.getDistrict();

                    Logger.e("信息===" + province + city + district);

                    pipei pp = new pipei(province, city, district);
                    // A fresh list is made for each publish, so a retry does not keep entries from
                    // an earlier attempt.
                    pipeis = new ArrayList<>();
                    pipeis.add(pp);

                    // Called here so that the end entry is appended after the start entry.
                    getZdSsq(zhongDian);
                    Logger.e(pipeis.toString());

                }

            }
        });

    }

    /**
     * Second link of the chain. It reverse-geocodes the end point, appends its entry to the pipeis
     * list that getQdSsq created, then calls publicOrder. It must run only after getQdSsq has set
     * pipeis; a non-zero status ends the chain without publishing.
     */
    private void getZdSsq(final Loansignbasic zhongDian) {

        String zb1 = zhongDian.getZb1();
        String zb2 = zhongDian.getZb2();
        String url1 = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + zb2 + "," + zb1
                + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE;com.ixrelin.pinche";

        Logger.e("信息===" + url1);


        httpUtils.get(url1, new HttpUtils.HttpCallback(context) {

            @Override
            public void onSuccess(String data) {

                Logger.e("信息shi2===" + data.toString());
                // Same JSONP unwrapping as in getQdSsq.
                String str = data.replace("renderReverse&&renderReverse(", "");
                String substring = str.substring(0, str.length() - 1);
                Logger.e("信息shi2===" + substring.toString());

                PlaceBean placeBean = gson.fromJson(substring, PlaceBean.class);
                if (placeBean.getStatus() == 0) {
                    PlaceBean.Result result = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = result.getAddressComponent();
                    String province = addressComponent.getProvince();
                    String city = addressComponent.getCity();
                    String district = addressComponent.getDistrict();

                    Logger.e("信息2===" + province + city + district);

                    pipei pp = new pipei(province, city, district);
                    pipeis.add(pp);
                    publicOrder();
                    Logger.e(pipeis.toString());
                }
            }
        });

    }

    //获取订单的所有信息
    public String getOrderInfo() {
        // Builds the order JSON from the form, the app's user and city, and the shared fields, and
        // recomputes orderMoney along the way. It reads daShang, time, pipeis, qiDian and
        // zhongDian, so it expects the tip dialog, the time pick and both geocoding steps to have
        // run.
        Order order = new Order();

        order.setCityname(app.getCurrentCityName());
        order.setCitys(app.getCountry());
        order.setBeginx(String.valueOf(app.getUser_2().getId()));
        order.setName(etName.getText().toString());//乘车人姓名
        order.setPhone(etPhone.getText().toString());
        order.setBeginy("1");
        order.setTime(time);
        /*0现在支付，1事先支付*/
        order.setZftype(isNowZf ? 0 : 1);

        /*
        * pickup是否选择了1在选择 0，
        * */
        order.setIspick(switchView.isOpened() ? 1 : 0);
        /*S设置了是否是常用路线  1是*/
        order.setBeginname(String.valueOf(switchViewcylx.isOpened() ? 1 : 0));
        //一口价
        String jinEText = etJinE.getText().toString();
        double sendMoney;
        // The fixed price counts only while the switch is on and the field has text. A value that
        // was typed and then hidden by switching off is sent as 0.
        if (!switchView.isOpened() || TextUtils.isEmpty(jinEText)) {
            sendMoney = 0;
        } else {
            sendMoney = getBigDecimalDoubleValue(Double.valueOf(jinEText));
        }


        Integer pnum = Integer.valueOf(etPassengerCount.getText().toString().trim());
        Double money = getBigDecimalDoubleValue(Double.valueOf(etMoney.getText().toString()));
        Double dsmoney = getBigDecimalDoubleValue(Double.valueOf(daShang));

        // The fare field is per passenger. Example: fare 10, 3 passengers, tip 2 and the fixed
        // price off give zmoney 30 and orderMoney 0 + 30 + 2 = 32.
        double zmoney = money * pnum;

        //订单总费用：一口价 + 车费 + 打赏
        orderMoney = sendMoney + zmoney + dsmoney;

        order.setSendmoney(sendMoney);
        order.setMoney(zmoney);
        order.setDsmoney(dsmoney);
        order.setPeoplenum(pnum);

        List<Loansignbasic> loansignbasics = new ArrayList<>();

        // Setting the departure time changes the shared start point itself, so later rebuilds of
        // the order keep it.
        qiDian.setTime(time);
        loansignbasics.add(qiDian);//起点
        loansignbasics.add(zhongDian);//终点

        order.setPipeis(pipeis);
        order.setLoansignbasics(loansignbasics);

        String s = gson.toJson(order);

        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the base method is called only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://选择的城市
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);
                    break;
                case 107://地图选点地址返回
                    String qidian = data.getStringExtra("weizhiname");
                    // The map picker returns a name and a LatLng; longitude and then latitude go
                    // into the point, the same order the suggestion clicks use.
                    LatLng location = data.getParcelableExtra("location");

                    etQiDian.setText(qidian);
                    qiDian = new Loansignbasic(String.valueOf(location.longitude), String.valueOf(location.latitude),
                            qidian, null, null);
                    jiShuanJuLi();


                    break;
                case 109://地图选点地址返回
                    String zhongdian = data.getStringExtra("weizhiname");
                    LatLng zdlocation = data.getParcelableExtra("location");

                    etZhongDian.setText(zhongdian);
                    zhongDian = new Loansignbasic(String.valueOf(zdlocation.longitude), String.valueOf(zdlocation.latitude),
                            zhongdian, null, null);
                    Logger.e(TAG, "onActivityResult" + zhongdian + zdlocation.toString());
                    jiShuanJuLi();

                    break;
                case 108://选择常用路线
                    // A missing extra reads as 0 and is still queried; -1 skips the lookup.
                    int cylxid = data.getIntExtra("cylxid", 0);
                    if (cylxid != -1) {
                        rlIscylx.setVisibility(View.GONE);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("cylxid", cylxid);

                        httpUtils.post(Constant.QUERY_CYLX_INFO, map, new HttpUtils.HttpCallback(context) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The progress dialog is closed in both onSuccess and onError.
                                showProgressDialog();

                            }

                            @Override
                            public void onSuccess(String data) {
                                dismissProgressDialog();
                                Log.e("选择的常用路线====", "" + data);
                                CylxInfo cylxInfo = gson.fromJson(data, CylxInfo.class);
                                if (cylxInfo.getResult() == 1) {
                                    List<CylxInfo.Data> dataList = cylxInfo.getData();
                                    int size = dataList.size();
                                    Log.e("====", "" + size);
                                    // The route's first entry becomes the start and its last entry
                                    // the end, so a route with a single entry sets both points to
                                    // the same place. An empty list changes nothing.
                                    if (size != 0) {
                                        CylxInfo.Data qidianInfo = dataList.get(0);
                                        CylxInfo.Data zhongdianInfo = dataList.get(size - 1);

                                        etQiDian.setText(qidianInfo.getZbname());
                                        qiDian = new Loansignbasic(qidianInfo.getZb1(), qidianInfo.getZb2(), qidianInfo.getZbname(), null, null);

                                        etZhongDian.setText(zhongdianInfo.getZbname());
                                        zhongDian = new Loansignbasic(zhongdianInfo.getZb1(), zhongdianInfo.getZb2(), zhongdianInfo.getZbname(), null, null);
                                        jiShuanJuLi();
                                    }

                                } else {
                                    T.showShort(context, cylxInfo.getMsg());

                                }
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                dismissProgressDialog();
                            }
                        });

                    }


                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
