/*
 * Shows the balance passed in by the caller and lets the user pick one of two targets with a radio
 * group, recorded in TIXIANYPE. Tapping the submit button first posts to a binding-check endpoint.
 * Depending on the code returned, it either opens a binding screen or shows a confirmation dialog
 * for the chosen target. Confirming posts the trimmed amount text for that target, and the two
 * targets handle their responses differently. The title-bar right text opens the binding center
 * and back closes the screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.L;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.MyGridView;
import com.ixrelin.pinche.view.UIAlertView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到支付宝或微信
 */
public class TiXianZfbActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;
    @BindView(R.id.tv_zfbname)
    TextView tvZfbname;
    @BindView(R.id.tv_zfbzh)
    TextView tvZfbzh;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_jin_e)
    EditText etJinE;
    @BindView(R.id.but_ti_xian)
    Button butTiXian;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rg_zfpay)
    RadioGroup rgZfpay;
    @BindView(R.id.ll_tixian_zfb)
    LinearLayout llTixianZfb;
    /**
     * 1 means the rb_zfb button is selected and 2 the rb_wx button. checkBindInfo reads it to
     * choose both the binding rule and the dialog.
     */
    private int TIXIANYPE = 1;//默认为支付宝提现
    private User.DataBean user; // 登录用户
    private int userid; // 用户id
    /**
     * Display only. It is shown in the header but not used to limit the amount sent.
     */
    private double yuemoney; // 余额
    private int resultint; // 是否绑定支付宝   1 已绑定

    @Override
    public int getLayoutResId() {

        return R.layout.activity_tixianzfb;
    }

    @Override
    public void initView() {
        tvTitleName.setText("提现");
        tvRight.setText("绑定中心");
        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        user = app.getUser_2();
        // If the caller sent no "yuemoney" extra this is 0.0. The header uses Double's text form,
        // e.g. 12.5 shows as "¥12.5".
        yuemoney = getIntent().getDoubleExtra("yuemoney", 0.00);
        userid = app.getUser_2().getId();
        tvYuE.setText("¥" + yuemoney);

        // Only these two ids change the value. Until the user taps a button it keeps its initial
        // 1.
        rgZfpay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_zfb://支付宝

                        TIXIANYPE = 1;

                        break;
                    case R.id.rb_wx://微信

                        TIXIANYPE = 2;

                        break;
                }
            }
        });


    }


    private void getBdZfb() {

        Map<String, Object> map = new HashMap<>();

        map.put("userid", userid);

        httpUtils.post(Constant.IS_ZFB_BD, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {

                L.d("=============" + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // 是否绑定支付宝  1 已绑定
                    resultint = jsonObject.getInt("result");
                    if (resultint == 1) {        // 已绑定


                        Logger.d("支付宝账号：：" + app.getUser_2().getUserrelationinfo().getZfbzh());
                        tvZfbzh.setText(app.getUser_2().getUserrelationinfo().getZfbzh());
                        tvZfbname.setText(app.getUser_2().getUserrelationinfo().getName());
                        tvYuE.setText("" + yuemoney);

                    } else {

                        startActivity(new Intent(TiXianZfbActivity.this, BindAlipayActivity.class));
                        T.showShort(TiXianZfbActivity.this, "未绑定支付宝账号，请绑定后提现");

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(e, "序列化data对象异常");
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                llTixianZfb.setVisibility(View.GONE);
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.back, R.id.but_ti_xian, R.id.tv_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, BindCenterActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.but_ti_xian:
                checkBindInfo();
                break;
        }
    }

    /**
     * 检查绑定信息 包括微信和支付宝
     */
    private void checkBindInfo() {

        // The check is redone on each tap, so a binding made on another screen counts without
        // reopening this one.
        Map<String, Object> map = new HashMap<>();

        map.put("userid", userid);

        httpUtils.post(Constant.CHECKALIPAYANDWECHAT, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.e("=======是否绑定支付宝和微信====" + data);
                Result result = gson.fromJson(data, Result.class);
                // Only the integer result code of the response is used here; its message is
                // ignored.
                int result1 = result.getResult();


                if (TIXIANYPE == 1) {// 支付宝
                    // Codes 3 and 4 block this target and open the Alipay binding screen. Any
                    // other code, e.g. 1 or 2, goes on to the confirmation dialog.
                    if (result1 == 3 || result1 == 4) {

                        T.showShort(TiXianZfbActivity.this, "请先绑定需要体现的支付宝账号");

                        startActivity(new Intent(TiXianZfbActivity.this, BindAlipayActivity.class));


                    } else {
                        showTiXianDialog();

                    }

                } else {
                    // For the other target, codes 2 and 4 block and open the binding center. So
                    // code 4 blocks both targets, while code 3 with this target selected still
                    // reaches showWxTiXianDialog.
                    if (result1 == 2 || result1 == 4) {

                        T.showShort(TiXianZfbActivity.this, "请先绑定需要体现的微信账号");

                        startActivity(new Intent(TiXianZfbActivity.this, BindCenterActivity.class));

                    } else {
                        showWxTiXianDialog();
                    }
                }

                // The progress dialog is dismissed after the binding screen or confirmation dialog
                // has been started.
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
     * 提现到微信  弹出提示
     */
    private void showWxTiXianDialog() {
        // The stored name is read from the "tixian" preferences under "wxname". If nothing is
        // stored it falls back to "", so the message ends with no name.
        String wxname = (String) SPUtils.get(getApplicationContext(), "tixian", "wxname", "");
        final UIAlertView delDialog = new UIAlertView(this, "温馨提示", "确认提现到微信账户" + wxname, "取消", "确定");
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            // The request is only posted here, so dismissing the dialog right after does not wait
            // for the server response.
            @Override
            public void doRight() {
                tixianToWechat();
                delDialog.dismiss();
            }
        });
    }

    /**
     * 提现到微信
     */
    private void tixianToWechat() {
        // Trimmed text is sent as a String, not a number, and only emptiness is checked. Any range
        // or format check is left to the server.
        final String jinE = etJinE.getText().toString().trim();
        if (TextUtils.isEmpty(jinE)) {
            showToast("请输入提现金额！");
        } else {


            Map<String, Object> txmap = new HashMap<>();

            txmap.put("userid", userid);
            txmap.put("money", jinE);


            httpUtils.post(Constant.TIXIAN_WECHAT, txmap, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();

                }

                @Override
                public void onSuccess(String data) {

                    // The dialog is dismissed before parsing, so it is already gone even if the
                    // JSON cannot be parsed.
                    dismissProgressDialog();


                    Logger.d("===微信体现===" + data);

                    Result resultdata = gson.fromJson(data, Result.class);

                    int result = resultdata.getResult();
                    String msg = resultdata.getMsg();
                    // The server message is shown in both cases. Only result 1 closes the screen,
                    // and any other code leaves the form for another try.
                    if (result == 1) {
                        showToast(msg);
                        finish();
                    } else {
                        showToast(msg);

                    }

                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    dismissProgressDialog();
                }
            });
        }

    }


    /**
     * 提现到支付宝  弹出提示
     */
    private void showTiXianDialog() {
        // Same lookup as the WeChat dialog but with key "zfbname" in the "tixian" preferences,
        // falling back to "".
        String zfbname = (String) SPUtils.get(getApplicationContext(), "tixian", "zfbname", "");
        final UIAlertView delDialog = new UIAlertView(this, "温馨提示", "确认提现到支付宝账户" + zfbname, "取消", "确定");
        delDialog.show();
        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                delDialog.dismiss();
            }

            @Override
            public void doRight() {
                tixianToAlipay();
                delDialog.dismiss();
            }
        });
    }

    /**
     * 提现到支付宝
     */
    private void tixianToAlipay() {
        // Same empty-only check as tixianToWechat; the trimmed text is posted unchanged as
        // "money".
        final String jinE = etJinE.getText().toString().trim();
        if (TextUtils.isEmpty(jinE)) {
            showToast("请输入提现金额！");
        } else {


            Map<String, Object> txmap = new HashMap<>();

            txmap.put("userid", userid);
            txmap.put("money", jinE);


            httpUtils.post(Constant.UPDATE_ZFB_SQTX, txmap, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();

                }

                @Override
                public void onSuccess(String data) {


                    L.d("======支付宝提现结果=======" + data);

                    try {
                        // Only "msg" is read from the response. There is no result-code check, so
                        // success and refusal take the same path.
                        JSONObject jsonObject = new JSONObject(data);

                        final String msg = jsonObject.getString("msg");

                        // The toast, the result screen and finish run in this posted block. If
                        // "msg" is missing, the JSONException skips all three and the user stays
                        // on this screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                T.showShort(TiXianZfbActivity.this, msg);
                                Intent intent = new Intent(TiXianZfbActivity.this, ZfbTxResultActivity.class);
                                // The result screen gets the server message as its "result" extra.
                                intent.putExtra("result", msg);
                                startActivity(intent);
                                TiXianZfbActivity.this.finish();
                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化data对象异常");
                    }
                    // Runs after a JSON failure too, so the progress dialog is dismissed whether
                    // or not the result screen was started.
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


}
