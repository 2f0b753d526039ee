/*
 * Drives a form for publishing a ride order: the user sets an origin and a destination through
 * city-limited place suggestions, a map picker or a saved route, picks a departure time, and fills
 * in seats and fare. Each time a place is set, a driving route-matrix request fetches distance and
 * duration, shows them with a reference fare, and keeps the duration in seconds for the arrival
 * time. Publishing runs a fixed chain: validation, reverse geocoding of the origin, then of the
 * destination, then posting the order JSON. The two point objects, the suggestion list and the
 * region list are shared between these steps and the callbacks that fill them.
 */
package com.ixrelin.pinche.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.bigkoo.pickerview.TimePickerView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.SugAdapter;
import com.ixrelin.pinche.bean.CylxInfo;
import com.ixrelin.pinche.bean.JuLi;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.PlaceBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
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
 * Also acts as the listener for place suggestion searches, so typing in either address field ends
 * up in the same onGetSuggestionResult.
 */
public class PublicOrderPassenger1Activity extends BaseActivity implements OnGetSuggestionResultListener {


    /**
     * Hidden in getCylx when a saved route id comes back from the route list.
     */
    @BindView(R.id.rl_iscylx)
    RelativeLayout rlIscylx;
    /**
     * Receives the reference fare that jiShuanJuLi derives from the driving distance.
     */
    @BindView(R.id.tv_juli_jine)
    TextView tvJuliJine;
    @BindView(R.id.tv_juli)
    TextView tvJuli;
    /**
     * Receives the estimated driving duration text from the route-matrix reply.
     */
    @BindView(R.id.tv_yjtime)
    TextView yjtime;
    /**
     * Shows the chosen departure time in fmtDate form; checkout treats empty text here as no time
     * chosen.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_passenger_count)
    ClearEditText etPassengerCount;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    /**
     * Optional extra amount, animated in and out by switchView; getOrderInfo reads it as 0 when
     * empty.
     */
    @BindView(R.id.et_jin_e)
    ClearEditText etJinE;
    /**
     * Its state is sent as ispick, and toggling it grows or collapses etJinE.
     */
    @BindView(R.id.switchView)
    SwitchView switchView;
    @BindView(R.id.et_beizhu)
    ClearEditText etbeizhu;
    /**
     * Sent as ishigh, 1 when on and 0 when off.
     */
    @BindView(R.id.switchView1)
    SwitchView switchView1;
    /**
     * Sent as beginname, as the string "1" or "0".
     */
    @BindView(R.id.switchView_cylx)
    SwitchView switchViewcylx;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvright;
    @BindView(R.id.ll_right)
    LinearLayout llright;

    /**
     * Gives the picker its starting time, which is the moment initData runs.
     */
    private Calendar cal;

    private TimePickerView pvTime;
    /**
     * fmtDate formats the text shown in tvTime; fmtDate1 gives the full timestamp string stored in
     * the order and on its points.
     */
    private DateFormat fmtDate;
    private DateFormat fmtDate1;

    /**
     * Origin and destination points; zb1 holds longitude and zb2 latitude, as every constructor
     * call here passes them in that order. They are replaced, not edited, whenever a place is
     * chosen.
     */
    private Order.Loansignbasic qiDian;
    private Order.Loansignbasic zhongDian;

    /**
     * Departure time in fmtDate1 form, copied into the order and onto the origin point; null until
     * a time is picked.
     */
    private String time;
    private List<CylxInfo.Data> dataList;

    private SuggestionSearch mSuggestionSearch = null;
    private SugAdapter sugAdapter = null;
    private String cityName;
    /**
     * Latest suggestion list, shared by both address fields; item clicks index into it by
     * position, so it has to match the list the dropdown is showing.
     */
    private List<SuggestionResult.SuggestionInfo> allSuggestions;
    /**
     * Province, city and district of the origin and then the destination, rebuilt by getQdSsq and
     * extended by getZdSsq before the order is posted.
     */
    private List<Order.pipei> pipeis;
    /**
     * Departure time in epoch milliseconds; it stays 0 until a time passes the check in
     * pickerTime, and getZhongDianTime does nothing while it is 0.
     */
    private long dateTime;
    private int duratontime;//行程时间，单位秒

