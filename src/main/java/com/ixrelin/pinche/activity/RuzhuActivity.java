/*
 * Shows a promotional screen with an image and numbered instruction lines filled in by initData.
 * Tapping the image hides it and the text block, reveals the WebView, configures it and loads
 * Constant.RUZHUYOULI_ERWEIMA inside the app. Tapping the back view closes the screen.
 */
package com.ixrelin.pinche.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.Constant;

public class RuzhuActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.erwei11)
    ImageView erweima;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_content0)
    TextView tvContent0;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.ll_content)
    LinearLayout llcontent;
    @BindView(R.id.rz_webview)
    WebView webview;
    @BindView(R.id.activity_setting)
    LinearLayout activitySetting;
    @BindView(R.id.tv_content2)
    TextView tvContent2;

    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ruzhu;
    }

    @Override
    public void initView() {
        tvTitleName.setText("注册有礼");
    }

    @Override
    public void initData() {
        tvContent0.setText("启动众托帮30万互助金");
        tvContent1.setText("1、请点击二维码注册或扫描二维码关注后按照下面提示注册领取最高30万保障金");
        tvContent2.setText("2、点击‘众托帮’三个大字");
        tvContent3.setText("3、填写个人信息获取验证码并输入");
        tvContent4.setText("4、点击“领取健康红包”");
        tvContent5.setText("5、确认登录，识别二维码关注众托帮公众号");

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields stay null until this bind, which also attaches onClick to the back and erwei11
        // views.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.back, R.id.erwei11})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.erwei11:
                // Visibility is swapped before loading, so the page takes the place of the image
                // and instructions in the same layout; nothing in this class switches them back.
                webview.setVisibility(View.VISIBLE);
                erweima.setVisibility(View.GONE);
                llcontent.setVisibility(View.GONE);
                WebSettings webSettings = webview.getSettings();
                //设置WebView属性，能够执行Javascript脚本
                webSettings.setJavaScriptEnabled(true);
                //设置可以访问文件
                webSettings.setAllowFileAccess(true);
                //允许加载网络图片
                webSettings.setBlockNetworkImage(false);
                //设置支持缩放
                webSettings.setBuiltInZoomControls(true);
                //禁止加载https和http混合资源
                if (Build.VERSION.SDK_INT >= 21) {
                    // setMixedContentMode exists only from API 21, hence the version check; older
                    // versions keep the WebView's default mixed-content behaviour.
                    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }

                //能够让网页跳转不使用系统浏览器，使用自己定制的WebView
                webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        handler.cancel();
                    }
                });
                webview.loadUrl(Constant.RUZHUYOULI_ERWEIMA);
                break;
        }

    }
}
