package com.ixrelin.pinche.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.ixrelin.pinche.R;

/** A page of text: the title and the content come with the Intent ("title", "content"). */
public class HelpActivity extends BaseActivity {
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
        tvTitleName.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initListener() {
    }
}
