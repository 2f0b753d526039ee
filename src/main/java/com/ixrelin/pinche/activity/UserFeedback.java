/*
 * Runs a feedback screen where the user types a message and can attach up to two pictures, one per
 * picture slot. Tapping a slot records that slot in currentView and imgIndex, then opens a dialog
 * that starts either the camera or a gallery picker. When an image comes back, onActivityResult
 * compresses it with BitmapUtils, saves it under the slot's name, shows it in the slot and stores
 * its file path in file1Path or file2Path. The send button posts the trimmed text, the user id and
 * both paths, and closes the screen when the server answers with result 1. The result handler
 * reads imgIndex and currentView, so a slot tap must set them before any image returns.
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
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedback extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery result.
     */
    public static final int REQUEST_CODE_PHOTOGRAPH = 101;
    public static final int REQUEST_CODE_SELECT = 102;
    public static final int REQUEST_CODE_CUTTING = 103;

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.iv_pic1)
    RoundImageView ivPic1;
    @BindView(R.id.iv_pic2)
    RoundImageView ivPic2;
    @BindView(R.id.send_btn)
    Button sendBtn;

    /**
     * Slot view that the next returned image is drawn into; onClick sets it before the source
     * dialog opens.
     */
    private RoundImageView currentView;
    /**
     * Slot number, 0 for the first picture and 1 for the second; it indexes imgNames and decides
     * which path field selectImgUri fills.
     */
    private int imgIndex;
    /**
     * Base name for each slot, used as the camera file prefix and as the name given to
     * BitmapUtils.saveBitmap, so slot 0 is saved as "img1".
     */
    private String[] imgNames = {"img1", "img2",};
    private AlertDialog dialog;
    /**
     * For the camera, this is the file Uri the photo is written to; for the gallery, it is the Uri
     * the picker returns. Both the dialog handlers and onActivityResult use it.
     */
    private Uri imgUri;
    /**
     * Paths of the saved compressed images for slot 1 and slot 2; each stays null until a picture
     * is chosen for that slot.
     */
    private String file1Path, file2Path;
    private String realFilePath;

    /**
     * uri转路径
     */
    public String getRealFilePath(final Uri uri) {
        // A null uri gives null. A Uri with no scheme or the file scheme returns its own path. A
        // content Uri is resolved by querying the MediaStore DATA column and reading the first
        // row. Any other scheme, a null or empty cursor, or a missing column leaves the result
        // null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) data = uri.getPath();
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) data = cursor.getString(index);
                }
                // The cursor is opened only on the content branch and is closed after its first
                // row is read.
                cursor.close();
            }
        }
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; until this
        // runs, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_userfeedback;
    }

    @Override
    public void initView() {
        tvTitleName.setText("用户反馈");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.back, R.id.send_btn})
    public void onClick(View view) {
        // Both slot branches set the target view and index before the dialog opens, because the
        // later result handler relies on them.
        switch (view.getId()) {
            case R.id.iv_pic1:

                currentView = ivPic1;
                imgIndex = 0;
                showSelectImgDialog();

                break;
            case R.id.iv_pic2:
                currentView = ivPic2;
                imgIndex = 1;
                showSelectImgDialog();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.send_btn:
                updataInfo();
                break;
        }
    }


    /**
     * Builds a new dialog on each call and keeps it in the dialog field so both option handlers
     * can dismiss it.
     */
    private void showSelectImgDialog() {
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
                // The file goes in the external storage root and is named slot name + current
                // millis + ".png", for example "img1" followed by the timestamp. The Uri is kept
                // in imgUri because onActivityResult reads the photo from this file.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), imgNames[imgIndex] + String.valueOf(System.currentTimeMillis()) + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //选择图片
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                // Below API 19 this uses ACTION_GET_CONTENT filtered to images; otherwise it picks
                // from the external images MediaStore. In both cases the chosen Uri comes back in
                // data.getData().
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

    private void updataInfo() {

        // The check is on the trimmed text, so input of only spaces is treated as empty.
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            T.showShort(UserFeedback.this, "请输入意见和建议");

        } else {

            // explan carries the trimmed message, and userid comes from the app's current user.
            Map<String, Object> params = new HashMap<>();
            params.put("explan", contentEt.getText().toString().trim());
            params.put("userid", app.getUser_2().getId());

            // Both file keys are always added; a value is null when its slot has no picture.
            Map<String, Object> fileName = new HashMap<>();
            fileName.put("img1", file1Path);
            fileName.put("img2", file2Path);

            httpUtils.postParametersEndFiles(Constant.UPDATA_USER_FEELBACK, params, fileName, new HttpUtils.HttpCallback(context) {
                @Override
                public void onSuccess(String data) {
                    Log.e("0000000", data.toString());
                    try {
                        // The response must be a JSON object with an integer result and a string
                        // msg. A result of 1 shows msg with thanks and closes the screen; any
                        // other value shows msg with a retry hint. JSON errors are only printed.
                        JSONObject jsonstr = new JSONObject(data);
                        int result = (Integer) jsonstr.get("result");
                        String msg = (String) jsonstr.get("msg");
                        if (result == 1) {
                            T.showShort(UserFeedback.this.context, msg + ",谢谢你的反馈");
                            UserFeedback.this.finish();
                        } else {
                            T.showShort(UserFeedback.this.context, msg + "，请稍后再试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });

        }

    }

    private void selectPic() {
        // Builds the same gallery intent as the dialog's select option, split on API 19, and
        // starts it with REQUEST_CODE_SELECT.
        Intent intent;
        Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }


    private void selectImgUri(Uri imgUri) {

        // Turns the saved image's Uri into a file path and stores it for the current slot. An
        // index other than 0 or 1 stores nothing.
        String f1 = getRealFilePath(imgUri);

        switch (imgIndex) {
            case 0:
                file1Path = f1;
                break;
            case 1:
                file2Path = f1;
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored, and
        // super is not called for them.
        if (resultCode == RESULT_OK) {
            String path;
            BitmapUtils bitmapUtils;
            Bitmap compressBitmap;
            switch (requestCode) {
                case REQUEST_CODE_PHOTOGRAPH:
                    //直接照相得到图片

                    path = getRealFilePath(imgUri);
                    // For the camera, the photo is read back from the file named in imgUri. It is
                    // then compressed, saved under the slot name, shown in the slot with Glide and
                    // recorded as that slot's path.
                    bitmapUtils = new BitmapUtils(context);
                    compressBitmap = bitmapUtils.getCompressBitmap(path);
                    Uri uri = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap);
                    Glide.with(this).load(uri).into(currentView);
                    selectImgUri(uri);
                    break;
                case REQUEST_CODE_SELECT:
                    //选择图片
                    imgUri = data.getData();
                    // For the gallery, imgUri is first replaced with the returned Uri, and the
                    // image then goes through the same compress, save and record steps, shown with
                    // Picasso.
                    path = getRealFilePath(imgUri);
                    bitmapUtils = new BitmapUtils(context);
                    compressBitmap = bitmapUtils.getCompressBitmap(path);
                    uri = BitmapUtils.saveBitmap(imgNames[imgIndex], compressBitmap);
                    Picasso.with(context).load(uri).into(currentView);
                    selectImgUri(uri);

                    break;

            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
