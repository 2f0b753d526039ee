/*
 * Screen where the logged-in user changes their password. A tap on the title bar's right area
 * hides the keyboard, then checks the three fields. If they pass, it posts the user id, old
 * password and new password to the server. The confirmation field is checked only on the device
 * and is never sent. The screen closes only when the server's result equals 1.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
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

public class UpdatePasswordActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_current_password)
    ClearEditText etCurrentPassword;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_auth_password)
    ClearEditText etAuthPassword;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        // Turns the shared title bar into this screen's header and shows its save label on the
        // right.
        tvTitleName.setText("修改密码");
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
        // Fills the @BindView fields and wires onClick1 through
        // UpdatePasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_right)
    public void onClick1() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard before validating, so a Snackbar or shake is not hidden behind
        // it.
        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
        if (checkout()) {
            updatePasswors();
        }

    }

    /**
     * Checks fields in order: current password, new password, confirmation, then whether
     * confirmation equals new. Only the first failure is flagged. Example: current "a", new "b",
     * confirmation "c" passes the three empty checks, fails the match, shows the Snackbar and
     * returns false.
     */
    private  boolean checkout() {
        if (TextUtils.isEmpty(etCurrentPassword.getText().toString())) {
            etCurrentPassword.setShakeAnimation();
        } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
            etPassword.setShakeAnimation();
        } else if (TextUtils.isEmpty(etAuthPassword.getText().toString())) {
            etAuthPassword.setShakeAnimation();
        }else if (!etAuthPassword.getText().toString().equals(etPassword.getText().toString())) {
            Snackbar.make(etAuthPassword, "两次密码不一致，请确认密码", Snackbar.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    private void updatePasswors() {
        // The user id comes from the app's stored user. The two password values are put in as the
        // fields' Editable text.
        Map<String, Object> map = new HashMap<>();
                map.put("userid", app.getUser_2().getId());
                map.put("oldpassword", etCurrentPassword.getText());
                map.put("newpassword", etPassword.getText());
        httpUtils.post(Constant.UPDETA_PASSWORD, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The server message is shown whatever the result. Only result 1 calls finish. The
                // dialog is still dismissed afterwards, because finish does not end the activity
                // right away.
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    finish();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                // Runs the base error handling first, then closes the progress dialog opened in
                // onStart.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }
}
