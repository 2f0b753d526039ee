/*
 * Payment screen for one order: it reads the order number and amount from the launching Intent,
 * shows the amount and the user's balance, and lets the user pick balance, Alipay or WeChat
 * payment with a radio group. The pay button sends the order to the matching server endpoint
 * through httpUtils; each request shows a progress dialog in onStart and hides it on success or
 * error. Alipay's blocking payV2 call runs on a worker thread and posts its result map to
 * mHandler, which shows a toast and closes the screen only on status "9000". Balance payment and
 * screen start both call getUserInfo, which refreshes the balance label and stores the user data
 * locally.
 */
package com.ixrelin.pinche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.alipay.PayResult;
import com.ixrelin.pinche.alipay.util.OrderInfoUtil2_0;
import com.ixrelin.pinche.bean.AliPaySign;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.bean.WxSign;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {
    /**
     * Created and registered in initData; getWxSign's success callback sends the PayReq through
     * it, so initData must have run before a WeChat payment is attempted.
     */
    private IWXAPI api;

    /**
     * Used as Message.what when the Alipay worker thread hands its result to mHandler; the
     * handler's switch reacts only to this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Starts at 2, so Alipay is used if the user never touches the radio group; onClick1 does
     * nothing for any value outside 1 to 3.
     */
    private int currentPay = 2;     //当前是哪种支付方式：1yue 2zhifubao  3微信
    /**
     * Read once in initData from the "out_trade_no" extra and passed unchanged to every payment
     * request.
     */
    private String out_trade_no;    // 订单号
    /**
     * Kept as a string from the "total_amount" extra; if the extra is missing it stays null and
     * tvMoney shows "￥null".
     */
    private String total_amount;    // 订单价格
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        tvTitleName.setText("支付");
    }

    @Override
    public void initData() {

        // registerApp is called with the same app id right after createWXAPI, before any sendReq
        // in getWxSign.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");

        Intent intent = getIntent();
        total_amount = intent.getStringExtra("total_amount");
        out_trade_no = intent.getStringExtra("out_trade_no");

        tvMoney.setText("￥" + total_amount);
        // Shows the cached balance at once; getUserInfo below replaces it with the server's value
        // when the reply arrives.
        tvYuE.setText("￥" + app.getUser_2().getMoney());

        //刷新用户信息
        getUserInfo();

    }


    @Override
    public void initListener() {

        // Maps the checked button id to the currentPay code; an id outside these three cases
        // leaves currentPay unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_yue:
                        currentPay = 1;
                        break;
                    case R.id.rb_zfb:
                        currentPay = 2;
                        break;
                    case R.id.rb_wx:
                        currentPay = 3;
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_pay)
    public void onClick1() {
        if (currentPay == 1) {
            balancePay();
        } else if (currentPay == 2) {
            getAliSign();
        } else if (currentPay == 3) {
            getWxSign();
        }
    }

    /**
     * 获取微信的支付签名
     */
    public void getWxSign() {
        Map<String, Object> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("total_amount", total_amount);
        httpUtils.post(Constant.PAY_WX, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The server reply supplies prepayid, noncestr, timestamp and sign; the app id and
                // partner id are fixed here, and packageValue is the literal "Sign=WXPay".
                WxSign wxSign = gson.fromJson(data, WxSign.class);
                Logger.d(wxSign.toString());

                PayReq request = new PayReq();
                request.appId = "YOUR_WX_APP_ID";
                request.partnerId = "YOUR_WX_PARTNER_ID";
                request.prepayId = wxSign.getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = wxSign.getNoncestr();
                request.timeStamp = wxSign.getTimestamp();
                request.sign = wxSign.getSign();
                // sendReq hands the request to WeChat, and the screen finishes right after, so the
                // payment outcome is not handled in this activity.
                api.sendReq(request);

                dismissProgressDialog();
                finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取支付宝支付的签名
     */
    public void getAliSign() {
        // The timestamp is formatted once and captured by the callback, so the server request and
        // the locally built order string carry the same time text.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Map<String, Object> map = new HashMap<>();
        map.put("out_trade_no", out_trade_no);
        map.put("total_amount", total_amount);
        map.put("subject", "1");
        map.put("timestamp", format);
        httpUtils.post(Constant.PAY_ALIPAY, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                final AliPaySign aliPaySign = gson.fromJson(data, AliPaySign.class);

                // The order string is built on the device: buildOrderParamMap fills the app id,
                // order number, timestamp and amount, buildOrderParam serialises the map, getSign
                // signs it with RSA_PRIVATE, and the signature is appended after "&".
                Map<String, String> map = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", out_trade_no, format, total_amount);
                final String orderParam = OrderInfoUtil2_0.buildOrderParam(map);
                String sign = OrderInfoUtil2_0.getSign(map, RSA_PRIVATE);
                final String orderInfo = orderParam + "&" + sign;
                Logger.d(orderInfo);

                // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result
                // map travels to the main thread as an SDK_PAY_FLAG message.
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Logger.d(result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();

                // The dialog is hidden as soon as the thread starts, not when the payment ends.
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
     * 余额支付
     */
    public void balancePay() {
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes the order number under "oid" and also needs the user id under "uid".
        map.put("oid", out_trade_no);
        map.put("total_amount", total_amount);
        map.put("uid", app.getUser_2().getId());
        httpUtils.post(Constant.PAY_BALANCE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Result result = gson.fromJson(data, Result.class);
                // Only result 1 refreshes the balance and closes the screen; the server's message
                // is shown in every case.
                if (result.getResult() == 1) {
                    getUserInfo();  //更新我的余额
                    finish();
                }
                T.showLong(context, result.getMsg());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 更新UserInfo
     */
    public void getUserInfo() {
        Map<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("userid", app.getUser_2().getId());
        httpUtils.post(Constant.GET_USER_INFO, mMap, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                // On result 1 the label gets the fresh balance and the user data is serialised and
                // stored under key "user". A serialisation IOException is only logged, and
                // updateUserInfo still runs.
                if (user.getResult() == 1) {
                    tvYuE.setText("¥" + user.getData().getMoney());

                    //重新更新本地个人信息，存储到本地
                    try {
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    updateUserInfo();
                }


                // Runs whatever the result value, so the dialog from onStart is always closed on
                // success.
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }

        });
    }




    //阿里支付主要代码

    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; PayResult wraps it to read the status
                    // and the result text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Any status other than "9000" lands here and keeps the screen open so the
                        // user can try again.
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
}
