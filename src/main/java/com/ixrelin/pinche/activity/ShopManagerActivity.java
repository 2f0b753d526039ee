/*
 * Shows the current user's own shop and links to its management screens. getShopInfo posts the
 * user id, parses the reply into shopInfoShow, fills the header views and saves the shop's onetype
 * to shared preferences. initData and onResume both call it, so the header is reloaded whenever
 * the screen returns to the foreground. The single onClick handler routes the title-bar icon, the
 * shop header and each menu entry. The entries that need shop data do nothing until a successful
 * reply has been parsed.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.ixrelin.pinche.bean.ShopInfoShow;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class ShopManagerActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.shop_img)
    RoundImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_adress)
    TextView shopAdress;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.rl_shopinfo)
    RelativeLayout rlShopinfo;
    @BindView(R.id.tv_shop_productmanager)
    TextView tvShopProductmanager;
    @BindView(R.id.tv_want_pifa)
    TextView tvWantPifa;
    @BindView(R.id.tv_shoporder_manager)
    TextView tvShoporderManager;
    @BindView(R.id.tv_shoporder_pifa)
    TextView tvShoporderPifa;
    @BindView(R.id.tv_wuliu_manager)
    TextView tvWuliuManager;
    @BindView(R.id.tv_shop_pingjia)
    TextView tvShopPingjia;
    /**
     * Null until the first reply is parsed. The click cases that read shop data check it and
     * getData() before use.
     */
    private ShopInfoShow shopInfoShow;
    private String province;
    private String city;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopmanager;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我的小店");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.shopset);
    }

    @Override
    public void initData() {
        // Province and city are copied only when the app has a province. Otherwise both stay null
        // and are passed as null extras to the wholesale screen.
        if (app.getProvince()!=null){
            province = app.getProvince();
            city = app.getCurrentCityName();
        }
       getShopInfo();
    }

    private void getShopInfo() {
        Map<String, Object> map = new HashMap<>();
        // The shop is looked up by the id of the user returned from app.getUser_2().
        map.put("userid",app.getUser_2().getId());
        httpUtils.post(Constant.query_shopinfoshow, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The dialog is dismissed first, before parsing and display, which is the order
                // used in this handler.
                dismissProgressDialog();
                Logger.e("商铺数据===="+data);
                shopInfoShow = gson.fromJson(data,ShopInfoShow.class);
                // onetype is stored only when the reply's result is 1.
                if (shopInfoShow.getResult()==1){
                    // The same onetype value is also passed as an intent extra when the product
                    // management screen is opened.
                    SPUtils.put(context,"onetype",shopInfoShow.getData().getOnetype());
                    shopName.setText(shopInfoShow.getData().getLinkname());
                    shopAdress.setText(shopInfoShow.getData().getAddress());
                    shopPhone.setText(shopInfoShow.getData().getPhone());
                    // The view named shopTime is filled with the linkuser field, not with a time
                    // value.
                    shopTime.setText(shopInfoShow.getData().getLinkuser());
                    // Glide shows the launcher icon until the verifyImg image loads, then scales
                    // it with fitCenter into the round image view.
                    Glide.with(context).load(shopInfoShow.getData().getVerifyImg()).fitCenter().placeholder(R.mipmap.ic_launcher).into(shopImg);
                }else{
                    // On a non-1 result the server's msg is shown. Text set by an earlier
                    // successful load stays on screen.
                    com.ixrelin.pinche.utils.T.showShort(context,shopInfoShow.getMsg());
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
    protected void onResume() {
        super.onResume();
        // Reloading here lets changes made on the shop settings screen show up when the user comes
        // back.
        getShopInfo();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.back, R.id.iv_right, R.id.rl_shopinfo, R.id.tv_shop_productmanager, R.id.tv_shoporder_manager, R.id.tv_want_pifa, R.id.tv_shoporder_pifa, R.id.tv_wuliu_manager, R.id.tv_shop_pingjia})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                if (shopInfoShow == null || shopInfoShow.getData() == null) break;
                intent=new Intent(this,ChangeMyShopInfoActivity.class);
                // linkid is sent as a String under "linkid" here but as a long under "id" below.
                // Each receiving screen must read the extra with the matching type.
                intent.putExtra("linkid",shopInfoShow.getData().getLinkid()+"");
                startActivity(intent);
                break;
            case R.id.rl_shopinfo:
                if (shopInfoShow == null || shopInfoShow.getData() == null) break;
                intent=new Intent(this,ShopActivity.class);
                long id= shopInfoShow.getData().getLinkid();
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_shop_productmanager:
                if (shopInfoShow == null || shopInfoShow.getData() == null) break;
                intent=new Intent(this,MyShopManageActivity.class);
                intent.putExtra("onetype",shopInfoShow.getData().getOnetype());
                startActivity(intent);
                break;
            case R.id.tv_shoporder_manager:
                // Order, wholesale-order and logistics screens are opened without any extras and
                // without the shop data.
                startActivity(new Intent(this,MyShopOrderManageActivity.class));
                break;
            case R.id.tv_want_pifa:
                Intent intentpf = new Intent(this, PiFaActivity.class);
                // The province extra goes under the key "provice" as spelled, alongside "city".
                intentpf.putExtra("provice",province);
                intentpf.putExtra("city",city);
                startActivity(intentpf);
                break;
            case R.id.tv_shoporder_pifa:
                startActivity(new Intent(this,MyShopPiFaOrderManageActivity.class));
                break;
            case R.id.tv_wuliu_manager:
                startActivity(new Intent(this,WuLiuActivity.class));
                break;
            case R.id.tv_shop_pingjia:
                // This entry only shows a "under development" toast and opens nothing.
                com.ixrelin.pinche.utils.T.showShort(context,"正在开发中...");
                break;
        }
    }
}
