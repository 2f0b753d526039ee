/*
 * A same-city errand order form: the user enters sender and receiver contacts, start and end
 * places, a departure time, a goods description, a fee, an optional insured value and a goods
 * photo, then submits to the server and moves on to payment. Places come either from Baidu
 * suggestion search in the two auto-complete fields or from WeIZhiActivity via activity results.
 * Once both places are set, a Baidu route-matrix call fills in the driving distance and a tiered
 * reference price. On submit, checkout validates the fields and a tip dialog collects the tip.
 * publicOrder then posts the order JSON built by getOrderInfo and opens PayActivity with the
 * computed total.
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
 * Also acts as the Baidu suggestion-search listener, so results for either place field arrive in
 * onGetSuggestionResult.
 */
public class PublicOrderCargTCActivity extends BaseActivity implements OnGetSuggestionResultListener {

    String TAG = "PublicOrderCargoActivity";

    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;

    @BindView(R.id.tv_jifeicankao)
    TextView tvJifeicankao;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.qdimg_dtxd)
    ImageView qdimgDtxd;
    @BindView(R.id.zdimg_dtxd)
    ImageView zdimgDtxd;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.but_public)
    Button butPublic;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.cb_baojia)
    CheckBox cbbaojia;
    @BindView(R.id.ll_baojia)
    LinearLayout llbaojia;
    @BindView(R.id.ll_fang_ge_zi)
    LinearLayout llFangGeZi;
    @BindView(R.id.et_cargo_name)
    ClearEditText etCargoName;
    @BindView(R.id.iv_cargo_img)
    RoundImageView ivCargoImg;
    @BindView(R.id.et_shou_name)
    ClearEditText etShouName;
    @BindView(R.id.et_shou_phone)
    ClearEditText etShouPhone;
    @BindView(R.id.tv_juli)
    TextView tvJuli;

    /**
     * Date-and-time picker created in initData; pickerTime installs its select listener before
     * each show.
     */
    private TimePickerView pvTime;
    /**
     * Dialog for choosing the image source; a field so the click listeners inside
     * showSelectImgDialog can dismiss it.
     */
    private AlertDialog dialog;
    /**
     * Index into imgNames and selector for selectImgUri: 0 stores the path in file1Path, 1 in
     * file2Path. It must be set before the picker starts, because onActivityResult reads it when
     * the image comes back.
     */
    private int imgIndex;
    /**
     * Request codes for camera and gallery image results. The city list, start map and end map use
     * the literal codes 103, 107 and 109.
     */
    private static final int GET_IMG_BY_CAMERA = 101;
    private static final int GET_IMG_BY_SDCARD = 102;
    /**
     * Local path of the compressed goods photo; publicOrder uploads it under the "cargo_img" key,
     * so it is null when no photo was picked.
     */
    private String file1Path;
    private String file2Path;
    /**
     * Target file URI for a camera shot, or the picked URI for a gallery result; it carries the
     * location across the startActivityForResult round trip.
     */
    private Uri imgUri;
    /**
     * Start and end places. Each is replaced whenever a suggestion or map pick arrives, and
     * checkout requires both to be non-null. getOrderInfo sends them in this order.
     */
    private Order.Loansignbasic qiDian;
    private Order.Loansignbasic zhongDian;
    /**
     * Departure time in yyyy-MM-dd HH:mm:ss form, sent with the order; set only by pickerTime
     * after a non-past time is chosen.
     */
    private String time;
    /**
     * Tip text from the tip dialog, parsed as a number in getOrderInfo.
     */
    private String daShang;
    /**
     * Payable total computed in getOrderInfo and read back in publicOrder's success callback for
     * PayActivity.
     */
    private Double orderMoney;
    private DateFormat fmtDate;
    private DateFormat fmtDate1;
    /**
     * Image view that receives the selected photo; it is set together with imgIndex before the
     * picker opens.
     */
    private RoundImageView currentView;
    private Calendar cal;
    /**
     * City that limits suggestion searches; SteCityName refuses to search while it is empty, and
     * request code 103 updates it.
     */
    private String cityName;
    @BindView(R.id.et_bz_jin_e)
    ClearEditText etbzJinE;
    @BindView(R.id.tv_isbz)
    TextView tvIsbz;
    @BindView(R.id.bz_switchView)
    SwitchView bzSwitchView;
    @BindView(R.id.cb_b12454a)
    CheckBox cbB12454a;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_juli_jine)
    TextView tvJuliJine;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;

    private GeoCoder geoCoder;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_public_order_cargo;
    }

    @Override
    public void initView() {
        tvTitleName.setText("同城跑腿");
        // Title bar and submit button share one color.
        titalbar.setBackgroundColor(Color.rgb(38,171,236));
        butPublic.setBackgroundColor(Color.rgb(38,171,236));

        // Created here rather than in initData so the listeners added in initListener have a
        // search object to call.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

    }
    @Override
    public void initData() {
        geoCoder = GeoCoder.newInstance();
        // The city name and default start point come from the application object; a null default
        // start leaves the start field empty.
        cityName = app.getCurrentCityName();
        qiDian = app.getDefaultQiDian();
        etQiDian.setText(qiDian != null ? qiDian.getZbname() : "");
        initAutoCompleteTextView();

        // Adding zero minutes leaves the calendar at the current moment, so the picker opens on
        // now.
        cal=Calendar.getInstance();
        // fmtDate is for display in tvTime, and fmtDate1 is the server-side format stored in time.
        fmtDate = new SimpleDateFormat("MM月dd日 HH:mm");
        fmtDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);

        // Prefills the sender's phone and name from the logged-in user; both stay editable.
        User.DataBean user = app.getUser_2();
        etPhone.setText(user.getPhone());
        etName.setText(user.getUserrelationinfo().getName());
    }

    private void initAutoCompleteTextView() {
        // A threshold of 1 lets the drop-down appear after a single typed character.
        etQiDian.setThreshold(1);
        etZhongDian.setThreshold(1);
    }

    @Override
    public void initListener() {

        // Each edit in the start field triggers a city-limited suggestion request; an empty field
        // sends none. Results reach both fields through onGetSuggestionResult.
        etQiDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                if (cs.length() <= 0) {
                    return;
                }
                SteCityName(cs,mSuggestionSearch);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same behaviour for the end field, sharing the same search object and result list.
        etZhongDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {

                if (cs.length() <= 0) {
                    return;
                }
                SteCityName(cs,mSuggestionSearch);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes allSuggestions directly, which works because the adapter on
                // both fields is built from that same list in onGetSuggestionResult.
                SuggestionResult.SuggestionInfo info=allSuggestions.get(position);
                String key=info.key;
                LatLng pt=info.pt;
                // A suggestion without coordinates cannot serve as an order point: the field is
                // cleared, and qiDian keeps its previous value.
                if (pt==null){
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                }else {

                    etQiDian.setText(key);
                    // Builds the point with longitude then latitude, the same argument order used
                    // for map picks in onActivityResult. The distance is then recalculated, which
                    // only proceeds once both points exist.
                    qiDian = new Order.Loansignbasic(String.valueOf(pt.longitude), String.valueOf(pt.latitude), key, null, null);
                    Logger.d(String.valueOf(pt.longitude), String.valueOf(pt.latitude));
                    jiShuanJuLi();
                }
            }
        });

        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuggestionResult.SuggestionInfo info=allSuggestions.get(position);
                String key=info.key;

                LatLng pt=info.pt;
                // A suggestion without coordinates clears the end field and leaves zhongDian
                // unchanged.
                if (pt==null){
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                }else {

                    etZhongDian.setText(key);
                    zhongDian = new Order.Loansignbasic(String.valueOf(pt.longitude), String.valueOf(pt.latitude), key, null, null);
                    jiShuanJuLi();
                }
            }
        });
        // Switching insurance on expands the insured-value field and switching it off collapses
        // it. toggleSwitch commits the new state, which checkout and getOrderInfo later read
        // through isOpened.
        bzSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {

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
     * Requests the driving distance from the Baidu route-matrix API and prices it in three tiers.
     * 3000 m or less is a flat 5. Up to 20000 m it is 10 plus half of the whole kilometres. Beyond
     * that it is 20 plus 0.3 per whole kilometre over 20000 m. The upper two tiers are then
     * rounded by quZheng.
     */
    private void jiShuanJuLi() {
        if (qiDian!=null&&zhongDian!=null){
        LatLng qd = new LatLng(Double.valueOf(qiDian.getZb1()), Double.valueOf(qiDian.getZb2()));
        LatLng zd = new LatLng(Double.valueOf(zhongDian.getZb1()), Double.valueOf(zhongDian.getZb2()));
            Log.e("起点和终点的距离是=",qd+""+zd);
        // The origin and destination pairs are written in getZb2,getZb1 order.
        String url = "http://api.map.baidu.com/routematrix/v2/driving?output=json" +
                "&origins=" + qiDian.getZb2() + "," + qiDian.getZb1() +
                "&destinations=" + zhongDian.getZb2() + "," + zhongDian.getZb1() +
                "&ak=YOUR_BAIDU_AK" +
                "&mcode=YOUR_MCODE;com.ixrelin.pinche";
        httpUtils.get(url, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Log.e("起点和终点的距离请求结果===", data.toString());
                final JuLi juLi = gson.fromJson(data, JuLi.class);
                List<JuLi.Result> mylist = juLi.getResult();
                if (mylist!=null){
                    // Only the first result is used, since exactly one origin and one destination
                    // are requested.
                    JuLi.Result result=mylist.get(0);
                    JuLi.Distance  distance = result.getDistance();
                    String  text = distance.getText();
                    int value = distance.getValue();
                    // Distance text is shown in blue through Html.fromHtml.
                    String juli = "距离 ：<font color='" + "#258AFE" + "'>"+text+"</font>";

                    tvJuli.setText(Html.fromHtml(juli));

                    int price =0;
                    String ckMoney = "";
                    if (0<=value&&value<=3000){
                        price = 5;
                        ckMoney = price + "元";
                    }else if (3000<value&&value<=20000){
                        // value/1000 is integer division, so partial kilometres are dropped before
                        // the multiply. Example: 8500 m gives 8, times 0.5 is 4.0, rounded to 4,
                        // so the price is 14, which quZheng turns into 15.
                        price = (int) (10+Math.round(Double.valueOf(value/1000*0.5)));
                        ckMoney = quZheng(price) +"元";
                    }else{
                        // Example: 25600 m gives (25600-20000)/1000 = 5 whole km, times 0.3 is
                        // 1.5, which rounds to 2, so 22, which quZheng turns into 25.
                        price = (int) (20+Math.round(Double.valueOf((value-20000)/1000*0.3)));
                        ckMoney = quZheng(price) +"元";
                    }


                    String ckje = "参考金额 ：<font color='" + "#EA2000" + "'>"+ckMoney+"</font>";
                    tvJuliJine.setText(Html.fromHtml(ckje));
                }else{
                    // A null result list means the API returned no route, so its message is shown
                    // instead.
                    T.showShort(context,juLi.getMessage());
                }

            }


        });

        }
    }

    /**
     * Rounds amounts of 10 and above up to the next multiple of 5.
     */
    private int quZheng(int amount){
        int zong = 0;
        if(amount>=10){
            String str = amount+"";
            // Works on the decimal string: the last digit decides the step, and the remaining
            // digits are kept.
            int lastDigit = Integer.parseInt(str.substring(str.length() - 1,str.length()));
            System.out.println(lastDigit);
            if(lastDigit == 0 || lastDigit == 5){
                zong=amount;
            }else if(0<lastDigit&&lastDigit<5){
                // Last digit 1 to 4 is replaced with 5, e.g. 22 becomes 25.
                String  string = str.substring(0,str.length() - 1)+"5";
                zong=Integer.parseInt(string);
            }else if(5<lastDigit&&lastDigit<10){
                // Last digit 6 to 9 increments the leading digits and appends 0, e.g. 17 becomes
                // 1+1 then "0", which is 20.
                String  string1 = Integer.parseInt(str.substring(0,str.length() - 1))+1+"0";
                zong=Integer.parseInt(string1);
            }
        }else{
            // Amounts below 10 are returned unchanged.
            zong=amount;
        }
        return zong;
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the Baidu search objects created in initView and initData.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }


    /**
     * One handler for all clickable views on the form. The two map icons open the location picker
     * with request codes 107 and 109. Submit runs validation and then the tip dialog. The
     * remaining entries open HelpActivity pages or the time picker and photo picker.
     */
    @OnClick({R.id.qdimg_dtxd, R.id.but_public, R.id.ll_fang_ge_zi, R.id.tv_time, R.id.zdimg_dtxd, R.id.iv_cargo_img, R.id.tv_jifeicankao, R.id.ll_baojia})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.qdimg_dtxd:
                startActivityForResult(new Intent(PublicOrderCargTCActivity.this, WeIZhiActivity.class), 107);
                break;
            case R.id.zdimg_dtxd:
                startActivityForResult(new Intent(PublicOrderCargTCActivity.this, WeIZhiActivity.class), 109);
                break;
            case R.id.but_public:
                if (checkout()) {
                    // The order is posted only from the tip dialog's commit button, so a tip is
                    // always entered first.
                    showDasHangDialog();
                }
                break;
            case R.id.ll_fang_ge_zi:
                Intent intent1 = new Intent(context, HelpActivity.class);
                intent1.putExtra("title", "放鸽子规则");
                intent1.putExtra("content", Constant.FANGGEZI_CONTENT);
                startActivity(intent1);
                break;
            case R.id.tv_time:
                pickerTime();
                break;
            case R.id.iv_cargo_img:
                // Targets the goods photo slot: the result goes into ivCargoImg and file1Path.
                currentView =ivCargoImg;
                imgIndex =0;
                showSelectImgDialog();
                break;

            case R.id.tv_jifeicankao:
                Intent jfintent = new Intent(context, HelpActivity.class);
                jfintent.putExtra("title", "计费参考");
                jfintent.putExtra("content", "跑腿费为 3公里(含3公里)以下,5元起步;\n" +
                        "3~20公里,10元起步,每公里加0.5元;20公里以上,不低于20元,价格自行商议\n" +
                        "紧急与夜间费用加倍,夜间为21:00~~06:00");
                startActivity(jfintent);
                break;

            case R.id.ll_baojia:
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("title", "接货规则");
                intent.putExtra("content", "（1）本平台仅提供交易双方信息及交易支付，不承担所有因捎带东西带来的相关丢失、损毁等责任；如车主接货，您需与货主进行沟通，确保双方责任。沟通方式包括电话、信息等。如您接受本条，请接受信息，如不接受，请勿接受他人捎带信息。" +
                        " \n" +
                        "    （2）如您捎带的物品价值较大，对方保价，请接受对方保价标准为物品所保价值的10%。举例：货主物品认为所捎带物品价值1000元，为防止丢失、损毁，特保价，那么应交付车主运费为：1000元*10%＝100元。如出现丢失，车主照价赔偿；出现损毁状况，车主按保价比例赔偿。\n" +
                        "     (3)如您不愿意接受货主保价标准，那么请与货主协商出现丢失、损毁状况如何赔偿。\n" +
                        "(4)建议车主捎带小件物品时候查看货主货物信息或者与货主沟通，以免捎带危险违禁品、易损坏、易腐烂变质物品为您代理不便。\n" +
                        "本平台交易采用支付宝、微信等第三方支付方式。");
                startActivity(intent);

                break;


        }
    }

    private void pickerTime() {
        // The listener is replaced on every open, so only the latest one handles the selection.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                long ptime = date.getTime();
                long ltime = System.currentTimeMillis();

                // This logs the previously stored time, not the newly picked one.
                Log.e("pvtime", time+"==="+ltime);

                // A past time is rejected with a toast, leaving time and tvTime as they were.
                if (ptime<ltime){
                    T.showShort(context,"不能小于当前时间啊！");
                }else {
                    time = PublicOrderCargTCActivity.this.fmtDate1.format(date);
                    tvTime.setText(PublicOrderCargTCActivity.this.fmtDate.format(date));
                }

            }
        });
        pvTime.show();

    }

    /**
     * Checks the form in a fixed order and stops at the first failure. It scrolls to the field and
     * shakes it, shows a snackbar, or both, and returns false. It returns true only when every
     * check passes. Sender phone, time, both places, receiver phone, goods description and fee are
     * checked in that order.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etPhone.getText().toString())){
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
        }else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)){
            getViewLocationY(scrollView, etPhone);
            etPhone.setShakeAnimation();
            Snackbar.make(etbzJinE, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(tvTime.getText().toString())) {
            getViewLocationY(scrollView, tvTime);
            Snackbar.make(etbzJinE, "请选择出发时间", Snackbar.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(etQiDian.getText().toString()) || qiDian == null) {
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etZhongDian.getText().toString()) || zhongDian == null) {
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
        }
        else if (TextUtils.isEmpty(etShouPhone.getText().toString())){
            getViewLocationY(scrollView, etShouPhone);
            etShouPhone.setShakeAnimation();
        }else if (!etShouPhone.getText().toString().matches(Constant.PHONE_REGEX)){
            getViewLocationY(scrollView, etShouPhone);
            etShouPhone.setShakeAnimation();
            Snackbar.make(etbzJinE, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(etCargoName.getText().toString())) {
            Snackbar.make(etbzJinE, "请输入货物描述", Snackbar.LENGTH_LONG).show();
        }
        else if (TextUtils.isEmpty(etMoney.getText().toString())) {
            Snackbar.make(etbzJinE, "请输入服务金额", Snackbar.LENGTH_LONG).show();
        } else if (Double.valueOf(etMoney.getText().toString())<=0) {
            Snackbar.make(etbzJinE, "请输入服务金额", Snackbar.LENGTH_LONG).show();
            etMoney.setShakeAnimation();
        }

        else if (bzSwitchView.isOpened()&&!cbbaojia.isChecked()){
            Snackbar.make(etbzJinE, "请点击阅读并勾选接受保价规则", Snackbar.LENGTH_LONG).show();

        } else {
            return true;
        }
        return false;
    }


    /**
     * Posted to the scroll view so the measurements are taken after layout. The target is (content
     * height - screen height) + the view's window Y - 300. Example: content 2400, screen 1920 and
     * view at 900 give 480 + 900 - 300 = 1080.
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View childAt = scrollView.getChildAt(0);
                int svMeasuredHeight = childAt.getMeasuredHeight();

                int[] p = new int[2];
                view.getLocationInWindow(p);
                int screenHeight = ScreenUtils.getScreenHeight(context);
                int lennum = svMeasuredHeight - screenHeight;
                int y = lennum + p[1] - 300;
                scrollView.smoothScrollTo(0, y);
            }
        });
    }


    /**
     * Collapses a view by animating its layout height from its measured height down to 0 over 500
     * ms with a bounce. The view is marked GONE when the animated value reaches 0.
     */
    public void dismiss(final View v) {
        // measure(0, 0) uses unspecified specs, giving the view's natural height regardless of its
        // current layout height.
        v.measure(0, 0);
        int height = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(height, 0);

        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                if (value == 0) {
                    v.setVisibility(View.GONE);

                }
                // Writing the height and calling setLayoutParams again is what triggers the
                // relayout on each frame.
                v.getLayoutParams().height = value;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        animator.start();

    }
    /**
     * Reverse of dismiss: the view is made visible first, then its height grows from 0 to its
     * natural measured height.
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







    /**
     * Initialized to null when the object is constructed; initView assigns the real instance.
     */
    private SuggestionSearch mSuggestionSearch = null;

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Null results or a null suggestion list leave the previous list and adapter in place.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        allSuggestions=suggestionResult.getAllSuggestions();
        for (SuggestionResult.SuggestionInfo info : allSuggestions) {
            Logger.e(info.key + "\n" + info.city + "\n" + info.district + "\n" + info.uid+"\n"+info.pt);
        }
        // A fresh adapter is built on each result and shared by both place fields. allSuggestions
        // is updated at the same time, so item clicks index the list the drop-down shows.
        sugAdapter=new SugAdapter(context,allSuggestions);
        etQiDian.setAdapter(sugAdapter);
        etZhongDian.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();
    }

    private List<SuggestionResult.SuggestionInfo> allSuggestions;


    private SugAdapter sugAdapter=null;

    /**
     * File-name prefixes for saved photos, indexed by imgIndex.
     */
    private String[] imgNames={"cargo_img","cargo_img1"};


    /**
     * Asks for a tip before posting. A tip containing a dot is checked against MONEY_REGEX and one
     * without against MONEY_REGEX1. A mismatch clears the field and shows a hint popup, while a
     * match posts the order and closes the dialog.
     */
    private void showDasHangDialog() {
        final View dialogView = View.inflate(this, R.layout.layout_dialog_da_shang, null);
         final ClearEditText et_da_shang = (ClearEditText) dialogView.findViewById(R.id.et_da_shang);
        Button but_commit = (Button) dialogView.findViewById(R.id.but_commit);


        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        // This local dialog is separate from the dialog field used by the image picker.
        final AlertDialog dialog = builder.create();

        but_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                daShang = et_da_shang.getText().toString();
                if (daShang.contains(".")) {
                    if (TextUtils.isEmpty(daShang)||!daShang.matches(Constant.MONEY_REGEX)){
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    }else{
                        PublicOrderCargTCActivity.this.publicOrder();
                        dialog.dismiss();
                    }

                }else{
                    if (TextUtils.isEmpty(daShang) || !daShang.matches(Constant.MONEY_REGEX1)) {
                        et_da_shang.setText("");
                        showPopupWindowPublic(et_da_shang);
                    } else {
                        PublicOrderCargTCActivity.this.publicOrder();
                        dialog.dismiss();
                    }
                }

            }
        });
        dialog.show();
    }

    /**
     * Hint popup centred horizontally, 50 dp above its anchor. It is focusable and closes on an
     * outside touch, and the transparent background lets that touch reach it.
     */
    private void showPopupWindowPublic(View view) {
        View inflate = View.inflate(this, R.layout.layout_popupw_da_shang, null);
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, DensityUtils.dp2px(this, -50));
    }

    /**
     * Posts the order JSON under "cargoOrder" with the photo file under "cargo_img". A progress
     * dialog covers the request. On a result of 1, PayActivity opens with the total, the returned
     * trade number (data) and order id (data1), and this screen finishes. The server message is
     * shown as a toast in either case.
     */
    private void publicOrder() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("cargo_img", file1Path);



        Map<String, Object> map = new HashMap<>();
        // getOrderInfo also sets orderMoney, which the success callback reads, so it must run
        // before the request completes.
        map.put("cargoOrder", getOrderInfo());

        httpUtils.postParametersEndFiles(Constant.PUBLIC_CARGO, map, map1, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(String data) {
               final Result result1 = gson.fromJson(data, Result.class);

                if (result1.getResult() == 1) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount",String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                    intent.putExtra("out_trade_no", result1.getData().toString());
                    intent.putExtra("oid", result1.getData1());
                    startActivity(intent);
                    finish();
                }
                showToast(result1.getMsg());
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
     * Builds the order from the form fields and the two place points and returns it as JSON. As
     * side effects it sets orderMoney and stamps the departure time onto qiDian. It expects
     * checkout to have passed and daShang to be set by the tip dialog, since both fee and tip are
     * parsed here.
     */
    public String getOrderInfo() {
        Order order = new Order();
        order.setCityname(app.getCurrentCityName());
        order.setCitys(app.getCountry());
        // beginx carries the current user's id.
        order.setBeginx(String.valueOf(app.getUser_2().getId()));
        order.setName(etName.getText().toString());
        order.setPhone(etPhone.getText().toString().trim());

        order.setBeginy("2");

        order.setTime(time);
        order.setIsbz(bzSwitchView.isOpened()? 1 :0);
        order.setThingname(etCargoName.getText().toString().trim());
        order.setJdname(etShouName.getText().toString().trim());
        order.setJdphone(etShouPhone.getText().toString().trim());


        Double money = getBigDecimalDoubleValue(Double.valueOf(etMoney.getText().toString()));

        Double dsmoney = getBigDecimalDoubleValue(Double.valueOf(daShang));

        String str=etbzJinE.getText().toString();
        double d;
        // An empty insured-value field, or insurance switched off, counts as 0, so the total is
        // just fee + tip.
        if (TextUtils.isEmpty(str)||!bzSwitchView.isOpened()){
            d=0;
        }else{
              d =getBigDecimalDoubleValue(Double.valueOf(str));
        }
        // The payable total is fee + tip + 10% of the insured value. Example: fee 15, tip 2 and
        // insured 1000 give 15 + 2 + 100 = 117.
        orderMoney = money + dsmoney+0.1*d;
        order.setBzmoney(d);
        order.setMoney(money);
        order.setDsmoney(dsmoney);


        List<Order.Loansignbasic> loansignbasics = new ArrayList<>();
        // Start point first, end point second; the time is attached to the start only.
        qiDian.setTime(time);
        loansignbasics.add(qiDian);
        loansignbasics.add(zhongDian);
        order.setLoansignbasics(loansignbasics);

        String s = gson.toJson(order);

        return s;
    }

    /**
     * Turns a URI into a filesystem path. A null scheme or file scheme returns the URI's path. A
     * content scheme queries the media DATA column. It returns null for a null URI, an empty
     * cursor, a missing column or any other scheme.
     */
    public String getRealFilePath(final Uri uri) {

        String data = null;
        if (null != uri) {
            final String scheme = uri.getScheme();
            if (null == scheme) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor =getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},null,null,null);

                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }
        }
        return data;
    }

    private void showSelectImgDialog() {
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
                // The camera writes its output to a new timestamped PNG in external storage; the
                // file URI is kept in imgUri for onActivityResult.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imgNames[imgIndex] + String.valueOf(System.currentTimeMillis()) + ".png"));
                // 调用系统的拍照功能
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, GET_IMG_BY_CAMERA);

            }
        });

        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("Build.VERSION.SDK_INT::",Build.VERSION.SDK_INT+"");

                Intent intent = null;
                // Below API 19 a generic image content picker is used; from 19 on the request
                // picks directly from the external media store.
                if (android.os.Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, GET_IMG_BY_SDCARD);
            }
        });
        dialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled or failed results leave all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GET_IMG_BY_CAMERA:
                    // Reads the camera output, stores a compressed copy under imgNames[imgIndex]
                    // and shows it in currentView. The copy's path is then recorded through
                    // selectImgUri.
                    String fileName = getRealFilePath(imgUri);
                    BitmapUtils bitmapUtils=new BitmapUtils(context);
                    Bitmap bitmap = bitmapUtils.getCompressBitmap(fileName);
                    Uri uri = BitmapUtils.saveBitmap(imgNames[imgIndex], bitmap);

                    Picasso.with(context).load(uri).into(currentView);
                    selectImgUri(uri);
                    break;
                case GET_IMG_BY_SDCARD:
                    // A gallery result carries its URI in the intent; the same compress, save and
                    // record path as the camera case follows.
                    imgUri = data.getData();

                    String fileName1 = getRealFilePath(imgUri);

                    BitmapUtils bitmapUtils1=new BitmapUtils(context);
                    Bitmap bitmap1 = bitmapUtils1.getCompressBitmap(fileName1);

                    Uri uri1 = BitmapUtils.saveBitmap(imgNames[imgIndex], bitmap1);
                    Picasso.with(context).load(uri1).into(currentView);
                    selectImgUri(uri1);
                    break;
                case 103:
                    // City chosen in CityListActivity from the SteCityName snackbar; it is stored
                    // both here and in the application object.
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);

                    break;
                case 107:
                    // Map pick for the start point: the name and LatLng come back as extras, and
                    // the distance is recalculated.
                    String qidian = data.getStringExtra("weizhiname");
                    LatLng location = data.getParcelableExtra("location");
                    etQiDian.setText(qidian);
                    qiDian = new Order.Loansignbasic(String.valueOf(location.longitude), String.valueOf(location.latitude), qidian, null, null);
                    jiShuanJuLi();
                    break;
                case 109:

                    // Map pick for the end point, handled the same way as the start.
                    String zhongdian = data.getStringExtra("weizhiname");
                    LatLng zdlocation = data.getParcelableExtra("location");
                    etZhongDian.setText(zhongdian);
                    zhongDian = new Order.Loansignbasic(String.valueOf(zdlocation.longitude), String.valueOf(zdlocation.latitude), zhongdian, null, null);
                    Logger.e(TAG, "onActivityResult" + zhongdian + zdlocation.toString());
                    jiShuanJuLi();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);

        }
    }
    /**
     * 配置图片路径
     *
     * @param imgUri
     */
    private void selectImgUri(Uri imgUri) {
        // The path is resolved again from the saved copy's URI, so the uploaded file is the
        // compressed image.
        String fileName = getRealFilePath(imgUri);
        switch (imgIndex) {
            case 0:
                file1Path = fileName;
                break;
            case 1:
                file2Path = fileName;
                break;

        }

    }

    /**
     * Sends the typed text as a suggestion keyword limited to cityName. While no city is known it
     * instead offers a snackbar action that opens the city list with request code 103.
     */
    private void SteCityName(CharSequence cs,SuggestionSearch mSuggestionSearch){
            if (TextUtils.isEmpty(cityName)){
                Snackbar.make(etbzJinE, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG).setAction("选择城市", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(context, CityListActivity.class), 103);
                    }
                }).show();
            }else{
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(cs.toString())
                        .city(cityName));
            }
    }



}
