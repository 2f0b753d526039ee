/*
 * Lets a user pick a boarding and an alighting point from an order's route, enter a passenger
 * count, and book before moving on to payment. initData reads the order id "oid" from the intent.
 * getOrderInfo then fetches the route points, free seats and per-person price, and inflates one
 * checkbox row per point, each checkbox writing its state into its point bean. On submit, the
 * checked point ids are collected and must number exactly two, with a count no larger than the
 * free seats. JieOrder then posts them and, on success, opens PayActivity with the computed total.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.OrderInfo;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接单
 */

public class JieOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_tu_jing)
    LinearLayout llTuJing;
    @BindView(R.id.et_passenger_count)
    ClearEditText etPassengerCount;
    @BindView(R.id.et_money)
    TextView etMoney;
    @BindView(R.id.tv_seat)
    TextView tvSeat;

    private String oid;
    /**
     * Route points from the last getOrderInfo response; the row checkboxes set their select flags,
     * and the submit handler reads them.
     */
    private List<OrderInfo.DataBean.LoansignbasicsBean> loansignbasics = new ArrayList<>();
    /**
     * Filled in route order on each submit, so index 0 is sent as "begin" and index 1 as "end".
     */
    private List<Integer> tujingIds;//接单的行程点位置
    /**
     * Free seats on the order; the entered passenger count may not exceed it.
     */
    private int seat;
    /**
     * Per-person price from the order.
     */
    private double money;
    /**
     * Price times passenger count, computed in the text watcher and passed to PayActivity as the
     * total.
     */
    private double orderMoney;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_jie_order;
    }

    @Override
    public void initView() {
        tvTitleName.setText("选择路线");
    }

    @Override
    public void initData() {
        tujingIds = new ArrayList<>();
        oid = getIntent().getStringExtra("oid");
        getOrderInfo();
    }

    @Override
    public void initListener() {
        etPassengerCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. With money 20.0 and input "3", orderMoney
                // becomes 60.0 and shows "60.0元"; an empty field shows the unit price.
                String s1 = etPassengerCount.getText().toString();
                if (TextUtils.isEmpty(s1)) {
                    etMoney.setText(money + "元");
                } else {
                    orderMoney = money * Integer.valueOf(s1);
                    etMoney.setText(orderMoney + "元");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_fang_ge_zi, R.id.but_jie_order})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.ll_fang_ge_zi:
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("title", "放鸽子规则");
                intent.putExtra("content", "（1）乘客在司机已接单，且距发车前30分钟内取消订单，除视为放鸽子一次外，您还需要支付预约金额的20%违约金，平台将适当补偿司机。 \n" +
                        "（2）司机接单后延时30分钟以上不到或取消视为放鸽子一次，且司机将支付预约金额的20%违约金到平台，平台将将适当补偿用户。\n" +
                        "（3）乘客放鸽子超3次/月、10次/12个月；司机，放鸽子超1次/月、6次/12个月，帐户将被冻结，司机的50元保证金将不再退还。");
                startActivity(intent);
                break;
            case R.id.but_jie_order:
                // Rebuilt on every press, so points unchecked since an earlier attempt are
                // dropped.
                tujingIds.clear();
                for (OrderInfo.DataBean.LoansignbasicsBean loansignbasic : loansignbasics) {
                    if (loansignbasic.isSelect()) {
                        tujingIds.add(loansignbasic.getId());
                    }
                }
                String s = etPassengerCount.getText().toString();
                // The checks run in order (too many points, too few, empty count, count above free
                // seats), and only the first that fails shows a Snackbar.
                if (tujingIds.size() > 2) {
                    Snackbar.make(etMoney, "只能选则起点和终点，不能选择途径点", Snackbar.LENGTH_LONG).show();
                } else if (tujingIds.size() < 2) {
                    Snackbar.make(etMoney, "请选择您的起点和终点", Snackbar.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(s)) {
                    Snackbar.make(etMoney, "请输入乘车人数", Snackbar.LENGTH_LONG).show();
                } else if (Integer.valueOf(s) > seat) {
                    Snackbar.make(etMoney, "剩余座位不足", Snackbar.LENGTH_LONG).show();
                } else {
                    JieOrder();
                }
                break;
        }
    }

    /**
     * 接单
     */
    private void JieOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("loanSignid", oid);
        // begin and end are the first and second checked ids in route order, whatever order the
        // user ticked them in.
        map.put("begin", tujingIds.get(0));
        map.put("end", tujingIds.get(1));
        map.put("pcount", etPassengerCount.getText());
        httpUtils.post(Constant.JIE_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // Only result 1 moves on to payment and closes this screen, with the response data
                // sent as "out_trade_no"; the server message is toasted either way.
                if (result.getResult() == 1) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                    intent.putExtra("out_trade_no", result.getData());
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                    finish();
                }
                T.showShort(context, result.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 获取接单信息
     */
    public void getOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("loanid", oid);
        httpUtils.post(Constant.GET_ORDER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                OrderInfo orderInfoResult = gson.fromJson(data, OrderInfo.class);
                OrderInfo.DataBean orderInfo = orderInfoResult.getData();
                // Replaces the list reference, so the beans the row checkboxes update are the same
                // ones the submit loop later reads.
                loansignbasics = orderInfo.getLoansignbasics();
                seat = orderInfo.getSeat();
                tvSeat.setText("剩" + seat + "座");
                money = orderInfo.getMoney();
                etMoney.setText(money + "元");

                // Clearing first keeps a repeated fetch from stacking a second set of rows.
                llTuJing.removeAllViews();
                for (int i = 0; i < loansignbasics.size(); i++) {
                    View tujingView = View.inflate(context, R.layout.layout_tu_jing_jie_dan, null);
                    TextView tv_time_tujing = tujingView.findViewById(R.id.tv_time_tujing);
                    TextView tv_tu_jing = tujingView.findViewById(R.id.tv_tu_jing);
                    CheckBox cb_select_tujing = tujingView.findViewById(R.id.cb_select_tujing);
                    // Final so the checkbox listener below can capture this row's bean.
                    final OrderInfo.DataBean.LoansignbasicsBean loansignbasicsBean = loansignbasics.get(i);
                    String zbname = loansignbasicsBean.getZbname();
                    loansignbasicsBean.getTime();
                    // Rows on this screen show the checkbox and hide the time text.
                    cb_select_tujing.setVisibility(View.VISIBLE);
                    tv_time_tujing.setVisibility(View.GONE);
                    tv_tu_jing.setText(zbname);
                    // Keeps the bean's select flag in step with its checkbox.
                    cb_select_tujing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            loansignbasicsBean.setSelect(isChecked);
                        }
                    });
                    llTuJing.addView(tujingView);
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }


}
