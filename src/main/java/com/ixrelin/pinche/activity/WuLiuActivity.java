/*
 * Shows a fixed remote page in a WebView under a title bar, and lets the back key walk that page's
 * history before the activity closes. The bound fields are filled in onCreate right after
 * super.onCreate and stay null until then. initView sets the title, initData loads the page
 * through init, and both of them read bound fields.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;

public class WuLiuActivity extends BaseActivity {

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
@BindView(R.id.wb_wuliu)
WebView wbWuliu;
@BindView(R.id.activity_help)
LinearLayout activityHelp;

@Override
public int getLayoutResId() {
    return R.layout.activity_wuliu;
}


@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view lookup searches the activity's content view, so the layout must already be set when
    // this runs.
    ButterKnife.bind(this);
}

@Override
public void initView() {
    tvTitleName.setText("物流查询");
}


@Override
public void initData() {
    init();
}

@Override
public void initListener() {

}

@Override
@OnClick({R.id.back, R.id.ll_right})
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.back:
            finish();
            break;

    }
}

public void init() {
    String url="http://m.kuaidi100.com/index.jsp";
    Log.e("url", url);
    wbWuliu.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wbWuliu.getSettings().setJavaScriptEnabled(true);
    wbWuliu.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    // A wide viewport together with overview mode makes the page start zoomed out to fit the
    // screen width.
    wbWuliu.getSettings().setUseWideViewPort(true);
    // Cached resources are used whenever present, even stale ones, and the network is used only on
    // a cache miss.
    wbWuliu.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    wbWuliu.getSettings().setLoadWithOverviewMode(true);
    // The settings are applied before the load so that the first page already uses them.
    wbWuliu.loadUrl(url);
    wbWuliu.setWebChromeClient(new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    });


}
@Override
public void onBackPressed() {
    // Back first pops the WebView's own page history; only when there is none does the default
    // handling close the activity.
    if (wbWuliu.canGoBack()) {
        wbWuliu.goBack();
    } else {
        super.onBackPressed();
    }
}
}
