/*
 * Runs a profile screen that shows the current user's nickname, masked phone, sex and avatar,
 * taken from the user object held by app. Avatar and sex are changed here; nickname, phone and
 * password open their own screens. For the avatar, a camera or gallery image is sent to the system
 * crop intent, which returns a 300x300 bitmap; that bitmap is saved with BitmapUtils and uploaded
 * by modifyUserIc. On success the returned user is serialized into SPUtils and the screen is
 * refreshed. A sex choice sets the sex field and label, then updataSex posts it. onResume runs
 * updateUserInfo and then updetaUserInfo, so changes made on other screens appear on return.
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
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    /**
     * Request codes for the camera, gallery and crop steps, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTOGRAPH = 101;
    public static final int REQUEST_CODE_SELECT = 102;
    public static final int REQUEST_CODE_CUTTING = 103;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_user_ic)
    RoundImageView ivUserIc;
    @BindView(R.id.et_nickname)
    TextView etNickname;
    @BindView(R.id.tv_update_phone)
    TextView tvUpdatePhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    /**
     * Avatar source dialog. Its option handlers do not close it; the crop result closes it through
     * this field.
     */
    private AlertDialog dialog;
    /**
     * Holds either the camera output file Uri or the Uri returned by the gallery; startPhotoZoom
     * crops whichever it holds.
     */
    private Uri imgUri;
    /**
     * 1 for male and 2 for female; starts at 1 and is reset from the stored user when a sex update
     * reply cannot be parsed.
     */
    private Integer sex = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        tvTitleName.setText("个人资料");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and onClick1 to this activity's views; those fields are null
        // until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_user_ic, R.id.rl_nickname, R.id.rl_update_phone, R.id.but_exit, R.id.rl_update_password, R.id.rl_sex})
    public void onClick1(View view) {
        // Each profile row maps to one action: the avatar and sex rows open dialogs here, the
        // other rows open separate screens, and the exit button logs out.
        switch (view.getId()) {
            case R.id.rl_user_ic:
                showSelectIcDialog();
                break;
            case R.id.rl_nickname:
                startActivity(new Intent(this, UpdateNicknameActivity.class));

                break;
            case R.id.rl_update_phone:
                startActivity(new Intent(this, UpdatePhoneActivity.class));

                break;
            case R.id.rl_update_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.rl_sex:
                showSelectSexDialog();
                break;
            case R.id.but_exit:
                // Stored preferences and the user held in memory are cleared before the login
                // screen opens, and finish takes this screen off the back stack.
                SPUtils.clear(context);
                updateUserInfo();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * 显示选择图片的dialog
     */
    private void showSelectIcDialog() {
        // Builds a new avatar dialog on each call and keeps it in the dialog field so
        // onActivityResult can dismiss it after cropping.
        View dialogView = View.inflate(this, R.layout.layout_dialog_select_ic, null);
        TextView tv_photograph = (TextView) dialogView.findViewById(R.id.tv_photograph);
        TextView tv_select = (TextView) dialogView.findViewById(R.id.tv_select);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        dialog = builder.create();
        tv_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera writes to avatar_ + current millis + ".png" in the external storage
                // root, and the same Uri is later handed to the crop intent.
                imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择图片
                Intent intent;
                Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
                // Below API 19 this uses ACTION_GET_CONTENT filtered to images; otherwise it picks
                // from the external images MediaStore.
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

    /**
     * 显示性别选择Dialog
     */
    private void showSelectSexDialog() {

        // This dialog is held in a local variable, so the avatar dialog field is not changed; the
        // check listener does not dismiss it.
        View dialogView = View.inflate(this, R.layout.layout_dialog_select_sex, null);
        RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radioGroup);
        RadioButton rb1 = (RadioButton) dialogView.findViewById(R.id.rb_man);
        RadioButton rb2 = (RadioButton) dialogView.findViewById(R.id.rb_woman);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every check change updates the label and sex, then posts immediately; an id
                // outside the two buttons leaves sex as it was but still posts.
                switch (checkedId) {
                    case R.id.rb_man:
                        tvSex.setText("男");
                        sex = 1;

                        break;
                    case R.id.rb_woman:
                        sex = 2;
                        tvSex.setText("女");

                        break;
                }
                Log.e("updatauserinfo===", sex + "");
                updataSex();

            }
        });
        dialog.show();
    }

    private void updataSex() {
        // Sends the chosen sex code together with the current user's id.
        HashMap<String, Object> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("sex", sex);
        stringStringHashMap.put("userid", app.getUser_2().getId());
        httpUtils.post(Constant.UPDETA_SEX, stringStringHashMap, new HttpUtils.HttpCallback(context) {

            @Override
            public void onSuccess(String data) {

                Log.e("updatauserinfo===", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Result 1 is success. Any other value shows 修改失败 without reverting the label.
                    // A missing key or invalid JSON shows 修改失败 and restores the stored sex.
                    Integer result = (Integer) jsonObject.get("result");
                    if (result == 1) {
                        T.showShort(UserInfoActivity.this.context, "修改成功");
                        // On success the whole response is parsed again with gson as User, and its
                        // data is serialized into SPUtils under the same "user" and "user" keys
                        // that modifyUserIc writes.
                        SPUtils.put(UserInfoActivity.this.context, "user", "user", serialize(gson.fromJson(data, User.class).getData()));
                    } else {
                        T.showShort(UserInfoActivity.this.context, "修改失败");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // An IOException from serialize is only printed; only a JSON failure reverts
                    // sex and its label.
                    if (e instanceof JSONException) {
                        sex = app.getUser_2().getSex();
                        tvSex.setText(sex == 1 ? "男" : "女");
                        T.showShort(UserInfoActivity.this.context, "修改失败");
                    }
                }

            }
        });

    }

    private void modifyUserIc(String IcUri, final Bitmap ic) {
        // Uploads the file at IcUri as "img" together with userid. A progress dialog appears on
        // start and is dismissed on both success and error.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", app.getUser_2().getId());

        Map<String, Object> fileName = new HashMap<>();
        fileName.put("img", IcUri);

        httpUtils.postParametersEndFiles(Constant.UPDETA_HEAD, params, fileName, new HttpUtils.HttpCallback(context) {

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                // The reply is parsed as User. A result of 1 stores its data in SPUtils and then
                // runs the same refresh pair as onResume; the server message is shown in every
                // case.
                User user = gson.fromJson(data, User.class);
                if (user.getResult() == 1) {
                    try {
                        //修改缓存中的user
                        SPUtils.put(UserInfoActivity.this.context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    updateUserInfo();
                    updetaUserInfo();
                }
                T.showShort(UserInfoActivity.this.context, user.getMsg());
                dismissProgressDialog();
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
        // Results other than RESULT_OK are ignored, and super is not called for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera and gallery results both lead to the crop step; the gallery branch first
                // stores the returned Uri in imgUri so the crop uses the picked image.
                case REQUEST_CODE_PHOTOGRAPH:
                    //直接照相得到图片
                    startPhotoZoom();
                    break;
                case REQUEST_CODE_SELECT:
                    //选择图片
                    imgUri = data.getData();
                    startPhotoZoom();
                    break;
                case REQUEST_CODE_CUTTING:
                    if (data != null) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Because the crop was asked for return-data, the cropped bitmap comes
                        // back in the "data" extra. It is saved as "userIc", and its Uri is turned
                        // into a path for upload.
                        Bitmap ic = (Bitmap) data.getExtras().getParcelable("data");
                        Uri uri = BitmapUtils.saveBitmap("userIc", ic);

                        modifyUserIc(getRealFilePath(uri), ic);
                    }

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * uri转路径
     */
    public String getRealFilePath(final Uri uri) {
        // A null uri gives null. No scheme or the file scheme returns the Uri path. A content Uri
        // reads the MediaStore DATA column from the first row. Other schemes or an empty result
        // give null.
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
                cursor.close();
            }
        }
        return data;
    }

    public void startPhotoZoom() {
        // Asks the system crop activity for a 1:1 crop scaled to 300x300 and returned as a bitmap
        // in the result intent; the result arrives with REQUEST_CODE_CUTTING.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 输出是X方向的比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出X方向的像素
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CUTTING);
    }

    private void setImageToHeadView(Intent intent) {

        // Shows the "data" bitmap from the intent extras in the avatar view; with no extras
        // nothing changes.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            ivUserIc.setImageBitmap(photo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUserInfo();
        updetaUserInfo();
    }

    private void updetaUserInfo() {
        // Fills every profile label from app's current user.
        User.DataBean user = app.getUser_2();
        etNickname.setText(user.getNickname());
        String phone = user.getPhone();
        // The phone must have at least 11 characters, otherwise substring throws. Characters 0 to
        // 2 and 7 to 10 are kept, so "13812345678" is shown as "138****5678".
        String top = phone.substring(0, 3);
        String bottom = phone.substring(7, 11);
        String oldPhone = top + "****" + bottom;
        tvUpdatePhone.setText(oldPhone);
        // Sex 1 is shown as 男 and any other value as 女.
        tvSex.setText(user.getSex() == 1 ? "男" : "女");

        if (user != null) {
            // An image URL is loaded with Glide; without one, the background is set to the male
            // icon for sex 1 and to the female icon otherwise.
            if (user.getImg() != null) {
                Glide.with(this).load(user.getImg()).into(ivUserIc);
            } else {
                ivUserIc.setBackgroundResource(user.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
            }
        }
    }
}
