package com.ixrelin.pinche.activity;

/** Tracking a parcel: the courier page of WuLiuActivity, opened at the tracking number ("number"). */
public class QueryKuaiDiActivity extends WuLiuActivity {

    @Override
    public void init() {
        super.init();
        wbWuliu.loadUrl("http://m.kuaidi100.com/result.jsp?nu=" + getIntent().getStringExtra("number"));
    }
}
