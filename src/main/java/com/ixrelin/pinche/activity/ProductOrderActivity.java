/*
 * Shows an order confirmation screen for one product passed in by intent, lets the user pick a
 * delivery address on another screen, and posts the order to the server before moving on to
 * payment. initData reads the quantity and product from the launching intent, fills the product
 * views and computes the total into zmoney. The address pick goes through startActivityForResult
 * with request code 113, and onActivityResult stores the returned id in addressId. upOrderInfo
 * refuses to submit while addressId is still 0, so the address step must finish first; on result 1
 * it opens PayActivity and closes this screen.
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

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.JieSuanBean;
import com.ixrelin.pinche.bean.ProductDetail;
import com.ixrelin.pinche.bean.personadd;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DecimalUtil;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class ProductOrderActivity extends BaseActivity{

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
    @BindView(R.id.ll_select_shdz)
    LinearLayout llSelectShdz;
    @BindView(R.id.tv_paname)
    TextView tvPaname;
    @BindView(R.id.tv_paphone)
    TextView tvPaphone;
    @BindView(R.id.tv_peraddditail)
    TextView tvPeraddditail;
    @BindView(R.id.ll_shdz_show)
    LinearLayout llShdzShow;
    @BindView(R.id.btn_tijiaoorder)
    Button btnTijiaoorder;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.tv_pro_shopname)
    TextView tvProShopname;
    @BindView(R.id.ivGoods)
    ImageView ivGoods;
    @BindView(R.id.tvItemname)
    TextView tvItemname;
    @BindView(R.id.tvGoodsParam)
    TextView tvGoodsParam;
    @BindView(R.id.tv_Price)
    TextView tvPrice;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llGoodInfo)
    LinearLayout llGoodInfo;
    @BindView(R.id.tv_peisong_type)
    TextView tvPeisongType;
    @BindView(R.id.ll_select_peisong)
    LinearLayout llSelectPeisong;
    @BindView(R.id.tv_js_des)
    TextView tvJsDes;
    @BindView(R.id.btn_zisong)
    RadioButton btnZisong;
    @BindView(R.id.btn_paotui)
    RadioButton btnPaotui;
    @BindView(R.id.btn_kuaidi)
    RadioButton btnKuaidi;
    @BindView(R.id.rg_peisongtype)
    RadioGroup rgPeisongtype;
    @BindView(R.id.tv_jiesuaninfo)
    TextView tvJiesuaninfo;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;

    private static final String TAG = "ProductOrderActivity";
    /**
     * Quantity ordered, from the "num" extra; it feeds both the displayed total and the submitted
     * thingnum.
     */
    private int num;
    private ProductDetail productinfo;
    /**
     * 0 means no address chosen yet; upOrderInfo checks for this value, and onActivityResult
     * replaces it with the picked address's id.
     */
    private long addressId=0;
    /**
     * Goods price times quantity plus shipping fee, rounded to 2 decimals; set once in initData
     * and sent unchanged as allmoney.
     */
    private Double zmoney;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_product_order;
    }

    @Override
    public void initView() {
        tvTitleName.setText("确认订单");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // getIntExtra falls back to 1, so a launch without the extra still gives a one-item order.
        num = intent.getIntExtra("num",1);
        productinfo = intent.getParcelableExtra("productinfo");
        Logger.e("接受的信息是"+productinfo.toString()+num);
        Logger.e("图片为========="+productinfo.getData().getImg());
        // Glide shows the launcher icon while the image loads and again if loading fails.
        Glide.with(this)
                .load(productinfo.getData().getImg())
                .fitCenter()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(ivGoods);
        tvProShopname.setText(productinfo.getLinkname());
        tvItemname.setText(productinfo.getData().getName());
        tvPrice.setText(productinfo.getData().getMoney()+"元");
        // The unit is appended after a slash only when the product has one: num 3 with unit "box"
        // shows "X3/box", with no unit just "X3".
        tvNum.setText(productinfo.getData().getDanwei()!=null?"X"+num+"/"+productinfo.getData().getDanwei():"X"+num);
        //1.计算金额（物品金额+邮费）
        String multiplyWithScale = DecimalUtil.multiplyWithScale("" + productinfo.getData().getMoney(), "" + num, 2);
        // Example: price 12.5 and num 3 give "37.50", which becomes 37.5; a shipping fee of 5
        // makes zmoney 42.5. The addition is done in decimal and rounded to 2 decimals.
        zmoney = new BigDecimal(multiplyWithScale).add(BigDecimal.valueOf(productinfo.getData().getKdmoney()))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
        // The same summary, with the count and total in red, goes into both the description and
        // the settlement bar; Html.fromHtml turns the font tags into colored text.
        String html ="共计<font color='#EA2000'>"+num+"</font>件商品,邮费为"+productinfo.getData().getKdmoney()+"元       合计:<font color='#EA2000'>¥"+zmoney+"</font>元";
        tvJsDes.setText(Html.fromHtml(html));
        tvJiesuaninfo.setText(Html.fromHtml(html));
    }



    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up the @OnClick method through
        // ProductOrderActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llGoodInfo, R.id.ll_select_shdz, R.id.btn_tijiaoorder,R.id.ll_public,
            R.id.back,R.id.ll_select_peisong})
    @Override
    public void onClick(View view) {
        // Dispatches by view id: the address row opens the picker, back closes the screen, and
        // submit calls upOrderInfo.
        switch (view.getId()) {
            case R.id.ll_select_shdz:
                //收货地址
                Intent intent = new Intent(this, PersonAddActivity.class);
                // Request code 113 is what onActivityResult matches to read the chosen address
                // back.
                startActivityForResult(intent,113);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_tijiaoorder:
                //提交订单
                upOrderInfo();
                break;
        }
    }

    /**
     * 提交订单
     */
    private void upOrderInfo() {
        // Blocks submission until an address has come back from the picker.
        if (addressId == 0){
            T.showShort(context,"请选择收货地址");
        }else {
            // Request body for the settlement call; loanType is fixed at 1 and sendmoney at 0,
            // while allmoney carries the total already computed in initData.
            Map<String ,Object> map = new HashMap<>();
            map.put("productid",productinfo.getData().getId());
            map.put("loanType",1);
            map.put("thingnum",num);
            map.put("sendmoney",0);
            map.put("userid",app.getUser_2().getId());
            map.put("usersiteid",addressId);
            map.put("allmoney",zmoney);
            Logger.e("提交结算的数据"+map.toString());
            // The post runs asynchronously; the callback parses the reply text into JieSuanBean.
            httpUtils.post(Constant.UP_JIESUAN,map,new HttpUtils.HttpCallback(context){

                @Override
                public void onSuccess(String data) {
                    Logger.e("结算返回的数据"+data);
                    JieSuanBean jieSuanBean = gson.fromJson(data, JieSuanBean.class);
                    // Result 1 means success: data1 is passed on as the amount to pay and data as
                    // the trade number, then this screen finishes so Back does not return to it.
                    // Any other result only shows the server's message.
                    if (jieSuanBean.getResult() == 1){
                        Intent intent1 = new Intent(ProductOrderActivity.this.context,PayActivity.class);
                        intent1.putExtra("total_amount",""+jieSuanBean.getData1());
                        intent1.putExtra("out_trade_no",jieSuanBean.getData());
                        startActivity(intent1);
                        finish();
                        T.showShort(ProductOrderActivity.this.context,jieSuanBean.getMsg());
                    }else {
                        T.showShort(ProductOrderActivity.this.context,jieSuanBean.getMsg());
                    }

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result is handled, so a cancelled pick leaves the current address and
        // addressId as they were.
        if(resultCode == RESULT_OK) {
            switch (requestCode){
                case 113:
                    //选择的收货地址
                    personadd.Data address = data.getParcelableExtra("address");
                    // A null address keeps addressId unchanged and only shows a toast.
                    if (address != null){
                        // Swaps the "select address" row for the block showing the chosen name,
                        // phone and address.
                        llSelectShdz.setVisibility(View.GONE);
                        llShdzShow.setVisibility(View.VISIBLE);
                        tvPaname.setText(address.getPeople());
                        tvPaphone.setText(address.getPhone());
                        tvPeraddditail.setText(address.getAllcontent());
                        addressId = address.getId();
                        Logger.e("返回的地址信息为"+address.toString());
                    }else {
                        T.showShort(context,"未找到改地址...");
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
