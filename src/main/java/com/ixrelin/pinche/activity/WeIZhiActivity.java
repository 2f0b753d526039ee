/*
 * Lets the user pick a nearby place on a map and hands it back to the calling screen. onCreate
 * sets portrait mode and prepares the map SDK before inflating the layout, then wires the views,
 * map, camera listener and click handlers in that order. Each location fix updates the position
 * marker, and the first one also centres the map on the user. Whenever the camera stops moving,
 * the map centre is reverse-geocoded and its nearby points replace poiList, which ListAdapter
 * shows. Tapping a row returns its name and coordinates with RESULT_OK and closes the screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.T;

import java.util.ArrayList;
import java.util.List;

public class WeIZhiActivity extends AppCompatActivity implements OnGetPoiSearchResultListener {
    private static final String TAG = "WeIZhiActivity";
    /***
     * MapView 是地图主控件
     */
    private MapView mMapView;
    /***
     * 用以进行地图操作
     */
    private BaiduMap mBaiduMap;
    /***
     * 定位相关
     */
    private LocationClient mLocClient;
    /**
     * Receives every fix from mLocClient once initBaiduMap registers it.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared on the first fix, so only that fix sets ll and moves the camera; later fixes only
     * move the position marker.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    /**
     * Coordinates of the first fix, and null until it arrives.
     */
    private LatLng ll;
    private Button mRequest;
    private PoiSearch mPoiSearch = null;

    private ListAdapter adapter;
    /**
     * Shared by the reverse-geocode callbacks and the adapter. The callbacks replace the list
     * rather than changing it, and the adapter reads this field directly, so notifyDataSetChanged
     * after a replacement is enough to redraw.
     */
    private List<PoiInfo> poiList = new ArrayList<>();

    private LinearLayout back;
    private ListView lvLocationNearby;
    private String sendAddress;

    private TextView title;
    /**
     * Index of the tapped row, also handed to the adapter so that row shows its marker.
     */
    private int checkPosition;
    private ImageView img;
    /**
     * A long-lived geocoder created in initBaiduMap and destroyed in onDestroy; the per-search
     * geocoders elsewhere are separate objects that destroy themselves.
     */
    private GeoCoder geoCoder;
    private PoiSearch poiSearch;

    /**
     * Registered on poiSearch in initBaiduMap. It only shows toasts and never touches poiList.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult != null && poiResult.getAllPoi() != null) {
                T.showShort(WeIZhiActivity.this, "poiresult");
            } else {
                T.showShort(WeIZhiActivity.this, "lallalalalaallalaalaa");
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            if (result != null && result.getAddress() != null) {
                T.showShort(WeIZhiActivity.this, "poidetail===" + result.getAddress().toString());
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //先设置屏幕为竖屏的时候在调用父类的onCreate()方法
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // The map SDK is initialised before setContentView because the layout inflated there
        // contains a MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_weizhi);
        // initview must run first because initBaiduMap uses mMapView and adapter, and
        // initLocListener needs the mBaiduMap that initBaiduMap assigns.
        initview();
        initBaiduMap();
        initLocListener();
        initEvnt();

    }

    private void initEvnt() {
        //item点击事件
        lvLocationNearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row and moves the map there, then returns that place to the
                // caller and closes this screen.
                checkPosition = position;
                adapter.setCheckposition(position);
                adapter.notifyDataSetChanged();
                PoiInfo info = (PoiInfo) adapter.getItem(position);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(info.location);
                mBaiduMap.animateMapStatus(u);
                Log.d(TAG, "onItemClick: " + info.toString());
                if (info != null) {
                    String name = info.name;
                    LatLng location = info.location;
                    Intent intent = new Intent();
                    intent.putExtra("weizhiname", name);
                    Bundle bundle = new Bundle();
                    // LatLng is Parcelable, so the caller reads "weizhiname" as a string and
                    // "location" as a parcelable from the result.
                    bundle.putParcelable("location", location);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    Log.e("传递", name + location.longitude + location.latitude);
                    finish();
                } else {
                    T.showShort(WeIZhiActivity.this, "没有获取到位置信息");
                }

            }
        });

        //定位按钮
        mRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                T.showShort(getApplicationContext(), "正在定位。。。");
                // ll is assigned only on the first location fix, so nothing is animated before
                // that.
                if (ll == null) {
                    return;
                }
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        });

        // Finishing without setResult gives the caller the default RESULT_CANCELED.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initview() {
        mMapView = (MapView) findViewById(R.id.id_bmapView);
        img = (ImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.tv_title_name);
        mRequest = (Button) findViewById(R.id.request);
        lvLocationNearby = (ListView) findViewById(R.id.lv_location_nearby);
        back = (LinearLayout) findViewById(R.id.ll_back);
        checkPosition = 0;
        // Starting with checked row 0 means the first row in a new list shows the marker image
        // until the user taps another row.
        adapter = new ListAdapter(0);

    }

    private void initBaiduMap() {
        checkPosition = 0;
        adapter.setCheckposition(0);
        geoCoder = GeoCoder.newInstance();
        mBaiduMap = mMapView.getMap();
        // Must be enabled for the position data set in MyLocationListenner to be drawn.
        mBaiduMap.setMyLocationEnabled(true);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // "bd09ll" returns coordinates in the map's own system, so a fix can be passed straight to
        // LatLng and the map.
        option.setCoorType("bd09ll");
        option.setNeedDeviceDirect(true);
        option.setAddrType("all");
        option.setIsNeedAddress(true);//获得地址信息

        mLocClient.setLocOption(option);
        // From here fixes arrive at myListener; onResume calls start again on each resume.
        mLocClient.start();

        // Handles results from the field geocoder. A forward geocoding result moves the search to
        // that point and zooms to 15, while reverse results, which come from each location fix,
        // are only logged.
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Logger.d("没有检索到结果");
                    return;
                } else {
                    LatLng mapPicPointLatLng = geoCodeResult.getLocation();
                    MapStatus mapStatus = new MapStatus.Builder().target(mapPicPointLatLng).build();
                    // Reuses the camera-stop search, so the list refills around the geocoded point
                    // just as it does after a pan.
                    searchMoveFinish(mapStatus);
                    /*设置zoom缩放参数*/
                    float zoomLevel = 15;

                    // 定义MapStatus
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .zoom(zoomLevel)
                            .build();
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
                    Logger.d("location::" + mapPicPointLatLng.toString());
                    // An extra search runs only while the list is still empty, so a list already
                    // filled by panning is kept.
                    if (poiList.size() == 0) {
                        //获取附近的位置信息
                        final GeoCoder geoCoder = GeoCoder.newInstance();
                        ReverseGeoCodeOption reverCoder = new ReverseGeoCodeOption();
                        reverCoder.location(mapPicPointLatLng);
                        geoCoder.reverseGeoCode(reverCoder);
                        final OnGetGeoCoderResultListener listener1 = new OnGetGeoCoderResultListener() {
                            @Override
                            public void onGetGeoCodeResult(GeoCodeResult result) {
                            }

                            @Override
                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                // This one-off geocoder is released on its first result, whether
                                // or not it found anything.
                                geoCoder.destroy();
                                if (result != null && result.getPoiList() != null) {
                                    poiList = result.getPoiList();
                                    lvLocationNearby.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    T.showShort(WeIZhiActivity.this, "没有更多了！");
                                    return;
                                }
                            }
                        };
                        geoCoder.setOnGetGeoCodeResultListener(listener1);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Reached once per location fix, because MyLocationListenner reverse-geocodes each
                // fix through the field geoCoder.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Logger.d("没有检索到结果1");
                    return;
                } else {
                    String address = reverseGeoCodeResult.getAddress();
                    LatLng location = reverseGeoCodeResult.getLocation();
                    String zb1 = String.valueOf(location.longitude);
                    String zb2 = String.valueOf(location.latitude);
                    Logger.e(address, zb1, zb2);
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Every camera stop triggers a nearby search, including the animations from the first fix and
     * from row taps. So the list fills once the first fix centres the map, with no pan needed.
     */
    private void initLocListener() {

        BaiduMap.OnMapStatusChangeListener mapListener = new BaiduMap.OnMapStatusChangeListener(){

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                searchMoveFinish(mapStatus);
            }
        };
        mBaiduMap.setOnMapStatusChangeListener(mapListener);

    }

    /*地图停止移动的时候，获取附近的位置*/
    private void searchMoveFinish(MapStatus mapStatus) { //获取附近的位置信息
        final GeoCoder geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption reverCoder = new ReverseGeoCodeOption();
        reverCoder.location(mapStatus.target);
        geoCoder.reverseGeoCode(reverCoder);
        final OnGetGeoCoderResultListener listener1 = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                //逆地址转换
                geoCoder.destroy();
                if (result != null && result.getPoiList() != null) {
                    poiList = result.getPoiList();
                    lvLocationNearby.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    T.showShort(WeIZhiActivity.this, "没有更多了！");
                    return;
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener1);
    }


    /**
     * Draws each entry of the activity's poiList as a name and an address. It keeps its own copy
     * of the checked index, which the activity keeps in step through setCheckposition.
     */
    class ListAdapter extends BaseAdapter {
        private int checkPosition;

        public ListAdapter(int checkPosition) {
            this.checkPosition = checkPosition;
        }

        public void setCheckposition(int checkposition) {
            this.checkPosition = checkposition;
        }

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so no caller can tell rows apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder kept in their tag, which avoids repeating the
            // findViewById lookups.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(WeIZhiActivity.this).inflate(R.layout.list_item, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text_name);
                viewHolder.textAddress = (TextView) convertView.findViewById(R.id.text_address);
                viewHolder.imageLl = (ImageView) convertView.findViewById(R.id.image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Log.i("mybaidumap", "name地址是：" + poiList.get(position).name);
            Log.i("mybaidumap", "address地址是：" + poiList.get(position).address);
            viewHolder.textView.setText(poiList.get(position).name);
            viewHolder.textAddress.setText(poiList.get(position).address);
            // Both branches are needed because a recycled row keeps its old visibility. With
            // checkPosition 2, row 2 shows the image and rows 0, 1 and 3 hide it.
            if (checkPosition == position) {
                viewHolder.imageLl.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageLl.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView textView, textAddress;
        ImageView imageLl;
    }

    /**
     * Searches for the keyword within 200 metres of ll, asking for 20 results per page. Results go
     * to this activity's onGetPoiResult, which ignores them.
     */
    private void searchNeayBy() {
        /*搜索附近的位置*/
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.keyword("公司");
        poiNearbySearchOption.location(ll);
        poiNearbySearchOption.radius(200);
        poiNearbySearchOption.pageCapacity(20);
        mPoiSearch.searchNearby(poiNearbySearchOption);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    protected void onPause() {
        // The map view is told about pause and resume so that it stops and restarts its rendering
        // along with the activity.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        mLocClient.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map is torn down, and both SDK search objects held in
        // fields are released before the superclass call.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;

        geoCoder.destroy();
        poiSearch.destroy();
        super.onDestroy();
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Logger.d("首页定位：" + "\n"
                    + location.getLongitude() + "\n"
                    + location.getLatitude());

            // Each fix is reverse-geocoded through the field geoCoder, and the listener set in
            // initBaiduMap logs the address it gets back.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(new LatLng(location.getLatitude(), location.getLongitude())));

            // mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            // Accuracy comes from the fix radius, and the heading is fixed at 100 for every fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            Logger.d(locData);
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is a close street-level view; the camera stop that follows triggers the
                // first nearby search.
                builder.target(ll).zoom(18.0f);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newMapStatus(builder.build());
                mBaiduMap.animateMapStatus(u);

            }
        }

        /**
         * Only logs the address attached to the fix, and ignores a null fix.
         */
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation != null) {
                Address address = poiLocation.getAddress();
                Logger.e("onrecivepoi==", address);
            }
        }
    }
}
