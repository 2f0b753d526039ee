/*
 * Shows one order from the seller's side and lets the seller ship it by self delivery, errand
 * runner or courier. initData reads the order id from the launching Intent and calls getOrderInfo,
 * which also runs on every onResume and on the refresh icon; it parses the reply into
 * productInfoBean and fills the views, revealing the ship controls only for a paid, unshipped
 * order. The radio group sets loanType, and the ship button uses it to choose queRenFH (type 1),
 * paoTuiFaHuo (type 2) or quFaHuo (type 3). All three post to the same endpoint with the product
 * id taken from productInfoBean, so an order must have loaded first. The errand path leads on to a
 * payment screen, while the other two close the screen on success.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductInfoBean;
import com.ixrelin.pinche.bean.ResultJY;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.UIAlertView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家填写发货信息
 */

public class SellProductOrderInfoActivity extends BaseActivity {
    LinearLayout llBtnstate;


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.rg_peisongtype)
    RadioGroup rgPeisongtype;
    @BindView(R.id.btn_zisong)
    RadioButton btnZisong;
    @BindView(R.id.btn_paotui)
    RadioButton btnPaotui;
    @BindView(R.id.btn_kuaidi)
    RadioButton btnKuaidi;
    @BindView(R.id.ll_select_peisong)
    LinearLayout llSelectPeisong;
    @BindView(R.id.ll_kdnumer)
    LinearLayout llKdnumer;
    @BindView(R.id.tv_pt_time)
    TextView tvPtTime;
    @BindView(R.id.ll_kdtype)
    LinearLayout llKdtype;
    @BindView(R.id.ll_pttype)
    LinearLayout llPttype;
    @BindView(R.id.et_money)
    ClearEditText etMoney;
    @BindView(R.id.ll_ps)
    LinearLayout llPs;
    @BindView(R.id.but_now_fahuo)
    Button butNowFahuo;
    @BindView(R.id.but_comment_now)
    Button butCommentNow;
    @BindView(R.id.tv_ddstate)
    TextView tvDdstate;
    @BindView(R.id.ll_ddinfo)
    LinearLayout llDdinfo;
    @BindView(R.id.tv_ddshop_name)
    TextView tvDdshopName;
    @BindView(R.id.tv_dd_ordernum)
    TextView tvDdOrdernum;
    @BindView(R.id.ll_ddbianhao)
    LinearLayout llDdbianhao;
    @BindView(R.id.tv_dd_fktime)
    TextView tvDdFktime;
    @BindView(R.id.ll_ddfktime)
    LinearLayout llDdfktime;
    @BindView(R.id.tv_dd_fhtime)
    TextView tvDdFhtime;
    @BindView(R.id.ll_ddfhtime)
    LinearLayout llDdfhtime;
    @BindView(R.id.tv_dd_shtime)
    TextView tvDdShtime;
    @BindView(R.id.ll_ddshtime)
    LinearLayout llDdshtime;
    @BindView(R.id.tv_dd_kdtype)
    TextView tvDdKdtype;
    @BindView(R.id.ll_kdtypeshow)
    LinearLayout llKdtypeshow;
    @BindView(R.id.tv_dd_kdnum)
    TextView tvDdKdnum;
    @BindView(R.id.et_kd_num)
    ClearEditText etKdNum;
    @BindView(R.id.et_kd_type)
    ClearEditText etKdType;
    @BindView(R.id.iv_item_proimg)
    ImageView ivItemProimg;
    @BindView(R.id.tv_item_proname)
    TextView tvItemProname;
    @BindView(R.id.tv_item_num)
    TextView tvItemNum;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_dd_allmoney)
    TextView tvDdAllmoney;
    @BindView(R.id.tv_dd_zftype)
    TextView tvDdzftype;
    @BindView(R.id.tv_lianxikefu)
    TextView tvLianxikefu;
    @BindView(R.id.activity_order_info)
    LinearLayout activityOrderInfo;
    @BindView(R.id.tv_peraddditail)
    TextView tvPeraddditail;
    @BindView(R.id.tv_paphone)
    TextView tvPaphone;
    @BindView(R.id.tv_paname)
    TextView tvPaname;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_peisong_type)
    TextView tvPeisongType;
    @BindView(R.id.ll_shdz_show)
    LinearLayout llShdzShow;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_jifeicankao)
    TextView tvJifeicankao;
    /**
     * Order id from the launching Intent's "oid" extra, or 0 if the extra is absent; it is sent as
     * "id" on every order query.
     */
    private long oid;
    /**
     * Last successfully parsed order reply; it is replaced on each query and read by the ship
     * methods, the courier lookup and the dialer.
     */
    private ProductInfoBean productInfoBean;
    private int loanType;//配送方式 1，自送。2，跑腿。3，快递。
    /**
     * Errand pickup time in "yyyy-MM-dd HH:mm:ss" form; it is written only by pickerTime and sent
     * to the server as "pttime".
     */
    private String time;
    /**
     * Start point for the time picker; it holds the moment initData ran.
     */
    private Calendar cal;
    private TimePickerView pvTime;
    /**
     * Short "MM月dd日 HH:mm" format for the pickup time label the user sees.
     */
    private DateFormat fmtDate;
    /**
     * Full timestamp format for the value sent to the server.
     */
    private DateFormat fmtDate1;
    /**
     * Read from the Intent's "state" extra, defaulting to 0.
     */
    private long state;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sellproductorder_info;
    }

    @Override
    public void initView() {
        tvTitleName.setText("订单详情");
        tvRight.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        // Builds the picker before the order query is sent, so it is ready before the user can tap
        // the time label.
        cal = Calendar.getInstance();
        fmtDate = new SimpleDateFormat("MM月dd日 HH:mm");
        fmtDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        // Adding zero minutes leaves the calendar at the current moment, so the picker opens at
        // "now".
        cal.add(Calendar.MINUTE, 0);
        pvTime.setTime(cal.getTime());
        // Makes the picker wheels wrap around at their ends instead of stopping.
        pvTime.setCyclic(true);
        pvTime.setCancelable(true);
        Intent intent = getIntent();
        oid = intent.getLongExtra("oid", 0);
        state = intent.getLongExtra("state", 0);
        getOrderInfo();
        // Self delivery is the default. loanType is assigned directly so the value holds even if
        // this check does not reach the checked-change listener.
        rgPeisongtype.check(R.id.btn_zisong);
        loanType = 1;
    }

    @Override
    public void initListener() {
        rgPeisongtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Each branch keeps loanType, the delivery label and the two input panels in step:
                // type 2 shows only the runner panel, type 3 shows only the courier panel, and
                // type 1 hides both.
                switch (checkId) {
                    case R.id.btn_zisong://自送：1
                        loanType = 1;
                        tvPeisongType.setText("商家自送");
                        llKdtype.setVisibility(View.GONE);
                        llPttype.setVisibility(View.GONE);
                        break;
                    case R.id.btn_paotui://跑腿：2
                        loanType = 2;
                        tvPeisongType.setText("跑腿");
                        llPttype.setVisibility(View.VISIBLE);
                        llKdtype.setVisibility(View.GONE);
                        break;
                    case R.id.btn_kuaidi://快递：3
                        loanType = 3;
                        tvPeisongType.setText("快递");
                        llKdtype.setVisibility(View.VISIBLE);
                        llPttype.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Fetches the order again each time the screen comes to the front, so a status changed on
        // another screen, such as payment, shows here.
        getOrderInfo();
        super.onResume();
    }

    /**
     * Hides the ship button before the query, so it reappears only when the fresh reply reports
     * loanstate 1.
     */
    private void getOrderInfo() {
        goneButton();
        Map<String, Object> map = new HashMap<>();
        map.put("id", oid);
        httpUtils.post(Constant.QUERY_MYSHOPORDERINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("订单详情页面返回的数据===" + data);
                // Gson maps the whole reply. A result of 1 means success; any other value only
                // shows the server's msg and leaves the views as they were.
                productInfoBean = gson.fromJson(data, ProductInfoBean.class);
                if (productInfoBean.getResult() == 1) {
                    ProductInfoBean.Data infodata = productInfoBean.getData();
                    tvPaname.setText("收货人: " + infodata.getName());
                    tvPaphone.setText(infodata.getPhone());
                    tvPeraddditail.setText(" " + infodata.getAddress());
                    // The product image URL comes from the top level of the reply, not from its
                    // data object; the launcher icon shows while the image loads or if it has
                    // none.
                    Glide.with(context)
                            .load(productInfoBean.getImg())
                            .placeholder(R.mipmap.ic_launcher)
                            .fitCenter()
                            .into(ivItemProimg);
                    tvItemProname.setText(infodata.getThingname());
                    tvItemNum.setText("X" + infodata.getThingnum());
                    tvItemPrice.setText(" " + infodata.getMoney());//商品单价
                    tvDdshopName.setText(" " + productInfoBean.getLinkname());//设置商家名称
                    tvDdOrdernum.setText(infodata.getNumber());
                    // Html.fromHtml renders the total in red; an allmoney of 12.5 shows as
                    // "合计:¥12.5" with the amount coloured.
                    tvDdAllmoney.setText(Html.fromHtml(" 合计:<font color='#EA2000'>¥" + infodata.getAllmoney() + "</font>"));
                    // Loan states 0 (unpaid) and 5 (lost order) both count as not paid; every
                    // other value is shown as paid.
                    tvDdzftype.setText(infodata.getLoanstate() == 0 || infodata.getLoanstate() ==5  ? "支付状态: 未支付" : "支付状态: 已支付");
                    // Each optional row below (payment, shipping and receipt times, courier
                    // company, tracking number) is hidden when its field is null and shown with
                    // the value otherwise.
                    if (infodata.getFktime() == null) {
                        llDdfktime.setVisibility(View.GONE);
                    } else {
                        llDdfktime.setVisibility(View.VISIBLE);
                        tvDdFktime.setText("" + infodata.getFktime());
                    }
                    if (infodata.getFhtime() == null) {
                        llDdfhtime.setVisibility(View.GONE);
                    } else {
                        llDdfhtime.setVisibility(View.VISIBLE);
                        tvDdFhtime.setText("" + infodata.getFhtime());
                    }
                    if (infodata.getShtime() == null) {
                        llDdshtime.setVisibility(View.GONE);
                    } else {
                        llDdshtime.setVisibility(View.VISIBLE);
                        tvDdShtime.setText("" + infodata.getShtime());
                    }
                    if (infodata.getKdtype() == null) {
                        llKdtypeshow.setVisibility(View.GONE);
                    } else {
                        llKdtypeshow.setVisibility(View.VISIBLE);
                        tvDdKdtype.setText(infodata.getKdtype());
                    }
                    if (infodata.getKdnumber() == null) {
                        llKdnumer.setVisibility(View.GONE);
                    } else {
                        llKdnumer.setVisibility(View.VISIBLE);
                        tvDdKdnum.setText(infodata.getKdnumber());
                    }
                    // Maps the order state to its status text. Only state 1 (paid, not yet
                    // shipped) also reveals the ship button and the delivery panel.
                    switch (infodata.getLoanstate()) {
                        case 0:
                            tvDdstate.setText("未付款");
                            break;
                        case 1:
                            butNowFahuo.setVisibility(View.VISIBLE);
                            llPs.setVisibility(View.VISIBLE);
                            tvDdstate.setText("已付款,未发货");
                            break;
                        case 2:
                            tvDdstate.setText("卖家已发货,运送中");
                            break;
                        case 3:
                            tvDdstate.setText("买家已确认收到货");
                            break;
                        case 4:
                            tvDdstate.setText("买家已评价,订单完成");
                            break;
                        case 5:
                            tvDdstate.setText("流失订单");
                            break;
                    }
                } else {
                    T.showShort(context, productInfoBean.getMsg());
                }

            }

            @Override
            public void onError(String msg) {
                // The progress dialog is dismissed on failure as well, so the screen does not stay
                // blocked.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }


    private void goneButton() {
        butNowFahuo.setVisibility(View.GONE);


    }

    /**
     * Registers a fresh selection listener each time before showing the picker. A chosen time
     * earlier than the current clock is rejected with a toast and leaves both stored values
     * untouched. An accepted time sets the server string and the visible label together.
     */
    private void pickerTime() {
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                long ptime = date.getTime();
                long ltime = System.currentTimeMillis();
                Log.e("pvtime", time + "===" + ltime);
                // Compares epoch milliseconds, so a time equal to the current millisecond is
                // accepted.
                if (ptime < ltime) {
                    T.showShort(context, "不能小于当前时间啊！");
                } else {
                    time = fmtDate1.format(date);
                    tvPtTime.setText(fmtDate.format(date));
                }
            }
        });
        pvTime.show();
    }

    //确认发货

    private void queRenFH() {
        // Self delivery sends only the delivery type and the product id. It reads productInfoBean,
        // so it depends on a successful order query having run.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("productid", productInfoBean.getData().getId());
        Logger.e("66666666666666666666666"+"确认发货");
        httpUtils.post(Constant.UPDATA_QUERENFAHUO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The reply is read as raw JSON here rather than through Gson. A JSONException is
                // only printed, and the progress dialog has already been dismissed by then.
                try {
                    JSONObject jsonstr = new JSONObject(data);
                    int result = (int) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    if (result == 1) {
                        T.showShort(context, "" + msg);
                        // Closing the screen on success returns the seller to the screen that
                        // opened it.
                        finish();
                    } else {
                        // On a failure result the server message gets "please try again later"
                        // appended, and the screen stays open so the seller can retry.
                        T.showShort(context, msg + "，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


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
        // ButterKnife binds the @BindView fields and the @OnClick handler to this activity's
        // views.
        ButterKnife.bind(this);
    }
    /**
     * One handler serves back, refresh, contact, courier lookup, the fee help page, the time
     * picker and the ship button, dispatched by view id.
     */
    @OnClick({R.id.tv_lianxikefu, R.id.but_comment_now, R.id.but_now_fahuo,R.id.iv_right,R.id.back,R.id.tv_jifeicankao,
            R.id.tv_pt_time})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                getOrderInfo();
                break;
            case R.id.tv_lianxikefu:
                showImDialog();
                break;

            case R.id.but_comment_now:
                // Without a loaded order or a tracking number there is nothing to look up.
                String kdnumber = productInfoBean == null || productInfoBean.getData() == null
                        ? null : productInfoBean.getData().getKdnumber();
                if (kdnumber == null) {
                    T.showShort(context, "当前没有快递信息");
                } else {
                    // Passes the stored tracking number to the courier lookup screen under the
                    // "number" extra.
                    Intent kdIntent = new Intent(this, QueryKuaiDiActivity.class);
                    kdIntent.putExtra("number", kdnumber);
                    startActivity(kdIntent);
                }
                break;
            case R.id.tv_jifeicankao:
                // Opens the shared help page with a fixed title and the errand fee guide text as
                // its content.
                Intent jfintent=new Intent(context,HelpActivity.class);
                jfintent.putExtra("title","计费参考");
                jfintent.putExtra("content","跑腿费为 3公里(含3公里)以下,5元起步;\n3~20公里,10元起步,每公里加0.5元;20公里以上,不低于20元,价格自行商议\n紧急与夜间费用加倍,夜间为21:00~~06:00");
                startActivity(jfintent);
                break;
            case R.id.tv_pt_time:
                pickerTime();
                break;
            case R.id.but_now_fahuo:
                // Checks the input for the chosen delivery type before any request. Courier needs
                // both the company and the tracking number to be non-blank. Errand needs a picked
                // time label and a fee. Any other type ships at once.
                if (loanType == 3) {
                    if (!TextUtils.isEmpty(etKdNum.getText().toString().trim()) && !TextUtils.isEmpty(etKdType.getText().toString().trim())) {
                        quFaHuo();
                    } else {
                        T.showShort(context, "请输入快递名称或快递单号!");
                    }
                } else if (loanType == 2) {
                    // The label is filled only in pickerTime, together with time, once a valid
                    // future time is picked.
                    if (TextUtils.isEmpty(tvPtTime.getText().toString().trim())) {
                        T.showShort(context, "请选择发货时间!");
                    } else if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
                        T.showShort(context, "请输入服务金额!");
                    } else {
                        paoTuiFaHuo();
                    }
                } else {
                    //自送发货
                    queRenFH();
                }
                break;


        }
    }

    /**
     * The left button opens the dialer with the order's phone number already entered; ACTION_DIAL
     * only fills in the number and does not place the call. If no order has loaded yet, the button
     * does nothing.
     */
    private void showImDialog() {
        UIAlertView dialog = new UIAlertView(this, null, "选择聊天方式",
                "拨打电话",
                "聊天留言");
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                                    @Override
                                    public void doLeft() {
                                        if (productInfoBean == null || productInfoBean.getData() == null) {
                                            return;
                                        }
                                        Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + productInfoBean.getData().getPhone().trim()));
                                        startActivity(dialIntent);
                                    }

                                    @Override
                                    public void doRight() {
                                    }
                                }
        );

        dialog.show();
    }


    /**
     * Parses the fee typed by the seller; unparseable text counts as 0 and is rejected. For
     * example, "3.5" and "abc" both fail the minimum of 4 and "4" passes. The trimmed text, not
     * the parsed number, is what gets sent as "ptmoney".
     */
    private void paoTuiFaHuo() {
        String etmoney = etMoney.getText().toString().trim();
        double fee;
        try {
            fee = Double.valueOf(etmoney);
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (fee<4) {
            T.showShort(context, "跑腿费不能低于4元");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("type", 2);
            map.put("productid", productInfoBean.getData().getId());
            map.put("ptmoney", etmoney);
            map.put("pttime", time);
            Logger.e("跑腿单===" + "确认发货" +map.toString());
            httpUtils.post(Constant.UPDATA_QUERENFAHUO, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    dismissProgressDialog();
                    Logger.e("paotui "+data);
                    // A successful errand order does not end there. The reply carries an amount
                    // and a trade number, which are handed to the payment screen as "total_amount"
                    // and "out_trade_no", and then this screen closes.
                    ResultJY resultJY=gson.fromJson(data,ResultJY.class);
                    if (resultJY.getResult()==1){

                        Intent intent = new Intent(context, PayActivity.class);
                        // The returned money goes through the inherited getBigDecimalDoubleValue
                        // before it is turned into the string the payment screen reads.
                        intent.putExtra("total_amount",String.valueOf(getBigDecimalDoubleValue(resultJY.getMoney())));
                        intent.putExtra("out_trade_no",resultJY.getNumber().trim());
                        startActivity(intent);
                        finish();
                    }else {
                        T.showShort(context,resultJY.getMsg());
                    }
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
     * Courier shipping sends the trimmed company name and tracking number with type 3. Its reply
     * is handled as in queRenFH: on success it shows the message and closes; otherwise it shows
     * the message with "please try again later" and stays open.
     */
    private void quFaHuo() {
        String fkdnum = etKdNum.getText().toString().trim();
        String fkdtype = etKdType.getText().toString().trim();

        Map<String, Object> map = new HashMap<>();
        map.put("type", 3);
        map.put("productid", productInfoBean.getData().getId());
        map.put("kdtype", fkdtype);
        map.put("kdnumber", fkdnum);
        Logger.e("快递单===" + "确认发货" + fkdnum + fkdtype);
        httpUtils.post(Constant.UPDATA_QUERENFAHUO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                try {
                    JSONObject jsonstr = new JSONObject(data);
                    int result = (int) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    if (result == 1) {
                        T.showShort(context, "" + msg);
                        finish();
                    } else {
                        T.showShort(context, msg + "，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }
}
