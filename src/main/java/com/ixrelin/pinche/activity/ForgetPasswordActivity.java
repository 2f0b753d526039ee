/*
 * Lets a user reset a password in two steps: request an SMS code for a valid phone number, then
 * submit the new password once the entered code matches. getCaptcha stores the code the server
 * returns and the phone it was requested for, and checkout compares the user's input with both.
 * This means submission can pass only after a code request for the same number. A successful
 * request disables the get-code button and starts a 120-second CountDownTimer that re-enables it.
 * Views are bound in onCreate, before any click reaches onClick1, and onDestroy cancels the timer.
 */
package com.ixrelin.pinche.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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

public class ForgetPasswordActivity extends BaseActivity {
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
    @BindView(R.id.iv_get_code)
    Button ivGetCode;
    /**
     * 验证码
     */
    private String code;
    /**
     * The number that code was sent to.
     */
    private String codePhone;
    /**
     * Runs for 1000 * 120 = 120000 ms and ticks every 1000 ms. A tick at l = 119500 shows 119
     * because of integer division. onFinish restores the button's label and enabled state.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(1000 * 120, 1000) {
        @Override
        public void onTick(long l) {
            ivGetCode.setText(l / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            ivGetCode.setEnabled(true);
            ivGetCode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        tvTitleName.setText("找回密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Cancelling first stops a pending tick or finish from touching the button after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Both buttons share this handler, and the view id selects the branch.
     */
    @OnClick({R.id.iv_get_code, R.id.but_commit})
    public void onClick1(View view) {
        // Hides the soft keyboard before either action so snackbars and shake feedback are not
        // covered.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        switch (view.getId()) {
            case R.id.but_commit:
                if (checkout()) {
                    forgetPasswors();
                }
                break;
            // Runs the same phone checks as checkout before sending a request, so a code is never
            // requested for an empty or malformed number.
            case R.id.iv_get_code:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setShakeAnimation();
                } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
                    Snackbar.make(etPhone, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_SHORT).show();
                } else {
                    getCaptcha();
                }
                break;
        }

    }

    /**
     * Checks the fields in a fixed order and gives feedback only for the first failure, then
     * returns false. It returns true only when every branch passes.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            etPhone.setShakeAnimation();
        } else if (!etPhone.getText().toString().matches(Constant.PHONE_REGEX)) {
            Snackbar.make(etPhone, "您输入的手机号有误，请重新输入", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            etAuthCode.setShakeAnimation();
        } else if (!etAuthCode.getText().toString().equals(code)
                || !etPhone.getText().toString().equals(codePhone)) {
            // The code must equal the one the server returned, and the phone must still equal the
            // number it was sent to. Editing the phone after requesting a code therefore fails
            // here. While no code has been received, code is null and the equals check fails.
            etAuthCode.setShakeAnimation();
            Snackbar.make(etAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setShakeAnimation();
        } else if (TextUtils.isEmpty(etAuthPassword.getText().toString())) {
            etAuthPassword.setShakeAnimation();
        } else if (!etAuthPassword.getText().toString().equals(etPassword.getText().toString())) {
            Snackbar.make(etPhone, "两次密码不一致，请确认密码", Snackbar.LENGTH_SHORT).show();
        } else {
            return true;
        }

        return false;
    }

    /**
     * 忘记密码
     */
    private void forgetPasswors() {
        // Sends only the phone and new password, since the code was already compared locally in
        // checkout.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText());
        map.put("password", etPassword.getText());

        // The progress dialog opened in onStart is dismissed in both the success and error paths.
        httpUtils.post(Constant.FORGET_PASSWORD, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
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
     * 获取短信验证
     */
    private void getCaptcha() {
        Map<String, Object> map = new HashMap<>();
        // Captured as a string now, so that later edits to the field do not change what codePhone
        // records for this request.
        final String phone = etPhone.getText().toString();
        map.put("phone", etPhone.getText());
        map.put("type", Constant.CAPTCHA_TYPE_FORGET_PASSWORD);

        httpUtils.post(Constant.SEND_CAPTCHA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // Only a result of 1 locks the button and starts the countdown. The code and
                // codePhone are updated whatever the result.
                if (result.getResult() == 1) {
                    ivGetCode.setEnabled(false);
                    countDownTimer.start();
                }
                code = result.getData();
                codePhone = phone;
                T.showShort(context, result.getMsg());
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
