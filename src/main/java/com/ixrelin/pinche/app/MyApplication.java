/*
 * Starts the app's libraries, database and caches when the process starts, then acts as a shared
 * holder of session state for the rest of the app. onCreate stores the application context
 * statically and initialises the map, logging, crash-report, photo album and push libraries. It
 * then opens the database and restores a user record from preferences through updateUserInfo and
 * deSerialization. Other code reaches this state through getInstance, getContextObject and
 * getAcache, and through getters and setters for values held only in memory. uncaughtException
 * writes device fields and the stack trace to a file before ending the process.
 */
package com.ixrelin.pinche.app;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.OrderInfo;
import com.ixrelin.pinche.bean.UpdateApp;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.dao.DBHelper;
import com.ixrelin.pinche.utils.ACache;
import com.ixrelin.pinche.utils.CrashHandler;
import com.ixrelin.pinche.utils.GlideImageLoader;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyApplication
        extends MultiDexApplication
        implements Thread.UncaughtExceptionHandler {
    /**
     * Created with each application object, so callers going through one MyApplication share one
     * HttpUtils and one Gson.
     */
    public HttpUtils httpUtils=new HttpUtils();
    /**
     * Assigned in onCreate, so getContextObject returns null until the application has been
     * created.
     */
    private static Context context;
    public static Context getContextObject() {
        return context;
    }
    private String country;
    private String currentCityName;
    private Order.Loansignbasic defaultQiDian;
/**
 * This list and the other values set through the setters here live only in memory; nothing in this
 * class writes them to storage, so they are gone when the process ends.
 */
private List<OrderInfo.DataBean.LoansignbasicsBean> loansignbasics;
    public Order.Loansignbasic getDefaultQiDian() {
        return defaultQiDian;
    }
    public void setDefaultQiDian(Order.Loansignbasic defaultQiDian) {
        this.defaultQiDian = defaultQiDian;
    }

    public List<OrderInfo.DataBean.LoansignbasicsBean> getLoansignbasics() {
        return loansignbasics;
    }

    public void setLoansignbasics(List<OrderInfo.DataBean.LoansignbasicsBean> loansignbasics) {
        this.loansignbasics = loansignbasics;
    }

    public String getCurrentCityName() {
        return currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public FangGeZi.DataBean getFangGeZi() {
        return fangGeZi;
    }

    public void setFangGeZi(FangGeZi.DataBean fangGeZi) {
        this.fangGeZi = fangGeZi;
    }

    private FangGeZi.DataBean fangGeZi;
    public UpdateApp getUpdateApp() {
        return updateApp;
    }
    public void setUpdateApp(UpdateApp updateApp) {
        this.updateApp = updateApp;
    }

    private UpdateApp updateApp;
    private static MyApplication instance;
    private SQLiteDatabase db;
    private String img;
    private String nickname;
    private int id;
    private String TAG="Atom";
    private User userinfo;
    private User.DataBean user;
    /**
     * Static so getAcache can serve it without an instance; null until onCreate runs.
     */
    private static ACache mAcache;
    private String province;
    public Gson gson=new Gson();
    /**
     * Read flags keyed by an integer id; stays null until setNewsIsRead is called.
     */
    private Map<Integer, Boolean> NewsIsRead;

    public Map<Integer, Boolean> getNewsIsRead() {
        return NewsIsRead;
    }

    public void setNewsIsRead(Map<Integer, Boolean> newsIsRead) {
        NewsIsRead = newsIsRead;
    }

    /**
     * Returns the object that onCreate stored; while instance is still null, it builds and caches
     * a plain MyApplication that has not run onCreate.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }
    /**
     * Holds whatever updateUserInfo restored or setUser last received, which may be null.
     */
    public User.DataBean getUser_2() {
        return user;
    }
    public void setUser(User.DataBean user) {
        this.user = user;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getContextObject already works for the initialisation steps below.
        context=getApplicationContext();
        SDKInitializer.initialize(getApplicationContext());
        MultiDex.install(this);
        // An empty builder installs a VM policy with no checks enabled, replacing whatever VM
        // policy was active.
        StrictMode.VmPolicy.Builder vmbuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmbuilder.build());

        Logger.init(TAG).logLevel(LogLevel.FULL);
        // Bugly上传所用的AppID
        String state = "YOUR_BUGLY_APP_ID";

        CrashReport.initCrashReport(getApplicationContext(), state, true);
        // Runs only while instance is null; if getInstance filled it earlier, both the assignment
        // and the Album setup are skipped.
        if (null == instance) {
            instance = this;
            Album.initialize(AlbumConfig.newBuilder(instance)
                                            .setAlbumLoader(new GlideImageLoader())
                                            .setLocale(Locale.getDefault())
                                            .build());
        }
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(this);
        Logger.e("极光推送获得的设备号==========" + registrationID);
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;  //设置为点击后自动消失，并显示指示灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声、振动、lights
        // Registered under builder id 1, so pushes that select builder 1 get this icon, these
        // flags and these defaults.
        JPushInterface.setPushNotificationBuilder(1, builder);
        // init(this) comes before getInstance(), and one readable database is opened here and kept
        // in db.
        DBHelper.init(this);
        DBHelper dbHelper = DBHelper.getInstance();
        db=dbHelper.getReadableDatabase();
        mAcache = ACache.get(this);
        // Runs during onCreate, so the stored user is in place before other parts of the app read
        // getUser_2.
        updateUserInfo();
        //异常捕获
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }
    public static ACache getAcache() {
        return mAcache;
    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // 手机崩溃时保存错误日志
            String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/error_log.txt";
            OutputStream file = new FileOutputStream(fileName);
            PrintStream err = new PrintStream(file);
            // 获取系统的属性
            Class<?> clazz = Class.forName("android.os.Build");
            // getFields returns the public fields of Build, and get(null) works because they are
            // static, so each one is printed as name : value.
            Field[] fields = clazz.getFields();
            for (Field field : fields) {
                String name = field.getName();
                Object data = field.get(null);
                err.println(name + " : " + data);
            }
            err.println("===========我是一个分隔线==================");
            // 获取程序的崩溃原因以及崩溃位置
            ex.printStackTrace(err);
            Logger.e("发生异常的原因是========="+Log.getStackTraceString(ex));
        } catch (Exception e1) {
            e1.printStackTrace();
            T.showShort(getApplicationContext(),"程序发生未知错误!!!");
        }
        // 结束应用
        android.os.Process.killProcess(android.os.Process.myPid());// 杀死应用的进程
        System.exit(1);
    }
    public void updateUserInfo() {
        // Reads key "user" from the preference file "user", with an empty string when nothing is
        // stored.
        String readstr = (String)SPUtils.get(this, "user", "user", "");
        User.DataBean  aPerson = null;
        try {
            // An empty or damaged value makes decoding throw; the exception is only printed and
            // aPerson stays null, so setUser below clears any earlier user.
            aPerson=deSerialization(readstr);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (aPerson!=null)      {
            Logger.d(aPerson.getNickname() + "\n" + aPerson.getId()+"\n"+aPerson.getUserrelationinfo().getIspast());
            Log.e(TAG,  "updateUserInfo:========== "+aPerson.getUserrelationinfo().getIspast());
        }
        setUser(aPerson);
    }
    private User.DataBean deSerialization(String str) throws IOException,
            ClassNotFoundException {
        long star =System.currentTimeMillis();
        // The text is URL-decoded, then each char is turned back into one byte via ISO-8859-1; for
        // example "%41" decodes to "A" and then to byte 0x41, and "%C3%A9" decodes to U+00E9 and
        // then to byte 0xE9.
        String redStr=URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream bis=new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream ois=new ObjectInputStream(bis);
        // Reads one serialized object from those bytes and casts it to User.DataBean.
        User.DataBean person = (User.DataBean) ois.readObject();
        ois.close();
        bis.close();
        long end =System.currentTimeMillis();
        Logger.d("反序列化耗时为:"+(end-star));
        return person;
    }
}
