/*
 * Edits an existing shop, named by the "linkid" extra. getShopInfo loads the current name, phone,
 * hours, business scope, address, coordinates and picture from QUERY_DIANPUINFO into the form.
 * Tapping the picture opens a camera-or-gallery dialog, and the chosen image is sent to the Durban
 * cropper; the cropped file path lands in realFilePath. Tapping the location field opens
 * LocationActivity, whose result replaces location. Saving runs checkout and then updataShopInfo,
 * a multipart upload to UPDATE_DIANPUINFO. Depending on the returned money, the screen then either
 * just closes or stores an order in the "kaidian" preferences and opens PayActivity.
 */
package com.ixrelin.pinche.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.KdResult;
import com.ixrelin.pinche.bean.ShopInfoBean;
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
import java.util.Map;

public class ChangeMyShopInfoActivity extends BaseActivity {
    /**
     * Request codes routed through onActivityResult: camera capture, gallery pick and the cropper,
     * plus the literal 111 used for LocationActivity.
     */
    public static final int REQUEST_CODE_PHOTOGRAPH = 101;
    public static final int REQUEST_CODE_SELECT = 102;
    public static final int REQUEST_CODE_CUTTING = 103;
    private static final int ACTIVITY_REQUEST_SELECT_CROP_RADIO = 100;
    private String linkid;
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.rb_hotshop)
    RadioButton rbHotshop;
    @BindView(R.id.rb_pifashop)
    RadioButton rbPifashop;
    @BindView(R.id.rb_putongshop)
    RadioButton rbPutongshop;
    @BindView(R.id.rg_groupshoptype)
    RadioGroup rgGroupshoptype;
    @BindView(R.id.et_shopname)
    ClearEditText etShopname;
    @BindView(R.id.et_shopphone)
    ClearEditText etShopphone;
    @BindView(R.id.et_shop)
    ClearEditText etShop;
    @BindView(R.id.et_shoprange)
    ClearEditText etShoprange;
    @BindView(R.id.et_shoppaddress)
    ClearEditText etShoppaddress;
    @BindView(R.id.tv_shdzaddress)
    TextView tvShdzaddress;
    @BindView(R.id.tv_shopLocation)
    EditText tvShopLocation;
    @BindView(R.id.ll_shopaddress)
    LinearLayout llShopaddress;
    @BindView(R.id.iv_pic1)
    RoundImageView ivPic1;
    @BindView(R.id.iv_pic2)
    RoundImageView ivPic2;
    @BindView(R.id.tv_imgdes)
    TextView tvImgdes;
    @BindView(R.id.but_shopupdata)
    Button butShopupdata;
    /**
     * Set by the type radio group: 1 ordinary, 2 wholesale, 3 hot.
     */
    private int storeType = 1;
    /**
     * Shop coordinates, filled either by the server load or by the LocationActivity result;
     * updataShopInfo reads its fields, so one of these must have set it before a save.
     */
    private LatLng location;
    private AlertDialog dialog;
    private RoundImageView currentView;
    /**
     * Image source: a file URI chosen before the camera starts, or the content URI returned by the
     * gallery.
     */
    private Uri imgUri;
    private int i;
    /**
     * Path of the cropped image to upload as "img1"; it stays null while no crop has finished in
     * this session.
     */
    private String realFilePath;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shopinfoup;
    }

    @Override
    public void initView() {
        // The layout is shared with shop creation, so the title and button text are replaced here.
        // The shop-type group and the separate address row are hidden because this screen doesn't
        // change them.
        tvTitleName.setText("修改小店信息");
        butShopupdata.setText("保存修改");
        tvImgdes.setText("小贴士: 点击图片更改小店图片,\n不改的话还是原图");
        tvImgdes.setTextSize(12);
        llShopaddress.setVisibility(View.GONE);
        shopType.setVisibility(View.GONE);
        rgGroupshoptype.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        linkid = getIntent().getStringExtra("linkid");
        getShopInfo();

    }

    private void getShopInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("linkid", linkid);
        httpUtils.post(Constant.QUERY_DIANPUINFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("获得点标普的信息" + data);
                ShopInfoBean shopInfoBean = gson.fromJson(data, ShopInfoBean.class);
                // Fields are filled only when result is 1; otherwise the form stays empty and
                // location stays null.
                if (shopInfoBean.getResult() == 1) {
                    etShopname.setText(shopInfoBean.getLinkname());
                    etShopphone.setText(shopInfoBean.getLinkphone());
                    etShop.setText(shopInfoBean.getLinktime());
                    etShoprange.setText(shopInfoBean.getLinkjyfw());
                    etShoppaddress.setText(shopInfoBean.getLinkaddress());

                    // The display shows zb1 first and zb2 second. After a LocationActivity pick
                    // the text changes to latitude first.
                    tvShopLocation.setText("("+shopInfoBean.getZb1()+" , "+shopInfoBean.getZb2()+")");
                    Glide.with(context).load(shopInfoBean.getLinkimg()).error(R.mipmap.addpic)
                            .placeholder(R.mipmap.ic_launcher).fitCenter().into(ivPic1);
                    // zb2 is taken as latitude and zb1 as longitude. updataShopInfo writes them
                    // back in the same roles, longitude as shopzb1 and latitude as shopzb2.
                    location = new LatLng(Double.valueOf(shopInfoBean.getZb2()), Double.valueOf(shopInfoBean.getZb1()));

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
        rgGroupshoptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_putongshop:
                        storeType = 1;
                        break;
                    case R.id.rb_pifashop:
                        storeType = 2;
                        break;
                    case R.id.rb_hotshop:
                        storeType = 3;
                        break;
                }
            }
        });
    }

    /**
     * Checks the fields top to bottom and stops at the first empty one. It scrolls that field into
     * view and shakes it, or shows a Snackbar for the hours and location fields. It returns true
     * only when every field has text.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etShopname.getText().toString())) {
            getViewLocationY(scrollView, etShopname);
            etShopname.setShakeAnimation();
        } else if (TextUtils.isEmpty(etShopphone.getText().toString())) {
            getViewLocationY(scrollView, etShopphone);
            etShopphone.setShakeAnimation();
        } else if (TextUtils.isEmpty(etShop.getText().toString())) {
            getViewLocationY(scrollView, etShop);
            Snackbar.make(etShop, "请填写经营时间", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etShoprange.getText().toString())) {
            getViewLocationY(scrollView, etShoprange);
            etShoprange.setShakeAnimation();
        } else if (TextUtils.isEmpty(etShoppaddress.getText().toString())) {
            getViewLocationY(scrollView, etShoppaddress);
            etShoppaddress.setShakeAnimation();
        } else if (TextUtils.isEmpty(tvShopLocation.getText().toString())) {
            getViewLocationY(scrollView, tvShopLocation);
            Snackbar.make(etShop, "请选择位置", Snackbar.LENGTH_LONG).show();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Posted to the ScrollView so the measuring runs after layout has given the content its height
     * and the view its window position.
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View childAt = scrollView.getChildAt(0);
                int i = childAt.getMeasuredHeight();
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int y = location[1];
                int screenHeight = ScreenUtils.getScreenHeight(context);
                // Target = content height − screen height + the view's window Y − 300. E.g.
                // content 2400, screen 1920, Y 800 gives 2400 − 1920 + 800 − 300 = 980.
                int position = i - screenHeight + y - 300;
                scrollView.smoothScrollTo(0, position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.but_shopupdata, R.id.iv_pic1, R.id.tv_shopLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic1:
                showSelectIcDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_shopLocation:
                // LocationActivity answers with a LatLng under the "location" extra, handled by
                // the 111 case in onActivityResult.
                startActivityForResult(new Intent(this, LocationActivity.class), 111);
                break;
            case R.id.but_shopupdata:
                if(checkout()){
                    updataShopInfo();
                }
                break;
        }
    }
    /**
     * Sends the form fields, the current location and the area, city and province kept on app as
     * text parameters. The picture goes as "img1", which holds null when no new image was cropped.
     */
    private void updataShopInfo() {

        Map<String, Object> fileMap = new HashMap<>();
        fileMap.put("img1", realFilePath);
        Map<String, Object> map = new HashMap<>();
        map.put("linkid", linkid);
        map.put("shopname", etShopname.getText().toString().trim());
        map.put("shopphone", etShopphone.getText().toString().trim());
        map.put("shoptime", etShop.getText().toString().trim());
        map.put("shopjyfw", etShoprange.getText().toString().trim());
        map.put("shopaddress", etShoppaddress.getText().toString().trim());
        map.put("shoparea", app.getCountry());
        map.put("shopcity", app.getCurrentCityName());
        map.put("shopprovince", app.getProvince());
        map.put("shopzb1", String.valueOf(location.longitude));
        map.put("shopzb2", String.valueOf(location.latitude));
        httpUtils.postParametersEndFiles(Constant.UPDATE_DIANPUINFO, map, fileMap, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                KdResult kdResult = gson.fromJson(data, KdResult.class);
                if (kdResult.getResult() == 1) {
                    Log.e("商城上传====", "返回的数据" + data + "kd=======" + kdResult.toString());

                    // A money value of 0 means there is nothing to pay, so the screen just closes.
                    // Any other value is treated as an order to pay.
                    if (kdResult.getMoney() == 0) {
                        finish();
                        T.showLong(context, kdResult.getMsg());
                    } else {
                        // Saves the order id, number and amount under the "kaidian" preferences
                        // before PayActivity starts. PayActivity also receives them as
                        // total_amount, out_trade_no and oid.
                        SPUtils.put(getApplicationContext(), "kaidian", "order_id", "" + kdResult.getLinkId());
                        SPUtils.put(getApplicationContext(), "kaidian", "order_num", kdResult.getNumber());
                        SPUtils.put(getApplicationContext(), "kaidian", "order_money", "" + kdResult.getMoney());
                        Intent intent = new Intent(context, PayActivity.class)
                                .putExtra("total_amount", "" + kdResult.getMoney())
                                .putExtra("out_trade_no", kdResult.getNumber())
                                .putExtra("oid", kdResult.getLinkId());
                        startActivity(intent);
                        finish();
                        T.showLong(context, kdResult.getMsg());
                    }
                    // Runs for every result-1 response, whether or not payment was started.
                    updateUserInfo();
                } else {
                    T.showLong(context, kdResult.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    private void showSelectIcDialog() {
        View dialogView = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        final TextView tv_photograph = (TextView) dialogView.findViewById(R.id.tv_photograph);
        final TextView tv_select = (TextView) dialogView.findViewById(R.id.tv_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        dialog = builder.create();
        //拍照选取
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The photo is written to a timestamped file in the external storage root. imgUri
                // keeps that file URI because the camera result carries no data for chajian.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
            }
        });
        //手机相册选取
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                // Below API 19 a generic image picker is opened through GET_CONTENT; from 19 on
                // the MediaStore external images list is picked from directly. Both return a URI
                // in data.getData().
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String thumbPath = "";
        // Cancelled or failed results are ignored entirely, including the call to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOGRAPH:
                    chajian();
                    break;
                case REQUEST_CODE_SELECT:
                    // A gallery pick replaces imgUri with the returned content URI before
                    // cropping.
                    imgUri = data.getData();
                    chajian();
                    break;
                case ACTIVITY_REQUEST_SELECT_CROP_RADIO:
                    ArrayList<String> list = Durban.parseResult(data);
                    // The cropper returns a list of output paths, and only the first is used. It
                    // becomes both the upload path and the preview.
                    thumbPath = list.get(0);
                    realFilePath = thumbPath;
                    ivPic1.setImageBitmap(BitmapFactory.decodeFile(thumbPath));
                    break;
                case 111:
                    LatLng latLng = data.getParcelableExtra("location");
                    location = latLng;
                    Logger.e("接受到的数据====" + latLng.toString());
                    // The text turns into a labelled "latitude,longitude" pair, so the field is no
                    // longer empty for checkout.
                    tvShopLocation.setText("经纬度 : ("+latLng.latitude + "," + latLng.longitude + ")");
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Starts the Durban cropper on the file behind imgUri, with a square 1:1 frame and output
     * capped at 500×500. Its result returns under ACTIVITY_REQUEST_SELECT_CROP_RADIO.
     */
    private void chajian() {
        Durban.with(this)
                // 设置ToolBar颜色
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 设置状态栏颜色
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 设置NavigationBar颜色
                .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                // 设置图片源
                .inputImagePaths(getRealFilePath(imgUri))
                // 配置输出目录
                .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                // 设置裁剪的宽高比
                .aspectRatio(1, 1)
                // 设置最大的宽高值
                .maxWidthHeight(500, 500)
                // 设置请求码,onActivityResult()会用到
                .requestCode(ACTIVITY_REQUEST_SELECT_CROP_RADIO)
                // 启动
                .start();

    }

    /**
     * Resolves a URI to a filesystem path. A null URI gives null. A missing scheme or the file
     * scheme gives the URI path, and the content scheme gives the MediaStore DATA column of the
     * first row. Any other scheme, a null cursor, an empty cursor or a missing column leaves the
     * result null.
     */
    public String getRealFilePath(Uri uri) {
        String data = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                data = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close();
                }
            }
        }
        return data;
    }

}
