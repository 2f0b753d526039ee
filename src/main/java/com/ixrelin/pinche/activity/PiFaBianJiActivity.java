/*
 * Lets the user change the price of a wholesale product and then post it again. initData reads the
 * productid extra and loads the product's details into the form. On the publish button the entered
 * price is checked against the loaded money. publicProductInfo then posts the product with the new
 * price and every other field copied from the loaded details, and on a result of 1 qushangjia
 * posts the productid to a second endpoint. Only after that second call returns 1 does the screen
 * open MainActivity and finish.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductDetail;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

public class PiFaBianJiActivity extends BaseActivity {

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
    @BindView(R.id.tv_productname)
    TextView tvProductname;
    @BindView(R.id.et_productprice)
    ClearEditText etProductprice;
    @BindView(R.id.tv_danwei)
    TextView tvDanwei;
    @BindView(R.id.tv_productcount)
    TextView tvProductcount;
    @BindView(R.id.et_kdmoney)
    TextView etKdmoney;
    @BindView(R.id.et_productdetail)
    TextView etProductdetail;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.but_public)
    Button butPublic;
    /**
     * Null until the details request returns; the publish path reads name, amount, danwei, content
     * and kdmoney from it, so publishing waits for a loaded result of 1.
     */
    private ProductDetail productDetail;
    /**
     * From the productid extra, or null if it is absent; sent as id when loading and as productid
     * in both later posts.
     */
    private String productid;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bianjipifa;
    }

    @Override
    public void initView() {
        tvTitleName.setText("批发商品修改");
    }
    @Override
    public void initData() {
        productid = getIntent().getStringExtra("productid");
        //获取商品信息
        getinfo(productid);

    }

    @Override
    public void initListener() {
    }

    //获取商品信息
    private void getinfo(String productid) {
        Map<String, Object> map =new HashMap<>();
        map.put("id",productid);
        httpUtils.post(Constant.QUERY_PRODUCTDETAIL, map, new HttpUtils.HttpCallback(context) {
          @Override
          public void onStart() {
                super.onStart();
                showProgressDialog();
          }



          @Override
          public void onSuccess(String data) {
              dismissProgressDialog();
              Logger.e("商品详情请求返回数据===="+data);
              // Stored even when result is not 1; the publish click tests the result again before
              // calling getData.
              productDetail = gson.fromJson(data, ProductDetail.class);
              if(productDetail.getResult() ==1){
                  ProductDetail.Data datainfo = productDetail.getData();
                  tvProductname.setText(datainfo.getName());
                  // Concatenating with an empty string turns each value into text, so setText
                  // receives a string and never a raw number.
                  etProductprice.setText(""+ datainfo.getMoney());
                  tvDanwei.setText(""+datainfo.getDanwei());
                  tvProductcount.setText(""+datainfo.getAmount());
                  etKdmoney.setText(""+datainfo.getKdmoney());
                  etProductdetail.setText(""+datainfo.getContent());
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
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.but_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.but_public:
                String price = etProductprice.getText().toString().trim();
                // The price must be present and not below the loaded money. With money 12.5, input
                // 12 is rejected and 12.5 passes. Text that is not a number is rejected too.
                if(productDetail == null || productDetail.getResult() != 1){
                    break;
                }
                boolean invalid;
                try {
                    // isEmpty short-circuits the condition, so Double.valueOf never receives an
                    // empty string.
                    invalid = TextUtils.isEmpty(price) || Double.valueOf(price) < productDetail.getData().getMoney();
                } catch (NumberFormatException e) {
                    invalid = true;
                }
                if(invalid){
                    T.showShort(context,"商品价格不能为空且不得低于批发价格!,请重新填写");
                }else{
                //发布商品提交信息
                publicProductInfo();
                }
                break;
        }
    }

    //发布商品提交信息
    private void publicProductInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("productid",productid);
        // Every field except money is sent again unchanged from the loaded details, so the price
        // is the only value this screen edits.
        map.put("amount",productDetail.getData().getAmount());
        // The price is parsed again from the field; it passed the same parse in the click handler
        // just before this call.
        map.put("money",Double.valueOf(etProductprice.getText().toString().trim()));
        map.put("name",productDetail.getData().getName());
        map.put("content",productDetail.getData().getContent());
        map.put("danwei",productDetail.getData().getDanwei());
        map.put("kdmoney",productDetail.getData().getKdmoney());
        Logger.e("上传商品信息==="+map.toString());
        // No onStart or onError override here, so no progress dialog is shown for the upload and a
        // failure goes only to the base callback's handling.
        httpUtils.post(Constant.BIANJI_PRODUCINFO, map, new HttpUtils.HttpCallback(context) {
        @Override
        public void onSuccess(String data) {
            Logger.e("上传商品信息返回数据"+data);
            Result result = gson.fromJson(data, Result.class);
            // Only a result of 1 moves on to the second request; any other value shows a failure
            // toast and leaves the user on this screen to try again.
            if(result.getResult() == 1){
                //上架商品
                qushangjia();
            }else{
                T.showShort(context,"上传失败,请稍后再试");
               }
           }
        });
    }

    //上架商品
    private void qushangjia() {
        Map<String, Object> map = new HashMap<>();
        map.put("productid",productid);
        httpUtils.post(Constant.UP_PRODUC, map, new HttpUtils.HttpCallback(context) {
          @Override
          public void onSuccess(String data) {
                Logger.e("上架商品为===="+data);
                Result result = gson.fromJson(data, Result.class);
                // The server's msg is shown whichever way the result goes; only on result 1 is
                // MainActivity started and this activity finished.
                if(result.getResult() ==1){
                    T.showShort(context,  result.getMsg());
                    startActivity(new Intent(PiFaBianJiActivity.this,MainActivity.class));
                    finish();
                }else{
                    T.showShort(context,  result.getMsg());
                }
          }
      });
    }
}
