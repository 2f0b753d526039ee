/*
 * Shows one message or notice only from what the caller put in the Intent, with no request.
 * initView sets the heading and initData fills the three fields. A missing extra gives null, which
 * a TextView shows as empty.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelin.pinche.R;

/** One message or notice: "titleName" heads the screen, then "title", "time" and "content". */
public class NewsInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_news_info;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getIntent().getStringExtra("titleName"));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        tvTitle.setText(intent.getStringExtra("title"));
        tvTime.setText(intent.getStringExtra("time"));
        tvContent.setText(intent.getStringExtra("content"));
    }

    @Override
    public void initListener() {
    }
}
