/*
 * Binds an Alipay account to the logged-in user in two steps. A captcha request goes to the user's
 * stored phone, then a submit checks the form on the device and posts the account and real name to
 * the server. The captcha reply's data field is kept in code and compared with what the user
 * typed. A reply with result 1 also disables the send button and starts a two-minute countdown
 * that re-enables it. On a successful bind the account is saved to the "tixian" preferences,
 * RESULT_OK is set and the screen closes, so a caller that started it for a result can refresh.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.L;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 绑定支付宝
* */
public class BindAlipayActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.tv_warn_bdzfb)
    TextView tvWarnBdzfb;
    @BindView(R.id.et_tj_zfbzh)
    EditText etTjZfbzh;
    @BindView(R.id.ll_tixian_zfbzh)
    LinearLayout llTixianZfbzh;
    @BindView(R.id.but_tj_zfbzh)
    Button butTjZfbzh;
    @BindView(R.id.et_tj_zfbzhname)
    EditText etTjZfbzhname;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.cet_auth_code)
    ClearEditText cetAuthCode;
    @BindView(R.id.iv_get_code)
    Button ivGetCode;
    /**
     * Id of the logged-in user, read in initData and sent with the bind request.
     */
    private int userid;
    /**
     * Holds the data field of the latest captcha reply. It is set even when result is not 1, so a
     * failed send can overwrite or null it. Until a captcha reply arrives it is null.
     */
    private String code;
    /**
     * Runs 120000 ms with a tick every 1000 ms, and the label shows whole seconds left, e.g.
     * 119999 ms / 1000 = 119. It is started only by a captcha reply with result 1.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(2 * 60000, 1000) {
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
        return R.layout.activity_bindalipay;
    }

    @Override
    public void initView() {
        tvTitleName.setText("绑定支付宝");
        tvWarnBdzfb.setText("郑重提醒 ：支付宝账号绑定后，不可更改。如果出现操作失误，请致电客服电话: 0371-12345678\n客服QQ 10000001  10000002   10000003");
    }

    @Override
    public void initData() {
        userid = app.getUser_2().getId();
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
        // Cancelling stops ticks from writing to the button after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        Map<String, Object> map = new HashMap<>();
        String phone = app.getUser_2().getPhone();
        map.put("phone", phone);
        // The captcha type tells the server which purpose the code is for.
        map.put("type", Constant.CAPTCHA_TYPE_BIND_ALIPAY);
        httpUtils.post(Constant.SEND_CAPTCHA, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // Only result 1 locks the button and starts the countdown; any other result just
                // shows the server message.
                if (result.getResult() == 1) {
                    ivGetCode.setEnabled(false);
                    countDownTimer.start();
                }
                code = result.getData();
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
     * One handler serves the captcha button, the back bar and the submit button, switching on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_get_code, R.id.back, R.id.but_tj_zfbzh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_code:
                getCaptcha();
                break;
            case R.id.but_tj_zfbzh:
                bindAipay();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void bindAipay() {
        String zfbzh = etTjZfbzh.getText().toString().trim();
        String zfbzhname = etTjZfbzhname.getText().toString().trim();
        // Checks run in order and stop at the first failure: account, captcha present, captcha
        // matching, real name. For example, an empty account with a wrong code shows only the
        // account message.
        if (TextUtils.isEmpty(zfbzh)) {
            showToast("请输入支付宝绑定手机号!");
        } else if (TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
            cetAuthCode.setShakeAnimation();
            showToast("请输入验证码!");
        } else if (!TextUtils.equals(code, cetAuthCode.getText().toString().trim())) {
            cetAuthCode.setShakeAnimation();
            Snackbar.make(cetAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(zfbzhname)) {
            showToast("请输入支付宝账号真实姓名!");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("zfbzh", zfbzh);
            map.put("userid", userid);
            map.put("name", zfbzhname);
            // Only the account, user id and real name are posted; the captcha itself is not sent.
            httpUtils.post(Constant.UPDATE_ZFB_TIJIAO, map, new HttpUtils.HttpCallback(context) {

                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    L.d("=============" + data);
                    try {
                        // A reply without a "msg" key throws JSONException, which is caught below.
                        // Then nothing is shown, nothing is saved and the screen stays open.
                        JSONObject jsonObject = new JSONObject(data);
                        String msg = jsonObject.getString("msg");
                        T.showShort(BindAlipayActivity.this, msg);
                        // The same reply is parsed a second time with Gson to read the result
                        // code.
                        if (gson.fromJson(data, Result.class).getResult() == 1) {
                            // The bound account is stored as "zfbname" in the "tixian" preference
                            // file, where other screens can read it.
                            SPUtils.put(BindAlipayActivity.this.getApplicationContext(), "tixian", "zfbname", zfbzh);
                            // RESULT_OK lets BindCenterActivity's onActivityResult reload the
                            // binding info.
                            setResult(RESULT_OK, null);
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化data对象异常");
                    }
                    // Placed after the try block, so the dialog is dismissed on success, on a
                    // server error result and on a JSON failure.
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
