/*
 * Lets a user change the fare and departure time of an existing order. initData reads the order id
 * from the intent, builds a date-time picker and requests the order. The response decides by
 * loanType which sections are visible, then fills in names, counts, route stops and extras. The
 * picker writes the chosen time into the start-time label. Commit sends that label's text with the
 * fare and the same order id, and closes the screen when the server returns result 1.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.OrderInfo;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改订单
 */
public class UpdateOrderActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.ll_passenger_info)
    LinearLayout llPassengerInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_passen_count)
    TextView tvPassenCount;
    @BindView(R.id.tv_seat)
    TextView tvSeat;
    @BindView(R.id.tv_qi_dian)
    TextView tvQiDian;
    @BindView(R.id.tv_time_qi_dian)
    TextView tvTimeQiDian;
    @BindView(R.id.tv_zhong_dian)
    TextView tvZhongDian;
    @BindView(R.id.tv_time_zhong_dian)
    TextView tvTimeZhongDian;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.rl_jie_song)
    RelativeLayout rlJieSong;
    @BindView(R.id.tv_time_tu_jing)
    TextView tvTimeTuJing;
    @BindView(R.id.tv_gao_su)
    TextView tvGaoSu;
    @BindView(R.id.tv_jie_song)
    TextView tvJieSong;
    @BindView(R.id.ll_passen_count)
    LinearLayout llPassenCount;
    @BindView(R.id.ll_tu_jing)
    LinearLayout llTuJing;
    @BindView(R.id.ll_seat)
    LinearLayout llSeat;
    @BindView(R.id.rl_gao_su)
    RelativeLayout rlGaoSu;
    @BindView(R.id.et_jin_e)
    TextView etJinE;

    /**
     * Server id of the loaded order, copied from the response; commitUpdateOrder sends oid
     * instead.
     */
    private int id;

    /**
     * 订单id
     */
    private String oid;
    /**
     * Created in initData and given its working listener in initListener. initListener therefore
     * relies on initData having run first; otherwise pvTime is null there.
     */
    private TimePickerView pvTime;
    private Calendar cal;
    private DateFormat fmtDate;
    /**
     * Last picked time in fmtDate format; commitUpdateOrder reads the label text rather than this
     * field.
     */
    private String time;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_order;
    }

    @Override
    public void initView() {
        tvTitleName.setText("修改订单");
    }

    @Override
    public void initData() {
        // The same oid is used to load the order and, under the key loanid, to submit the change.
        oid = getIntent().getStringExtra("oid");
        cal = Calendar.getInstance();
        // Picker output uses this pattern; a chosen time of 9:05 pm, for example, ends in
        // 21:05:00.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The picker starts at the current time, wraps its wheels cyclically and can be cancelled.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        // 时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            // Does nothing on selection; initListener replaces this listener.
            @Override
            public void onTimeSelect(Date date) {
            }
        });
        // The request is asynchronous, so the views are filled later in the callback.
        getOrderInfo(oid);
    }

    @Override
    public void initListener() {
        // Replaces the empty listener from initData. Each selection updates both the stored time
        // and the start-time label.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                time = fmtDate.format(date);
                tvTimeQiDian.setText(fmtDate.format(date));
            }
        });

    }

    public void getOrderInfo(String oid) {
        Map<String, Object> map = new HashMap<>();
        // The server looks the order up by the key loanid, holding the intent's oid.
        map.put("loanid", oid);
        httpUtils.post(Constant.GET_ORDER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                OrderInfo info = gson.fromJson(data, OrderInfo.class);
                OrderInfo.DataBean orderInfo = info.getData();
                // A response without data only closes the dialog and leaves the form as laid out.
                if (orderInfo == null) {
                    dismissProgressDialog();
                    return;
                }
                orderInfo.getUserbasicsinfo();

                orderInfo.getUserbasicsinfo1();
                List<OrderInfo.DataBean.LoansignbasicsBean> loansignbasics = orderInfo.getLoansignbasics();
                int loanType = orderInfo.getLoanType();
                // loanType 1 shows passenger info, passenger count and pick-up. Type 2 shows only
                // passenger info. Any other value hides passenger info and count, and shows seats,
                // pick-up, highway and the end time. Seat count stays hidden for types 1 and 2.
                if (loanType == 1) {
                    llPassengerInfo.setVisibility(View.VISIBLE);
                    llPassenCount.setVisibility(View.VISIBLE);
                    llSeat.setVisibility(View.GONE);
                    rlJieSong.setVisibility(View.VISIBLE);
                    rlGaoSu.setVisibility(View.GONE);
                    tvTimeZhongDian.setVisibility(View.GONE);
                } else if (loanType == 2) {
                    llPassengerInfo.setVisibility(View.VISIBLE);
                    llPassenCount.setVisibility(View.GONE);
                    llSeat.setVisibility(View.GONE);
                    rlJieSong.setVisibility(View.GONE);
                    rlGaoSu.setVisibility(View.GONE);
                    tvTimeZhongDian.setVisibility(View.GONE);
                } else {
                    rlJieSong.setVisibility(View.VISIBLE);
                    llPassengerInfo.setVisibility(View.GONE);
                    llPassenCount.setVisibility(View.GONE);
                    llSeat.setVisibility(View.VISIBLE);
                    rlGaoSu.setVisibility(View.VISIBLE);
                    tvTimeZhongDian.setVisibility(View.VISIBLE);
                }
                // Every text field is filled whatever the type, including ones hidden above.
                id = orderInfo.getId();
                etMoney.setText(String.valueOf(orderInfo.getMoney()));
                tvName.setText(orderInfo.getName());
                tvPhone.setText(orderInfo.getPhone());
                tvPassenCount.setText(orderInfo.getPeoplenum() + "人");
                tvSeat.setText("剩" + orderInfo.getSeat() + "座");
                tvTimeQiDian.setText(orderInfo.getTime());
                // The pick-up fee is shown only when ispick is 1. Otherwise etJinE keeps its
                // current visibility and only the yes/no label changes.
                if (orderInfo.getIspick() == 1) {
                    etJinE.setVisibility(View.VISIBLE);
                    etJinE.setText(String.valueOf(orderInfo.getSendmoney()));
                    tvJieSong.setText("是");
                } else {
                    tvJieSong.setText("否");
                }
                if (orderInfo.getIshigh() == 1) {
                    tvGaoSu.setText("是");
                } else {
                    tvGaoSu.setText("否");
                }

                // Clearing first keeps a repeat load from stacking old stops.
                llTuJing.removeAllViews();
                // The first stop becomes the start label, the last becomes the end label, and only
                // stops in between are added as rows. With four stops, indexes 1 and 2 become
                // rows. With one stop, index 0 is both start and end and no row is added. An empty
                // list sets neither label.
                for (int i = 0; i < loansignbasics.size(); i++) {
                    View tujingView = View.inflate(context, R.layout.layout_tu_jing_jie_dan, null);
                    TextView tv_time_tujing = (TextView) tujingView.findViewById(R.id.tv_time_tujing);
                    TextView tv_tu_jing = (TextView) tujingView.findViewById(R.id.tv_tu_jing);
                    tv_time_tujing.setVisibility(View.GONE);
                    OrderInfo.DataBean.LoansignbasicsBean loansignbasicsBean = loansignbasics.get(i);
                    tv_tu_jing.setText(loansignbasicsBean.getZbname());

                    // Per-stop times are shown only for loanType 3.
                    if (loanType == 3) {
                        tv_time_tujing.setVisibility(View.VISIBLE);
                        tv_time_tujing.setText(loansignbasicsBean.getTime());
                    }

                    if (i == 0) {
                        tvQiDian.setText(loansignbasicsBean.getZbname());
                    }
                    if (i != 0 && i != loansignbasics.size() - 1) {
                        llTuJing.addView(tujingView);
                    }
                    if (i == loansignbasics.size() - 1) {
                        tvZhongDian.setText(loansignbasicsBean.getZbname());
                    }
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The commit button submits the change. The rule row opens HelpActivity with a title and a
     * fixed rules text, and the start-time label opens the picker. The help button opens
     * HelpActivity with no extras.
     */
    @OnClick({R.id.tv_time_qi_dian, R.id.tv_time_zhong_dian, R.id.but_help, R.id.but_commit, R.id.ll_fang_ge_zi})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.but_commit:
                commitUpdateOrder();
                break;

            case R.id.ll_fang_ge_zi:
                Intent intent = new Intent(context, HelpActivity.class);
                intent.putExtra("title", "放鸽子规则");
                intent.putExtra("content", "（1）乘客在司机已接单，且距发车前30分钟内取消订单，除视为放鸽子一次外，您还需要支付预约金额的20%违约金，平台将适当补偿司机。 \n" +
                        "（2）司机接单后延时30分钟以上不到或取消视为放鸽子一次，且司机将支付预约金额的20%违约金到平台，平台将将适当补偿用户。\n" +
                        "（3）乘客放鸽子超3次/月、10次/12个月；司机，放鸽子超1次/月、6次/12个月，帐户将被冻结，司机的50元保证金将不再退还。");
                startActivity(intent);
                break;
            case R.id.tv_time_qi_dian:
                pvTime.show();
                break;
            case R.id.but_help:
                startActivity(new Intent(context, HelpActivity.class));
                break;
        }

    }


    private void commitUpdateOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("loanid", oid);
        // Both values are the views' current text: the fare as typed, and the time either as
        // loaded from the server or as set by the picker.
        map.put("money", etMoney.getText());
        map.put("time", tvTimeQiDian.getText());
        httpUtils.post(Constant.UPDETA_ORDER, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // Only result 1 closes the screen; the server message is shown as a long toast
                // either way.
                if (result.getResult() == 1) {
                    finish();
                }
                T.showLong(context, result.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                // The progress dialog is closed before the superclass handles the error message.
                dismissProgressDialog();
                super.onError(msg);
            }
        });
    }
}
