/*
 * Builds the list of Entry rows in initView. Each row pairs a title with a target screen, a flag
 * for whether a logged-in user is needed, and an Intent holding any extras. A tap goes through
 * open, which sends the user to LoginActivity when one is needed and app.getUser_2() is null.
 * initData puts an empty default start in the app and starts LocationUtils; the first fix stops
 * location and is reverse-geocoded, and the result replaces that default. Location is stopped
 * again in onDestroy.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry screen after the splash: one row per screen that nothing else opens, labelled with
 * that screen's own title. A screen that reads the user opens LoginActivity first when nobody is
 * logged in. It also locates the user: the nearest place becomes the default start of the
 * publish and search screens (MyApplication.getDefaultQiDian), empty until the fix arrives.
 */
public class MainActivity extends BaseActivity implements BDLocationListener {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_main)
    ListView lvMain;
    /**
     * Row order is list order; a tapped position indexes straight into this list.
     */
    private final List<Entry> entries = new ArrayList<>();
    private LocationUtils locationUtils;

    /**
     * toString gives the row text, since ArrayAdapter shows each item's toString. open copies
     * extras into a new Intent, so the stored one is never changed by setClass.
     */
    private static class Entry {
        final String title;
        final Class<?> cls;
        final boolean needsUser;
        final Intent extras;

        Entry(String title, Class<?> cls, boolean needsUser, Intent extras) {
            this.title = title;
            this.cls = cls;
            this.needsUser = needsUser;
            this.extras = extras;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tvTitleName.setText(R.string.app_name);
        // INVISIBLE rather than GONE, so the title bar keeps its layout without a back button on
        // this first screen.
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
        add("乘客", PublicOrderPassengerActivity.class, true);
        add("车主", PublicOrderPassenger1Activity.class, true);
        add("跨城发货", PublicOrderCargoActivity.class, true);
        add("同城跑腿", PublicOrderCargTCActivity.class, true);
        add("检索订单", PublicSearchActivity.class, true);
        // The same screen is opened three ways, told apart by the int extra "tag" set to 1, 2 or
        // 3.
        add("附近乘客", NearbyActivity.class, true, 1);
        add("附近车主", NearbyActivity.class, true, 2);
        add("附近货主", NearbyActivity.class, true, 3);
        add("我发的单", MyRouteActivity.class, true);
        add("我接的单", MyOrderActivity.class, true);
        add("设置", SettingActivity.class, true);
        add("商城", ShangChengActivity.class, true);
        add("商城大厅", ShopListActivity.class, true);
        add("我的小店", ShopManagerActivity.class, true);
        add("自由创业", ShopSelectActivity.class, true);
        add("购物订单", MyBuyOrderManageActivity.class, true);
        add("钱包", WalletActivity.class, true);
        add("提现", TiXianActivity.class, true);
        add("我的盟友", AllyActivity.class, true);
        add("发布拼团信息", PublishPinTuanInfoActivity.class, true);
        add("意见反馈", UserFeedback.class, true);
        add("消息中心", MessageActivity.class, true);
        add("聊天/消息", ImMessageActivity.class, true);
        add("重要通知", NewsActivity.class, false);
        add("放鸽子次数", FangGeZiActivity.class, true);
        add("芝麻认证", ApproveActivity.class, true);
        // Built directly because add only writes "tag", while ApproveActivity here gets "type" 2
        // or 3.
        entries.add(new Entry("骑手认证", ApproveActivity.class, true, new Intent().putExtra("type", 2)));
        entries.add(new Entry("车主认证", ApproveActivity.class, true, new Intent().putExtra("type", 3)));
        add("认证用户信息", ApproveSeccessActivity.class, true);
        add("咨询QQ", QQIMActivity.class, false);
        add("关于捎多多", AboutActivity.class, false);
        lvMain.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
    }

    @Override
    public void initData() {
        // Only set when none exists, so a default already in the app is kept until the new fix
        // replaces it.
        if (app.getDefaultQiDian() == null) {
            app.setDefaultQiDian(new Order.Loansignbasic());
        }
        locationUtils = new LocationUtils(this, this);
        locationUtils.staetLocation();
    }

    @Override
    public void onReceiveLocation(final BDLocation location) {
        // Stopped on the first fix, so only one position is geocoded per start.
        locationUtils.stopLocation();
        // A new GeoCoder for each fix; it is destroyed inside its own result callback once it has
        // answered.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                geoCoder.destroy();
                // The first nearby POI's name is used when there is one, otherwise the full
                // address.
                String name = result.getPoiList() == null || result.getPoiList().isEmpty() ? result.getAddress() : result.getPoiList().get(0).name;
                // Longitude is passed before latitude; the last two fields stay null.
                app.setDefaultQiDian(new Order.Loansignbasic(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), name, null, null));
            }
        });
        // LatLng takes latitude first, the reverse of the order used for the stored place.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
    }

    @Override
    protected void onDestroy() {
        locationUtils.stopLocation();
        super.onDestroy();
    }

    @Override
    public void initListener() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(entries.get(position));
            }
        });
    }

    private void add(String title, Class<?> cls, boolean needsUser) {
        entries.add(new Entry(title, cls, needsUser, new Intent()));
    }

    /** An entry whose screen reads the int extra "tag". */
    private void add(String title, Class<?> cls, boolean needsUser, int tag) {
        entries.add(new Entry(title, cls, needsUser, new Intent().putExtra("tag", tag)));
    }

    /**
     * Without a user the login screen opens instead, and the chosen screen is not opened after
     * login.
     */
    private void open(Entry entry) {
        if (entry.needsUser && app.getUser_2() == null) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // The verified identity shows only once there is one; else the identity check opens.
        User.DataBean.UserrelationinfoBean identity = entry.needsUser ? app.getUser_2().getUserrelationinfo() : null;
        boolean unverified = identity == null || TextUtils.isEmpty(identity.getIdnum());
        // Only the verified-info entry is redirected: with no identity or an empty idnum it opens
        // ApproveActivity, keeping the same extras. setClass replaces the copied Intent's target.
        Intent intent = new Intent(entry.extras).setClass(context, entry.cls == ApproveSeccessActivity.class && unverified ? ApproveActivity.class : entry.cls);
        startActivity(intent);
    }
}
