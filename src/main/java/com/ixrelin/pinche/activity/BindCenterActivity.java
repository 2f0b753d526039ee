/*
 * Shows and changes the user's Alipay and WeChat bindings. On start it loads both from the server.
 * If it was launched with a "code" extra, it first runs the WeChat chain: exchange the code for an
 * access token and openid, fetch the WeChat profile, post openid, nickname and avatar to the
 * server, then close. Alipay rebinding opens BindAlipayActivity for a result and reloads on
 * RESULT_OK. WeChat rebinding needs a typed captcha matching the one from the captcha reply, then
 * sends a WeChat authorization request and closes the screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citylist.Toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.WXTokenBean;
import com.ixrelin.pinche.bean.WXuserInfoBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定中心页面
 */
public class BindCenterActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.tv_alipaybindnum)
    TextView tvAlipaybindnum;
    @BindView(R.id.tv_alipaybindagain)
    TextView tvAlipaybindagain;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * Created in initView and used only by openWechat to send the authorization request.
     */
    private IWXAPI api;
    @BindView(R.id.tv_wxbindnum)
    TextView tvWxbindnum;
    @BindView(R.id.rl_wxbindnum)
    RelativeLayout rlWxbindnum;
    @BindView(R.id.tv_wechartbindagain)
    TextView tvWechartbindagain;
    @BindView(R.id.cet_auth_code)
    ClearEditText cetAuthCode;
    @BindView(R.id.iv_get_code)
    Button ivGetCode;
    @BindView(R.id.but_tj_wxzh)
    Button butTjWxzh;
    @BindView(R.id.ll_sendsms)
    LinearLayout llSendsms;
    private int userid;
    /**
     * Latest captcha reply data. The local code in initData shadows this field and holds the
     * WeChat authorization code, which is unrelated to it.
     */
    private String code;
    /**
     * Same two-minute resend countdown as on the Alipay screen, with a label such as 119999 ms /
     * 1000 = 119 seconds.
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
        return R.layout.activity_bindcenter;
    }

    @Override
    public void initView() {
        // The app is registered with the same id it was created with before any request is sent
        // through api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        tvTitleName.setText("绑定中心");
    }

    @Override
    public void initData() {
        userid = app.getUser_2().getId();
        Intent intent = getIntent();
        String code = intent.getStringExtra("code");
        // Without the extra, as on a normal launch, only the binding info is loaded.
        if (code != null) {
            Logger.e("code=====" + code);
            getAccessToken(code);
        }
        // Runs in both cases, so with a code two request chains run at once, each showing and
        // dismissing the progress dialog.
        reqBindInfo();
    }

    private void reqBindInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        httpUtils.post(Constant.BINDCENTER, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.d("====绑定中心====" + data);
                Result result = gson.fromJson(data, Result.class);
                // data carries the Alipay value and data1 the WeChat value; "0" means not bound.
                String zfbdata = result.getData();
                String wxdata = result.getData1();
                if (result.getResult() == 1) {
                    // A value of "0" becomes a "not bound" label, and any other value is shown as
                    // the server returned it.
                    tvAlipaybindnum.setText(TextUtils.equals(zfbdata, "0") ? "未绑定支付宝账号" : zfbdata);
                    tvWxbindnum.setText(TextUtils.equals(wxdata, "0") ? "未绑定微信账号" : wxdata);
                } else {
                    showToast("获取绑定信息失败");
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void initListener() {

    }


    /**
     * 获取AccessToken
     */
    private void getAccessToken(String code) {
        // Exchanges the one-time authorization code through the WeChat OAuth endpoint, and the
        // JSON reply is mapped onto WXTokenBean.
        String uri = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        httpUtils.get(uri, new HttpUtils.HttpCallback(BindCenterActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                WXTokenBean wxTokenBean = gson.fromJson(data, WXTokenBean.class);
                // A reply without an openid is treated as a failed bind, and the chain stops here.
                if (wxTokenBean.getOpenid() != null) {
                    getUserInfofromWX(wxTokenBean.getAccess_token(), wxTokenBean.getOpenid());
                } else {
                    ToastUtils.showShortToast(BindCenterActivity.this, "绑定失败");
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
     * 通过accesstoken 获取用户信息
     */
    private void getUserInfofromWX(String access_token, String openid) {
        // The token and openid from the previous step select whose profile is returned.
        String uri = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        httpUtils.get(uri, new HttpUtils.HttpCallback(BindCenterActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("==userinfo===" + data);

                WXuserInfoBean wXuserInfoBean = gson.fromJson(data, WXuserInfoBean.class);
                // Same rule as the token step: no openid in the profile reply means failure.
                if (wXuserInfoBean.getOpenid() != null) {
                    updataWXinfo(wXuserInfoBean.getOpenid(), wXuserInfoBean.getNickname(), wXuserInfoBean.getHeadimgurl());
                } else {
                    T.showShort(BindCenterActivity.this, "绑定失败");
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
     * The user id is read from app again instead of the userid field; both come from
     * app.getUser_2().
     */
    private void updataWXinfo(String openid, String nickname, String imguri) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("openid", openid);
        map.put("wxnc", nickname);
        map.put("wxtx", imguri);
        httpUtils.post(Constant.QUERY_WECHATBIND, map, new HttpUtils.HttpCallback(BindCenterActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("===bindwx==" + data);
                Result result = gson.fromJson(data, Result.class);
                // On result 1 the nickname is saved as "wxname" in the "tixian" preferences and
                // the screen closes. Otherwise only the server message is shown.
                if (result.getResult()==1) {
                    T.showShort(BindCenterActivity.this, result.getMsg());
                    SPUtils.put(BindCenterActivity.this.getApplicationContext(), "tixian", "wxname", nickname);
                    finish();
                } else {
                    T.showShort(BindCenterActivity.this, result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Any request code is accepted. Only RESULT_OK, as set by BindAlipayActivity after a
     * successful bind, reloads the info; a cancelled return leaves the display unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            reqBindInfo();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it cannot touch the captcha button after destroy.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.iv_get_code, R.id.tv_alipaybindagain, R.id.tv_wechartbindagain, R.id.but_tj_wxzh, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_get_code:
                getCaptcha();
                break;
            case R.id.tv_alipaybindagain:
                Intent intent = new Intent(this, BindAlipayActivity.class);
                startActivityForResult(intent, 0X42);
                break;
            case R.id.tv_wechartbindagain:
                // The first tap only reveals the captcha row and submit button and leaves the
                // switch. Later taps validate the captcha like the submit button.
                if (llSendsms.getVisibility() != View.VISIBLE) {
                    llSendsms.setVisibility(View.VISIBLE);
                    butTjWxzh.setVisibility(View.VISIBLE);
                    break;
                }
                // Empty input and a mismatch with code are rejected in that order. Before any
                // captcha reply code is null, so every input mismatches.
                if (TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                    cetAuthCode.setShakeAnimation();
                    showToast("请输入验证码!");
                } else if (!TextUtils.equals(code, cetAuthCode.getText().toString().trim())) {
                    cetAuthCode.setShakeAnimation();
                    Snackbar.make(cetAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
                } else {
                    openWechat();
                }
                break;
            case R.id.but_tj_wxzh:
                if (TextUtils.isEmpty(cetAuthCode.getText().toString().trim())) {
                    cetAuthCode.setShakeAnimation();
                    showToast("请输入验证码!");
                } else if (!TextUtils.equals(code, cetAuthCode.getText().toString().trim())) {
                    cetAuthCode.setShakeAnimation();
                    Snackbar.make(cetAuthCode, "验证码不正确", Snackbar.LENGTH_SHORT).show();
                } else {
                    openWechat();
                }
                break;
            case R.id.back:
                finish();
                break;

        }
    }


    private void openWechat() {
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, which the later userinfo request relies on, and
        // state is returned unchanged with the authorization result.
        req.scope = "snsapi_userinfo";
        req.state = "get_userinfo";
        api.sendReq(req);
        // The screen closes right after the request. initData handles the authorization result
        // only when it arrives as a "code" extra on a new launch.
        finish();
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        Map<String, Object> map = new HashMap<>();
        String phone = app.getUser_2().getPhone();
        map.put("phone", phone);
        map.put("type", Constant.CAPTCHA_TYPE_BIND_ALIPAY);
        httpUtils.post(Constant.SEND_CAPTCHA, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    ivGetCode.setEnabled(false);
                    countDownTimer.start();
                }
                // Stored whatever the result value, so a failed send can replace an earlier code.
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

}
