/*
 * Lets a shop owner edit an existing product. The product id arrives in the launching intent, the
 * product's current details are loaded into the form, and two category spinners are filled from
 * the server. The shop type saved in preferences selects the second-level categories. Choosing one
 * of those fetches its third-level categories, and choosing one of those stores its id in
 * threeType. The publish button runs checkout, which stops at the first empty required field, then
 * publicProductInfo posts the form with productid and threeType. On success it opens
 * MyShopManageActivity and closes this screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductDetail;
import com.ixrelin.pinche.bean.ProductInfo;
import com.ixrelin.pinche.bean.ShopTypeBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑商品信息
 */
public class BianjiProductInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.spinnertwo)
    Spinner spinnertwo;
    @BindView(R.id.spinnerthree)
    Spinner spinnerthree;
    @BindView(R.id.et_productname)
    ClearEditText etProductname;
    @BindView(R.id.et_productprice)
    ClearEditText etProductprice;

    @BindView(R.id.et_kdmoney)
    ClearEditText etKdmoney;
    @BindView(R.id.et_productcount)
    ClearEditText etProductcount;
    @BindView(R.id.et_productdetail)
    ClearEditText etProductdetail;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.but_public)
    Button butPublic;
    @BindView(R.id.et_danwei)
    ClearEditText etDanwei;
    @BindView(R.id.et_addproductpic)
    ClearEditText etAddproductpic;

    /**
     * Names shown in the third-level spinner; each successful reply to getThreeType puts a new
     * list here.
     */
    private List<String> threeNames;
    /**
     * Id of the product being edited, read from the intent. It stays 0 when the extra is absent
     * and is sent back as productid on publish.
     */
    private long productid;
    /**
     * Last parsed product detail reply, set by getinfo.
     */
    private ProductDetail productDetail;
    /**
     * Id of the selected third-level category, sent as threetype. It keeps its default 0 until a
     * third-level item is selected.
     */
    private int threeType;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_bianjiproductinfo;
    }

    @Override
    public void initView() {
        tvTitleName.setText("编辑商品信息");

    }

    @Override
    public void initData() {
        // The shop type defaults to "11" when none has been saved, and becomes the onetype
        // parameter of the second-level query.
        String onetype = ((String) SPUtils.get(context, "onetype", "11"));
        Logger.e("商店类型=====" + onetype);
        Intent intent = getIntent();
        if (intent != null) {
            productid = intent.getLongExtra("productid", 0);

            // The detail request and the category request are both started here. Each callback
            // fills only its own views, so the order in which the replies are handled does not
            // change the result.
            getinfo(productid);
        }
        getTwoType(onetype);
    }

    private void getTwoType(String typetwoid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("onetype", typetwoid);
        Logger.e("二级分类请求参数===" + typetwoid);
        httpUtils.post(Constant.QUERY_TWOTYPE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("二级分类有===" + data);
                ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);
                // Any result other than 1 leaves the second-level spinner without entries.
                if (shopTypeBean.getResult() == 1) {
                    List<ShopTypeBean.Data> dataList = shopTypeBean.getData();
                    List<String> twoNames = new ArrayList<String>();
                    for (ShopTypeBean.Data dataBean : dataList) {
                        twoNames.add(dataBean.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(BianjiProductInfoActivity.this, android.R.layout.simple_spinner_item, twoNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnertwo.setAdapter(adapter);

                    spinnertwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // dataList and twoNames are built in the same order, so a spinner
                            // position indexes straight into dataList.
                            ShopTypeBean.Data data1 = dataList.get(position);
                            Logger.e("fen类====" + " " + data1.getName() + "====" + data1.getId());
                            // The numeric id is turned into text, e.g. 12 becomes "12", and is
                            // sent as the twotype parameter of the third-level query.
                            String typetwoid1 = data1.getId() + "";
                            getThreeType(typetwoid1);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // Selecting the first entry makes the listener above load the third-level
                    // categories for it.
                    spinnertwo.setSelection(0, true);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });

    }


    private void getThreeType(String threeTypeid) {
        // A null id sends no request.
        if (threeTypeid != null) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("twotype", threeTypeid);
            Logger.e("三级分类请求参数===" + threeTypeid);
            httpUtils.post(Constant.QUERY_THREETYPE, map, new HttpUtils.HttpCallback(context) {
                @Override
                public void onStart() {
                    super.onStart();
                    showProgressDialog();
                }

                @Override
                public void onSuccess(String data) {
                    dismissProgressDialog();
                    Logger.e("三级分类请求结果===" + data);
                    // Empties the list backing the previous adapter, and tells it, before a new
                    // list replaces the field.
                    if (threeNames != null) {
                        threeNames.clear();
                        ((ArrayAdapter<?>) spinnerthree.getAdapter()).notifyDataSetChanged();
                    }
                    ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);
                    if (shopTypeBean.getResult() == 1) {
                        final List<ShopTypeBean.Data> dataList = shopTypeBean.getData();
                        // A new list backs the new adapter, while the old list was emptied above.
                        threeNames = new ArrayList<String>();
                        for (ShopTypeBean.Data dataBean : dataList) {
                            threeNames.add(dataBean.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(BianjiProductInfoActivity.this, android.R.layout.simple_spinner_item, threeNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerthree.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        spinnerthree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ShopTypeBean.Data data1 = dataList.get(position);

                                Logger.e("fen类san33333==== " + data1.getName() + "====" + data1.getId());
                                // Only this listener writes threeType, so it holds the id of the
                                // last third-level category chosen.
                                threeType = data1.getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        // Selecting the first entry lets the listener store the first category's
                        // id, so threeType is set even if the user never opens this spinner.
                        spinnerthree.setSelection(0, true);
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

    private void getinfo(long productid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", productid);
        httpUtils.post(Constant.QUERY_PRODUCTDETAIL, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("商品详情请求返回数据====" + data);
                productDetail = gson.fromJson(data, ProductDetail.class);
                // Only a result of 1 fills the form; otherwise the fields keep their current text.
                if (productDetail.getResult() == 1) {
                    ProductDetail.Data productDetailData = productDetail.getData();

                    etProductname.setText(productDetailData.getName());
                    // Values are turned into text by string concatenation, so a price of 12.5
                    // shows as "12.5" and a null unit or detail shows as "null".
                    etProductprice.setText(productDetailData.getMoney() + "");
                    etDanwei.setText(productDetailData.getDanwei() + "");
                    etProductcount.setText(productDetailData.getAmount() + "");
                    etKdmoney.setText(productDetailData.getKdmoney() + "");
                    etProductdetail.setText(productDetailData.getContent() + "");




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
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private boolean checkout() {
        // Checks run top to bottom and stop at the first empty field, so each press reports one
        // problem. Only emptiness is checked, not whether the price and count are numbers.
        if (TextUtils.isEmpty(etProductname.getText().toString())) {
            getViewLocationY(scrollView, etProductname);
            // Name and price are flagged with a shake; the later fields show a Snackbar message
            // instead.
            etProductname.setShakeAnimation();
            return false;
        }

        if (TextUtils.isEmpty(etProductprice.getText().toString())) {
            getViewLocationY(scrollView, etProductprice);
            etProductprice.setShakeAnimation();
            return false;
        }
        if (TextUtils.isEmpty(etProductcount.getText().toString())) {
            getViewLocationY(scrollView, etProductcount);
            Snackbar.make(etProductcount, "请填写商品数量", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(etDanwei.getText().toString())) {
            // The unit check shows its message without scrolling. Like the checks after it, it
            // anchors the Snackbar on the count field.
            Snackbar.make(etProductcount, "请填写商品单位", Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (TextUtils.isEmpty(etProductdetail.getText().toString())) {
            getViewLocationY(scrollView, etProductdetail);
            Snackbar.make(etProductcount, "请填写商品详情", Snackbar.LENGTH_LONG).show();
            return false;
        }


        // The delivery fee and picture fields are not required.
        return true;
    }


    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // Posted to the scroll view's queue, so the measurements are read on a later pass of the
        // main thread, after layout.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View touch = scrollView.getChildAt(0);
                int contentHeight = touch.getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int screenHeight = ScreenUtils.getScreenHeight(context);
                // Target offset is content height minus screen height plus the view's y in the
                // window, minus 300. For example, content 2000, screen 1280 and view at y 900 give
                // 2000 - 1280 + 900 - 300 = 1320.
                int finalResult = contentHeight - screenHeight + location[1] - 300;
                scrollView.smoothScrollTo(0, finalResult);
            }
        });
    }

    /**
     * Builds a JSON summary of user id, name, amount, price and detail; publicProductInfo only
     * writes it to the log. Integer.valueOf and Double.valueOf throw NumberFormatException on text
     * that is not a number.
     */
    public String getProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        String name = etProductname.getText().toString().trim();
        String count = etProductcount.getText().toString().trim();
        String money = etProductprice.getText().toString().trim();
        String detail = etProductdetail.getText().toString().trim();
        productInfo.setUserid(app.getUser_2().getId());
        productInfo.setName(name);
        productInfo.setAmount(Integer.valueOf(count));
        productInfo.setMoney(Double.valueOf(money));

        productInfo.setContent(detail);
        String s = gson.toJson(productInfo);
        return s;
    }


    private void publicProductInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("productid", productid);
        // Amount and price are parsed to numbers here, so a non-numeric count or price throws
        // NumberFormatException before any request is sent. The delivery fee is sent as the raw
        // trimmed text.
        map.put("amount", Integer.valueOf(etProductcount.getText().toString().trim()));
        map.put("money", Double.valueOf(etProductprice.getText().toString().trim()));
        map.put("name", etProductname.getText().toString().trim());
        map.put("content", etProductdetail.getText().toString().trim());
        map.put("danwei", etDanwei.getText().toString().trim());


        map.put("kdmoney", etKdmoney.getText().toString().trim());
        map.put("threetype", threeType);

        Logger.e("上传商品信息===" + getProductInfo() + map.toString());
        // Unlike the query methods, this request shows no progress dialog and overrides no error
        // handler.
        httpUtils.post(Constant.BIANJI_PRODUCINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("上传商品信息返回数据" + data);
                JSONObject jsonstr;
                try {
                    jsonstr = new JSONObject(data);
                    // A result of 1 shows the server's message and moves to the shop management
                    // screen. Other results show the message with a retry hint and keep the form
                    // open. A reply that is not JSON, or lacks result or msg, is only printed.
                    int result = (int) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    if (result == 1) {
                        T.showShort(context, msg);
                        startActivity(new Intent(BianjiProductInfoActivity.this, MyShopManageActivity.class));
                        finish();
                    } else {
                        T.showShort(context, msg + "，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    @OnClick({R.id.but_public, R.id.back})
    public void onClick(View view) {
        // Bound to both ids by the @OnClick annotation. Publish goes through checkout first, while
        // back closes the screen without sending anything.
        switch (view.getId()) {
            case R.id.but_public:
                if (checkout()) {
                    publicProductInfo();

                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
