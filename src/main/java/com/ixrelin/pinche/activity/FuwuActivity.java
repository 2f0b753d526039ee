/*
 * Collects a service listing, validates it, and uploads the text fields together with two image
 * files. The listing covers name, phone, range, content, address, price, a map location and two
 * pictures. Tapping a picture sets imgIndex and currentView. The chooser dialog then launches
 * either the camera, writing to imgUri, or the gallery. onActivityResult compresses the chosen
 * image, saves it under imgNames[imgIndex], shows it in currentView and records its path in
 * file1Path or file2Path. The location comes back from LocationActivity under request code 111.
 * After a successful upload, the returned order details are stored with SPUtils and PayActivity is
 * opened.
 */
package com.ixrelin.pinche.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.KdResult;
import com.ixrelin.pinche.dao.DBHelper;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FuwuActivity extends BaseActivity {

    @BindView(R.id.et_fuwuname)
    ClearEditText etFuwuname;
    @BindView(R.id.et_fuwuphone)
    ClearEditText etFuwuphone;
    @BindView(R.id.et_fuwurange)
    ClearEditText etFuwurange;
    @BindView(R.id.et_fuwucontent)
    ClearEditText etFuwucontent;
    @BindView(R.id.et_fuwuprice)
    ClearEditText etFuwuprice;
    @BindView(R.id.iv_pic1)
    RoundImageView ivPic1;
    @BindView(R.id.iv_pic2)
    RoundImageView ivPic2;
    @BindView(R.id.but_fuwuupdata)
    Button butFuwuupdata;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_fuwuaddress)
    ClearEditText etFuwuaddress;
    private SQLiteDatabase db;
    private String file1Path;
    private String file2Path;
    /**
     * 选择图片弹出的dialog
     */
    private AlertDialog dialog;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    public static final int REQUEST_CODE_PHOTOGRAPH = 101;
    public static final int REQUEST_CODE_SELECT = 102;
    /**
     * Set to the camera's output file before capture, so the camera branch of onActivityResult can
     * read the photo from it. A gallery result overwrites it.
     */
    private Uri imgUri;
    /**
     * Either 0 or 1. It picks the saved file's name prefix from imgNames and which of file1Path or
     * file2Path receives the path.
     */
    private int imgIndex;
    /**
     * The image view that receives the compressed picture when the result arrives.
     */
    private RoundImageView currentView;
    private String[] imgNames = {"img1", "img2"};
    @BindView(R.id.et_shopLocation)
    EditText etShopLocation;
    /**
     * Filled only by the LocationActivity result. Its longitude and latitude are sent as shopzb1
     * and shopzb2.
     */
    private LatLng location;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fuwu;
    }

    @Override
    public void initView() {
        tvTitleName.setText("上传服务信息");

    }

    @Override
    public void initData() {
        DBHelper.init(context);

    }

    @Override
    public void initListener() {
    }

    /**
     * Checks the text fields top to bottom and then the two pictures, stopping at the first
     * missing one. Text fields scroll into view before their shake or snackbar. The picture checks
     * show only a snackbar.
     */
    private boolean checkout() {
        boolean valid = false;

        if (TextUtils.isEmpty(etFuwuname.getText().toString())) {
            getViewLocationY(scrollView, etFuwuname);
            etFuwuname.setShakeAnimation();
        } else if (TextUtils.isEmpty(etFuwuphone.getText().toString())) {
            getViewLocationY(scrollView, etFuwuphone);
            etFuwuphone.setShakeAnimation();
        } else if (TextUtils.isEmpty(etFuwurange.getText().toString())) {
            getViewLocationY(scrollView, etFuwurange);
            Snackbar.make(etFuwurange, "请填写服务范围", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etFuwucontent.getText().toString())) {
            getViewLocationY(scrollView, etFuwucontent);
            Snackbar.make(etFuwucontent, "请填写服务内容", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etFuwuaddress.getText().toString())) {
            getViewLocationY(scrollView, etFuwuaddress);
            etFuwuaddress.setShakeAnimation();
        } else if (TextUtils.isEmpty(etFuwuprice.getText().toString())) {
            getViewLocationY(scrollView, etFuwuprice);
            etFuwuprice.setShakeAnimation();
        } else if (TextUtils.isEmpty(etShopLocation.getText().toString())) {
            getViewLocationY(scrollView, etShopLocation);
            Snackbar.make(etFuwuname, "请选择位置", Snackbar.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(file1Path)) {
            Snackbar.make(etFuwuname, "请上传图片1", Snackbar.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(file2Path)) {
            Snackbar.make(etFuwuname, "请上传图片2", Snackbar.LENGTH_SHORT).show();
        }else {
            valid = true;
        }
        return valid;
    }

    /**
     * Posted to the ScrollView so it runs after layout, when the content's measured height and the
     * view's window position are known.
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View child = scrollView.getChildAt(0);
                int scrollViewHight = child.getMeasuredHeight();

                int lo[] = new int[2];
                view.getLocationInWindow(lo);
                int screeHight = ScreenUtils.getScreenHeight(context);
                // The target is the content height minus the screen height plus the view's window
                // y, minus a 300-pixel margin. For example, 2000 - 1280 + 400 - 300 gives 820.
                int y = scrollViewHight - screeHight + lo[1] - 300;
                scrollView.smoothScrollTo(0, y);
            }
        });
    }

    /**
     * Uri转换为path
     */
    public String getRealFilePath(Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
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
                // The cursor is closed whether or not a row or the column was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 选择图片选择器
     */
    private void showSelectImgDialog() {
        View inflate = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        TextView tv_photograph = (TextView) inflate.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) inflate.findViewById(R.id.tv_select);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(inflate);
        dialog = builder.create();

        // 拍照
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The photo goes to the external storage root with a name like img1<millis>.png.
                // The time suffix keeps each capture from overwriting the previous one.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        imgNames[imgIndex]
                                + String.valueOf(System.currentTimeMillis())
                                + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //指定照片保存路径（SD卡）
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
            }
        });

        // 从相册选择
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                // Before KitKat the code asks for any image through GET_CONTENT. From KitKat on it
                // picks directly from the external images collection.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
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

    /**
     * 保存选中图片的路径
     */
    private void selectImgUri(Uri imgUri) {
        String path = getRealFilePath(imgUri);
        switch (imgIndex) {
            case 0:
                file1Path = path;
                break;
            case 1:
                file2Path = path;
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.et_shopLocation,R.id.iv_pic1, R.id.iv_pic2, R.id.but_fuwuupdata, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_shopLocation:
                // The request code 111 must match the location branch in onActivityResult.
                startActivityForResult(new Intent(this, LocationActivity.class), 111);
                break;
            case R.id.iv_pic1:
                // The target view and index are set before the dialog opens, because the result
                // callback relies on both.
                currentView = ivPic1;
                imgIndex = 0;
                showSelectImgDialog();
                break;
            case R.id.iv_pic2:
                currentView = ivPic2;
                imgIndex = 1;
                showSelectImgDialog();
                break;

            case R.id.but_fuwuupdata:
                // Uploads only after every field and both pictures pass checkout.
                if (checkout()) {
                    updataFuwuInfo();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 提交商家信息
     */
    private void updataFuwuInfo() {
        // Holds the two image paths under the keys img1 and img2, passed to the upload as files
        // separately from the text parameters in map.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("img1", file1Path);
        map1.put("img2", file2Path);
        Logger.e("服务信息;;=====");


        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("shopname", etFuwuname.getText().toString().trim());
        map.put("shopphone", etFuwuphone.getText().toString().trim());
        map.put("content", etFuwucontent.getText().toString().trim());
        map.put("shopjyfw", etFuwurange.getText().toString().trim());
        map.put("shopaddress", etFuwuaddress.getText().toString().trim());
        // The area, city and province come from the application object rather than from this form.
        map.put("shoparea", app.getCountry());
        map.put("shopcity", app.getCurrentCityName());
        map.put("shopprovince", app.getProvince());
        map.put("shopzb1", String.valueOf(location.longitude));//经度
        // Latitude, paired with the longitude in shopzb1.
        map.put("shopzb2", String.valueOf(location.latitude));



        // The text parameters and image files are posted in one request. The progress dialog
        // opened in onStart is dismissed in both outcomes.
        httpUtils.postParametersEndFiles(Constant.UPDATA_FUWU, map, map1, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                KdResult kdResult = gson.fromJson(data, KdResult.class);
                // A result of 1 saves the order's link id, number and money under the kaidian
                // group. It then opens PayActivity with the same values as total_amount,
                // out_trade_no and oid, and finishes. Any other result also finishes the activity.
                if (kdResult.getResult() == 1) {
                    Log.e("服务上传====", "返回的数据" + data + "kd=======" + kdResult.toString());
                    // 存数据
                    SPUtils.put(getApplicationContext(), "kaidian", "order_id",kdResult.getLinkId()+"");
                    SPUtils.put(getApplicationContext(), "kaidian", "order_num", kdResult.getNumber());
                    SPUtils.put(getApplicationContext(), "kaidian", "order_money",kdResult.getMoney()+"");
                    Logger.e("存起来了");
                    //跳转的支付页面
                    Intent intent=new Intent(context,PayActivity.class);
                    intent.putExtra("total_amount",kdResult.getMoney()+"");
                    intent.putExtra("out_trade_no",kdResult.getNumber());
                    intent.putExtra("oid",kdResult.getLinkId());
                    startActivity(intent);
                    finish();
                    T.showLong(context, kdResult.getMsg());
                } else {
                    T.showLong(context, kdResult.getMsg());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the previous picture, path and location
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PHOTOGRAPH:   // 调用照相机返回
                    // Reads the photo from imgUri set before capture. The path recorded afterwards
                    // is the compressed copy, not the original.
                    String filePath = getRealFilePath(imgUri);
                    BitmapUtils bitmapUtils = new BitmapUtils(context);
                    Bitmap compressBitmap = bitmapUtils.getCompressBitmap(filePath);
                    Uri uri = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap);
                    Picasso.with(context).load(uri).into(currentView);
                    selectImgUri(uri);
                    break;

                case REQUEST_CODE_SELECT:   // 选择图片返回
                    // The gallery returns its own uri, which replaces imgUri before being resolved
                    // to a file path.
                    imgUri = data.getData();
                    String filepath = getRealFilePath(imgUri);
                    BitmapUtils bitmapUtils1 = new BitmapUtils(context);
                    Bitmap compressBitmap1 = bitmapUtils1.getCompressBitmap(filepath);
                    Uri uri1 = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap1);
                    Picasso.with(context).load(uri1).into(currentView);
                    selectImgUri(uri1);
                    break;
                case 111:
                    // The returned LatLng is kept for the upload, and the field shows latitude
                    // first, then longitude. This non-empty text is what checkout tests for.
                    location = data.getParcelableExtra("location");
                    Logger.e("接受到的数据====" + location.toString());
                    etShopLocation.setText("经纬度 : (" + location.latitude + "," + location.longitude + ")");

                    break;
            }
        }
    }
}
