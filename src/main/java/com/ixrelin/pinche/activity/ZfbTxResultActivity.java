package com.ixrelin.pinche.activity;

/** The outcome of a withdrawal: the server's message ("result"), success or not. */
public class ZfbTxResultActivity extends HelpActivity {

    @Override
    public void initView() {
        tvTitleName.setText("提现结果");
    }

    @Override
    public void initData() {
        tvContent.setText(getIntent().getStringExtra("result"));
    }
}
