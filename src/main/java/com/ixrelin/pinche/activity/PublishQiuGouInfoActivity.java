/*
 * Collects a buy-request form and posts it, with an optional picture file, to
 * Constant.UPDATAQIUGOU. The form holds item name, quantity, detail, unit, a low and high price,
 * and a pricing mode. Tapping the picture opens a camera-or-gallery dialog, and onActivityResult
 * chains either result into startPhotoZoom. The crop result is saved through BitmapUtils, and its
 * file path is kept in realFilePath, which publishInfo later sends as "img". zftype follows the
 * radio group, and a server result of 1 opens ShangChengActivity and closes this screen.
 */
package com.ixrelin.pinche.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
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
import com.ixrelin.pinche.bean.QiuGou;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishQiuGouInfoActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.et_qiugounamr)
    ClearEditText etQiugounamr;
    @BindView(R.id.et_qiugounum)
    ClearEditText etQiugounum;
    @BindView(R.id.et_qiugoudetail)
    ClearEditText etQiugoudetail;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.iv_qiugoupic)
    RoundImageView ivQiugoupic;
    @BindView(R.id.btn_shangliangjia)
    RadioButton btnShangliangjia;
    @BindView(R.id.btn_yikoujia)
    RadioButton btnYikoujia;
    @BindView(R.id.rg_pricetype)
    RadioGroup rgPricetype;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.et_price)
    ClearEditText etPrice;
    @BindView(R.id.rl_shopprice)
    RelativeLayout rlShopprice;
    @BindView(R.id.et_danwei)
    ClearEditText etDanwei;

    /**
     * Sent as "type": 2 for the negotiable price that initData checks, 1 for a fixed price.
     */
    private int zftype;
    /**
     * Created only when the picture is tapped; the crop branch of onActivityResult dismisses it
     * again, so that branch relies on the dialog having been built first.
     */
    private AlertDialog dialog;

    /**
     * Set by the camera click to the file the camera should write, or by the gallery result;
     * startPhotoZoom crops whichever source set it last.
     */
    private Uri imgUri;
    /**
     * Stays null until a crop result is saved; publishInfo puts it into the file map as it is.
     */
    private String realFilePath;
    @BindView(R.id.et_price1)
    ClearEditText etPrice1;
    @BindView(R.id.Rl_et_qiugouprice)
    RelativeLayout RlEtQiugouprice;
    /**
     * These three codes let onActivityResult tell the camera, gallery and crop results apart.
     */
    public static final int REQUEST_CODE_PHOTOGRAPH = 101;
    public static final int REQUEST_CODE_SELECT = 102;
    public static final int REQUEST_CODE_CUTTING = 103;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_qiugouinfo_publish;
    }

    @Override
    public void initView() {
        tvTitleName.setText("发布求购信息");
    }

    @Override
    public void initData() {
        // The default radio choice and zftype 2 are set together, so the sent type matches the
        // visible choice even if the change listener never fires.
        rgPricetype.check(R.id.btn_shangliangjia);
        zftype = 2;
    }

    @Override
    public void initListener() {
        rgPricetype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than btn_yikoujia maps to 2, the negotiable mode.
                zftype = checkedId == R.id.btn_yikoujia ? 1 : 2;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and the @OnClick handler; every bound view field is
        // null before this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_publish, R.id.back, R.id.iv_right, R.id.iv_qiugoupic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // publishInfo runs only after checkout passes, so both price strings are known to
                // parse as doubles there.
                if (checkout()) {
                    publishInfo();
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, LiuChengTuActivity.class));
                break;
            case R.id.iv_qiugoupic:
                showSelectIcDialog();
                break;
        }
    }

    /**
     * 上传求购信息
     */
    private void publishInfo() {
        // File parts go in a separate map from the form fields; the key "img" carries the cropped
        // picture's path.
        Map<String, Object> map = new HashMap<>();
        map.put("img", realFilePath);
        String money1 = etPrice1.getText().toString().trim();
        String money = etPrice.getText().toString().trim();
        Map<String, Object> parameters = new HashMap<>();
        // Location fields come from the app object rather than the form.
        parameters.put("userid", app.getUser_2().getId());
        parameters.put("name", etQiugounamr.getText().toString().trim());
        parameters.put("thingnumber", etQiugounum.getText().toString().trim());
        parameters.put("content", etQiugoudetail.getText().toString().trim());
        parameters.put("type", zftype);
        parameters.put("shoparea", app.getCountry());
        parameters.put("shopcity", app.getCurrentCityName());
        parameters.put("shopprovince", app.getProvince());
        //范围内取小值
        parameters.put("money", Double.valueOf(money) < Double.valueOf(money1) ? money : money1);
        parameters.put("danwei",etDanwei.getText().toString().trim());//(商品单位)
        parameters.put("money1", Double.valueOf(money) > Double.valueOf(money1) ? money : money1);
        Logger.e("上传求购信息===" + parameters.toString() + map.toString());
        httpUtils.postParametersEndFiles(Constant.UPDATAQIUGOU, parameters, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String bean) {
                // The spinner is dismissed before parsing, so it closes even when the reply is not
                // valid JSON.
                dismissProgressDialog();
                Logger.e("上传求购信息返回数据"+bean);
                try {
                    JSONObject jsonstr = new JSONObject(bean);
                    // A result of 1 means success; any other value shows the server's msg with a
                    // retry suffix.
                    int result = (int) jsonstr.get("result");
                    String msg = (String) jsonstr.get("msg");
                    if (result == 1) {
                        T.showShort(context, msg);
                        startActivity(new Intent(PublishQiuGouInfoActivity.this, ShangChengActivity.class));
                        finish();
                    } else {
                        T.showShort(context, msg + "，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Network errors only close the spinner here, after the base callback runs.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fields are checked in order and only the first empty one is reported, followed by a check
     * that both prices parse as numbers. Name, number and
     * detail are tested untrimmed, so whitespace alone passes for those three. Unit and both
     * prices are trimmed first.
     */
    private boolean checkout() {
        boolean flag = false;
        if (TextUtils.isEmpty(etQiugounamr.getText().toString())) {
            etQiugounamr.setShakeAnimation();
            Snackbar.make(etQiugounamr, "请输入求购商品名称", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etQiugounum.getText().toString())) {
            etQiugounum.setShakeAnimation();
            Snackbar.make(etQiugounum, "请输入求购商品数量", Snackbar.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etQiugoudetail.getText().toString())) {
            // From here on every Snackbar is anchored to the quantity field whatever is missing,
            // and only the first two checks shake their field.
            Snackbar.make(etQiugounum, "请填写求购商品详情", Snackbar.LENGTH_LONG).show();
        } else if(TextUtils.isEmpty(etDanwei.getText().toString().trim())){
            Snackbar.make(etQiugounum, "请填写求购的商品单位", Snackbar.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(etPrice.getText().toString().trim())){
            Snackbar.make(etQiugounum, "请填写求购的商品最低价格", Snackbar.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(etPrice1.getText().toString().trim())){
            Snackbar.make(etQiugounum, "请填写求购的商品最高价格", Snackbar.LENGTH_LONG).show();
        }else if(!isNumber(etPrice.getText().toString().trim()) || !isNumber(etPrice1.getText().toString().trim())){
            Snackbar.make(etQiugounum, "请填写正确的商品价格", Snackbar.LENGTH_LONG).show();
        }else {
            flag = true;
        }
        return flag;
    }

    /**
     * Returns true exactly when Double.valueOf parses the string; it does not reject negative or
     * non-finite values.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Serializes the form into a QiuGou JSON string with gson; only the low price box is copied,
     * and the unit and high price are left out.
     */
    private String getQiuGouInfo() {
        QiuGou qiuGou = new QiuGou();
        qiuGou.setUserid(app.getUser_2().getId());
        qiuGou.setName(etQiugounamr.getText().toString().trim());
        qiuGou.setThingnumber(etQiugounum.getText().toString().trim());
        qiuGou.setContent(etQiugoudetail.getText().toString().trim());
        qiuGou.setZftype(zftype);
        qiuGou.setShoparea(app.getCountry());
        qiuGou.setShopcity(app.getCurrentCityName());
        qiuGou.setShopprovince(app.getProvince());
        qiuGou.setMoney(etPrice.getText().toString().trim());
        String json = gson.toJson(qiuGou);
        return json;
    }

    /**
     * 显示选择图片的dialog
     */
    private void showSelectIcDialog() {
        //获取dialog布局文件
        View dialogView = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        // Both options come from the inflated dialog layout, not from the activity's own views.
        TextView tv_photograph = (TextView) dialogView.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) dialogView.findViewById(R.id.tv_select);
        //创建Dialog之前new一个Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        // Kept in the field so each option and the crop result can dismiss it.
        dialog = builder.create();
        //拍照点击事件
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用于保存调用相机拍照后所生成的文件
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
                //调用相机拍照
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
                dialog.dismiss();
            }
        });
        // 从相册选择图片
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                //调用相册选择图片
                Intent intent = null;
                // Below API 19 a typed GET_CONTENT request is used; from 19 on, ACTION_PICK on the
                // media store's image table.
                if (Build.VERSION.SDK_INT < 19) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results make no change.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_PHOTOGRAPH:
                    //启动图片裁剪
                    startPhotoZoom();
                    break;

                case REQUEST_CODE_SELECT:
                    // The gallery's Uri replaces imgUri before cropping; this branch reads data
                    // without a null check.
                    imgUri = data.getData();
                    //启动图片裁剪
                    startPhotoZoom();
                    break;

                case REQUEST_CODE_CUTTING:
                    // The crop activity returns the bitmap inline under "data", as startPhotoZoom
                    // requests with "return-data".
                    if (data != null) {
                        //先关闭dialog
                        dialog.dismiss();

                        Bundle extras = data.getExtras();
                        Bitmap bitmap1 = extras.getParcelable("data");
                        // The bitmap is saved under "userIc" and the returned Uri is turned into a
                        // file path, because the upload takes a path rather than a bitmap.
                        Uri uri = BitmapUtils.saveBitmap("userIc", bitmap1);
                        //文件真实路径
                        realFilePath = getRealFilePath(uri);
                        //显示图片
                        ivQiugoupic.setImageBitmap(bitmap1);
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 获取数据的真实路径
     *
     * @param uri 数据adress
     * @return realPath
     */
    public String getRealFilePath(Uri uri) {
        // A null Uri gives null; a missing or "file" scheme yields the Uri's path, a "content"
        // scheme is looked up in the media DATA column, and any other scheme, empty cursor or
        // absent column gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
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
                // The cursor is closed whether or not a row or column was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 图片裁剪
     */
    public void startPhotoZoom() {
        // Asks for a square crop scaled to 300 by 300 pixels, returned in the result's extras
        // rather than written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        //可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CUTTING);

    }

    /**
     * Shows the "data" bitmap from an intent's extras; when the intent has no extras nothing
     * changes.
     */
    private void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            ivQiugoupic.setImageBitmap(photo);


        }
    }
}
