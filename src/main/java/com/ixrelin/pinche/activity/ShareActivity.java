/*
 * Shows the share-and-earn screen: a QR code for a link that carries the signed-in user's id, the
 * user's first-, second- and third-level ally counts, and buttons that share a link ending in that
 * id through QQ, WeChat or a general share panel. initView creates the WeChat share manager.
 * initData draws the QR image, sets up the WeChat and QQ clients and shareUrl, then requests the
 * ally counts. onClick1 reads what those two methods set. QQ results come back through
 * onActivityResult to the listener that qqShare stores.
 */
package com.ixrelin.pinche.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.orhanobut.logger.Logger;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.utils.WechatShareManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
   分享有礼 （转发收益）
*/
public class ShareActivity extends BaseActivity {
  @BindView(R.id.back)
  LinearLayout back;

  @BindView(R.id.tv_title_name)
  TextView tvTitleName;

  @BindView(R.id.iv_zxing)
  ImageView iv_zxing;

  @BindView(R.id.tv_fenxiao)
  TextView tvFenxiao;

  @BindView(R.id.tv_fenxiao1)
  TextView tvFenxiao1;

  @BindView(R.id.tv_fenxiao2)
  TextView tvFenxiao2;
  @BindView(R.id.iv_right)
  ImageView ivRight;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.ll_right)
  LinearLayout llRight;
  @BindView(R.id.titalbar)
  RelativeLayout titalbar;
  @BindView(R.id.tv_tishi)
  TextView tvTishi;
  @BindView(R.id.ib_qq)
  TextView ibQq;
  @BindView(R.id.ib_wx)
  TextView ibWx;
  @BindView(R.id.ib_wb)
  TextView ibWb;
  @BindView(R.id.activity_share)
  LinearLayout activityShare;
  @BindView(R.id.but_publicshare)
  Button butPublicshare;
  /**
   * Comes from the application context in initView; onClick1 uses it both to build the web-page
   * payload and to send that payload to WeChat.
   */
  private WechatShareManager mShareManager;
  private String  referNum;

  private IWXAPI api;
  /**
   * Constant.SHARE_URL followed by the user id, e.g. a user with id 42 gets SHARE_URL + "42".
   * Every share channel uses this as its target link.
   */
  private String shareUrl;
  private Tencent mTencent;
  /**
   * Created in qqShare and kept so onActivityResult can hand the QQ result to that same listener.
   */
  private BaseUiListener iUiListener;
  private String shareStr;
  private int type;

  @Override
  public int getLayoutResId() {
    return R.layout.activity_share;
  }


  @Override
  public void initView() {
    tvTitleName.setText("分享赚钱");
    mShareManager = WechatShareManager.getInstance(this.getApplicationContext());

    Logger.e("分享有礼==========" + mShareManager.toString());
  }

  @Override
  public void initData() {
    Logger.e("分享有礼==========");
    //生成二维码
    String codeUrl =
        "http://www.carshare.example/vipuser/fx?id=" + app.getUser_2().getId();  //二维码扫描路径
    // The QR code encodes codeUrl as a URI in the black colour resource, and the resulting bitmap
    // goes straight into iv_zxing.
    QREncode qrEncode = new QREncode.Builder(getApplicationContext())
        .setColor(getResources().getColor(R.color.black))
        .setParsedResultType(ParsedResultType.URI)
        .setContents(codeUrl).build();
    Bitmap mQRCodeBitmap = QREncode.encodeQR(qrEncode);

    iv_zxing.setImageBitmap(mQRCodeBitmap);

    //-----------------------------分享--------------------------------------
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    api.registerApp("YOUR_WECHAT_APP_ID");
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    type = 0;
    shareUrl =  Constant.SHARE_URL + app.getUser_2().getId();

    Logger.d(shareUrl);
    // The request runs asynchronously, so the three ally labels keep their layout text until the
    // reply arrives.
    getFriend();
    tvTishi.setText("分享给朋友，朋友注册开店，朋友注册车主和乘客，\n" +
        "您将获得鼓励收益、获得打赏金额的分成。\n" +
        "请在钱包－交易明细里面查看，尝试有惊喜哦！");
  }


  @Override
  public void initListener() {

  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }




  @OnClick({ R.id.ib_qq, R.id.ib_wx, R.id.ib_wb, R.id.but_publicshare})
  public void onClick1(View view) {

    // Built before the switch so both WeChat branches share one payload. It carries the same title
    // and summary text and shareUrl as the QQ share.
    WechatShareManager.ShareContentWebpage shareContentWebpage =
        (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(Constant.SHAREINFO,"下载有惊喜",shareUrl, R.mipmap.skx_shaer1);

    switch (view.getId()) {
      case R.id.ib_qq:
        qqShare();
        break;
      case R.id.ib_wx:
        // If WeChat is not installed, the click shows a long toast and returns before any share
        // call.
        if (!isWebchatAvaliable()) {
          T.showLong(context, "请先安装微信");
          return;
        }
        // The two WeChat buttons send the same payload and differ only in this second argument, 0
        // here and 1 below.
        mShareManager.shareByWebchat(shareContentWebpage, 0);
        break;
      case R.id.ib_wb:
        if (!isWebchatAvaliable()) {
          T.showLong(context, "请先安装微信");
          return;
        }
        mShareManager.shareByWebchat(shareContentWebpage, 1);
        break;
      case R.id.but_publicshare:
        showShare();
        break;
    }
  }

  //分享
  private void showShare() {

    // The one-key share panel gets shareUrl as its title link, page link and site link, so
    // whichever platform the user picks points at the same link; setSilent(false) shows the edit
    // page before sending.
    OnekeyShare oks = new OnekeyShare();
    oks.disableSSOWhenAuthorize();
    oks.setTitle(Constant.SHAREINFO);
    oks.setTitleUrl(shareUrl);
    oks.setText("出行拼个私家车,小件捎货快的多\n"+
        "本地商城买卖货,求购拼团省钱多\n"+
        "赚钱请用捎多多!");
    oks.setImageUrl("http://www.carshare.example/resources/share/images/sk/logo@2x.png");
    oks.setUrl(shareUrl);
    oks.setComment("");
    oks.setSite(getString(R.string.app_name));
    oks.setSiteUrl(shareUrl);
    oks.setSilent(false);
    oks.show(this);

  }

  /**
   * getPackageInfo throws when the WeChat package is not installed, and any exception here is
   * treated as not installed.
   */
  private boolean isWebchatAvaliable() {
    try {
      getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private void qqShare() {
    // Uses the default QQ share type, filled with title, summary, target link, image link and app
    // name.
    Bundle params = new Bundle();
    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
    params.putString(QQShare.SHARE_TO_QQ_TITLE,Constant.SHAREINFO);
    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "下载有惊喜");
    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, Constant.SHARE_QQ_IMG_URL);
    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "捎多多");
    // A new listener is stored on each share, so onActivityResult reports to the listener of the
    // latest share.
    iUiListener = new BaseUiListener();
    //直接分享
    mTencent.shareToQQ(ShareActivity.this, params, iUiListener);
  }

  /**
   * Posts the user's id to the ally-count endpoint; a progress dialog shows from onStart until
   * success or error.
   */
  public void getFriend() {
    Map<String, Object> map = new HashMap<>();
    map.put("uid", app.getUser_2().getId());
    httpUtils.post(Constant.QUERY_FRIEND, map,
        new HttpUtils.HttpCallback(context) {

          @Override
          public void onStart() {
            super.onStart();
            showProgressDialog();
          }

          @Override
          public void onSuccess(String data) {
            try {
              JSONObject jsonObject = new JSONObject(data);
              // getString throws JSONException if any of the three keys is missing, and then none
              // of the labels change. Counts are shown as sent, e.g. "one":"3" displays as 3
              // people.
              String one = jsonObject.getString("one");
              String two = jsonObject.getString("two");
              String three = jsonObject.getString("three");

              tvFenxiao.setText("一级盟友："+one+" 人");
              tvFenxiao1.setText("二级盟友："+two+" 人");
              tvFenxiao2.setText("三级盟友："+three+" 人");


            } catch (JSONException e) {
              e.printStackTrace();
            }

            // Placed outside the try so the dialog closes even when parsing fails.
            dismissProgressDialog();
          }

          @Override
          public void onError(String msg) {
            super.onError(msg);
            dismissProgressDialog();
          }
        });
  }
  /**
   * Bound to taps on the hint label and does nothing.
   */
  @OnClick(R.id.tv_tishi)
  public void onClick() {
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the Tencent SDK with the QQ listener, which stays null until qqShare
    // has run at least once.
    Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
    // For the QQ and Qzone share result codes under the API request, the data is also passed to
    // handleResultData with the same listener.
    if (requestCode == Constants.REQUEST_API) {
      if (resultCode == Constants.REQUEST_QQ_SHARE || resultCode == Constants.REQUEST_QZONE_SHARE || resultCode== Constants.REQUEST_OLD_SHARE) {
        Tencent.handleResultData(data, iUiListener);
      }
    }
  }

  //QQ分享回调
  private class BaseUiListener implements IUiListener {
    /**
     * A completed share shows a success toast, any SDK error is reported as a network problem, and
     * a cancel shows nothing.
     */
    @Override
    public void onComplete(Object o) {
      showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
      showToast("网络异常");
    }

    @Override
    public void onCancel() {

    }
  }
}
