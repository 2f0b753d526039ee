/*
 * Lets a user fill in a pintuan form, optionally attach a cropped picture, and post both to
 * Constant.PUBLISH_PINTUANINFO. Clicking publish runs checkout for empty fields; publishPintuan
 * then parses the two quantities and sends the text fields, plus user and location values from the
 * inherited app object, with the picture path in a separate file map. Tapping the picture opens a
 * dialog that starts either the camera or the gallery. onActivityResult passes that result to the
 * system crop activity, then saves the cropped bitmap through BitmapUtils, shows it, and stores
 * its path in realFilePath for the upload. imgUri and realFilePath carry state between these
 * steps.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.BitmapUtils;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PublishPinTuanInfoActivity extends BaseActivity {
  /**
   * These three request codes tell onActivityResult which step of the picture flow is returning:
   * camera, gallery or crop.
   */
  public static final int REQUEST_CODE_PHOTOGRAPH = 101;//标识拍摄后返回的

  public static final int REQUEST_CODE_SELECT = 102; //标识选择后返回的

  public static final int REQUEST_CODE_CUTTING = 103; //标识选择后裁剪返回的

  /**
   * Source image for the crop step: the camera's output file or the URI returned by the gallery;
   * it must be set before startPhotoZoom runs.
   */
  private Uri imgUri;

  /**
   * File path of the saved cropped picture; it stays null until a crop succeeds and is sent as the
   * img entry whatever its value.
   */
  private String realFilePath;

  /**
   * The picture-source dialog; it is rebuilt on every tap of the picture and is also dismissed
   * when the crop result arrives.
   */
  private AlertDialog dialog;

  @BindView(R.id.back)
  LinearLayout back;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.ll_right)
  LinearLayout llRight;
  @BindView(R.id.tv_title_name)
  TextView tvTitleName;
  @BindView(R.id.titalbar)
  RelativeLayout titalbar;
  @BindView(R.id.iv_pintuanpic)
  RoundImageView ivPintuanpic;
  @BindView(R.id.et_pintuanname)
  ClearEditText etPintuanname;
  @BindView(R.id.et_pintuannum)
  ClearEditText etPintuannum;
  @BindView(R.id.et_pintuanzongnum)
  ClearEditText etPintuanzongnum;
  @BindView(R.id.et_pintuandetail)
  ClearEditText etPintuandetail;
  @BindView(R.id.btn_publish)
  Button btnPublish;
  @BindView(R.id.et_danwei)
  ClearEditText etDanwei;
  @BindView(R.id.et_pintuanprice)
  ClearEditText etPintuanprice;
  @BindView(R.id.et_pintuanoldprice)
  ClearEditText etPintuanoldprice;

  @Override
  public int getLayoutResId() {
    // This layout supplies every id bound by the @BindView fields above.
    return R.layout.activity_pintuaninfo_publish;
  }

  @Override
  public void initView() {
    tvTitleName.setText("发布拼团信息");
  }

  @Override
  public void initData() {
  }

  @Override
  public void initListener() {
  }

  /**
   * 检验输入是否完整
   */
  private boolean checkout() {
    // Fields are checked in screen order and the check stops at the first empty one, so only one
    // message is shown. The first four fields are tested untrimmed, so text of only spaces passes
    // here, while the unit and both prices are trimmed first.
    boolean flag = false;
    if (TextUtils.isEmpty(etPintuanname.getText().toString())) {
      etPintuanname.setShakeAnimation();
      Snackbar.make(etPintuanname, "请输入团购商品名称", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etPintuannum.getText().toString())) {
      etPintuannum.setShakeAnimation();
      Snackbar.make(etPintuanname, "请输入需要团购商品数量", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etPintuanzongnum.getText().toString())) {
      etPintuanzongnum.setShakeAnimation();
      Snackbar.make(etPintuanname, "请输入需要团购商品总数量", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etPintuandetail.getText().toString())) {
      Snackbar.make(etPintuanname, "请填写团购商品详情", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etDanwei.getText().toString().trim())) {
      Snackbar.make(etPintuanname, "请填写团购的商品单位", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etPintuanprice.getText().toString().trim())) {
      Snackbar.make(etPintuanname, "请填写商品的团购价格", Snackbar.LENGTH_LONG).show();
    } else if (TextUtils.isEmpty(etPintuanoldprice.getText().toString().trim())) {
      Snackbar.make(etPintuanname, "请填写商品的市场价格", Snackbar.LENGTH_LONG).show();
    } else {
      flag = true;
    }
    return flag;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and attaches onViewClicked from the activity's view tree, so it
    // has to follow super.onCreate.
    ButterKnife.bind(this);
  }

  /**
   * One handler serves all three annotated ids; a publish is attempted only after checkout returns
   * true.
   */
  @OnClick({R.id.back,R.id.btn_publish, R.id.iv_pintuanpic})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_publish://提交
        if(checkout()) {
          publishPintuan();
        }
        break;
      case R.id.back://返回
        finish();
        break;
      case R.id.iv_pintuanpic:  //拼团图片
        showSelectIcDialog();
        break;
    }
  }

  private void publishPintuan() {
    // Both quantities are trimmed before parsing. A field holding only spaces, which got past
    // checkout, becomes an empty string here and is caught as a NumberFormatException, the same as
    // non-numeric text.
    String xunum = etPintuannum.getText().toString().trim();
    String znum = etPintuanzongnum.getText().toString().trim();
    long zong;
    long xu;
    try {
      zong = Long.valueOf(znum);
      xu = Long.valueOf(xunum);
    } catch (NumberFormatException e) {
      T.showShort(context, "请输入正确的数量!");
      return;
    }
    // The total must be at least the required count; for example, a total of 3 with a required
    // count of 5 is refused and nothing is sent.
    if(zong<xu) {
      T.showShort(context, "参与拼团的总数量不能低于拼团数量!");
    }else {

      // The remaining quantity is sent as thingnumberlost; for example, a total of 10 with 4
      // required gives 6. It is sent as a long, while thingnumber is sent as the trimmed text.
      long lost = zong - xu;

      // The picture path goes in its own map, which is passed as the file part alongside the plain
      // parameter map.
      Map<String,Object> map1 = new HashMap<>();
      map1.put("img", realFilePath);
      Map<String,Object> map = new HashMap<>();
      // userid, area, city and province come from the inherited app object, not from the form.
      map.put("userid", app.getUser_2().getId());
      map.put("name", etPintuanname.getText().toString().trim());
      map.put("thingnumber", etPintuannum.getText().toString().trim());
      map.put("content", etPintuandetail.getText().toString().trim());
      map.put("thingnumberlost", lost);
      map.put("shoparea", app.getCountry());
      map.put("shopcity", app.getCurrentCityName());
      map.put("shopprovince", app.getProvince());
      map.put("money", etPintuanprice.getText().toString().trim());
      map.put("danwei", etDanwei.getText().toString().trim());
      map.put("money1", etPintuanoldprice.getText().toString().trim());

      Logger.e("上传拼團信息===" + map.toString() +map1.toString());
      httpUtils.postParametersEndFiles(Constant.PUBLISH_PINTUANINFO, map,map1, new HttpUtils.HttpCallback(context) {

        @Override
        public void onStart() {
          super.onStart();
          showProgressDialog();
        }

        // gson parses the reply into Result. Only a result code of 1 closes the screen; any other
        // code shows the returned message and leaves the form open for another try.
        @Override
        public void onSuccess(String data) {
          dismissProgressDialog();
          Logger.e("返回的數據===" + data);
          Result result = gson.fromJson(data, Result.class);
          if (1 == result.getResult()) {
            T.showShort(context, "发布成功!");
            finish();
          } else {
            T.showShort(context, result.getMsg());
          }
        }

        @Override
        public void onError(String msg) {
          // The progress dialog is hidden on both outcomes; the message is passed to the base
          // callback first.
          super.onError(msg);
          dismissProgressDialog();
        }
      });
    }
  }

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
        // Each camera shot gets a new timestamped file on external storage. That URI is passed as
        // EXTRA_OUTPUT and also kept in imgUri, so the crop step reads the same file.
        imgUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
            "avatar_" + String.valueOf(System.currentTimeMillis()) + ".png"));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intent, REQUEST_CODE_PHOTOGRAPH);
        dialog.dismiss();
      }
    });
    tv_select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent;
        Log.e("Build.VERSION.SDK_INT::", Build.VERSION.SDK_INT + "");
        // Below API 19 the picker sends a generic image content request; from API 19 on it picks
        // directly from the external images collection. In both cases the chosen URI comes back in
        // data.getData().
        if (Build.VERSION.SDK_INT < 19) {
          intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.setType("image/*");
        } else {
          intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT);
        dialog.dismiss();
      }
    });
    dialog.show();
  }


  /**
   * 接收activity返回的结果
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 返回成功的结果码
    if (resultCode == RESULT_OK) {
      // A result other than RESULT_OK, such as a cancelled camera or crop, changes nothing, and
      // the super call is skipped as well.
      switch (requestCode) {
        // The camera branch ignores data and crops imgUri, the file that was named before the
        // capture started.
        case REQUEST_CODE_PHOTOGRAPH: //拍摄后，调取系统的裁剪
          startPhotoZoom();
          break;
        case REQUEST_CODE_SELECT: // 选择后，调取系统裁剪
          imgUri = data.getData();
          startPhotoZoom();
          break;
        case REQUEST_CODE_CUTTING: // 系统裁剪后
          if (data != null) {
            dialog.dismiss();
            // The crop was requested with return-data, so the cropped bitmap arrives in the extras
            // under data instead of as a file.
            Bitmap bitmap = data.getExtras().getParcelable("data");
            // The bitmap is written out through BitmapUtils so that a real path can be uploaded;
            // getRealFilePath turns the returned URI into that path.
            Uri uri = BitmapUtils.saveBitmap("userIc", bitmap);
            realFilePath = getRealFilePath(uri);//获取图片地址
            ivPintuanpic.setImageBitmap(bitmap);
          }
          break;
        default:
          break;
      }
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  public String getRealFilePath(Uri uri) {
    if (uri == null) {
      return null;
    }
    String scheme = uri.getScheme();
    String data = null;
    // A URI with no scheme or a file scheme already holds the path, and a content URI is resolved
    // by querying its DATA column. Any other scheme, a null cursor, an empty cursor or a missing
    // column all give null.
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
        // The cursor is closed whether or not a row was read.
        cursor.close();
      }
    }
    return data;
  }

  public void startPhotoZoom() {
    // Sends imgUri to the system crop activity for a square 1:1 crop scaled to 300 by 300 pixels
    // and returned inline as a bitmap; the result comes back to onActivityResult under
    // REQUEST_CODE_CUTTING.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(imgUri, "image/*");
    // 下面这个crop=true是设置在开启的Intent中设置显示的View可以剪裁
    intent.putExtra("crop", "true");
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    intent.putExtra("outputX", 300);
    intent.putExtra("outputY", 300);
    intent.putExtra("return-data", true);
    startActivityForResult(intent, REQUEST_CODE_CUTTING);
  }

  /**
   * 将裁剪之后的图片显示到控件上
   */
  private void setImageToHeadView(Intent intent) {
    // Shows the bitmap carried under data in the intent extras; an intent with no extras leaves
    // the image unchanged.
    Bundle extras = intent.getExtras();
    if (extras != null) {
      Bitmap photo = extras.getParcelable("data");
      ivPintuanpic.setImageBitmap(photo);
    }
  }
}
