package com.ixrelin.pinche.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ixrelin.pinche.R;

/** The outcome of a withdrawal: the server's message ("result"), success or not. */
public class ZfbTxResultActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        tvTitleName.setText("提现结果");
    }

    @Override
    public void initData() {
        tvContent.setText(getIntent().getStringExtra("result"));
    }

    @Override
    public void initListener() {
    }
}
