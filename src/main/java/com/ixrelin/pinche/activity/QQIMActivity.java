package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;

public class QQIMActivity extends BaseActivity {

    @BindView(R.id.activity_help)
    LinearLayout activityHelp;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.btn_rongIm)
    Button btnRongIm;
    @BindView(R.id.btn_qqzx)
    Button btnQqzx;
    @BindView(R.id.btn_jmqqzx)
    Button btnJmQqzx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound views and hooks up the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qqzixun;
    }

    @Override
    public void initView() {
        tvTitleName.setText("咨询QQ");

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.back,R.id.btn_qqzx, R.id.btn_jmqqzx, R.id.activity_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_qqzx:
                String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1";
                // startActivity throws when no app handles the scheme; catching Exception covers
                // that case.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("未安装手机QQ或安装的版本不支持");
                }
                break;
            case R.id.btn_jmqqzx:
                // Handled the same way as the first button, but the URI has no version parameter.
                String jmqqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=100000002";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jmqqUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("未安装手机QQ或安装的版本不支持");
                }
                break;

        }
    }

}
