/*
 * Screen for changing the account's phone number. Tapping get-code posts the typed number and gets
 * back a code in the response data. That code is stored along with the number it was requested
 * for. Save goes ahead only when the typed code and typed number both match that stored pair and a
 * password is entered. It then posts the user id, new phone and password. On result 1 it stores
 * the returned user data under "user" and closes. A successful send disables the get-code button
 * for a 120-second countdown.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UpdatePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.cet_auth_code)
    ClearEditText cetAuthCode;
    @BindView(R.id.cet_password)
    ClearEditText cetPassword;
    @BindView(R.id.iv_get_code)
    Button ivGetCode;
    /**
     * Set from the last send-code response's data, even when that result was not 1. It stays null
     * until any send response arrives.
     */
    private String code;
    /**
     * The number the stored code was requested for, so a code cannot be reused after the phone
     * field is edited.
     */
    private String codePhone;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initView() {
        tvTitleName.setText("更换手机号");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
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

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish cannot touch the button after the screen is
        // gone. Cancelling a timer that never started is harmless.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_right, R.id.iv_get_code})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.iv_get_code:
                getCaptcha();
                break;
            case R.id.tv_right:
                // Checks run in order: phone present, code present, code and phone match the
                // stored pair, password present. Example: a code requested for one number, then
                // the phone field edited to another number, fails the match even if the code is
                // typed correctly.
                if (TextUtils.isEmpty(cetPhone.getText())) {
                    cetPhone.setShakeAnimation();
                } else if (TextUtils.isEmpty(cetAuthCode.getText())) {
                    cetAuthCode.setShakeAnimation();
                } else if (!cetAuthCode.getText().toString().equals(code)
                        || !cetPhone.getText().toString().equals(codePhone)) {
                    cetAuthCode.setShakeAnimation();
                    Snackbar.make(cetAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(cetPassword.getText())) {
                    cetPassword.setShakeAnimation();
                } else {
                    updetaPhone();
                }
                break;
        }
    }

    private void updetaPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("newPhone", cetPhone.getText());
        map.put("password", cetPassword.getText());
        httpUtils.post(Constant.UPDETA_PHONE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The response is parsed as User. On result 1, the returned user data is
                // serialized and saved. If serialization fails, the error is only logged and the
                // screen still closes.
                User user = gson.fromJson(data, User.class);

                if (user.getResult() == 1) {
                    try {
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    finish();
                }
                // The server message is shown on success and on failure alike.
                T.showShort(context, user.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    private void getCaptcha() {
        Map<String, Object> map = new HashMap<>();
        // Copies the number as a String at request time, so codePhone records what was sent even
        // if the field is edited while the request runs.
        final String phone = cetPhone.getText().toString();
        map.put("phone", cetPhone.getText());
        map.put("type", Constant.CAPTCHA_TYPE_UPDETA_PHONE);
        httpUtils.post(Constant.SEND_CAPTCHA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    // The button is disabled and the countdown starts only when the send succeeds.
                    // A failed send leaves the button usable.
                    ivGetCode.setEnabled(false);
                    countDownTimer.start();
                }
                // Updated whatever the result, so a failed send replaces any earlier code with
                // this response's data.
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
    /**
     * Runs 120000 ms with a tick every 1000 ms. The label shows whole seconds left, for example
     * 119500 ms shows 119. onFinish enables the button again and restores its label. The timer is
     * created with the activity, so it exists before onCreate and onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            ivGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            ivGetCode.setEnabled(true);
            ivGetCode.setText("获取验证码");
        }
    };
}