    @Override
    public int getLayoutResId() {
        return R.layout.activity_public_order_passenger1;
    }

    @Override
    public void initView() {
        tvTitleName.setText("车主");
        llright.setVisibility(View.VISIBLE);
        tvright.setVisibility(View.VISIBLE);
        tvright.setText("常用路线");

        // A single SuggestionSearch instance serves both fields and is released in onDestroy.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    protected void onDestroy() {
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Suggestions are limited to this city; when it is empty, SteCityName asks the user to
        // pick a city instead of searching.
        cityName = app.getCurrentCityName();

        // The origin starts as the app's default point. The destination starts empty, so its
        // coordinates read as empty strings until a place is picked.
        qiDian = app.getDefaultQiDian();
        etQiDian.setText(qiDian.getZbname());
        zhongDian = new Order.Loansignbasic();

        app.getUser_2();

        cal = Calendar.getInstance();
        fmtDate = new SimpleDateFormat("MM月dd日 HH:mm");
        fmtDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        SystemClock.currentThreadTimeMillis();
        pvTime = new TimePickerView(PublicOrderPassenger1Activity.this, TimePickerView.Type.ALL);
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());

        // 循环与否
        pvTime.setCyclic(true);
        // 是否可以点击屏幕外退出
        pvTime.setCancelable(true);

