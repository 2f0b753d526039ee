/*
 * Shows the signed-in user's wallet balance and opens the withdrawal or transaction screens. Each
 * time the screen returns to the front, getUserInfo posts the user id to the server. A successful
 * reply stores the balance in money, shows it, and caches the serialized user record in shared
 * preferences. The withdrawal click forwards the current money value as the "yuemoney" extra, so
 * it carries whatever the last successful fetch returned, or 0.0 before any fetch succeeds.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class WalletActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_yu_e)
    TextView tvYuE;
    /**
     * Holds the balance from the last reply with result 1, and stays at its default 0.0 until one
     * arrives.
     */
    private double money;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        tvTitleName.setText("钱包");
    }

    @Override
    public void initData() {
    }

    /**
     * The balance is fetched again on every resume, so coming back from a screen opened here shows
     * a fresh value rather than the one read at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and attaches the click handler declared on onClick1;
        // tvTitleName and tvYuE stay null until this runs.
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on the clicked view's id, and an id without a matching case does nothing.
     */
    @OnClick({R.id.tv_chong_zhi, R.id.tv_ti_xian, R.id.tv_jiao_yi})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.tv_ti_xian:
                Intent intent = new Intent(WalletActivity.this, TiXianZfbActivity.class);
                // Passed as a double extra, so the receiving screen must read it back as a double.
                intent.putExtra("yuemoney", money);
                startActivity(intent);


                break;
            case R.id.tv_jiao_yi:
                startActivity(new Intent(WalletActivity.this, JiaoYiActivity.class));
                break;

        }
    }

    /**
     * Offers two withdrawal routes in a dialog, and each choice dismisses the dialog before
     * starting its screen.
     */
    private void showTiXianDialog() {

        View dialogView = View.inflate(this, R.layout.layout_dialog_tixian, null);
        LinearLayout ll_zfb = (LinearLayout) dialogView.findViewById(R.id.ll_tixian_zfb);
        LinearLayout ll_yhk = (LinearLayout) dialogView.findViewById(R.id.ll_tixian_yhk);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        ll_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(WalletActivity.this, TiXianZfbActivity.class);
                intent.putExtra("yuemoney", money);
                startActivity(intent);
            }
        });
        ll_yhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(WalletActivity.this, TiXianActivity.class));
            }
        });
        dialog.show();
    }

    public void getUserInfo() {

        Map<String, Object> map = new HashMap<>();
        // The request body holds a single "userid" key, taken from the user object that app
        // returns.
        map.put("userid", app.getUser_2().getId());
        // The callback shows a progress dialog in onStart, and both onSuccess and onError dismiss
        // it, so it closes on either outcome.
        httpUtils.post(Constant.GET_USER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                // Only a result of 1 updates the balance; any other value leaves money and the
                // label unchanged, but the progress dialog is still dismissed below.
                if (user.getResult() == 1) {
                    money = user.getData().getMoney();
                    // Concatenating a double uses Double.toString, so a balance of 10 shows as
                    // "¥10.0" and 12.5 shows as "¥12.5".
                    tvYuE.setText("¥"+money);
                    try {
                        // The refreshed user data is stored as a serialized string under "user". A
                        // serialization failure is only logged, and the balance already shown
                        // stays on screen.
                        SPUtils.put(WalletActivity.this.context,"user","user",serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e,"序列化User对象异常");
                    }
                }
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
