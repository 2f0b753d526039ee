/*
 * Logs a user in by posting phone and password to Constant.LOGIN. When the reply's result is 1,
 * the user data is stored, the app refreshes its user, the fields are remembered and the screen
 * closes. initData fills the fields from SP "login" and builds one tappable row per remembered
 * phone in llPhones. onClick1 dispatches taps by view id, and an empty field shakes instead of
 * sending.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录. A logged-in user is kept as the app keeps it (SP "user", serialized), and the phone
 * numbers logged in with are offered again below the phone field (SP "login" "phones").
 */
public class LoginActivity extends BaseActivity {
    TextView tvTitleName;
    TextView tvRight;
    LinearLayout llRight;
    ClearEditText etPhone;
    ClearEditText etPassword;
    TextView tvWangJi;
    CheckBox cbSee;
    LinearLayout llPhones;
    ImageView ivXiaLal;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        tvTitleName.setText("登录");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("注册");
    }

    @Override
    public void initData() {
        // The phones are one comma-joined string, for example "138,139" gives two rows. An empty
        // string splits to a single "", which the isEmpty check drops, so no rows are built.
        String phones = (String) SPUtils.get(context, "login", "phones", "");
        for (final String phone : phones.split(",")) {
            if (phone.isEmpty()) {
                continue;
            }
            TextView item = new TextView(context);
            item.setText(phone);
            item.setPadding(24, 16, 24, 16);
            // Each row captures its own phone; a tap copies it into the field and closes the list.
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etPhone.setText(phone);
                    llPhones.setVisibility(View.GONE);
                }
            });
            llPhones.addView(item);
        }
        // These are empty unless the remember box was checked at the last login, because remember
        // then stores "".
        etPhone.setText((String) SPUtils.get(context, "login", "phone", ""));
        etPassword.setText((String) SPUtils.get(context, "login", "password", ""));
    }

    @Override
    public void initListener() {
    }

    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.tv_wang_ji:
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            case R.id.cb_see:
                // Checked shows the password as plain text, unchecked masks it again.
                etPassword.setTransformationMethod(cbSee.isChecked() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.iv_xia_lal:
                // Hides the list when it is shown or has no rows, so an empty list never opens.
                llPhones.setVisibility(llPhones.getVisibility() == View.VISIBLE || llPhones.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                break;
            case R.id.but_login:
                // The phone is checked first, so with both fields empty only the phone field
                // shakes.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setShakeAnimation();
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    etPassword.setShakeAnimation();
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        // Read once and kept final so the callback remembers the values that were actually sent.
        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        httpUtils.post(Constant.LOGIN, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The server's message is shown whatever the result; only result 1 logs in.
                User user = gson.fromJson(data, User.class);
                T.showShort(context, user.getMsg());
                if (user.getResult() == 1) {
                    // If serialization fails the method returns here, so the user is not
                    // refreshed, nothing is remembered and the screen stays open.
                    try {
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        return;
                    }
                    updateUserInfo();
                    remember(phone, password);
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // Also dismisses the dialog that onStart showed.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * With cb_ji_zhu unchecked, phone and password are overwritten with "". The phone still joins
     * the phones list.
     */
    private void remember(String phone, String password) {
        boolean keep = ((CheckBox) findViewById(R.id.cb_ji_zhu)).isChecked();
        SPUtils.put(context, "login", "phone", keep ? phone : "");
        SPUtils.put(context, "login", "password", keep ? password : "");
        String phones = (String) SPUtils.get(context, "login", "phones", "");
        // Wrapping both sides in commas matches whole entries only. For phones "1380" and phone
        // "138", ",1380," does not contain ",138,", so 138 is added. The first entry is stored
        // without a leading comma.
        if (!("," + phones + ",").contains("," + phone + ",")) {
            SPUtils.put(context, "login", "phones", phones.isEmpty() ? phone : phones + "," + phone);
        }
    }
}
