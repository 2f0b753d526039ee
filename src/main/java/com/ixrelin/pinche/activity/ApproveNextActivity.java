/*
 * Runs the second step of a verification form and uploads the result. It reads type, sex, name and
 * idnum from the launching intent, and type picks which form section, checks and upload are used.
 * Tapping a photo slot records its index and view in shared fields, then opens a camera-or-gallery
 * dialog. onActivityResult compresses the chosen picture, shows it in that view and stores its
 * file path in the field that matches the index. Submit runs checkout and then one of the two
 * upload methods. When the server returns result 1, the returned user data is saved to shared
 * preferences and the activity finishes with RESULT_OK.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ApproveNextActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_approve_qishou)
    LinearLayout llApproveQishou;
    @BindView(R.id.et_che_pai)
    ClearEditText etChePai;
    @BindView(R.id.et_che_yanse)
    ClearEditText etCheYanse;
    @BindView(R.id.iv_jsz)
    RoundImageView ivJsz;
    @BindView(R.id.iv_xcz)
    RoundImageView ivXcz;
    @BindView(R.id.ll_approve_chezhu)
    LinearLayout llApproveChezhu;
    @BindView(R.id.iv_sfz_z)
    RoundImageView ivSfzZ;
    @BindView(R.id.iv_sfz_f)
    RoundImageView ivSfzF;
    @BindView(R.id.iv_sfz_sc)
    RoundImageView ivSfzSc;
    @BindView(R.id.iv_cl_z)
    RoundImageView ivClZ;
    @BindView(R.id.iv_cl_c)
    RoundImageView ivClC;
    @BindView(R.id.iv_cl_n)
    RoundImageView ivClN;
    /**
     * Taken from the application. Its id is sent as userid, and its getType() of 0 is what adds
     * name, idnum and sex to either upload.
     */
    private User.DataBean user;
    private AlertDialog dialog;
    /**
     * Read from the intent with a default of 0. The value 3 selects the car section, its checks
     * and approveCheZhu. checkout validates the image fields only for 2, and every value other
     * than 3 submits through approveQiShou.
     */
    private int type;
    private int sex;
    private String name;
    private String idnum;
    /**
     * Indexed by imgIndex from 0 to 7. The order must match the cases in onClick1 and
     * selectImgUri. Each entry is the file-name prefix for both the camera output and the saved
     * compressed copy.
     */
    private String[] imgNames = {"sfz_z", "sfz_f", "sfz_sc", "jsz", "xcz", "cl_z", "cl_c", "cl_n"};
    /**
     * Together with currentView, set on each slot tap and read later in onActivityResult. A result
     * is therefore always applied to the slot tapped last.
     */
    private int imgIndex;
    /**
     * Holds the camera's target file. Request 101 reads the location from this field rather than
     * from the result intent, so it must be set before the capture starts.
     */
    private Uri imgUri;
    private ImageView currentView;
    /**
     * Each of these eight path fields is filled only by selectImgUri and stays null until its slot
     * gets a picture. checkout requires the ones for the current type, and the upload methods send
     * them as file values.
     */
    private String cardImg1;
    private String cardImg2;
    private String handcardImg;
    private String drivingimg;
    private String runimg;
    private String carimg1;
    private String carimg2;
    private String carimg3;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_approve_next;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        MyApplication application = (MyApplication) getApplication();
        user = application.getUser_2();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        sex = intent.getIntExtra("sex", 0);
        name = intent.getStringExtra("name");
        idnum = intent.getStringExtra("idnum");
        // For type 3 the car section is shown and the other section is hidden. Any other value,
        // including the default 0, does the reverse.
        tvTitleName.setText(type == 3 ? "车主认证" : "骑手认证");
        if (type == 3) {
            llApproveChezhu.setVisibility(View.VISIBLE);
            llApproveQishou.setVisibility(View.GONE);
        } else {
            llApproveChezhu.setVisibility(View.GONE);
            llApproveQishou.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the slot and commit clicks to onClick1 through
        // ApproveNextActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * 滑动ScrollView到指定控件的位置
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // 布局的高度
                View childAt = scrollView.getChildAt(0);
                int offset = childAt.getMeasuredHeight();
                // 控件在窗口中的位置
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int viewLocationY = location[1];
                // 获取屏幕的高度
                int screenHeight = ScreenUtils.getScreenHeight(context);

                offset += viewLocationY - screenHeight;
                // 滚动
                scrollView.smoothScrollTo(0, offset - 300);
            }
        });
    }

    @OnClick({R.id.iv_sfz_z, R.id.iv_sfz_f, R.id.iv_sfz_sc, R.id.iv_jsz, R.id.iv_xcz, R.id.iv_cl_z, R.id.iv_cl_c, R.id.iv_cl_n, R.id.but_commit})
    public void onClick1(View view) {
        // Each image case stores its slot index and view before the dialog opens, because the
        // selected picture comes back asynchronously.
        switch (view.getId()) {
            case R.id.iv_sfz_z:
                imgIndex = 0;
                currentView = ivSfzZ;
                showSelectImgDialog();
                break;
            case R.id.iv_sfz_f:
                imgIndex = 1;
                currentView = ivSfzF;
                showSelectImgDialog();
                break;
            case R.id.iv_sfz_sc:
                imgIndex = 2;
                currentView = ivSfzSc;
                showSelectImgDialog();
                break;
            case R.id.iv_jsz:
                imgIndex = 3;
                currentView = ivJsz;
                showSelectImgDialog();
                break;
            case R.id.iv_xcz:
                imgIndex = 4;
                currentView = ivXcz;
                showSelectImgDialog();
                break;
            case R.id.iv_cl_z:
                imgIndex = 5;
                currentView = ivClZ;
                showSelectImgDialog();
                break;
            case R.id.iv_cl_c:
                imgIndex = 6;
                currentView = ivClC;
                showSelectImgDialog();
                break;
            case R.id.iv_cl_n:
                imgIndex = 7;
                currentView = ivClN;
                showSelectImgDialog();
                break;
            case R.id.but_commit:
                // Nothing is uploaded unless checkout passes. Type 3 goes to approveCheZhu and
                // every other type goes to approveQiShou.
                if (checkout()) {
                    if (type == 3) {
                        approveCheZhu();
                    } else {
                        approveQiShou();
                    }
                }

                break;
        }

    }

    /**
     * 选择图片
     */
    private void showSelectImgDialog() {
        // A new dialog is built on each call. It is stored in the dialog field so that both option
        // listeners can dismiss it.
        View view_dialog = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        TextView tv_photograph = (TextView) view_dialog.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) view_dialog.findViewById(R.id.tv_select);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(view_dialog);
        dialog = builder.create();
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The file goes in the external storage root, named by slot prefix, current millis
                // and ".png". For example, imgIndex 3 gives "jsz" followed by the millis and
                // ".png", so repeat shots never share a name.
                imgUri = Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), imgNames[imgIndex] + String.valueOf(System.currentTimeMillis()) + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, 101);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, 102);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled pick leaves the slot and its
        // path unchanged.
        if (resultCode == RESULT_OK) {
            String imgPath = null;
            // This local variable shadows the field. The field still holds the camera target,
            // which request 101 reads below.
            Uri imgUri = null;
            switch (requestCode) {
                case 101:
                    // The original path is compressed and saved again under the slot's prefix. The
                    // saved copy's URI is the one displayed and recorded, so the uploaded path is
                    // the compressed copy, not the original.
                    imgPath = getRealFilePath(this.imgUri);
                    BitmapUtils bitmapUtils = new BitmapUtils(context);
                    Bitmap bitmap = bitmapUtils.getCompressBitmap(imgPath);
                    imgUri = BitmapUtils.saveBitmap(imgNames[imgIndex], bitmap);

                    Picasso.with(context).load(imgUri).into(currentView);

                    selectImgUri(imgUri);

                    break;
                case 102:
                    // The gallery URI is usually content:, so getRealFilePath resolves it through
                    // a MediaStore query before compression.
                    Uri uri = data.getData();
                    this.imgUri = uri;
                    imgPath = getRealFilePath(uri);
                    BitmapUtils bitmapUtils2 = new BitmapUtils(context);
                    Bitmap bitmap2 = bitmapUtils2.getCompressBitmap(imgPath);
                    imgUri = BitmapUtils.saveBitmap(imgNames[imgIndex], bitmap2);
                    Picasso.with(context).load(imgUri).into(currentView);
                    selectImgUri(imgUri);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void approveQiShou() {
        // Sends userid and type, plus name, idnum and sex only when the stored user's type is 0.
        // The three ID images go as files to Constant.APPROVE_USER.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userid", user.getId());
        parameters.put("type", type);
        if (user.getType() == 0) {
            parameters.put("name", name);
            parameters.put("idnum", idnum);
            parameters.put("sex", sex);
        }

        Map<String, Object> files = new HashMap<>();
        files.put("cardImg1", cardImg1);
        files.put("cardImg2", cardImg2);
        files.put("handcardImg", handcardImg);
        httpUtils.postParametersEndFiles(Constant.APPROVE_USER, parameters, files, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // This local variable shadows the user field. The server message is shown whatever
                // the result, but saving, RESULT_OK and finish happen only when result is 1.
                User user = gson.fromJson(data, User.class);
                if (user.getResult() == 1) {
                    try {
                        // A serialization failure is only logged, and the activity still finishes
                        // with RESULT_OK.
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                T.showShort(context, user.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                dismissProgressDialog();
            }
        });
    }

    private void approveCheZhu() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("userid", user.getId());
        parameters.put("type", type);
        parameters.put("carnum", etChePai.getText());
        parameters.put("carcolour", etCheYanse.getText());
        if (user.getType() == 0) {
            parameters.put("name", name);
            parameters.put("idnum", idnum);
            parameters.put("sex", sex);
        }

        // The car upload sends five images and no ID images, which matches the type 3 checks in
        // checkout.
        Map<String, Object> files = new HashMap<>();
        files.put("drivingimg", drivingimg);
        files.put("runimg", runimg);
        files.put("carimg1", carimg1);
        files.put("carimg2", carimg2);
        files.put("carimg3", carimg3);
        httpUtils.postParametersEndFiles(Constant.APPROVE_USER, parameters, files, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                if (user.getResult() == 1) {
                    try {
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    setResult(RESULT_OK);
                    finish();
                }
                T.showShort(context, user.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

                dismissProgressDialog();
            }
        });
    }

    public String getRealFilePath(Uri uri) {
        // A null URI gives null. No scheme or file: gives the URI path, and content: gives the
        // DATA column of the first query row. Any other scheme, an empty cursor or a missing
        // column also gives null.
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
                // The cursor is closed only on the non-null branch, after the single read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 根据按钮选择变量并赋值
     */
    private void selectImgUri(Uri imgUri) {
        String imgPath = getRealFilePath(imgUri);
        switch (imgIndex) {
            case 0:
                cardImg1 = imgPath;
                break;
            case 1:
                cardImg2 = imgPath;
                break;
            case 2:
                handcardImg = imgPath;
                break;
            case 3:
                drivingimg = imgPath;
                break;
            case 4:
                runimg = imgPath;
                break;
            case 5:
                carimg1 = imgPath;
                break;
            case 6:
                carimg2 = imgPath;
                break;
            case 7:
                carimg3 = imgPath;
                break;
        }
    }

    private boolean checkout() {
        // Checks run in order and stop at the first failure, which shows a snackbar anchored to
        // etChePai and returns false. For example, type 2 with only cardImg1 set fails on
        // cardImg2. A type that is neither 2 nor 3 passes every check.
        if (type == 3 && TextUtils.isEmpty(etChePai.getText().toString())) {
            Snackbar.make(etChePai, "请填写车牌号", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && !etChePai.getText().toString().matches(Constant.CAR_NUM_REGEX)) {
            Snackbar.make(etChePai, "您填写的车牌有误", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(etCheYanse.getText().toString())) {
            Snackbar.make(etChePai, "请填写车辆颜色", Snackbar.LENGTH_SHORT).show();
        } else if (type == 2 && TextUtils.isEmpty(cardImg1)) {
            Snackbar.make(etChePai, "请上传身份证正面照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 2 && TextUtils.isEmpty(cardImg2)) {
            Snackbar.make(etChePai, "请上传身份证反面照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 2 && TextUtils.isEmpty(handcardImg)) {
            Snackbar.make(etChePai, "请上传手持身份证照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(drivingimg)) {
            Snackbar.make(etChePai, "请上传驾驶证照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(runimg)) {
            Snackbar.make(etChePai, "请上传行车证照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(carimg1)) {
            Snackbar.make(etChePai, "请上传汽车正面照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(carimg2)) {
            Snackbar.make(etChePai, "请上传汽车侧面照片", Snackbar.LENGTH_SHORT).show();
        } else if (type == 3 && TextUtils.isEmpty(carimg3)) {
            Snackbar.make(etChePai, "请上传有效保险单照", Snackbar.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
