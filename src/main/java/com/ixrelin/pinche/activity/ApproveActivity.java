package com.ixrelin.pinche.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproveActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_ti_shi)
    LinearLayout llTiShi;
    @BindView(R.id.iv_user_ic)
    ImageView ivUserIc;
    @BindView(R.id.et_name)
    ClearEditText etName;
    @BindView(R.id.et_id)
    ClearEditText etId;
    @BindView(R.id.but_commit)
    Button butCommit;

    /**
     * Read from the "type" extra in initData; 0, the default when the extra is absent, means no
     * shortcut to ApproveNextActivity.
     */
    private int type;
    private int currentTitleNameId = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_approve;
    }

    @Override
    public void initView() {
        tvTitleName.setText("芝麻认证");
    }

    @Override
    public void initData() {
        // "type" 2 (rider) or 3 (car owner): a verified identity goes on to that kind's documents.
        type = getIntent().getIntExtra("type", 0);
        // The relation info can be null, so it is null-checked together with its ID number before
        // any field is read.
        User.DataBean.UserrelationinfoBean identity = app.getUser_2().getUserrelationinfo();
        // All three conditions must hold. For example, type 3 with a stored ID number forwards the
        // name, ID number and sex, while type 0 or an empty ID number leaves the form showing.
        if (type != 0 && identity != null && !TextUtils.isEmpty(identity.getIdnum())) {
            // Request code 101 is the one onActivityResult matches to close this screen after the
            // next step succeeds.
            startActivityForResult(new Intent(this, ApproveNextActivity.class).putExtra("type", type).putExtra("name", identity.getName())
                    .putExtra("idnum", identity.getIdnum()).putExtra("sex", app.getUser_2().getSex()), 101);
        }
    }

    @Override
    public void initListener() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.but_commit})
    public void onClick1(View view) {
        switch (view.getId()) {

            case R.id.but_commit:
                // The checks stop at the first failure: an empty name shakes the name field, an
                // empty ID shakes the ID field, and only an ID matching Constant.ID_CARD_REGEX
                // reaches the request.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    etName.setShakeAnimation();
                } else if (TextUtils.isEmpty(etId.getText().toString())) {
                    etId.setShakeAnimation();
                } else if (!etId.getText().toString().matches(Constant.ID_CARD_REGEX)) {
                    Snackbar.make(etId, "您的身份证号格式错误",
                            Snackbar.LENGTH_LONG).show();
                } else {

                    approveCheKe();
                }
                break;

        }
    }

    /**
     * 显示提示信息
     */
    public void showTiShi() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_ti_shi);
        // setFillAfter keeps the tip panel at the animation's end position instead of snapping
        // back to where it started.
        animation.setFillAfter(true);
        llTiShi.setAnimation(animation);
        animation.start();
    }

    /**
     * 用户车可认证
     */
    private void approveCheKe() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", app.getUser_2().getId());
        params.put("name", etName.getText().toString().trim());
        params.put("sfz", etId.getText().toString().trim());
        Logger.e("芝麻认证参数======" + app.getUser_2().getId() + etName.getText() + etId.getText());
        // onStart shows the progress dialog, and both onSuccess and onError dismiss it, so each
        // finished request removes it.
        httpUtils.post(Constant.ZIMARENZHENG, params, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Log.e("芝麻认证", "onSuccess: " + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // Only result == 1 counts as success, and then "data" holds the URL to open. A
                    // non-JSON body or a missing key throws, is printed, and shows the user the
                    // same failure message.
                    int code = jsonObject.getInt("result");
                    if (code == 1) {
                        String url = jsonObject.getString("data");
                        doVerify(url);
                    } else {
                        T.showShort(ApproveActivity.this.context, "认证失败,请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(ApproveActivity.this.context, "认证失败,请稍后再试");
                }
                // Runs after the success branch, the failure branch and a parse error alike, so
                // the dialog never stays up after a reply.
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The returned URL is encoded so that its own "?" and "&" stay inside the url
            // parameter instead of splitting the outer query.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067" +
                    "&url=" + URLEncoder.encode(url)));
            startActivity(action);
            // Finishing here means that coming back from the external app does not land on this
            // form again.
            finish();

        } else {
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // This only opens the web page in a browser; the form stays open, and
                            // the check must be submitted again after installing.
                            Intent action = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    private boolean hasApplication() {

        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager
                .GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from request 101 closes this screen; other request codes and results
        // leave it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    finish();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
