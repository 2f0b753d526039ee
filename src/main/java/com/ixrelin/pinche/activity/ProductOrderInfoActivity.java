/*
 * Shows one product order's details and lets the user act on it according to its state. initData
 * reads the user id and the "oid" extra, then getOrderInfo posts that id. It fills the address,
 * item, payment, time and courier rows from the parsed ProductInfoBean and reveals the action
 * button that matches the order's loanstate. The parsed response is kept in productInfoBean, which
 * the click handlers later read to build the confirm-receipt, remind, pay and comment requests or
 * intents. Every request shows a progress dialog in onStart and dismisses it in onSuccess or
 * onError.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductInfoBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品订单的详情
 */
public class ProductOrderInfoActivity extends BaseActivity {
    LinearLayout llDdbianhao;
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
    @BindView(R.id.tv_paname)
    TextView tvPaname;
    @BindView(R.id.tv_paphone)
    TextView tvPaphone;
    @BindView(R.id.tv_peraddditail)
    TextView tvPeraddditail;
    @BindView(R.id.iv_item_proimg)
    ImageView ivItemProimg;
    @BindView(R.id.tv_item_proname)
    TextView tvItemProname;
    @BindView(R.id.tv_item_num)
    TextView tvItemNum;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.tv_ddshop_name)
    TextView tvDdshopName;
    @BindView(R.id.tv_dd_ordernum)
    TextView tvDdOrdernum;
    @BindView(R.id.tv_dd_allmoney)
    TextView tvDdAllmoney;
    @BindView(R.id.tv_dd_zftype)
    TextView tvDdzftype;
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
    @BindView(R.id.ll_kdtype)
    LinearLayout llKdtype;
    @BindView(R.id.tv_dd_kdnum)
    TextView tvDdKdnum;
    @BindView(R.id.ll_kdnumer)
    LinearLayout llKdnumer;
    @BindView(R.id.ll_ddinfo)
    LinearLayout llDdinfo;
    @BindView(R.id.but_tixing_fahuo)
    Button butTixingFahuo;
    @BindView(R.id.but_queren_shouhuo)
    Button butQuerenShouhuo;
    @BindView(R.id.but_order_cancer)
    Button butOrderCancer;
    @BindView(R.id.but_pay_now)
    Button butPayNow;
    @BindView(R.id.tv_lianxikefu)
    TextView tvLianxikefu;
    @BindView(R.id.ll_btnstate)
    LinearLayout llBtnstate;
    @BindView(R.id.but_chakan_wuliu)
    Button butChakanWuliu;
    @BindView(R.id.but_comment_now)
    Button butCommentNow;
    @BindView(R.id.activity_order_info)
    LinearLayout activityOrderInfo;
    @BindView(R.id.tv_ddstate)
    TextView tvDdstate;
    @BindView(R.id.ll_shdz_show)
    LinearLayout llShdzShow;
    /**
     * Current user's id, sent only with the cancel request.
     */
    private int userid;
    /**
     * Order id from the launching intent, or 0 if the extra is absent; it keys the detail query,
     * the cancel request and the payment intent.
     */
    private long oid;
    private long state;
    /**
     * Last parsed detail response; null until the first request answers, and replaced on each
     * refresh.
     */
    private ProductInfoBean productInfoBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productorder_info;
    }

    @Override
    public void initView() {
        tvTitleName.setText("订单详情");
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        userid = app.getUser_2().getId();
        Intent intent = getIntent();
        // getLongExtra falls back to 0 when the caller omitted the extra, so the detail query
        // would then be sent with id 0.
        oid = intent.getLongExtra("oid", 0);
        state = intent.getLongExtra("state", 0);
        getOrderInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getOrderInfo() {
        // Hiding the action buttons before the request means a refresh never leaves the previous
        // state's button showing beside the new one; onSuccess then re-shows the button for the
        // current state.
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
                // Parsing into productInfoBean happens before the result check, so even a response
                // whose result is not 1 replaces the previously stored order.
                productInfoBean = gson.fromJson(data, ProductInfoBean.class);
                if (productInfoBean.getResult() == 1) {
                    ProductInfoBean.Data infodata = productInfoBean.getData();
                    tvPaname.setText("收货人: " + infodata.getName());
                    tvPaphone.setText(infodata.getPhone());
                    tvPeraddditail.setText(" " + infodata.getAddress());
                    // The product image URL comes from the top level of the response, not from
                    // Data; the launcher icon shows while it loads.
                    Glide.with(context)
                            .load(productInfoBean.getImg())
                            .placeholder(R.mipmap.ic_launcher)
                            .fitCenter()
                            .into(ivItemProimg);
                    tvItemProname.setText(infodata.getThingname());
                    tvItemNum.setText("X" + infodata.getThingnum());
                    tvItemPrice.setText(" " + infodata.getMoney());
                    tvDdshopName.setText(" " + productInfoBean.getLinkname());
                    tvDdOrdernum.setText(infodata.getNumber());
                    // Html.fromHtml renders the amount in a red font, so an allmoney of 12.5
                    // becomes the label followed by ¥12.5 in that color.
                    tvDdAllmoney.setText(Html.fromHtml(" 合计:<font color='#EA2000'>¥" + infodata.getAllmoney() + "</font>"));
                    // Payment type codes 0 to 3 each map to a fixed label; any other code leaves
                    // the text view as it was.
                    switch (infodata.getZftype()) {
                        case 0:
                            tvDdzftype.setText("状态: 未支付");
                            break;
                        case 1:
                            tvDdzftype.setText("状态: 余额支付");
                            break;
                        case 2:
                            tvDdzftype.setText("状态: 微信支付");
                            break;
                        case 3:
                            tvDdzftype.setText("状态: 支付宝支付");
                            break;
                    }
                    // Each optional row (payment, shipping and receipt time, courier company,
                    // tracking number) is hidden when its field is null and shown otherwise.
                    // Setting visibility in both branches keeps a refresh correct when a field
                    // appears or disappears. The "" + prefix turns the time value into a string
                    // whatever its type.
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
                        llKdtype.setVisibility(View.GONE);
                    } else {
                        llKdtype.setVisibility(View.VISIBLE);
                        tvDdKdtype.setText(infodata.getKdtype());
                    }
                    if (infodata.getKdnumber() == null) {
                        llKdnumer.setVisibility(View.GONE);
                    } else {
                        llKdnumer.setVisibility(View.VISIBLE);
                        tvDdKdnum.setText(infodata.getKdnumber());
                    }
                    // loanstate picks the action: 0 shows pay, 1 shows the status text and the
                    // remind button, 2 shows confirm-receipt, 3 shows comment. Other values leave
                    // every button hidden by goneButton.
                    switch (infodata.getLoanstate()) {
                        case 0:
                            butPayNow.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tvDdstate.setVisibility(View.VISIBLE);
                            butTixingFahuo.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            butQuerenShouhuo.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            butCommentNow.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // On a non-success result only the server message is shown; the rows keep
                    // whatever an earlier load put there.
                    T.showShort(context, productInfoBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Dismissing here closes the dialog opened in onStart when the request fails.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Resets the five state-dependent buttons; butChakanWuliu is not touched, so it keeps its
     * layout visibility.
     */
    private void goneButton() {
        butCommentNow.setVisibility(View.GONE);
        butOrderCancer.setVisibility(View.GONE);
        butPayNow.setVisibility(View.GONE);
        butTixingFahuo.setVisibility(View.GONE);
        butQuerenShouhuo.setVisibility(View.GONE);
    }

    /**
     * Confirms receipt keyed by the product id from the response's Data rather than by oid. It
     * needs productInfoBean loaded, which holds because its button is only shown from a successful
     * load.
     */
    private void queRenSH(){
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productInfoBean.getData().getId());
        httpUtils.post(Constant.UPDATA_QUERENSHOUHUO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                // The response is read with org.json rather than Gson. Result 1 shows the server
                // message and closes the screen; anything else shows the message with a retry hint
                // appended.
                try {
                    JSONObject jsonstr = new JSONObject(data);
                    int result = (int) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    if(result ==1){
                        T.showShort(context,""+msg);
                        finish();
                    }else{
                        T.showShort(context,msg+"，请稍后再试");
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
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; every bound
        // view is null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.iv_right, R.id.tv_lianxikefu, R.id.but_chakan_wuliu,
            R.id.but_order_cancer, R.id.but_pay_now, R.id.but_tixing_fahuo,
            R.id.but_queren_shouhuo, R.id.but_comment_now})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                // The right icon refetches the order through the same path as the first load,
                // button reset included.
                getOrderInfo();
                break;
            case R.id.tv_lianxikefu:
                if (productInfoBean == null) {
                    break;
                }
                // ACTION_DIAL opens the dialer with the merchant number filled in but does not
                // place the call; trim drops spaces around the stored number.
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + productInfoBean.getMjphone().trim()));
                startActivity(intent2);
                break;
            case R.id.but_chakan_wuliu:
                // The tracking number is missing either when nothing has loaded yet or when the
                // order carries none; both cases show the same toast.
                String kdnumber = productInfoBean == null || productInfoBean.getData() == null
                        ? null : productInfoBean.getData().getKdnumber();
                if (kdnumber == null) {
                    T.showShort(context, "当前没有快递信息");
                    // return ends onClick just as break would, since nothing follows the switch.
                    return;
                }
                Intent intent1 = new Intent(this, QueryKuaiDiActivity.class);
                intent1.putExtra("number", kdnumber);
                startActivity(intent1);
                break;
            case R.id.but_order_cancer:
                orderCancel();
                break;
            case R.id.but_pay_now:
                Intent payintent = new Intent(this, PayActivity.class);
                // The total reaches PayActivity as a string after passing through Double.valueOf
                // and getBigDecimalDoubleValue; the order number becomes the out_trade_no extra
                // and oid is passed along.
                payintent.putExtra("total_amount",
                        String.valueOf(getBigDecimalDoubleValue(Double.valueOf(productInfoBean.getData().getAllmoney()))));
                payintent.putExtra("out_trade_no", productInfoBean.getData().getNumber());
                payintent.putExtra("oid", oid);
                startActivity(payintent);
                // This screen is closed once PayActivity starts, so back navigation from payment
                // skips it.
                finish();
                break;
            case R.id.but_tixing_fahuo:
                TiXingFaHuo();
                break;
            case R.id.but_queren_shouhuo:
                queRenSH();
                break;
            case R.id.but_comment_now:
                Intent intent = new Intent(this, ProductCommentActivity.class);
                // The comment screen gets the product id, image, name and price from the loaded
                // response; the price is turned into a string by concatenation.
                intent.putExtra("productid", productInfoBean.getData().getId());
                intent.putExtra("productimg", productInfoBean.getImg());
                intent.putExtra("productname", productInfoBean.getData().getThingname());
                intent.putExtra("productprice", "" + productInfoBean.getData().getMoney());
                startActivity(intent);
                break;
        }
    }

    /**
     * Cancels the order by oid together with the user id. On result 1 the server message is shown
     * and the screen closes; otherwise only the message is shown.
     */
    private void orderCancel() {
        Map<String, Object> map = new HashMap<>();
        map.put("loanid", oid);
        map.put("userid", userid);
        httpUtils.post(Constant.CANCEL_SHOPORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.d("=====取消订单====" + data.toString());
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    showToast(result.getMsg());
                    finish();
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Sends a shipping reminder for the product id in the loaded response. Both result branches
     * show the server message, and the screen neither closes nor reloads, so the remind button
     * stays visible.
     */
    private void TiXingFaHuo() {
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productInfoBean.getData().getId());
        httpUtils.post(Constant.TIXING_FAHUO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("提醒发货回调====" + data);
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    T.showShort(context, result.getMsg());
                } else {
                    T.showShort(context, result.getMsg());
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
