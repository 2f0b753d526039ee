/*
 * Drives a phone-number sign-up screen: the user requests an SMS code, fills in passwords and
 * optional invite fields, accepts the terms and submits. getCaptcha posts the number, stores the
 * returned code together with the number it was sent to, and starts a 120-second lockout on the
 * send button. checkout later compares the typed code and phone against that stored pair before
 * regist posts the account data. Both requests go through the shared httpUtils, show a progress
 * dialog in onStart and dismiss it on success or error. Every bound click passes through onClick1,
 * which first hides the soft keyboard.
 */
package com.ixrelin.pinche.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_auth_code)
    ClearEditText etAuthCode;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_auth_password)
    ClearEditText etAuthPassword;
    @BindView(R.id.tv_xie_ye)
    TextView tvXieYe;
    @BindView(R.id.cb_tong_yi)
    CheckBox cbTongYi;

    @BindView(R.id.et_invite)
    ClearEditText etInvite;
    @BindView(R.id.et_tgm)
    ClearEditText etTgm;
    /**
     * Send-code button, disabled only after a send response with result 1 and enabled again by
     * countDownTimer's onFinish, so it cannot start a second request during the countdown.
     */
    @BindView(R.id.iv_get_code)
    Button ivGetCode; /**
     * 服务端验证码
     */
    private String code;
    /**
     * The number that code was sent to.
     */
    private String codePhone;

    /**
     * 验证码发送计时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(120000L, 1000L) {
        // Fires about once a second for 120 s. Integer division floors the remainder, so 45,500 ms
        // left shows as 45 seconds.
        @Override
        public void onTick(long millisUntilFinished) {
            ivGetCode.setText(millisUntilFinished / 1000L + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // After the full 120 s the button is clickable again and shows its original label, the
            // same state it had before the first send.
            ivGetCode.setEnabled(true);
            ivGetCode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tvTitleName.setText("注册");
        // Html.fromHtml renders the <u> tag, so the agreement text appears underlined; tapping it
        // is handled in onClick1.
        tvXieYe.setText(Html.fromHtml("<u>用户协议</u>"));

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        cbTongYi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {


            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires onClick1 to its views; those fields stay null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps onTick and onFinish from updating ivGetCode after the screen
        // has been destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_get_code, R.id.but_register, R.id.cb_tong_yi, R.id.tv_xie_ye, R.id.activity_register})
    public void onClick1(View view) {

        // The keyboard is hidden for every bound click, including taps on the checkbox and the
        // root layout. Those two have no case in the switch, so hiding the keyboard is all they do
        // here.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = this.getCurrentFocus();
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        switch (view.getId()) {

            case R.id.iv_get_code://获取验证码
                // An empty number shakes the field, and a number failing Constant.PHONE_REGEX
                // shows a Snackbar. Only a matching number sends a request.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setShakeAnimation();
                } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
                    Snackbar.make(etPhone, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_SHORT).show();
                } else {
                    getCaptcha();
                }
                break;
            case R.id.but_register:
                // checkout shows its own feedback when it fails, so nothing more is needed here
                // when it returns false.
                if (checkout()) {
                    regist();
                }
                break;
            case R.id.tv_xie_ye:
                // Opens HelpActivity with the agreement title and its full text passed as intent
                // extras.
                Intent intent = new Intent(this.context, HelpActivity.class);
                intent.putExtra("title", "用户使用协议");
                intent.putExtra("content", "    欢迎来到捎多多平台，我们为您提供优质的拼车、小件东西配送出行服务！！！  \n" +
                        "     您阅读完本规则，点击同意，即视为您认同我们的规则并愿意遵守，请安心使用，如果您不认同规则，那么，您将无法注册使用。 \n" +
                        "    拼车、捎东西：\n" +
                        "    1.输入手机号，接收验证码，点击“确认”；注册成功；\n" +
                        "    2.实名认证（三种角色：车主、乘客、骑手，三种角色可以互换）； \n" +
                        "    3.支付方式：微信、支付宝、百度钱包；\n" +
                        "    4.服务费：标准暂定为收款方支付5%。乘客或发布捎东西的小主每次预约请打赏不低于0.1元支持费。\n" +
                        "    5.放鸽子规则   \n" +
                        "      （1）乘客在司机已接单，且距发车前30分钟内取消订单，除视为放鸽子一次外，您还需要支付预约金额的20%违约金，平台将适当补偿司机。\n" +
                        "      （2）司机接单后延时30分钟以上不到或取消视为放鸽子一次，且司机将支付预约金额的20%违约金到平台，平台将将适当补偿用户。\n" +
                        "      （3）乘客放鸽子超3次/月、10次/12个月；司机，放鸽子超1次/月、6次/12个月，帐户将被冻结，司机的50元保证金将不再退还。 \n" +
                        "    6.会员中心余额可充值，用于支付费用，其中司机帐户余额将有50元保证金不能提现和消费。\n" +
                        "    7.发布线路后，超过发车时间无成交则过期，系统会自动把预付费退还到您的钱包－帐户余额，不是退到微信、支付宝、百度钱包、银行卡等账户，请知悉。如接驾车辆与显示车牌不符，请拒绝乘坐并投诉。");
                startActivity(intent);

                break;
        }

    }


    /**
     * 获取验证码
     */
    private void getCaptcha() {
        Map<String, Object> param = new HashMap<>();
        // The text is copied into a String now, so codePhone records the number actually sent even
        // if the field is edited before the response arrives.
        final String phone = etPhone.getText().toString();
        param.put("phone", etPhone.getText());
        param.put("type", Constant.CAPTCHA_TYPE_REGIST);
        httpUtils.post(Constant.SEND_CAPTCHA, param, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String result) {
                Result result1 = gson.fromJson(result, Result.class);
                // Only result 1 locks the button and starts the countdown; a rejected request
                // leaves the button clickable.
                if (result1.getResult() == 1) {
                    ivGetCode.setEnabled(false);
                    countDownTimer.start();
                }
                // code and codePhone are overwritten on every response, whatever its result value,
                // and checkout compares against this latest pair.
                code = result1.getData();
                codePhone = phone;
                T.showShort(context, result1.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The dialog opened in onStart is also dismissed on the error path, as it is in
                // onSuccess.
                dismissProgressDialog();

            }
        });
    }

    /**
     * 注册
     */
    private void regist() {
        Map<String, Object> param = new HashMap<>();
        // Values are sent as the views' current text. The invite and tgm fields are not checked by
        // checkout and are sent even when empty, together with the city and province held by app.
        param.put("phone", etPhone.getText());
        param.put("password", etPassword.getText());
        param.put("referNum", etInvite.getText());
        param.put("tgm", etTgm.getText());
        param.put("citys", app.getCountry());
        param.put("province", app.getProvince());
        httpUtils.post(Constant.REGIST, param, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String date) {
                Result result = gson.fromJson(date, Result.class);
                // On result 1 this screen is finished and the login screen is opened; the server
                // message is shown in either case.
                if (result.getResult() == 1) {
                    finish();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                }
                dismissProgressDialog();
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
     * 输入验证
     *
     * @return 合法性
     */
    private boolean checkout() {
        // Checks run in a fixed order and stop at the first failure, which gets its own shake or
        // Snackbar. true is returned only when every check passes.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setShakeAnimation();
        } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
            Snackbar.make(etPhone, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            etAuthCode.setShakeAnimation();
        } else if (!etAuthCode.getText().toString().equals(code)
                || !etPhone.getText().toString().equals(codePhone)) {
            etAuthCode.setShakeAnimation();
            Snackbar.make(etAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setShakeAnimation();
        } else if (TextUtils.isEmpty(etAuthPassword.getText().toString())) {
            etAuthPassword.setShakeAnimation();
        } else if (!etAuthPassword.getText().toString().equals(etPassword.getText().toString())) {
            Snackbar.make(cbTongYi, "两次密码不一致，请确认密码", Snackbar.LENGTH_SHORT).show();
        } else if (!cbTongYi.isChecked()) {
            // The Snackbar action ticks the checkbox for the user, but registration still needs
            // another tap on the register button.
            Snackbar.make(cbTongYi, "是否同意用户使用协议", Snackbar.LENGTH_LONG)
                    .setAction("同意", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cbTongYi.setChecked(true);
                        }
                    }).show();
        } else {
            return true;
        }
        return false;
    }
}
