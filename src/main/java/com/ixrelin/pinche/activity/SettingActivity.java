/*
 * Settings screen whose clicks open profile editing, two help pages fed fixed title and body text,
 * or an update check. The update check reads cached update data held by app, compares its first
 * entry's bbid with the installed versionCode and, when newer, offers a download dialog. The
 * download runs through OkHttp on a background thread, where saveFile streams the body to an APK
 * file and stores it in the file field. Dismissing the progress dialog is what launches the
 * installer, so file must be set before dismiss runs on the UI thread.
 */
package com.ixrelin.pinche.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.UpdateApp;
import com.ixrelin.pinche.utils.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    /**
     * First entry of the cached update data; set by initUpdataApp and read by the update dialog,
     * its buttons and downloadFile, so those must run after it.
     */
    private UpdateApp.DataBean updateAppBean;
    private ProgressDialog downloadDialog;
    /**
     * Written on the OkHttp callback thread by saveFile and read by the progress dialog's dismiss
     * listener; null means there is no package to install.
     */
    private File file;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        tvTitleName.setText("设置");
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
        // Binds the annotated TextView and routes the four listed views' clicks to onClick1.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_xiu_gai, R.id.tv_guan_yu, R.id.tv_xia_zai, R.id.tv_wen_ti})
    public void onClick1(View view) {
        // Branches on the clicked view's id; each branch except the update check starts another
        // activity.
        switch (view.getId()) {
            case R.id.tv_xiu_gai:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_guan_yu:
                // HelpActivity receives its heading and body as the string extras title and
                // content.
                Intent intent = new Intent(context,HelpActivity.class);
                intent.putExtra("title","关于捎多多");
                intent.putExtra("content","捎多多是由著名投资人投资的平台，平台致力于研究出行和分享经济研究。\n" +
                        "公司着重研究两个方面的共享：\n" +
                        "一、共享汽车，分享车辆的空闲座位和空置后备箱；\n" +
                        "\u00a0符合强劲生命力共享经济的三个要件:\n" +
                        "\u00a01、重构体验:颠覆大巴、中巴等传统平民出行方式，直接进入轿车服务平民时代。体验是5倍10倍提升，效率也是5-10倍提升，捎货当日达更是满足高效率人群需求，提升客户体验10倍以上。\n" +
                        "2、重构价值:把轿车空余座位（闲置资产）、空置后备箱运能释放，上下班碎片化时间释放。\n" +
                        "3、重构连接:对服务的提供方和接受方的连接。服务提供方:轿车和轿车司机，接受方:以前坐大巴、中巴、公交、出租车的人和享用次日递的快递需求。 \n" +
                        "二、分享技术，把原有的互联网时代的电商商城模式进行了颠覆，由原来的公司控制商城的商品和服务模式，改成由公司提供技术支持，任何人都可以凭借一部智能手机即可在网上开店，主要销售范围是本区/县内，为创业者提供了几乎零成本的触网机会。");
                startActivity(intent);
                break;
            case R.id.tv_xia_zai:
                initUpdataApp();
                break;
            case R.id.tv_wen_ti:
                Intent intent1 = new Intent(context, HelpActivity.class);
                intent1.putExtra("title", "常见问题解答");
                intent1.putExtra("content", "1.适用人群:所有有出行需求的人和有小件捎带当日达需求的客户。\n" +
                        "2.结算:乘客或者货主已成交有效订单即时结算到车主余额，失效订单在出发时间即时退回乘客或者货主钱包余额。车主已成交订单完成行程后扣除5%手续费后直接结算至钱包余额。\n" +
                        "3.提现:提现到个人支付宝账户实时到账，银行卡提现10日内到账。\n" +
                        "4.根据国家相关法律规定车主、乘客、货主发布订单均需要认证。车主和骑手需要认证身份证、行车证、驾驶证（如果是电动车只需身份证和手持身份证照）。\n" +
                        "5.发布订单:乘客可以发布乘车、捎货信息，车主可以发布乘车、捎客、捎货信息。\n" +
                        "6.分享:可以分享客户端到qq、微信，他人下载安装使用，可以享受客户打赏金额分润。分润为三级分销，第一级:第二级:第三级=30%:30%:40%，假定10元，那么分润为:3元、3元、4元。\n" +
                        "7.放鸽子规则:\n" +
                        " （1）乘客在司机已接单，且距发车前30分钟内取消订单，除视为放鸽子一次外，您还需要支付预约金额的20%违约金，平台将适当补偿司机。\n" +
                        "  （2）司机接单后延时30分钟以上不到或取消视为放鸽子一次，且司机将支付预约金额的20%违约金到平台，平台将将适当补偿用户。\n" +
                        "  （3）乘客放鸽子超3次/月、10次/12个月；司机，放鸽子超1次/月、6次/12个月，帐户将被冻结，司机的50元保证金将不再退还。\n" +
                        "  （4） 乘客和车主每一次订单均有一次与对方沟通机会，对方同意沟通成功即不再视为放鸽子.\n" +
                        "  （5）车主余额不够50元，有三次容错机会。\n" +
                        "8.关于加盟:敬请联系客服QQ100000001。\n" +
                        "9.地图发布:正在完善的是地图上放置带有基本信息（如联系方式、主营业务）的车辆修理厂、公厕、超市、加油站等服务，欢迎使用“百度坐标拾取”查询并上报设置独有标注。联系客服QQ:100000001。\n" +
                        "10.客户端版本:IOS、Android。");
                startActivity(intent1);
                break;
        }
    }

    private void initUpdataApp() {
        // When no update data is cached the tap does nothing and shows no message.
        UpdateApp updateApp = app.getUpdateApp();
        if (null != updateApp) {
            // Only the first entry is used; an empty list throws IndexOutOfBoundsException here.
            updateAppBean = updateApp.getData().get(0);
            PackageManager packageManager = null;
            // If the package lookup fails, versionCode stays 0, so any positive bbid counts as
            // newer.
            int versionCode = 0;
            try {
                packageManager = getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        getPackageName(), 0);
                versionCode = packageInfo.versionCode;
                Logger.d("versionCode::" + versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Example: installed 12 and bbid 13 shows the update dialog; bbid 12 or lower shows
            // the up-to-date snackbar.
            if (versionCode < updateAppBean.getBbid()) {
                showUpdateAppDialog();
            } else {
                Snackbar.make(tvTitleName,"已是最新版本",Snackbar.LENGTH_LONG).show();
            }
        }
    }


    private void showUpdateAppDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("版本更新");
        // An isgx of 1 marks a forced update: the dialog cannot be dismissed with back.
        dialog.setCancelable(updateAppBean.getIsgx() == 1 ? false : true);
        dialog.setMessage(updateAppBean.getContent());
        // The update action sits in the negative button slot; pressing it starts the download.
        dialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadFile();
            }
        });
        // For a forced update this button exits the app; otherwise it only closes the dialog.
        dialog.setPositiveButton(updateAppBean.getIsgx() == 1 ? "退出" : "暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (updateAppBean.getIsgx() == 1) {
                    finish();
                    // System.exit after finish ends the whole process, so the outdated version
                    // cannot keep running.
                    System.exit(0);
                }
            }
        });
        dialog.show();
    }

    /**
     * 通过OkHttp异步请求下载新版本安装包，并写入本地文件。
     */
    public void downloadFile() {
        String url = updateAppBean.getBbxzlj();// 安装包的下载地址
        // The progress dialog must exist before the request, since both callbacks dismiss it and
        // saveFile sets its max and progress.
        showDownloadAppDialog();
        Request request = new Request.Builder().url(url).tag(this).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the callbacks on an OkHttp worker thread, so dialog and toast work is
        // posted back with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        T.showShort(context, "下载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status 200 is treated as success; any other code closes the body and
                // reports failure.
                if (response.code() == 200) {
                    // 将输入流写入文件中
                    file = saveFile(response);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Dismissing fires the dismiss listener, which starts the installer
                            // when file is set.
                            downloadDialog.dismiss();
                            if (file == null) {
                                T.showShort(context, "下载失败");
                            }
                        }
                    });
                } else {
                    // Closing the unread body releases the connection.
                    response.body().close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            T.showShort(context, "下载失败");
                        }
                    });
                }
            }
        });

    }

    /**
     * 将安装包写入本地
     *
     * @param response 参数
     *                 response.body().byteStream() 是response 下载的字节流
     *                 response.body().contentLength() 字节流的字节大小
     */
    public File saveFile(Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        File file = null;
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the server sends no length; the max then casts to 0.
            // Example: 15,728,640 bytes gives a max of 15 MB.
            final float total = response.body().contentLength();
            downloadDialog.setMax((int) (total / 1024f / 1024f));
            // 保存安装包的文件夹和文件名
            long sum = 0;
            // Packages go under this app's external files directory in a download folder, created
            // on first use.
            File dir = new File(getExternalFilesDir(null) + "/download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The fixed name means each download overwrites the previous package.
            file = new File(dir, "pinche.apk");
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
                // Progress is reported in whole megabytes, truncated: after 3,500,000 bytes it
                // shows 3.
                downloadDialog.setProgress((int) (finalSum / 1024 / 1024));
            }
            // Flush before the finally block closes the stream, so all buffered bytes reach the
            // file.
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("downloadFile7::", e.toString());
            // A null result makes the UI report failure and the dismiss listener skip
            // installation.
            file = null;
        } catch (IOException e) {
            Log.e("downloadFile8::", e.toString());
            file = null;
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e("downloadFile9::", e.toString());
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e("downloadFile10::", e.toString());
                    e.printStackTrace();
                }
            }
        }
        return file;
    }


    private void showDownloadAppDialog() {
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setMessage("正在下载...");
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Shows progress and max as megabyte counts, matching the MB units saveFile uses.
        downloadDialog.setProgressNumberFormat("%1d MB/%2d MB");
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 下载失败时没有可安装的文件
                if (file == null) {
                    return;
                }
                Log.e("file.getPath()::", file.getPath());
                Log.e("file.length()::", file.length() + "");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package-archive MIME type makes the system hand the file to its installer.
                intent.setDataAndType(Uri.fromFile(new File(file.getPath())),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            }
        });
        // Starts at zero until saveFile sets the real max from the content length.
        downloadDialog.setMax(0);
        downloadDialog.setProgress(0);
        downloadDialog.show();
    }
}
