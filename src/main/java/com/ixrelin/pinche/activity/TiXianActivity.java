/*
 * Shows a screen that loads the user's balance and a list of banks from the server, then posts a
 * request for a whole-number amount with the selected bank id and the typed card number. initData
 * starts two independent requests. getUserInfo sets kyMoney and the amount hint, and querYinHangk
 * fills the spinner and keeps bankId in step with the selection. Both bound buttons go through
 * onClick1, which checks kyMoney and the card field before tiXian posts. Each request shows the
 * progress dialog in onStart and dismisses it in both onSuccess and onError.
 */
package com.ixrelin.pinche.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Bank;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.view.ClearEditText;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiXianActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_ti_xian_money)
    ClearEditText etTiXianMoney;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_ka_hao)
    ClearEditText etKaHao;
    @BindView(R.id.spinner)
    Spinner spinner;
    /**
     * Sent as "bankid". It stays 1 until the bank list has loaded and the spinner reports a
     * selection, so a request sent earlier uses this default.
     */
    private int bankId = 1;
    /**
     * Filled only by getUserInfo and cut down to whole units. It stays 0 until that response
     * arrives, so onClick1 rejects both buttons until then.
     */
    private double kyMoney;//可用余额


    @Override
    public int getLayoutResId() {
        return R.layout.activity_ti_xian;
    }

    @Override
    public void initView() {
        tvTitleName.setText("提现");
        
    }

    /**
     * The two calls are asynchronous and may finish in either order; neither depends on the
     * other's result.
     */
    @Override
    public void initData() {
        getUserInfo();
        querYinHangk();

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shared handler for both bound views. The balance and card-number checks run before the id
     * switch, so they apply to both buttons. Only the button with id but_ti_xian reads the amount
     * field.
     */
    @OnClick({R.id.tv_all, R.id.but_ti_xian})
    public void onClick1(View view) {

        // A zero or negative kyMoney, including the initial 0 before user info loads, stops here
        // with a toast.
        if (kyMoney <= 0) {
            showToast("您余额不足");
        } else if (TextUtils.isEmpty(etKaHao.getText().toString())) {
            showToast("请输入银行卡号");
        } else {
            switch (view.getId()) {
                case R.id.tv_all:

                    // The "all" path asks for confirmation first. It then sends kyMoney itself, so
                    // the amount sent is the truncated balance, not the typed text.
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setMessage("是否全部提现？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    tiXian(kyMoney);
                                }
                            }).setNegativeButton("取消", null).show();
                    break;
                case R.id.but_ti_xian:
                    if (TextUtils.isEmpty(etTiXianMoney.getText().toString())) {
                        showToast("请输入提现金额");
                    } else {
                        double money;
                        // Double.valueOf also accepts forms such as "1e2" (100.0). Text that does
                        // not parse shows the same prompt as an empty field, and the break leaves
                        // the switch without sending.
                        try {
                            money = Double.valueOf(etTiXianMoney.getText().toString());
                        } catch (NumberFormatException e) {
                            showToast("请输入提现金额");
                            break;
                        }
                        tiXian(money);
                    }
                    break;
            }
        }
    }

    private void tiXian(double money) {
        // Amounts below 1 are refused before any request, e.g. 0.5 shows the toast while 1.0 is
        // posted.
        if (money < 1) {
            showToast("提现的金额不能低于1元");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userid", app.getUser_2().getId());
            map.put("money", money);
            map.put("bankid", bankId);
            // The card number goes in as the field's Editable text object, not a String, so its
            // form on the wire depends on how HttpUtils serializes map values.
            map.put("banknum", etKaHao.getText());
            httpUtils.post(Constant.TI_XIAN, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    // The screen closes after any parsed response. Only result 1 also starts a
                    // user-info refresh, and that refresh runs while the activity is finishing.
                    Result result = gson.fromJson(data, Result.class);
                    showToast(result.getMsg());
                    dismissProgressDialog();
                    if (result.getResult() == 1) {
                        getUserInfo();
                    }
                    finish();

                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Loads the bank list. The spinner shows the names in the same order as bank.getData(), so a
     * spinner position maps directly to a list index.
     */
    private void querYinHangk() {
        httpUtils.get(Constant.QUER_YYHK, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // bank is final so the selection listener below can read the same list the names
                // were built from.
                final Bank bank = gson.fromJson(data, Bank.class);
                if (bank.getResult() == 1) {
                    List<Bank.DataBean> beanList = bank.getData();
                    List<String> bankNames = new ArrayList<String>();
                    for (Bank.DataBean dataBean : beanList) {
                        bankNames.add(dataBean.getBname());
                    }
                    spinner.setAdapter(new ArrayAdapter<String>(TiXianActivity.this, android.R.layout.simple_list_item_1, bankNames));


                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Relies on the name list and getData() having the same order and
                            // size. Position 0 gives the id of the first bank returned.
                            Bank.DataBean dataBean = bank.getData().get(position);
                            bankId = dataBean.getId();
                            Log.e("Ti现", bankId + "");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {
                    // With a non-1 result the spinner keeps no adapter and bankId keeps its
                    // default.
                    showToast(bank.getMsg());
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

    /**
     * Reloads the current user's record, recomputes kyMoney, fills the name and amount hint, and
     * saves the user data to preferences.
     */
    public void getUserInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());

        httpUtils.post(Constant.GET_USER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                if (user.getResult() == 1) {
                    // ROUND_DOWN at scale 0 drops the fraction toward zero, e.g. 12.75 becomes
                    // 12.0 and the hint reads "可提现12.0元".
                    double money = user.getData().getMoney();
                    BigDecimal bigDecimal = new BigDecimal(money);
                    BigDecimal bigDecimal1 = new BigDecimal(0);
                    // For types other than 1, a negative result is raised to 0, e.g. -3.5
                    // truncates to -3.0 and is then stored as 0. Type 1 keeps the truncated value
                    // as is, e.g. -3.0.
                    if (app.getUser_2().getType() != 1) {
                        kyMoney = bigDecimal.subtract(bigDecimal1).
                                setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
                        kyMoney = kyMoney > 0 ? kyMoney : 0;
                    } else {
                        kyMoney = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).doubleValue();
                    }
                    etName.setText(user.getData().getUserrelationinfo().getName());
                    etTiXianMoney.setHint("可提现" + kyMoney + "元");
                    try {
                        // The record is saved through SPUtils under the names "user"/"user". A
                        // serialization failure is only logged and does not stop the screen from
                        // updating.
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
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

}
