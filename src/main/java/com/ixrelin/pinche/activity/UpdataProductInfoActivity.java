/*
 * Runs the screen for publishing one product. It loads second-level categories for the "onetype"
 * intent extra and fills the second spinner. Choosing a second-level item loads its third-level
 * categories, and choosing one of those stores its id in threeType. A picture from the camera or
 * the gallery is cropped to a square by Durban, and the cropped file path is kept in realFilePath.
 * Tapping publish runs checkout, builds the product JSON in getProductInfo, and posts it together
 * with realFilePath; on success the screen opens MyShopManageActivity and closes itself.
 */
package com.ixrelin.pinche.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import com.ixrelin.pinche.adapter.GridAdapter;
import com.ixrelin.pinche.bean.ProductInfo;
import com.ixrelin.pinche.bean.ShopTypeBean;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.Etautils;
import com.ixrelin.pinche.utils.FileUtils;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.MyScrollView;
import com.ixrelin.pinche.view.RoundImageView;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 选择发布商品信息
 *
 */
public class UpdataProductInfoActivity extends BaseActivity {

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
    @BindView(R.id.spinnertwo)
    Spinner spinnertwo;
    @BindView(R.id.iv_prodicpic)
    RoundImageView ivProdicpic;
    @BindView(R.id.et_productname)
    ClearEditText etProductname;
    @BindView(R.id.et_productcount)
    ClearEditText etProductcount;
    @BindView(R.id.but_public)
    Button butPublic;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.et_productprice)
    ClearEditText etProductprice;
    @BindView(R.id.et_kdmoney)
    ClearEditText etKdmoney;
    @BindView(R.id.et_productdetail)
    ClearEditText etProductdetail;
    @BindView(R.id.tv_addproductpic)
    TextView tvAddproductpic;
    @BindView(R.id.et_baseproductprice)
    ClearEditText etBaseproductprice;
    @BindView(R.id.et_basedanwei)
    ClearEditText etBasedanwei;
    @BindView(R.id.et_danwei)
    ClearEditText etDanwei;

    @BindView(R.id.spinnerthree)
    Spinner spinnerthree;
    /**
     * Source image for cropping: either the camera output file chosen before capture or the
     * gallery result. chajian reads it after the picker returns.
     */
    private Uri imgUri;
    public static final int REQUEST_CODE_PHOTOGRAPH = 101; // 请求码：拍照
    public static final int REQUEST_CODE_SELECT = 102; // 请求码：选择照片
    /**
     * Only handled in onActivityResult, where it reads an inline "data" bitmap from the result
     * extras.
     */
    public static final int REQUEST_CODE_CUTTING = 103; // 请求码：裁剪

    private GridAdapter gridAdapter;
    /**
     * Kept as a field so the option listeners created in showSelectIcDialog can dismiss the dialog
     * that holds them.
     */
    private AlertDialog dialog;
    private ArrayList<String> imagePaths = null;
    private int columnWidth;
    /**
     * Stays null until a crop result arrives; checkout refuses to publish while it is null, and
     * publicProductInfo sends it under "imgs".
     */
    private String realFilePath;
    private List<String> threeNames;
    /**
     * Id of the chosen third-level category; it is 0 until an item is selected, and getProductInfo
     * sends it as the product type.
     */
    private int threeType;

    @Override
    public int getLayoutResId() {
        return  R.layout.activity_updataproductinfo;
    }

    @Override
    public void initView() {
        tvTitleName.setText("上传商品信息");
    }

    @Override
    public void initData() {
        // The caller supplies the first-level category id; it is sent as-is, even if null.
        String onetype = getIntent().getStringExtra("onetype");
        getTwoType(onetype);
    }

    /**
     * Fills spinnertwo from the server response; the selection listener then chains into
     * getThreeType, so both spinners load from this one call.
     */
    private void getTwoType(String onetype) {
        Map<String, Object> map = new HashMap<>();
        map.put("onetype", onetype);
        Logger.e("二级分类请求参数===" +onetype);
        httpUtils.post(Constant.QUERY_TWOTYPE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();

                Logger.e("二级分类有==="+data);
                ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);
                // Any result other than 1 leaves the spinner without an adapter, so no third-level
                // request is made.
                if (shopTypeBean.getResult() == 1) {
                    // Final so the listener can map a spinner position back to its category id;
                    // positions line up because twoNames is built in the same order.
                    final List<ShopTypeBean.Data> dataList = shopTypeBean.getData();
                    List<String> twoNames = new ArrayList<String>();
                    for (ShopTypeBean.Data dataBean : dataList) {
                        twoNames.add(dataBean.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(UpdataProductInfoActivity.this,
                            android.R.layout.simple_spinner_item, twoNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnertwo.setAdapter(adapter);

                    spinnertwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ShopTypeBean.Data typedata = dataList.get(position);

                            Logger.e("fen类==== "+typedata.getName() + "====" + typedata.getId());
                            String typetwoid = typedata.getId()+ "";
                            getThreeType(typetwoid);

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
                    // Selects the first item right away so its third-level categories load without
                    // waiting for the user to touch the spinner.
                    spinnertwo.setSelection(0,true);
                }
            }
            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    private void getThreeType(String typetwoid) {
        // A null id skips the request, so the third spinner keeps whatever it showed before.
        if(typetwoid != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("twotype", typetwoid);
            Logger.e("三级分类请求参数===" + typetwoid);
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
                    // Empties the previous list and refreshes its old adapter before parsing, so
                    // the names of the last second-level choice do not stay on screen while a new
                    // list is built. threeType is not reset here and keeps its last value.
                    if(threeNames != null){
                        threeNames.clear();
                        ((ArrayAdapter<?>) spinnerthree.getAdapter()).notifyDataSetChanged();
                    }
                    ShopTypeBean shopTypeBean = gson.fromJson(data, ShopTypeBean.class);
                    if (shopTypeBean.getResult() == 1) {
                        final List<ShopTypeBean.Data> dataList = shopTypeBean.getData();
                        // A new list is created for each response, so the adapter set below never
                        // shares the list cleared on the next call.
                        threeNames = new ArrayList<String>();
                        for (ShopTypeBean.Data dataBean : dataList) {
                            threeNames.add(dataBean.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(UpdataProductInfoActivity.this,
                                android.R.layout.simple_spinner_item, threeNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerthree.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        spinnerthree.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ShopTypeBean.Data typedata = dataList.get(position);

                                Logger.e("fen类san33333==== " + typedata.getName() + "====" + typedata.getId());

                                threeType = typedata.getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }

                        });
                        // Picks the first third-level item at once, so threeType matches the new
                        // list even if the user never opens this spinner.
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

    @Override
    public void initListener() {

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so only one Snackbar shows at
     * a time. It only checks that text is present, apart from the emoji check on the detail text.
     * The base unit field is not checked and may be empty.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etProductname.getText().toString())) {
            Snackbar.make(etProductcount, "请填写商品名称", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etProductprice.getText().toString())) {
            Snackbar.make(etProductcount, "请填写商品价格", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etBaseproductprice.getText().toString().trim())) {
            Snackbar.make(etProductcount, "请填写商品基础价格", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etKdmoney.getText().toString())) {
            Snackbar.make(etProductcount, "请填写快递费用", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etDanwei.getText().toString())) {
            Snackbar.make(etProductcount, "请填写商品单位", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etProductcount.getText().toString())) {
            Snackbar.make(etProductcount, "请填写商品数量", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (TextUtils.isEmpty(etProductdetail.getText().toString())) {
            Snackbar.make(etProductcount, "请填写商品详情", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (Etautils.containsEmoji(etProductdetail.getText().toString())) {
            Snackbar.make(etProductcount, "不能输入特殊字符或符号图片!", Snackbar.LENGTH_LONG).show();
            return false;
        } else if (realFilePath == null) {
            Snackbar.make(etProductcount, "请上传商品图片", Snackbar.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取某个子控件在ScrollView中的y值
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // The work is posted so it runs after layout, when the measured height and on-screen
        // position are set.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View middleLayout = scrollView.getChildAt(0);
                int middleLayoutHeight = middleLayout.getMeasuredHeight();
                int[] inputLocation = new int[2];
                view.getLocationInWindow(inputLocation);
                int screenHeight = ScreenUtils.getScreenHeight(context);
                // Scrolls so the view lands 300 px above where it would sit if the content's
                // bottom filled the screen. Example: content 2000 px high, screen 1920 px, view at
                // window y 1500 gives (2000 - 1920) + 1500 - 300 = 1280.
                int y = (middleLayoutHeight - screenHeight) + inputLocation[1] - 300;
                scrollView.smoothScrollTo(0, y);
            }
        });
    }

    /**
     * Reads every field, trims it and serialises a ProductInfo to JSON with the shared gson. The
     * numeric parses throw NumberFormatException on text that is not a number, because checkout
     * only tests for empty text.
     */
    public String getProductInfo() {
        ProductInfo productInfo = new ProductInfo();
        String name = etProductname.getText().toString().trim();
        String count = etProductcount.getText().toString().trim();
        String money = etProductprice.getText().toString().trim();
        String detail = etProductdetail.getText().toString().trim();
        String danwei = etDanwei.getText().toString().trim();
        String kdmoney = etKdmoney.getText().toString().trim();
        String basemoney = etBaseproductprice.getText().toString().trim();
        String basedanwei = etBasedanwei.getText().toString().trim();

        // The user id comes from the application's logged-in user, which must be set before this
        // screen is used.
        productInfo.setUserid(app.getUser_2().getId());
        productInfo.setName(name);
        // Example: "12" becomes amount 12, and price "9.5" becomes money 9.5.
        productInfo.setAmount(Integer.valueOf(count));
        productInfo.setMoney(Double.valueOf(money));
        productInfo.setKdmoney(Double.valueOf(kdmoney));
        productInfo.setContent(detail);
        productInfo.setDanwei(danwei);
        // etBaseproductprice is checked in checkout, so an empty value does not reach
        // Double.valueOf here.
        productInfo.setBasemoney(Double.valueOf(basemoney));
        productInfo.setBasedanwei(basedanwei);
        // Sends the selected third-level id; it is 0 if none was ever selected.
        productInfo.setType(threeType);

        String s = gson.toJson(productInfo);

        return s;
    }

    /**
     * 上传商品信息
     */

    private void publicProductInfo() {

        // The image path goes in its own map, separate from the text parameters;
        // postParametersEndFiles receives both maps.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("imgs", realFilePath);

        Map<String, Object> map = new HashMap<>();
        map.put("product", getProductInfo());

        // getProductInfo runs again here only to build the log line; it rebuilds the same JSON
        // from the fields.
        Logger.e("上传商品信息===" + getProductInfo()+map1.toString());
        httpUtils.postParametersEndFiles(Constant.UPDATA_PRODUCTINFO, map, map1, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("上传商品信息返回数据" + data);
                try {
                    JSONObject jsonstr = new JSONObject(data);
                    // Both keys are required; if either is missing, a JSONException is caught and
                    // printed, and no toast is shown.
                    int result = (Integer) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    // On success the server's message is shown, the shop management screen opens
                    // and this one closes. On failure the message gets a "try later" suffix and
                    // the form stays filled in.
                    if (result == 1) {
                        T.showShort(context, msg);
                        startActivity(new Intent(UpdataProductInfoActivity.this, MyShopManageActivity.class));
                        finish();
                    } else {
                        T.showShort(context, msg+"，请稍后再试");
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
    @OnClick({R.id.but_public, R.id.back, R.id.iv_prodicpic})
    public void onClick(View view) {
        // ButterKnife sends clicks from the three ids listed in @OnClick here. Publishing happens
        // only after checkout passes.
        switch (view.getId()) {
            case R.id.but_public:
                if (checkout())
                    publicProductInfo();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_prodicpic:
                showSelectIcDialog();

                break;
        }

    }

    /**
     * Builds a two-option dialog each time it is opened. Both options close the dialog first and
     * then start an activity for a result that onActivityResult handles.
     */
    private void showSelectIcDialog() {

        View dialogView = View.inflate(this, R.layout.layout_dialog_select_ic, null);

        TextView tv_photograph = (TextView) dialogView.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) dialogView.findViewById(R.id.tv_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        dialog = builder.create();

        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 拍照

                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));

                //获取拍照照片地址
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //设定拍照照片图片的地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                //打开本机的照相机，并将相片存储,请求码是REQUEST_CODE_PHOTOGRAPH
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
            }
        });
        // Before API 19 a generic image content picker is used; on 19 and later the MediaStore
        // image picker is used. Both return a URI in the result's data.
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // 从相册选择
                Log.e("Build.VERSION.SDK_INT::", "" + Build.VERSION.SDK_INT);
                Intent intent;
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
        // Results that are cancelled or not OK are ignored, and super is only called for OK
        // results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Durban results arrive under request code 100 because chajian passes 100. The
                // first path in the list is the cropped file, and it becomes the image to upload
                // and preview.
                case ACTIVITY_REQUEST_SELECT_CROP_RADIO: {
                    // 接收裁剪结果
                    final ArrayList<String> strings = Durban.parseResult(data);
                    String s = strings.get(0);
                    realFilePath = s;
                    ivProdicpic.setImageBitmap(BitmapFactory.decodeFile(s));
                    break;
                }
                // For the camera, the result data is not read; imgUri was already set to the
                // output file before capture.
                case REQUEST_CODE_PHOTOGRAPH:
                    //接收拍照返回结果
                    chajian();
                    break;
                case REQUEST_CODE_SELECT:
                    //接收相册返回结果，获得图片的uri
                    imgUri = data.getData();

                    Logger.e("图片的地址为====" + imgUri.toString());
                    chajian();
                    break;
                case REQUEST_CODE_CUTTING:
                    // Saves the returned thumbnail bitmap through BitmapUtils and turns the saved
                    // URI into a file path, so checkout accepts it.
                    if (data != null) {

                        Bundle extras = data.getExtras();

                        Bitmap ic = extras.getParcelable("data");

                        Uri uri = BitmapUtils.saveBitmap("userIc", ic);

                        realFilePath = getRealFilePath(uri);

                        ivProdicpic.setImageBitmap(ic);
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public static String getRealFilePath(final Context contex, final Uri uri) {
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
            final Cursor cursor = contex.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed on every branch after the query, including when it has no
                // rows.
                cursor.close();
            }
        }

        return data;
    }

    private static final int REQUEST_CAMERA_CODE = 11;
    private static final int REQUEST_PREVIEW_CODE = 22;
    /**
     * Must equal the literal request code passed to Durban in chajian, or onActivityResult will
     * not recognise crop results.
     */
    private static final int ACTIVITY_REQUEST_SELECT_CROP_RADIO = 100;
    private static final int ACTIVITY_REQUEST_PREVIEW_PHOTO = 104;

    /**
     * Starts the Durban crop on the file behind imgUri. It forces a 1:1 ratio, caps the input at
     * 500 × 500 px, and writes to FileUtils' root directory. If getRealFilePath returns null, no
     * usable input path reaches the cropper.
     */
    private void chajian() {
        Durban.with(this)
                // 设置ToolBar颜色。
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                // 设置StatusBar 颜色。
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 设置NavigationBar 颜色。
                .navigationBarColor(ActivityCompat.getColor(this, R.color.black))
                // 图片路径的List<String>或数组String[]。
                .inputImagePaths(getRealFilePath(imgUri))
                // 图片输出文件夹路径。
                .outputDirectory(FileUtils.getRootPath(this).getAbsolutePath())
                // 裁剪宽高比1:1。
                .aspectRatio(1, 1)
                // 输入的图片最大的宽高值，单位px。
                .maxWidthHeight(500, 500)
                // 请求码。
                .requestCode(100)
                .start();
    }
    /**
     * Instance form of the static getRealFilePath that uses this activity's ContentResolver; its
     * branches and null results are the same.
     */
    public String getRealFilePath( final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs those fields are null.
        ButterKnife.bind(this);
    }

}
