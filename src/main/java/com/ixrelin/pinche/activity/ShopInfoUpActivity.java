/*
 * Collects a merchant's store details in a form, checks them, and sends them with one cropped
 * photo to the server. At start-up the shop category list is fetched into two parallel arrays, and
 * the category dialog reads both by the same index. The province, city and area come from a city
 * picker, the coordinates come back from LocationActivity, and the photo goes from camera or
 * gallery through a square crop whose output path is kept for upload. onActivityResult sorts every
 * returned result by its request code. Submitting runs checkout first; after a successful reply
 * the screen closes, or it opens PayActivity first when an amount is due.
 */
package com.ixrelin.pinche.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.KdResult;
import com.ixrelin.pinche.bean.ShopInfo;
import com.ixrelin.pinche.bean.ShopTypeBean;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.FileUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商户上传店面信息
 */
public class ShopInfoUpActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.et_shopname)
    ClearEditText etShopname;  //小店名称
    @BindView(R.id.et_shopphone)
    ClearEditText etShopphone;   //小店电话
    @BindView(R.id.et_shop)
    ClearEditText etShop;  //经营时间
    @BindView(R.id.et_shoprange)
    ClearEditText etShoprange;  //经营范围
    @BindView(R.id.et_shoppaddress)
    ClearEditText etShoppaddress;  //公司地址
    @BindView(R.id.rb_putongshop)
    RadioButton rbPutongshop;
    @BindView(R.id.rb_pifashop)
    RadioButton rbPifashop;
    @BindView(R.id.rb_hotshop)
    RadioButton rbHotshop;
    @BindView(R.id.rg_groupshoptype)
    RadioGroup rgGroupshoptype;
    @BindView(R.id.but_shopupdata)
    Button butShopupdata;  //确定按钮
    @BindView(R.id.iv_pic1)
    RoundImageView ivPic1;
    @BindView(R.id.iv_pic2)
    RoundImageView ivPic2;
    @BindView(R.id.tv_imgdes)
    TextView tvImgdes;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_shopaddress)
    LinearLayout llShopaddress;  //店铺地址
    @BindView(R.id.shop_type)
    TextView shopType;  //店铺类型
    @BindView(R.id.tv_shopLocation)
    EditText tvShopLocation;   //位置
    /**
     * Holds the camera's target file Uri, or the Uri the gallery returned; chajian turns it into a
     * file path for the cropper.
     */
    private Uri imgUri;
    private AlertDialog dialog;
    /**
     * These codes must differ from each other and from 111, which onActivityResult uses for the
     * location result.
     */
    public final static int REQUEST_CODE_PHOTOGRAPH = 101;// 拍创建选择头像
    public final static int REQUEST_CODE_SELECT = 102;// 点击选择头像
    public static final int REQUEST_CODE_CUTTING = 103;// 剪切后传回图片地址
    /**
     * Path of the cropped image, set only by the crop result branch; it is sent as file part
     * "img1" and checked by checkout.
     */
    private String realFilePath;
    /**
     * Server id of the chosen category, taken from datas at the same position as the label shown
     * in shopType.
     */
    private int onetype;
    private int i;

    /**
     * Set only by the location result (request 111); updataShopInfo and getShopInfo read its
     * longitude and latitude.
     */
    private LatLng location;
    /**
     * 1, 2 or 3 as set by the radio group listener; it stays 1 until another button is checked.
     */
    private int storeType = 1;  //  商铺的类型
    /**
     * datas and types run in parallel: types[k] is the name of datas.get(k), so one dialog
     * position picks both the label and the id.
     */
    private List<ShopTypeBean.Data> datas;
    private String[] types;
    private String province, city, area;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopinfoup;
    }

    @Override
    public void initView() {
        tvTitleName.setText("上传商户信息");
    }

    @Override
    public void initData() {
        getType();
    }

    //得到商户的类型
    private void getType() {
        // The progress dialog opens in onStart and closes in both onSuccess and onError, so a
        // failed request does not leave it showing.
        httpUtils.get(Constant.SHOP_TYPE, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("l类型有" + data);
                ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);
                // The arrays are filled only when result is 1; any other reply leaves datas and
                // types as they were, which is null before the first success.
                if (shopTypeBean.getResult() == 1) {
                    datas = shopTypeBean.getData();
                    // For three categories, types gets length 3 and types[0] is the name of
                    // datas.get(0).
                    types = new String[datas.size()];
                    for (int i = 0, j = datas.size(); i < j; i++) {
                        types[i] = datas.get(i).getName();
                    }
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
        // Checked ids other than the three buttons leave storeType unchanged.
        rgGroupshoptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_putongshop:   // 普通的
                        storeType = 1;
                        break;
                    case R.id.rb_pifashop:      //批发的
                        storeType = 2;
                        break;
                    case R.id.rb_hotshop:      //推荐的
                        storeType = 3;
                        break;
                }
            }
        });
    }

    //验证数据
    private boolean checkout() {
        // Fields are tested in fixed order and the chain stops at the first empty one. For
        // example, with a name but no phone, it scrolls to the phone field, shakes it and returns
        // false, and the later fields are not checked.
        boolean flag;
        if (TextUtils.isEmpty(etShopname.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, etShopname);
            etShopname.setShakeAnimation();//抖动
        } else if (TextUtils.isEmpty(etShopphone.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, etShopphone);
            etShopphone.setShakeAnimation();//抖动
        } else if (TextUtils.isEmpty(etShop.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, etShop);
            // Every Snackbar here is anchored to etShop, whichever field failed.
            Snackbar.make(etShop, "请填写经营时间", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etShoprange.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, etShoprange);
            etShoprange.setShakeAnimation();//抖动
        } else if (TextUtils.isEmpty(etShoppaddress.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, etShoppaddress);
            etShoppaddress.setShakeAnimation();//抖动
        } else if (TextUtils.isEmpty(tvShdzaddress.getText().toString())) {
            flag = false;
            getViewLocationY(scrollView, tvShdzaddress);
            Snackbar.make(etShop, "请选择小店所在的省市区", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(shopType.getText().toString())) {  //请选择小店的类型
            flag = false;
            getViewLocationY(scrollView, shopType);
            Snackbar.make(etShop, "请选择小店经营所属类别", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(tvShopLocation.getText().toString())) {  // 需要选择具体位置
            flag = false;
            getViewLocationY(scrollView, tvShopLocation);
            Snackbar.make(etShop, "请选择位置", Snackbar.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(realFilePath)&&realFilePath==null){
            flag=false;
            Snackbar.make(etShop,"请上传图片",Snackbar.LENGTH_LONG).show();
        }else {
            flag = true;
        }
        return flag;
    }

    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // Posting defers the work until the ScrollView has been laid out, so the measured height
        // and window position are current.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View contentView = scrollView.getChildAt(0);
                int contentViewHeight = contentView.getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                // Target = content height − screen height + view's window y − 300. For example,
                // content 2000, screen 1280 and view y 900 give 2000 − 1280 + 900 − 300 = 1320.
                int scrollHeight = contentViewHeight - ScreenUtils.getScreenHeight(context) + location[1] - 300;
                scrollView.smoothScrollTo(0, scrollHeight);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and @OnClick handler are wired only here, so views stay null until
        // this call has run.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.back, R.id.shop_type, R.id.ll_shopaddress, R.id.tv_shopLocation, R.id.but_shopupdata})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pic1:
                showSelectIcDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.shop_type:   //得到小店的类型
                showSelectType();
                break;
            case R.id.ll_shopaddress:  //选择地址
                selectCity();
                break;
            case R.id.tv_shopLocation:  //选择位置
                // The 111 request code is matched in onActivityResult, which reads the "location"
                // extra.
                startActivityForResult(new Intent(ShopInfoUpActivity.this, LocationActivity.class), 111);
                break;
            case R.id.but_shopupdata:  //上传数据
                // The upload only starts once every check in checkout has passed.
                if (checkout()) {
                    updataShopInfo();
                }
                break;
        }
    }
    //  选择门店类型
    private void showSelectType() {
        // Passes types as the item list; the clicked position indexes both types and datas.
        AlertView mAlertView = new AlertView("请选择店铺所属类别:", null, null, null, types, ShopInfoUpActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                shopType.setText(types[position]);
                onetype = datas.get(position).getId();
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }
    // 选择省市区
    private void selectCity() {
        // The builder sets the initial wheel positions and look; the picker returns three strings
        // in province, city, district order.
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(20)
                .titleBackgroundColor("#ffffff")
                .province("河南省")
                .city("郑州市")
                .district("其他")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        // The listener is attached after show; it must be set before the user confirms a choice
        // for the result to be caught.
        cityPicker.show();
        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                province = citySelected[0];
                //城市
                city = citySelected[1];
                //区县
                area = citySelected[2];

                // The three parts are joined without a separator, and checkout requires this text
                // to be non-empty.
                tvShdzaddress.setText(citySelected[0] + citySelected[1] + citySelected[2]);

            }

            @Override
            public void onCancel() {
                Toast.makeText(ShopInfoUpActivity.this, "已取消", Toast.LENGTH_LONG).show();
            }
        });
    }

    //  上传信息到服务器
    private void updataShopInfo() {
        // map1 carries file parts keyed by form field name, and map carries the plain text
        // parameters; both go into the same request.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("img1", realFilePath);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("shopname", etShopname.getText().toString().trim());
        map.put("shopphone", etShopphone.getText().toString().trim());
        map.put("shoptime", etShop.getText().toString().trim());
        map.put("shopjyfw", etShoprange.getText().toString().trim());
        map.put("shopaddress", etShoppaddress.getText().toString().trim());
        map.put("shoparea", area);
        map.put("shopcity", city);
        map.put("shopprovince", province);
        // shopzb1 carries the longitude and shopzb2 the latitude, both as strings from the
        // location result.
        map.put("shopzb1", String.valueOf(location.longitude));
        map.put("shopzb2", String.valueOf(location.latitude));
        map.put("onetype", onetype);          //小店的类型
        map.put("shoptype", storeType);          //商家的类型
        Logger.e("商户店铺信息;;=====" + map.toString());
        // The progress dialog is shown in onStart and dismissed on both success and error.
        httpUtils.postParametersEndFiles(Constant.UPDATA_DIBIAOGG, map, map1, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                KdResult kd = gson.fromJson(data, KdResult.class);
                // On result 1, a money value of 0.0 just closes the screen with the message. Any
                // other amount saves the order id, number and money under "kaidian", opens
                // PayActivity with the same values, and closes. Both paths then call
                // updateUserInfo.
                if (kd.getResult() == 1) {
                    Log.e("商城上传====", "返回的数据" + data + "kd=======" + kd.toString());

                    if (kd.getMoney() == 0.0) {
                        finish();
                        T.showLong(context, kd.getMsg());
                    } else {
                        SPUtils.put(getApplicationContext(), "kaidian", "order_id", "" + kd.getLinkId());
                        SPUtils.put(getApplicationContext(), "kaidian", "order_num", kd.getNumber());
                        SPUtils.put(getApplicationContext(), "kaidian", "order_money", kd.getMoney() + "");
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("total_amount", kd.getMoney() + "");
                        intent.putExtra("out_trade_no", kd.getNumber());
                        intent.putExtra("oid", kd.getLinkId());
                        startActivity(intent);
                        finish();
                        T.showLong(context, kd.getMsg());
                    }
                    updateUserInfo();
                } else {
                    T.showLong(context, kd.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    public String getShopInfo() {
        // Builds a JSON string from the form, but area, city and province come from app rather
        // than from the picker. remark and url hold the longitude and latitude as strings.
        ShopInfo sinfo = new ShopInfo();
        sinfo.setUserid(app.getUser_2().getId());
        sinfo.setName(etShopname.getText().toString().trim());
        sinfo.setPhone(etShopphone.getText().toString().trim());
        sinfo.setTime(etShop.getText().toString().trim());
        sinfo.setJyfw(etShoprange.getText().toString().trim());
        sinfo.setAddress(etShoppaddress.getText().toString().trim());
        sinfo.setArea(app.getCountry());
        sinfo.setCity(app.getCurrentCityName());
        sinfo.setProvince(app.getProvince());
        sinfo.setRemark(String.valueOf(location.longitude));
        sinfo.setUrl(String.valueOf(location.latitude));
        String s = gson.toJson(sinfo);
        return s;
    }

    /**
     * Shows the picker's joined province, city and district text, and checkout reads it.
     */
    @BindView(R.id.tv_shdzaddress)
    TextView tvShdzaddress;

    //点击照片后的操作
    private void showSelectIcDialog() {
        // Each option launches its intent and then dismisses the shared dialog field.
        View view = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        TextView tv_photograph = (TextView) view.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(view);
        dialog = builder.create();

        //拍摄照片，是关于照片的
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp gives each capture a new file name; the camera writes there via
                // EXTRA_OUTPUT, and the photo branch of onActivityResult reads imgUri rather than
                // the returned Intent.
                imgUri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), "avatar_"
                        + String.valueOf(System.currentTimeMillis()) + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
                dialog.dismiss();
            }
        });

        //选择照片，从相册中拿的
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                Log.e("Build.VERSION.SDK_INT::", "" + Build.VERSION.SDK_INT);
                // Below KitKat, an image GET_CONTENT intent is used; from KitKat on, a PICK intent
                // on external images is used. Either way the chosen Uri comes back as
                // data.getData().
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results skip every branch, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 111: //地址
                    // The Parcelable is read under the "location" key and then shown as latitude,
                    // longitude.
                    location = data.getParcelableExtra("location");
                    Logger.e("接受到的数据====" + location.toString());
                    tvShopLocation.setText("经纬度 : " + "(" + location.latitude + "," + location.longitude + ")");
                    break;
                case REQUEST_CODE_PHOTOGRAPH:// 响应呼叫照相程序返回
                    chajian();
                    break;
                case REQUEST_CODE_SELECT:// 响应呼叫图库返回
                    // The picked Uri replaces imgUri before cropping, so a previous camera target
                    // is no longer used.
                    imgUri = data.getData();
                    chajian();
                    break;
                case REQUEST_CODE_CUTTING:
                    // Only the first returned path is used, which matches the single input image
                    // given in chajian.
                    ArrayList<String> list = Durban.parseResult(data);
                    realFilePath = list.get(0);
                    // The whole cropped file is decoded into the preview; the cropper caps it at
                    // 500×500.
                    ivPic1.setImageBitmap(BitmapFactory.decodeFile(realFilePath));
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //选择图片后的操作，获取路径
    public String getRealFilePath(final Uri uri) {
        String data = null;
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = this.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                // An empty cursor or an absent DATA column leaves data null; the cursor is closed
                // in either case.
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 对图片截取
     */
    private void chajian() {
        // Crops the image at getRealFilePath(imgUri) to a 1:1 ratio of at most 500×500 in the app
        // root directory. The result returns through REQUEST_CODE_CUTTING, where the output path
        // is stored.
        Durban.with(this)
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                .inputImagePaths(getRealFilePath(imgUri))
                .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                .aspectRatio(1, 1)
                .maxWidthHeight(500, 500)
                .requestCode(REQUEST_CODE_CUTTING)
                .start();
    }
}
