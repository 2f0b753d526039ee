/*
 * Shows the signed-in user's verified identity. It fetches the user's record from the server,
 * caches it in preferences, and fills in the avatar, the name and a masked ID number. initData
 * starts that request and then calls updateUserInfo. The back button calls updateUserInfo again,
 * then opens MainActivity and closes this screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 认证用户信息
 */
public class ApproveSeccessActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_user_ic)
    RoundImageView ivUserIc;
    @BindView(R.id.tvusername)
    TextView tvusername;
    @BindView(R.id.tvidcode)
    TextView tvidcode;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_approveseccess;
    }

    @Override
    public void initView() {
        tvTitleName.setText("认证用户信息");
    }

    @Override
    public void initData() {
        getusrInfo();
        updateUserInfo();
    }

    @Override
    public void initListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the user info once more before returning to the main screen.
                updateUserInfo();
                startActivity(new Intent(ApproveSeccessActivity.this, MainActivity.class));
                ApproveSeccessActivity.this.finish();
            }
        });
    }
    private void getusrInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The request is keyed by the id of the user held by the application object.
        map.put("userid", app.getUser_2().getId());

        httpUtils.post(Constant.GET_USER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                // Only a result of 1 updates the cache and the views; any other result just closes
                // the progress dialog.
                if (user.getResult() == 1) {
                    {
                        try {
                            // The serialized user data is stored under the "user"/"user" pair. If
                            // serialization fails, the error is logged and the views are still
                            // filled.
                            SPUtils.put(context, "user", "user", serialize(user.getData()));
                        } catch (IOException e) {
                            e.printStackTrace();
                            Logger.e(e, "序列化User对象异常");
                        }
                        String img = user.getData().getImg();
                        Picasso.with(context).load(img).into(ivUserIc);
                        User.DataBean.UserrelationinfoBean pssweridjson = user.getData().getUserrelationinfo();
                        String idnum = pssweridjson.getIdnum();
                        String name = pssweridjson.getName();
                        tvusername.setText("  "+name);
                        // 身份证号只显示前四位和后四位
                        String hand = idnum.substring(0, 4);
                        // The ID number must be at least 18 characters long or substring throws.
                        // For an 18-character number, the first four characters and those at 14 to
                        // 17 stay visible, with eleven asterisks between them.
                        String end = idnum.substring(14, 18);
                        tvidcode.setText("  "+hand + "***********" + end);

                    }
                }

                // Closes the dialog whatever the result code was.
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout; they stay null until this call.
        ButterKnife.bind(this);

    }
}
