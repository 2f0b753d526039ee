/*
 * Lets a user offer a price and a reason on a purchase request, named by the "qgid" extra, and
 * sends them to the server. initData reads the request id and the lower and upper price bounds
 * from the launching intent and shows the bounds. The publish button runs publishBuy. It checks
 * the note, then checks the price against the bounds through outOfRange, and only then posts
 * userid, qgid, money and content to UPDATA_QIUGOUQIANGDAN. A server result of 1 shows the
 * returned message and closes the screen; any other result only shows the message.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class CanYuActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_qiugounum)
    ClearEditText etQiugounum;
    @BindView(R.id.ll_cy_price)
    LinearLayout llCyPrice;
    @BindView(R.id.et_cycontent)
    ClearEditText etCycontent;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    /**
     * Purchase-request id, echoed back as "qgid"; it is null if the intent carried no such extra.
     */
    private String qgid;
    /**
     * Lower and upper price bounds kept as raw strings from the intent; outOfRange parses them
     * again on every check.
     */
    private String money;
    private String money1;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_canyu;
    }

    @Override
    public void initView() {
        tvTitleName.setText("参与理由");
    }

    @Override
    public void initData() {
        qgid = getIntent().getStringExtra("qgid");
        money = getIntent().getStringExtra("money");
        money1 = getIntent().getStringExtra("money1");
        // The two labels read as "lower <" and "< upper", e.g. "10 < " and " < 50" for bounds 10
        // and 50.
        tvMoney.setText(money + " < ");
        tvMoney1.setText(" < " + money1);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind runs, so it must follow
        // super.onCreate before any view is touched.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_publish, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                publishBuy();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Returns true when the value is not a number, or when either bound is missing or can't be
     * parsed, or when the value lies outside the inclusive range. With bounds "10" and "50", "10"
     * and "50" pass, while "60", "9.5" and "abc" are rejected.
     */
    private boolean outOfRange(String value) {
        try {
            double v = Double.valueOf(value);
            return v < Double.valueOf(money) || v > Double.valueOf(money1);
        } catch (NumberFormatException | NullPointerException e) {
            return true;
        }
    }

    private void publishBuy() {
        // Trimmed price; this is both the value range-checked and the value sent as "money".
        final String tgmoney = etQiugounum.getText().toString().trim();
        if (TextUtils.isEmpty(etCycontent.getText().toString().trim())) {
            Snackbar.make(etCycontent, "请输入备注", Snackbar.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(etQiugounum.getText().toString())) {
            Snackbar.make(etCycontent, "请输入你提供的商品价格", Snackbar.LENGTH_LONG).show();
        } else if(outOfRange(tgmoney)){

            Snackbar.make(etCycontent, "你提供的商品价格必须在价格区间中!", Snackbar.LENGTH_LONG).show();
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", app.getUser_2().getId());
            map.put("qgid", qgid);
            map.put("money", tgmoney);
            map.put("content",etCycontent.getText().toString().trim());
            Logger.e("抢单上传的的数据" + app.getUser_2().getId()+etQiugounum.getText().toString().trim()
                    +etCycontent.getText().toString().trim()+ qgid);
            httpUtils.post(Constant.UPDATA_QIUGOUQIANGDAN, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    dismissProgressDialog();
                    Logger.e("抢单返回的数据" + data);
                    Result result = gson.fromJson(data, Result.class);
                    // Only result 1 counts as accepted and closes the screen; otherwise the user
                    // stays here to change the input.
                    if (result.getResult() == 1) {
                        T.showShort(context, result.getMsg());
                         finish();
                    } else {
                        T.showShort(context, result.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                }
            });
        }
    }
}
