/*
 * Final order-confirmation step for items checked out from the shopping cart. initData reads the
 * selected items, the item count and the total from the intent and shows them. The user must pick
 * a delivery address through PersonAddActivity, whose result sets addressId, before upOrderInfo
 * will submit anything. A successful submission removes those items from the cart, opens
 * PayActivity with the returned order number and amount, and closes this screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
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

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.ShopcartInfoAdapter;
import com.ixrelin.pinche.bean.JieSuan;
import com.ixrelin.pinche.bean.JieSuanBean;
import com.ixrelin.pinche.bean.personadd;
import com.ixrelin.pinche.listener.ShoppingCartBiz;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopCartProductOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_paname)
    TextView tvPaname;
    @BindView(R.id.tv_paphone)
    TextView tvPaphone;
    @BindView(R.id.tv_peraddditail)
    TextView tvPeraddditail;
    @BindView(R.id.ll_select_shdz)
    LinearLayout llSelectShdz;
    @BindView(R.id.hlistview)
    HorizontalListView hlistview;
    @BindView(R.id.tv_peisong_type)
    TextView tvPeisongType;
    @BindView(R.id.ll_select_peisong)
    LinearLayout llSelectPeisong;
    @BindView(R.id.btn_zisong)
    RadioButton btnZisong;
    @BindView(R.id.btn_paotui)
    RadioButton btnPaotui;
    @BindView(R.id.btn_kuaidi)
    RadioButton btnKuaidi;
    @BindView(R.id.rg_peisongtype)
    RadioGroup rgPeisongtype;
    @BindView(R.id.tv_js_des)
    TextView tvJsDes;
    @BindView(R.id.btn_tijiaoorder)
    Button btnTijiaoorder;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_shopcartjsdes)
    TextView tvshopcartjsdes;
    @BindView(R.id.ll_shdz_show)
    LinearLayout llShdzShow;
    /**
     * Order total received as a string; shown in the summary and sent unchanged as "allmoney".
     */
    private String zmoney;

    //跳转后接收回来的值
    private long addressId = 0;
    //传递过来的集合
    private ArrayList<JieSuan> jiesuanpros;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopcartproduct_order;
    }

    @Override
    public void initView() {
        tvTitleName.setText("确认订单");
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // Read once here; upOrderInfo walks this list both to build the request and to remove the
        // items from the cart afterwards.
        jiesuanpros = intent.getParcelableArrayListExtra("jiesuanpros");
        String shopcount = intent.getStringExtra("shopcount");
        zmoney = intent.getStringExtra("zmoney");
        Logger.e("购物车数据传递==" + jiesuanpros + shopcount + zmoney);

        ShopcartInfoAdapter adapter = new ShopcartInfoAdapter(this, jiesuanpros);
        hlistview.setAdapter(adapter);
        //计算出的结果
        String text = "共计<font color='#EA2000'>" + shopcount + "</font>种商品,      共计<font color='#EA2000'>¥: " + zmoney + "</font>元";
        // Both summary views get the same HTML text, with the count and total in red.
        tvJsDes.setText(Html.fromHtml(text));
        tvshopcartjsdes.setText(Html.fromHtml(text));

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.ll_select_shdz, R.id.btn_tijiaoorder})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_select_shdz://跳转选择收货地址
                Intent intent = new Intent(ShopCartProductOrderActivity.this, PersonAddActivity.class);
                // Request code 113 is matched in onActivityResult, which expects a personadd.Data
                // under the "address" extra.
                startActivityForResult(intent, 113);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_tijiaoorder://提交订单
                upOrderInfo();

                break;
        }

    }

    /**
     * Builds product ids and quantities as parallel comma lists in the same order, e.g. items (12,
     * qty 2) and (15, qty 1) give productid "12,15" and thingnum "2,1"; substring drops the
     * trailing comma. loanType is always 1 and sendmoney always 0.
     */
    private void upOrderInfo() {
        StringBuffer pids = new StringBuffer();
        StringBuffer nums = new StringBuffer();

        for (JieSuan js : jiesuanpros) {
            String productId = js.getProductId();
            String num = js.getNum();
            pids.append(productId + ",");
            nums.append(num + ",");
        }
        Logger.e("购物车上传数据===" + pids + nums);
        // addressId stays 0 until onActivityResult stores a chosen address, so 0 means none is
        // picked and nothing is posted.
        if (addressId != 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("productid", pids.substring(0, pids.length() - 1));
            map.put("loanType", 1);
            map.put("thingnum", nums.substring(0, nums.length() - 1));
            map.put("sendmoney", 0);
            // Needs a logged-in user, since the user id is read from app.getUser_2().
            map.put("userid", app.getUser_2().getId());
            map.put("usersiteid", addressId);
            map.put("allmoney", zmoney);
            Logger.e("提交结算的数据" + map.toString());
            httpUtils.post(Constant.UP_JIESUAN, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onSuccess(String data) {


                    Logger.e("结算返回的数据" + data);
                    JieSuanBean jieSuanBean = gson.fromJson(data, JieSuanBean.class);
                    long result = jieSuanBean.getResult();
                    // Only result 1 counts as success; the submitted items are deleted from the
                    // cart through ShoppingCartBiz before moving on.
                    if (result == 1) {
                        //从购物车删除已结算的商品
                        for (JieSuan js : jiesuanpros) {
                            ShoppingCartBiz.delGood(js.getProductId());
                        }
                        Intent intent = new Intent(context, PayActivity.class);
                        // data1 is passed as total_amount, turned into a string by concatenation,
                        // and data as out_trade_no.
                        intent.putExtra("total_amount", "" + jieSuanBean.getData1());
                        intent.putExtra("out_trade_no", jieSuanBean.getData());
                        startActivity(intent);
                        finish();
                        T.showShort(context, jieSuanBean.getMsg());
                    } else {
                        T.showShort(context, jieSuanBean.getMsg());

                    }


                }
            });
        } else {
            T.showShort(context, "请选择收货地址");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as the user backing out, leaves the current address and
        // addressId unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 113://返回的数据
                    personadd.Data address = data.getParcelableExtra("address");

                    if (address != null) {
                        // Swaps the "choose address" row for the filled-in panel and keeps the id
                        // for upOrderInfo.
                        llSelectShdz.setVisibility(View.GONE);
                        llShdzShow.setVisibility(View.VISIBLE);
                        tvPaname.setText(address.getPeople());
                        tvPaphone.setText(address.getPhone());
                        tvPeraddditail.setText(address.getAllcontent());
                        addressId = address.getId();
                        Logger.e("返回的地址信息为" + address.toString());
                    } else {
                        T.showShort(context, "未找到改地址...");
                    }

                    break;


            }


            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
