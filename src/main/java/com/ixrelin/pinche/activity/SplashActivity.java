/*
 * Runs the splash screen, which starts three things: it fetches startup ads for a region saved on
 * earlier runs, checks for an app update, and requests a location fix. The update check decides
 * what happens next. If the check fails or no update applies, a 4-second countdown on the skip
 * label opens MainActivity. If a newer version code exists, an update dialog is shown, and
 * accepting it downloads the APK with OkHttp, checks its package name and signatures against this
 * app, and opens the system installer. A location fix saves the province and district for the next
 * ad request; when app.getUser_2() is non-null, it also uploads the coordinates and then refreshes
 * the cached user. The downloadDialog field also acts as a flag: once it is set, the countdown no
 * longer navigates.
 */
package com.ixrelin.pinche.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ShapeGG;
import com.ixrelin.pinche.bean.UpdateApp;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.LocationUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 1.更新版本
 * 2, 加载开屏广告
 * 3. 定位
 *
 */
@TargetApi(23)
public class SplashActivity extends BaseActivity implements BDLocationListener {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    private LocationUtils locationUtils;
    @BindView(R.id.tv_go)
    TextView tvGo;

    @BindView(R.id.roll_view_pager)
    RollPagerView mRollViewPager;

    /**
     * Null until a download starts; countDownTimer.onFinish checks it, so once it is set the
     * splash stops leaving by itself and the user must tap the skip label.
     */
    private ProgressDialog downloadDialog;
    /**
     * First entry of the update response's data list, set in initUpdataApp and read by the update
     * dialog and by downloadFile.
     */
    private UpdateApp.DataBean updateAppBean;
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
    private File file;
    /**
     * Folder on shared external storage where the indexed saveFile writes ad images and which
     * getFileDir lists.
     */
    private String imgsPath = Environment.getExternalStorageDirectory() + "/splashImgs";

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * Runs 4000 ms in total and ticks every 1000 ms; it is started only after the update check
     * settles (request failure, no update, or update declined or cancelled).
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division; for example, 2600 ms left shows "2s 跳过".
            tvGo.setText(millisUntilFinished / 1000 + "s 跳过");
        }

        @Override
        public void onFinish() {
            // Skipped once showDownloadAppDialog has created the dialog, so navigation does not
            // interrupt an update download.
            if (downloadDialog == null) {

                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        }
    };

    /**
     * Filled by getFileDir from the image folder listing; its size decides between the pager and
     * the fallback image iv.
     */
    private ArrayList<String> paths = new ArrayList<>();
    @BindView(R.id.activity_splash)
    RelativeLayout activitySplash;


    private TestNormalAdapter adapter;
    /**
     * Ad entries backing TestNormalAdapter; the list is empty until getGuangGao succeeds, so the
     * pager has no pages at first.
     */
    private List<ShapeGG.DataBean> shapeGGs = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        // Hides the status bar by setting the fullscreen flag on this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {

        // Both requests start before the pager is configured; the ad callback uses adapter, which
        // is assigned a few lines below.
        getGuangGao();
        updateApp();
        mRollViewPager = findViewById(R.id.roll_view_pager);
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(1000);
        mRollViewPager.setAnimationDurtion(500);
        //设置新的指示器
        mRollViewPager.setHintView(new ColorPointHintView(this, Color.YELLOW,Color.WHITE));
        adapter = new TestNormalAdapter();
        mRollViewPager.setAdapter(adapter);
        // This activity is the listener, so fixes arrive in onReceiveLocation, which stops updates
        // after the first fix with a non-zero latitude.
        locationUtils = new LocationUtils(this, this);
        locationUtils.staetLocation();
    }

    @Override
    public void initData() {

    }


    /**
     * 上传经纬度
     */
    private void updateLocation(double zb1, double zb2) {
        // The push registration ID is sent as facilitynum, together with facilitytype 1.
        String regId = JPushInterface.getRegistrationID(context);
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        // The caller in onReceiveLocation passes longitude first, so zb1 carries longitude and zb2
        // carries latitude.
        map.put("zb1", String.valueOf(zb1));
        map.put("zb2", String.valueOf(zb2));
        map.put("facilitynum", regId);
        map.put("facilitytype", 1);
        httpUtils.post(Constant.UPDETA_LOCATION, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {

                // The cached user is refreshed only after the server has accepted the new
                // position.
                getUserInfo();

            }


        });
    }

    @Override
    public void initListener() {

        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(context, MainActivity.class));
                finish();
                // Cancelling the timer stops onFinish from opening a second MainActivity after
                // this click has already started one.
                countDownTimer.cancel();
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();
        // A zero latitude counts as no fix; the listener stays registered and waits for the next
        // callback.
        if (latitude != 0) {
            app.setCurrentCityName(bdLocation.getCity());
            app.setCountry(bdLocation.getDistrict());
            app.setProvince(bdLocation.getProvince());

            Logger.d("city: ==========" + bdLocation.getProvince() + bdLocation.getCity() + bdLocation.getDistrict());
            String province = bdLocation.getProvince();
            String xian = bdLocation.getDistrict();
            tvWelcome.setVisibility(View.VISIBLE);
            tvWelcome.setText(bdLocation.getProvince() + bdLocation.getCity() + "欢迎你!");

            // The province is stored on every fix; getGuangGao reads "sheng" and "xian" on a later
            // launch, because it runs before this fix arrives.
            SPUtils.put(context, "sheng", province);
            Logger.e("保存的数据===" + province + xian);
            // Saving the district and uploading coordinates both need a non-null app.getUser_2();
            // without it, only the province is saved.
            if (app.getUser_2() != null) {
                SPUtils.put(context, "xian", xian);
                updateLocation(longitude, latitude);
            }
            locationUtils.stopLocation();


        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requires app.getUser_2() to be non-null; the caller shown, updateLocation, is reached only
     * after that check.
     */
    public void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        httpUtils.post(Constant.GET_USER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                // Only result 1 replaces the stored record; any other result leaves the previously
                // cached user in place.
                if (user.getResult() == 1) {

                    try {
                        // Stored under file "user" and key "user" as the string from serialize; if
                        // serialize throws, nothing is written and the old value stays.
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e("=======更新用户信息=====");
                        Logger.e(e, "序列化User对象异常");
                    }


                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

            }
        });
    }

    private void updateApp() {
        // Each outcome here either starts the countdown directly or goes to initUpdataApp, which
        // starts it or shows the update dialog.
        httpUtils.get(Constant.APP_UPDATE, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Log.e("更新时返回的数据===", "" + data);
                UpdateApp updateApp = gson.fromJson(data, UpdateApp.class);
                if (updateApp.getResult() == 1) {
                    // Cached on app so that initUpdataApp can read it back from there.
                    app.setUpdateApp(updateApp);

                    List<UpdateApp.DataBean> dataBeans = updateApp.getData();
                    initUpdataApp();

                } else {
                    countDownTimer.start();
                }

            }

            @Override
            public void onError(String msg) {
                countDownTimer.start();
            }
        });
    }

    private void initUpdataApp() {
        UpdateApp updateApp = app.getUpdateApp();
        if (updateApp != null) {
            // Only the first entry is considered, so the data list must hold at least one element.
            updateAppBean = updateApp.getData().get(0);
            int subVername = 0;
            try {
                PackageManager manager = getPackageManager();
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                // Compared as an integer; if the package lookup fails, subVername stays 0 and any
                // positive bbid offers an update.
                subVername = info.versionCode;
                Logger.d("versionCode::===" + subVername);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For example, installed versionCode 7 with bbid 8 shows the dialog; a bbid of 7 or
            // lower starts the countdown.
            if (subVername < updateAppBean.getBbid()) {
                showUpdateAppDialog();
            } else {
                if (Build.VERSION.SDK_INT >= 23) { //判断当前 Android 系统版本是否是 Android 6.0+
                    countDownTimer.start();
                } else {
                    countDownTimer.start();
                }
            }

        }
    }

    private void showDownloadAppDialog() {
        // Assigning the field here is what disables the countdown's navigation in onFinish.
        downloadDialog = new ProgressDialog(this);
        downloadDialog.setMessage("正在下载...");
        // Neither the back key nor an outside touch closes it; only saveFile or a failure callback
        // dismisses it.
        downloadDialog.setCancelable(false);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCanceledOnTouchOutside(false);
        // Max and progress are whole megabytes; saveFile sets the max from the content length once
        // the response arrives.
        downloadDialog.setProgressNumberFormat("%1d MB/%2d MB");
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Logs the file field; downloadFile and saveFile use local variables of the same
                // name.
                if (file != null) {
                    Log.e("file.getPath()::", file.getPath());
                    Log.e("file.length()::", "" + file.length());
                }
            }
        });
        downloadDialog.setMax(0);
        downloadDialog.setProgress(0);
        downloadDialog.show();
    }

    private void showUpdateAppDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("版本更新");

        // An isgx of 1 marks a required update: the dialog cannot be cancelled and the second
        // button exits the process. Any other value allows cancelling or postponing.
        boolean issure = false;
        if (updateAppBean.getIsgx() == 1) {
            issure = false;
        } else {
            issure = true;
        }
        dialog.setCancelable(issure);
        // Reached only when the dialog is cancelable, that is, when isgx is not 1; cancelling
        // resumes the normal countdown.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                countDownTimer.start();
            }
        });
        dialog.setMessage(updateAppBean.getContent());
        // Starts the download without starting the countdown, so the splash waits for the
        // installer or for a tap on the skip label.
        dialog.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                downloadFile();

            }

        });
        dialog.setPositiveButton(updateAppBean.getIsgx() == 1 ? "退出" : "暂不更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (updateAppBean.getIsgx() == 1) {
                    // finish closes this screen; System.exit(0) then ends the whole process.
                    finish();
                    System.exit(0);
                } else {
                    // Postponed: the countdown to MainActivity goes on.
                    countDownTimer.start();
                }
            }
        });
        dialog.show();


    }

    public void downloadFile() {
        String url = updateAppBean.getBbxzlj();
        showDownloadAppDialog();
        Request request = new Request.Builder()
                .url(url)
                .tag(this)
                .build();


        // Builds a new client for each call; enqueue delivers callbacks on an OkHttp worker
        // thread, so dialog and toast work is posted back with runOnUiThread.
        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadDialog.dismiss();
                        T.showShort(SplashActivity.this, "下载失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only HTTP 200 is saved; any other status closes the response and shows the
                // failure toast.
                if (response.code() == 200) {
                    // Runs on the worker thread and dismisses the progress dialog itself when the
                    // stream ends; after an I/O error it can return null or a partly written file.
                    final File file = saveFile(response);
                    // The archive must parse and match this app's package name and signatures
                    // before installApk receives it; otherwise it is deleted and the failure toast
                    // is shown.
                    if (isSignedLikeThisApp(file)) {
                        installApk(file);
                    } else {
                        if (file != null) {
                            file.delete();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                downloadDialog.dismiss();
                                T.showShort(SplashActivity.this, "下载失败");
                            }
                        });
                    }

                } else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            T.showShort(SplashActivity.this, "下载失败");
                        }
                    });
                }
            }
        });

    }


    public File saveFile(Response response) {
        InputStream is = null;
        // Reads in 2 KB chunks, and every chunk written also advances the dialog.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File file = null;
        try {
            is = response.body().byteStream();
            // For example, 15,728,640 bytes gives a max of 15; a missing length of -1 truncates to
            // a max of 0.
            float total = response.body().contentLength();
            float progress = total / 1024f / 1024f;
            downloadDialog.setMax((int) (progress));
            long sum = 0;
            // App-specific external directory; each download overwrites pinche.apk under the same
            // name.
            File dir = new File(getExternalFilesDir(null) + "/download");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            //下载到本地的apk名字
            file = new File(dir, "pinche" + ".apk");
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                Long finalSum = sum;
                // Whole megabytes written so far; for example, 3,500,000 bytes gives 3.
                final int finalI1 = (int) (finalSum / 1024 / 1024);
                downloadDialog.setProgress(finalI1);

            }
            downloadDialog.dismiss();
            fos.flush();
            // 下载完成
            return file;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e("downloadFile7::", e.toString());
        } catch (IOException e) {
            Log.e("downloadFile8::", e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Log.e("downloadFile9::", e.toString());
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("downloadFile10::", e.toString());
                e.printStackTrace();
            }
        }
        // Reached only after an exception: file is null if it was never created, or it points to
        // whatever was written before the error.
        return file;
    }

    private boolean isSignedLikeThisApp(File apk) {
        // Rejects a null, missing or non-regular file before asking PackageManager.
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        // Reads the archive's manifest and signing certificates; a null result means it could not
        // be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // A different package name is refused even if the signatures would match.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, so they must
            // hold equal certificates in the same order.
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent(
                "android.intent.action.INSTALL_PACKAGE");
        // 告诉Intent需要安装的文件安装程序
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(new File(file.getPath())),
                "application/vnd.android.package-archive");
        // 执行界面跳转，开始安装
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the annotated view fields such as tvGo, tvWelcome and iv.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onFinish from starting MainActivity after this screen is
        // gone.
        countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * 请求广告图片
     */

    private void getGuangGao() {
        Map<String, Object> map = new HashMap<>();
        // These defaults apply until onReceiveLocation has stored a region on some earlier run.
        String sheng = (String) SPUtils.get(context, "sheng", "河南省");
        String xian = (String) SPUtils.get(context, "xian", "二七区");
        map.put("sheng", sheng);
        map.put("xian", xian);
        Logger.e("启动广告上传信息===" + map.toString());
        httpUtils.post(Constant.QUERY_GUANG_GAO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("开机广告===数据==" + data.toString());
                ShapeGG shapeGG = gson.fromJson(data, ShapeGG.class);
                if (shapeGG.getResult() == 1) {
                    // New entries are appended rather than replacing the list;
                    // notifyDataSetChanged makes the pager pick up the new count.
                    shapeGGs.addAll(shapeGG.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);

            }
        });
    }

    /**
     * Builds pages straight from shapeGGs: one full-size ImageView per ad, stretched with FIT_XY
     * and loaded by Glide from getImg.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ShapeGG.DataBean dataBean = shapeGGs.get(position);
            Glide.with(context).load(dataBean.getImg()).into(view);
            return view;
        }

        @Override
        public int getCount() {
            return shapeGGs.size();
        }
    }

    /**
     * Fetches one ad image and stores it as splash_ggImg<index>.png under imgsPath; on failure or
     * a non-200 status, the fallback image iv is shown instead.
     */
    public void downloadFile(String url, final int index) {
        Request request = new Request.Builder()
                .url(url)
                .tag(this)
                .build();


        OkHttpClient okHttpClient = new OkHttpClient();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("--------------");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    // Saved on the worker thread; the returned File is not used here.
                    saveFile(response, index);
                    Logger.d("--------------");

                } else {
                    Logger.d("--------------");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }
        });

    }


    /**
     * Same copy loop as the APK saveFile but without progress; an existing image with the same
     * index is overwritten.
     */
    public File saveFile(Response response, int index) {
        Logger.d("--------------");
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File file = null;
        try {
            is = response.body().byteStream();
            long sum = 0;
            File dir = new File(imgsPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // For example, index 2 gives splash_ggImg2.png.
            file = new File(dir, "splash_ggImg" + index + ".png");
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                Long finalSum = sum;
            }
            fos.flush();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
        return file;
    }


    /**
     * Appends every entry under filePath to paths, then shows the pager if any path exists and iv
     * otherwise; exceptions are only printed.
     */
    public void getFileDir(final String filePath) {
        try {
            File f = new File(filePath);
            File[] files = f.listFiles();//列出所有文件
            // listFiles returns null when the path is missing or not a directory, which also falls
            // back to iv.
            if (files != null) {
                int count = files.length;//文件个数

                for (int i = 0; i < count; i++) {
                    File file = files[i];
                    paths.add(file.getPath());
                }
                if (paths.size() != 0) {
                    // The new adapter still reads shapeGGs; paths only decides between the pager
                    // and iv.
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            } else {
                iv.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // 递归删除目录下的所有文件
    private void deleteAllFiles(File root) {
        // Works depth first, so a folder's contents are deleted before the folder itself, since
        // File.delete cannot remove a non-empty directory.
        File files[] = root.listFiles();
        if (files != null)
            for (File f : files) {
                if (f.isDirectory()) { // 判断是否为文件夹
                    deleteAllFiles(f);
                    try {
                        f.delete();
                    } catch (Exception e) {
                    }
                } else {
                    if (f.exists()) { // 判断是否存在
                        // For a plain file, listFiles returns null, so this recursive call returns
                        // at once and the delete below does the work.
                        deleteAllFiles(f);
                        try {
                            f.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
    }

}