        initAutoCompleteTextView();
    }

    private void initAutoCompleteTextView() {
        // A threshold of 1 lets the dropdown open after a single typed character.
        etQiDian.setThreshold(1);
        etZhongDian.setThreshold(1);
    }

    @Override
    public void initListener() {

        etQiDian.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Every non-empty change starts a new search, including text set by code, such as
                // the name written back when a suggestion is chosen.
                if (cs.length() > 0) { // 根据长度进行判断
                    SteCityName(cs, mSuggestionSearch);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        etZhongDian.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (cs.length() > 0) { // 根据长度进行判断
                    SteCityName(cs, mSuggestionSearch);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the shared allSuggestions list the adapter was built from. A
                // suggestion without coordinates clears the field and leaves qiDian as it was.
                SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(position);
                String key = suggestionInfo.key;
                LatLng pt = suggestionInfo.pt;

                if (pt == null) {
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                } else {
                    etQiDian.setText(key);
                    qiDian = new Order.Loansignbasic(String.valueOf(pt.longitude), String.valueOf(pt.latitude), key, null, null);
                    jiShuanJuLi();
                }
            }
        });

        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same handling as the origin field, but the result is written to zhongDian.
                SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(position);
                String key = suggestionInfo.key;
                LatLng pt = suggestionInfo.pt;

                if (pt == null) {
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                } else {
                    etZhongDian.setText(key);
                    zhongDian = new Order.Loansignbasic(String.valueOf(pt.longitude), String.valueOf(pt.latitude), key, null, null);
                    jiShuanJuLi();
                }
            }
        });

        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

            @Override
            public void toggleToOn(SwitchView view) {
                // The switch is set explicitly inside its own listener; turning it on grows the
                // extra amount field from 0 to its measured height, and turning it off collapses
                // it to GONE.
                view.toggleSwitch(true);
                show(etJinE);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
                dismiss(etJinE);
            }
        });
    }

    /**
     * Requests driving distance and duration between the two points and writes distance, duration
     * and a reference fare into three text views. The origin only needs non-null coordinates,
     * while the destination needs non-empty ones, which fits how each starts in initData. If
     * anything is missing, a short message is shown and no request is sent.
     */
    private void jiShuanJuLi() {
        //百度地图的计算距离
        if (qiDian != null && zhongDian != null) {
            if (qiDian.getZb1() != null && qiDian.getZb2() != null) {
                if (!TextUtils.isEmpty(zhongDian.getZb1()) && !TextUtils.isEmpty(zhongDian.getZb2())) {
                    LatLng qd = new LatLng(Double.valueOf(qiDian.getZb1()), Double.valueOf(qiDian.getZb2()));
                    LatLng zd = new LatLng(Double.valueOf(zhongDian.getZb1()), Double.valueOf(zhongDian.getZb2()));
                    Log.e("起点和终点的距离是=", "" + qd + zd);
                    // The route-matrix service takes latitude,longitude, so zb2 is placed before
                    // zb1 for each point.
                    String url = "http://api.map.baidu.com/routematrix/v2/driving?output=json&origins=" + qiDian.getZb2() + "," + qiDian.getZb1() + "&destinations=" + zhongDian.getZb2() + "," + zhongDian.getZb1() + "&ak=" + "YOUR_BAIDU_AK" +
                            "&mcode=" + "YOUR_SHA1;com.ixrelin.pinche";
                    httpUtils.get(url, new HttpUtils.HttpCallback(context) {
                        @Override
                        public void onSuccess(String data) {
                            Log.e("起点和终点的距离请求结果===", data.toString());
                            JuLi juLi = gson.fromJson(data, JuLi.class);
                            List<JuLi.Result> mylist = juLi.getResult();
                            if (mylist != null) {
                                // Only the first entry is read, since one origin and one
                                // destination were sent. The distance value is in meters and the
                                // duration value in seconds, which is kept in duratontime.
                                JuLi.Result result = mylist.get(0);
                                JuLi.Distance distance = result.getDistance();
                                String text = distance.getText();
                                JuLi.Duration duration = result.getDuration();
                                duratontime = duration.getValue();

                                String xingcheng = "<font color='#3E9439'>" + duration.getText() + "</font>";
                                yjtime.setText(Html.fromHtml(xingcheng));

                                String ckMoney;
                                int value = distance.getValue();
                                String juli = "<font color='#258AFE'>" + text + "</font>";
                                tvJuli.setText(Html.fromHtml(juli));

                                // value / 1000 is integer division, so only whole kilometres are
                                // priced. Example 8500 m: 8 * 0.5 = 4, plus 4 gives 8元; this tier
                                // does not go through quZheng.
                                if (value > 0 && value <= 10000) {
                                    long round = Math.round(value / 1000 * 0.5);
                                    round = round + 4;
                                    ckMoney = "" + round + "元";
                                } else if (10000 < value && value <= 30000) {
                                    int round = (int) Math.round(value / 1000 * 0.4);
                                    round = round + 4;
                                    ckMoney = quZheng(round) + "元";
                                } else {
                                    int round = (int) (Math.round(value / 1000 * 0.3) + 4);
                                    ckMoney = quZheng(round) + "元";
                                }
                                String ckje = "<font color='#EA2000'>" + ckMoney + "</font>";
                                tvJuliJine.setText(Html.fromHtml(ckje));

                            } else {
                                T.showShort(context, juLi.getMessage());
                            }
                        }
                    });
                } else {
                    T.showShort(context, "请输入终点");
                }
            } else {
                T.showShort(context, "请输入起点");
            }
        } else {
            T.showShort(context, "起点或终点为空");
        }
    }

    /**
     * Raises a value of 10 or more to the next multiple of 5 by working on its decimal digits. A
     * last digit of 0 or 5 keeps the value. A last digit of 1 to 4 is replaced with 5. A last
     * digit of 6 to 9 adds one to the leading part and appends 0. Examples: 14 gives 15, 17 gives
     * 20, 99 gives 100, and 30 stays 30. Values below 10 come back unchanged.
     */
    private int quZheng(int s) {
        int zong = 0;
        if (s >= 10) {
            String text = s + "";
            int lastDigit = Integer.parseInt(text.substring(text.length() - 1, text.length()));
            System.out.println(lastDigit);
            if (lastDigit == 0 || lastDigit == 5) {
                zong = s;
            } else if (lastDigit > 0 && lastDigit < 5) {
                String s1 = text.substring(0, text.length() - 1);
                String s2 = "5";
                String s3 = s1 + s2;
                zong = Integer.parseInt(s3);
            } else if (5 < lastDigit && lastDigit < 10) {
                int s4 = Integer.parseInt(text.substring(0, text.length() - 1));
                int s5 = 1;
                int s6 = s4 + s5;
                String s7 = "0";
                String s8 = s6 + s7;
                zong = Integer.parseInt(s8);
            }
            s = zong;
        }

        return s;
    }

    /**
     * 计算到达终点的时间
     */
    private void getZhongDianTime() {
        // Sets the destination's arrival time to departure plus a fixed 20 minutes plus the
        // driving duration. Example: a departure at 08:00 with a duration of 3600 s gives 09:20.
        // If either value is still 0, the destination's time is left as it was.
        if (dateTime != 0 && duratontime != 0) {

            long zdtime = (dateTime) + 20 * 60 * 1000 + duratontime * 1000;
            String zhongdianTime = fmtDate1.format(zdtime);
            zhongDian.setTime(zhongdianTime);
            Log.e("00000000", "------" + zhongdianTime);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to the inflated layout.
        ButterKnife.bind(this);
    }


    /**
     * One handler covers eight views. Request codes 107, 109 and 108 come back to onActivityResult
     * for the map origin, the map destination and the saved route.
     */
    @OnClick({R.id.qdimg_dtxd, R.id.zdimg_dtxd, R.id.but_public, R.id.tv_right, R.id.tv_time, R.id.but_help,
            R.id.ll_fang_ge_zi, R.id.ll_jifeicankao})
    public void onClick1(View view) {
        Intent intent;
        Intent jfintent;
        switch (view.getId()) {
            case R.id.qdimg_dtxd://去定位选则起点
                intent = new Intent(this, WeIZhiActivity.class);
                startActivityForResult(intent, 107);
                break;
            case R.id.zdimg_dtxd://去定位选则终点
                intent = new Intent(this, WeIZhiActivity.class);
                startActivityForResult(intent, 109);
                break;
            case R.id.but_public: //发布
                // Publishing starts only when checkout passes; getQdSsq then begins the geocoding
                // chain that ends in publicOrder.
                if (checkout()) {
                    getQdSsq(this.qiDian);//城市查询
                }
                break;
            case R.id.ll_fang_ge_zi://放鸽子规则
                intent = new Intent(context, HelpActivity.class);
                intent.putExtra("title", "放鸽子规则");
                intent.putExtra("content", Constant.FANGGEZI_CONTENT);
                startActivity(intent);
                break;
            case R.id.tv_right://常用路线界面
                intent = new Intent(this, DefaultLxActivity.class);
                startActivityForResult(intent, 108);
                break;
            case R.id.tv_time://选择出发时间
                pickerTime(tvTime);
                break;
            case R.id.but_help://帮助
                intent = new Intent(context, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_jifeicankao://去计费参考页面
                jfintent = new Intent(context, HelpActivity.class);
                jfintent.putExtra("title", "计费参考");
                jfintent.putExtra("content", Constant.JIFEICANKAO);
                startActivity(jfintent);
                break;
        }
    }

    /**
     * A new select listener is attached on each call, so the chosen time goes to the view passed
     * in; the same picker instance is reused.
     */
    private void pickerTime(final TextView view) {
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // dateTime is assigned only after the past-time check. A rejected time does not
                // reach dateTime, tvTime or qiDian.
                long picked = date.getTime();
                long ltime = System.currentTimeMillis();
                Log.e("pvtime", "" + picked + "===" + ltime);
                // Times earlier than now are rejected with a toast, and the choice is discarded.
                if (picked < (ltime)) {
                    T.showShort(context, "不能小于当前时间啊！");
                } else {
                    dateTime = picked;
                    view.setText(fmtDate.format(date));
                    selectTime(date, view);
                }
            }
        });
        pvTime.show();
    }

    /**
     * Only tv_time is handled: it stamps the origin point and keeps the same string in time for
     * getOrderInfo.
     */
    private void selectTime(Date date, TextView view) {
        String time = fmtDate1.format(date);

        switch (view.getId()) {
            case R.id.tv_time:
                qiDian.setTime(time);
                this.time = time;
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one message or
     * shake is shown per tap. The fare must parse as a number above 3. The last two checks need
     * coordinates, so a destination that was typed but never chosen from a list, the map or a
     * saved route fails here.
     */
    private boolean checkout() {
        boolean isAllChecked = true;
        if (TextUtils.isEmpty(tvTime.getText().toString())) {
            isAllChecked = false;
            getViewLocationY(scrollView, tvTime);
            Snackbar.make(etJinE, "请选择出发时间", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etQiDian.getText().toString())) {
            isAllChecked = false;
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etZhongDian.getText().toString())) {
            isAllChecked = false;
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etPassengerCount.getText().toString())) {
            isAllChecked = false;
            Snackbar.make(etJinE, "请输入座位数", Snackbar.LENGTH_LONG).show();
            etPassengerCount.setShakeAnimation();
        } else if (TextUtils.isEmpty(etMoney.getText().toString())) {
            isAllChecked = false;
            Snackbar.make(etJinE, "请输入乘车金额", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        } else if (Double.valueOf(etMoney.getText().toString()) <= 3) {
            isAllChecked = false;
            Snackbar.make(etJinE, "请输入乘车金额，且不低于起步价", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        } else if (qiDian == null || TextUtils.isEmpty(qiDian.getZb1()) || TextUtils.isEmpty(qiDian.getZb2())) {
            isAllChecked = false;
            Logger.d("qidian:" + qiDian.getZb1());
            Logger.d("qidian:" + qiDian.getZb2());
            Logger.d("qidian:" + (qiDian == null) + "  " + TextUtils.isEmpty(qiDian.getZb1()) + "  " + TextUtils.isEmpty(qiDian.getZb2()));
            Snackbar.make(etJinE, "您输入的起点不可用，请重新选择输入", Snackbar.LENGTH_LONG).show();
        } else if (zhongDian == null || TextUtils.isEmpty(zhongDian.getZb1()) || TextUtils.isEmpty(zhongDian.getZb2())) {
            isAllChecked = false;
            Snackbar.make(etJinE, "您输入的终点不可用，请重新选择输入", Snackbar.LENGTH_LONG).show();
        }

        return isAllChecked;
    }

    /**
     * Posted so it runs after layout, when measured heights and window positions are known. The
     * target is childHeight - screenHeight + viewY - 300; for example, a 2400 px content height, a
     * 1900 px screen and a view at y 600 scroll to 800.
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                //执行在UI线程中
                //通过getChildAt方法取出第一个子view  scrollview只有一个
                View childAt = scrollView.getChildAt(0);
                //得到scrollView的显示区域子view的高度
                int measuredHeight = childAt.getMeasuredHeight();
                int[] location = new int[2];
                //得到要获得的view在window中的坐标，传入一个数组
                view.getLocationInWindow(location);
                //得到view在window中y

                int y = location[1];

                //需要知道屏幕的高度
                int screenHeight = ScreenUtils.getScreenHeight(context);
                //需要滑动的距离，再减去300作为偏移
                y = measuredHeight - screenHeight + y - 300;
                //指定滑动到y的距离
                scrollView.smoothScrollTo(0, y);
            }
        });
    }


    /**
     * 隐藏动画
     *
     * @param v
     */
    public void dismiss(final View v) {
        //高度从测量值变到0
        v.measure(0, 0);
        // measure(0, 0) measures with an unspecified size to get the natural height. The height
        // then animates down over 500 ms with a bounce, and the view is set GONE when the value
        // reaches 0.
        final int height = v.getMeasuredHeight();
        ValueAnimator va = ValueAnimator.ofInt(height, 0);
        va.setDuration(500);
        va.setInterpolator(new BounceInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新view的高度值
                int animatedValue = (int) animation.getAnimatedValue();
                if (animatedValue == 0) {
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = animatedValue;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        va.start();
    }

    /**
     * 显示动画
     *
     * @param v
     */
    public void show(final View v) {
        // The natural height is measured first, and the view is made visible before it grows from
        // 0 to that height.
        v.measure(0, 0);
        final int height = v.getMeasuredHeight();
        v.setVisibility(View.VISIBLE);

        ValueAnimator va = ValueAnimator.ofInt(0, height);
        va.setDuration(500);
        va.setInterpolator(new BounceInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新view的高度值
                int animatedValue = (int) animation.getAnimatedValue();
                v.getLayoutParams().height = animatedValue;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        va.start();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Results arrive asynchronously after requestSuggestion; a null result or list keeps the
        // previous suggestions and adapter.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        } else {
            allSuggestions = suggestionResult.getAllSuggestions();
            for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                Logger.e(info.key + "\n" + info.city + "\n" + info.district + "\n" + info.uid + "\n" + info.pt);
            }
            // A new adapter is built for each result and set on both fields, so either dropdown
            // shows the latest list whichever field started the search.
            sugAdapter = new SugAdapter(context, allSuggestions);
            etQiDian.setAdapter(sugAdapter);
            etZhongDian.setAdapter(sugAdapter);
            sugAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last step of the publishing chain. The destination's arrival time is set first so that it is
     * in the JSON. getOrderInfo is called twice, once for the log and once for the body, and
     * builds a new string each time. A result of 1 closes the screen; the message is shown in
     * either case.
     */
    private void publicOrder() {
        getZhongDianTime();
        Logger.e("上传的数据====" + getOrderInfo());
        httpUtils.postJson(Constant.PUBLIC_ORDER, getOrderInfo(), new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    finish();
                }
                showToast(result.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                super.onError(msg);
            }
        });
    }

    /**
     * Builds the order from the app's city, country and user, the three switches, the text fields
     * and the two points, then serializes it with gson. Seats and fare are parsed directly and
     * rely on checkout having passed. An empty extra amount becomes 0. Points go in
     * origin-then-destination order, with pipeis holding the matching regions.
     */
    public String getOrderInfo() {
        double defaultMoney = 0d;
        Order order = new Order();

        order.setCityname(app.getCurrentCityName());

        String country = app.getCountry();
        order.setCitys(country);
        User.DataBean user = app.getUser_2();
        order.setBeginx(String.valueOf(user.getId()));
        String nickname = user.getUserrelationinfo().getName();

        order.setName(nickname);
        String phone = user.getPhone();
        order.setPhone(phone);
        order.setBeginy("3");
        order.setTime(time);
        order.setIshigh(switchView1.isOpened() ? 1 : 0);
        order.setIspick(switchView.isOpened() ? 1 : 0);
        String beginname = String.valueOf(switchViewcylx.isOpened() ? 1 : 0);
        order.setBeginname(beginname);

        order.setSeat(Integer.valueOf(etPassengerCount.getText().toString()));
        order.setDsmoney(defaultMoney);

        Double money = getBigDecimalDoubleValue(Double.valueOf(etMoney.getText().toString()));
        String s = etJinE.getText().toString();
        double sendmoney = TextUtils.isEmpty(s) ? defaultMoney : getBigDecimalDoubleValue(Double.valueOf(s));
        order.setSendmoney(sendmoney);
        order.setMoney(money);

        List<Order.Loansignbasic> loansignbasics = new ArrayList<>();

        qiDian.setTime(time);

        loansignbasics.add(qiDian);
        loansignbasics.add(zhongDian);

        order.setPipeis(pipeis);
        order.setLoansignbasics(loansignbasics);
        String json = gson.toJson(order);

        return json;
    }

    /**
     * 获取起点的省市区
     *
     * @param qiDian
     */
    private void getQdSsq(Order.Loansignbasic qiDian) {
        // Reads the field rather than the parameter; when called from onClick1 both are the same
        // point. The geocoder takes latitude,longitude, so zb2 comes first.
        String zb1 = this.qiDian.getZb1();//经度
        String zb2 = this.qiDian.getZb2();//纬度
        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + zb2 + "," + zb1 + "&output=json&ak=" + "YOUR_BAIDU_AK" +
                "&mcode=" + "YOUR_SHA1;com.ixrelin.pinche";
        Logger.e("信息===" + url);
        httpUtils.get(url, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                // Held up until the order is posted or a lookup fails, so a second tap on
                // publish can't start a second chain.
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.e("信息shi111===" + data.toString());
                // With a callback name, the reply is wrapped as renderReverse&&renderReverse(...);
                // the prefix is removed and the final character, the closing parenthesis, is cut
                // off before parsing.
                String replace = data.replace("renderReverse&&renderReverse(", "");
                String data1 = replace.substring(0, replace.length() - 1);
                Logger.e("信息shi111===" + data1.toString());
                PlaceBean placeBean = gson.fromJson(data1, PlaceBean.class);
                long status = placeBean.getStatus();
                // On status 0, the origin's region starts a new pipeis list, replacing any list
                // from an earlier attempt, and only then is the destination looked up. Any other
                // status ends the chain and hides the dialog.
                if (status == 0) {
                    PlaceBean.Result result = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = result.getAddressComponent();
                    String province = addressComponent.getProvince();
                    String city = addressComponent.getCity();
                    String district = addressComponent.getDistrict();
                    Logger.e("信息===" + province + city + district);
                    Order.pipei pp = new Order.pipei(province, city, district);
                    pipeis = new ArrayList<>();
                    pipeis.add(pp);
                    getZdSsq(zhongDian);
                    Logger.e(pipeis.toString());
                } else {
                    dismissProgressDialog();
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
     * 获取终点的省市区
     *
     * @param zhongDian
     */
    private void getZdSsq(Order.Loansignbasic zhongDian) {
        // Reads the destination from its parameter and parses the wrapped reply the same way
        // getQdSsq does.
        String zb1 = zhongDian.getZb1();
        String zb2 = zhongDian.getZb2();
        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + zb2 + "," + zb1 + "&output=json&ak=" + "YOUR_BAIDU_AK" +
                "&mcode=" + "YOUR_SHA1;com.ixrelin.pinche";
        Logger.e("信息===" + url);
        httpUtils.get(url, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("信息shi2===" + data.toString());
                String replace = data.replace("renderReverse&&renderReverse(", "");
                String data1 = replace.substring(0, replace.length() - 1);
                Logger.e("信息shi2===" + data1.toString());
                PlaceBean placeBean = gson.fromJson(data1, PlaceBean.class);
                long status = placeBean.getStatus();
                if (status == 0) {
                    PlaceBean.Result result = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = result.getAddressComponent();
                    String province = addressComponent.getProvince();
                    String city = addressComponent.getCity();
                    String district = addressComponent.getDistrict();
                    Logger.e("信息2===" + province + city + district);
                    Order.pipei pp = new Order.pipei(province, city, district);
                    // Appends to the list getQdSsq just created, so the order is origin then
                    // destination, and then posts the order.
                    pipeis.add(pp);
                    publicOrder();
                    Logger.e(pipeis.toString());


                } else {
                    dismissProgressDialog();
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
     * Searches for places matching the typed text within cityName. Without a city, it offers a
     * city picker whose result comes back with request code 101 and is stored both here and in the
     * app.
     */
    private void SteCityName(CharSequence cs, SuggestionSearch mSuggestionSearch) {
        if (TextUtils.isEmpty(cityName)) {
            Snackbar.make(etJinE, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG).
                    setAction("选择城市", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(context, CityListActivity.class), 101);
                        }
                    }).show();
        } else {
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(cs.toString()).city(cityName));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super is called only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://选择城市回调
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);
                    break;
                case 107://地图选择起点返回
                    if (data != null) {
                        getQidian(data);
                    }

                    break;
                case 109://地图选择终点返回
                    if (data != null) {
                        getZhongdian(data);
                    }
                    break;
                case 108://常用路线返回的值

                    getCylx(data);

                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 常用路线
     *
     * @param data
     */
    private void getCylx(Intent data) {
        // A missing cylxid gives -1, and nothing happens. Otherwise the route's first entry
        // becomes the origin and its last entry the destination; entries in between are not used.
        int cylxid = data.getIntExtra("cylxid", -1);

        if (cylxid != -1) {
            rlIscylx.setVisibility(View.GONE);
            HashMap<String, Object> map = new HashMap<>();
            map.put("cylxid", cylxid);
            httpUtils.post(Constant.QUERY_CYLX_INFO, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onSuccess(String data) {
                    Log.e("====", "" + data);
                    CylxInfo mycylxinfo = gson.fromJson(data, CylxInfo.class);
                    dataList = mycylxinfo.getData();
                    int size = dataList.size();
                    Log.e("====", "" + size);
                    CylxInfo.Data qidianInfo = dataList.get(0);
                    CylxInfo.Data zhongdianInfo = dataList.get(size - 1);

                    LatLng qd = new LatLng(Double.valueOf(qidianInfo.getZb1()), Double.valueOf(qidianInfo.getZb2()));
                    LatLng zd = new LatLng(Double.valueOf(zhongdianInfo.getZb1()), Double.valueOf(zhongdianInfo.getZb2()));

                    etQiDian.setText(qidianInfo.getZbname());
                    qiDian = new Order.Loansignbasic(qidianInfo.getZb1(), qidianInfo.getZb2(), qidianInfo.getZbname(), null, null);

                    etZhongDian.setText(zhongdianInfo.getZbname());
                    zhongDian = new Order.Loansignbasic(zhongdianInfo.getZb1(), zhongdianInfo.getZb2(), zhongdianInfo.getZbname(), null, null);

                    //计算起点和终点之间的距离
                    jiShuanJuLi();
                }
            });
        }
    }

    /**
     * 从地图获取终点
     *
     * @param data
     */
    private void getZhongdian(Intent data) {
        // The map picker returns a name and a LatLng; longitude goes to zb1 and latitude to zb2,
        // and the distance estimate is refreshed.
        String zhongdian = data.getStringExtra("weizhiname");
        LatLng zdlocation = data.getParcelableExtra("location");

        etZhongDian.setText(zhongdian);
        zhongDian = new Order.Loansignbasic(String.valueOf(zdlocation.longitude), String.valueOf(zdlocation.latitude), zhongdian, null, null);
        jiShuanJuLi();

    }

    /**
     * 从地图获取起点
     *
     * @param data
     */
    private void getQidian(Intent data) {
        // Same steps as getZhongdian, but the result replaces the origin.
        String qidian = data.getStringExtra("weizhiname");
        LatLng location = data.getParcelableExtra("location");

        etQiDian.setText(qidian);
        qiDian = new Order.Loansignbasic(String.valueOf(location.longitude), String.valueOf(location.latitude), qidian, null, null);
        jiShuanJuLi();

    }
}
