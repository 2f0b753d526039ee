/*
 * Shows one shared-ride or delivery order to the signed-in user and lets them move it through its
 * steps. The order id and the viewer's role code arrive in the Intent, and the order is fetched
 * again on every resume. That response fills the header, prices, stops, child-order rows and route
 * map, and decides which action buttons are visible. Each action posts the order number, and for
 * trip steps the last location fix, to a server endpoint, then refetches so the screen shows the
 * new state. The fields filled by the fetch and by the location callback are shared with every
 * click handler, so actions only carry real ids, phones and amounts after a fetch has succeeded.
 */
package com.ixrelin.pinche.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.baidumap.RouteLineAdapter;
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.bean.OrderInfo;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.mapapi.overlayutil.DrivingRouteOverlay;
import com.ixrelin.pinche.mapapi.overlayutil.OverlayManager;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives location fixes as a BDLocationListener and the verification-code dialog's button
 * presses as an AlertView OnItemClickListener; the same activity also handles all bound button
 * clicks through onClick1.
 */
public class OrderInfoActivity extends BaseActivity implements BDLocationListener, OnItemClickListener {

    private BaiduMap mBaiduMap;
    private MapView mMapView;

    private LocationClient mLocClient;
    private boolean isFirstLoc = true; // 是否首次定位

    private RoutePlanSearch mSearch;

    private long exitTime = 0L;
    /**
     * Kept route-search state: nodeIndex is reset to -1 and route is set to the first route line
     * each time a driving search succeeds.
     */
    DrivingRouteResult nowResultdrive = null;
    int nodeIndex = -1; // 结点索引,供浏览节点时使用
    boolean useDefaultIcon = false;
    RouteLine route = null;
    /**
     * Route drawn on the map by the last successful search; kept so the next result can remove it
     * first, otherwise every refetch would stack another copy of the route.
     */
    OverlayManager routeOverlay = null;
    /**
     * Marker showing the accepting user's position; addMapMarker removes the previous one before
     * adding a new one, so at most one such marker is on the map.
     */
    Overlay jieDanMarker = null;

    @BindView(R.id.iv_user_ic)
    ImageView ivUserIc;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_ordr_zhouqi)
    TextView tvorderzhouqi;
    @BindView(R.id.ll_right)
    LinearLayout llright;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_ordr_money)
    TextView tvOrdrMoney;

    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_qi_dian)
    TextView tvQiDian;
    @BindView(R.id.tv_time_qi_dian)
    TextView tvTimeQiDian;
    @BindView(R.id.ll_child_order)
    LinearLayout llChildOrder;
    @BindView(R.id.tv_zhong_dian)
    TextView tvZhongDian;
    @BindView(R.id.tv_time_zhong_dian)
    TextView tvTimeZhongDian;
    @BindView(R.id.tv_passen)
    TextView tvPassen;
    @BindView(R.id.tv_cargo)
    TextView tvCargo;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Derived in initData from whether a signed-in user exists; when false the screen sends the
     * user to login and closes.
     */
    private boolean isLogin;



    @BindView(R.id.iv_product)
    ImageView ivproduct;

    @BindView(R.id.tv_productinfo)
    TextView tvproductinfo;




    @BindView(R.id.ll_tu_jing)
    LinearLayout llTuJing;
    @BindView(R.id.tv_ordr_beizhu)
    TextView tvOrdrBeizhu;

    @BindView(R.id.ll_product)
    LinearLayout llproduct;
    @BindView(R.id.tv_ordr_zongjia)
    TextView tvOrdrZongjia;
    @BindView(R.id.tv_ordr_peoplenum)
    TextView tvpeoplenum;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_car_num)
    TextView tvcarnum;
    @BindView(R.id.activity_order_info)
    LinearLayout activityOrderInfo;
    @BindView(R.id.but_cancel)
    Button butCancel;
    @BindView(R.id.but_update)
    Button butUpdate;
    @BindView(R.id.but_commit)
    Button butCommit;
    @BindView(R.id.but_pay)
    Button butPay;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.but_dao_da)
    Button butDaoDa;
    @BindView(R.id.but_shang_che)
    Button butShangChe;
    @BindView(R.id.but_song_da)
    Button butSongDa;
    @BindView(R.id.but_finish)
    Button butFinish;
    @BindView(R.id.tv_fang_ge_zi)
    TextView tvFangGeZi;
    @BindView(R.id.tv_fang_ge_zi1)
    TextView tvFangGeZi1;

    @BindView(R.id.but_baidu_nvai)
    Button butBaiduNvai;
    Button butShareloc;
    TextView tvProduct;
    @BindView(R.id.but_comment)
    Button butComment;
    @BindView(R.id.tv_seat)
    TextView tvSeat;


    @BindView(R.id.but_end_route)
    Button butEndRoute;
    @BindView(R.id.but_start_order)
    Button butStartOrder;
    @BindView(R.id.but_jdphone)
    Button butJdphone;
    @BindView(R.id.but_im_rongim)
    Button butImRongim;

    /**
     * Order id passed in by the caller; sent as "loanid" to fetch details and forwarded to the
     * pay, update, accept and share flows.
     */
    private String oid;
    /**
     * Last successfully fetched order; read by the song-da, call-number and share handlers, so
     * those rely on a fetch having completed.
     */
    private OrderInfo.DataBean orderInfo;
    /**
     * Order number from the fetched order; the action endpoints receive it under the key "oid",
     * unlike oid itself which is sent as "loanid".
     */
    private String out_trade_no;
    private int month;
    private int monthover;
    private int year;

    /**
     * Last location fix from the location client; both stay 0.0 until the first fix arrives, so an
     * action taken before then posts 0.0 for lat and lng.
     */
    private double latitude;
    private double longitude;
    private int yearover;
    private String productDes;
    private String productUrl;
    /**
     * Id of the order's publisher; comparing it with the current user's id decides which side the
     * viewer is on, for example whom to dial or rate and the 0 or 1 type sent when cancelling.
     */
    private int publicId;
    /**
     * Id and phone of the user who accepted the order; left at their previous values (0 and null
     * initially) while the order has no accepting user.
     */
    private int jieDanId;
    private String jieDanPhone;
    private String publicPhone;
    /**
     * Payment mode from the order; 0 lets the boarding button post directly, any other value opens
     * the pay screen first.
     */
    private Integer zftype;
    /**
     * Full order amount, computed as money plus sendmoney, used for the total label and the amount
     * handed to the pay screen.
     */
    private double orderMoney;
    @BindView(R.id.but_start)
    Button butStart;
    /**
     * Order kind from the fetch; the code labels 1 as 乘车, 2 as 捎货 and any other value as 捎客, and
     * most button and layout choices branch on it.
     */
    private int loanType;
    /**
     * Viewer role code from the Intent extra "type", 0 when absent; combined with the order state
     * it selects which action buttons appear.
     */
    private int type;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_info;
    }

    /**
     * Turns on the right side of the title bar and puts the share icon in it; tapping that icon
     * opens the share sheet and tapping the text refetches.
     */
    @Override
    public void initView() {
        tvTitleName.setText("订单详情");
        llright.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.sharesdk);
    }

    /**
     * Reads the order id and role code, then builds the map, location client and route search
     * before checking login.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        oid = intent.getStringExtra("oid");
        type = intent.getIntExtra("type", 0);

        // onPause, onResume and onDestroy use mMapView, mLocClient and mSearch without null
        // checks, so this setup must run before those callbacks.
        initBaiduMap();
        if (app.getUser_2() != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }

        // Without a signed-in user the rest of the screen would dereference a missing user, so it
        // shows a message, opens the login screen and closes itself.
        if (!isLogin) {
            T.showLong(context, "你还没有登录,请登录后操作");
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Pauses the map and stops location updates while the screen is hidden, so no fix, and no
     * getUpdateMap request, is produced in the background.
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        mLocClient.stop();
        super.onPause();
    }

    /**
     * Restarts location updates and refetches the order, so coming back from the pay, update,
     * accept or comment screens shows the order's new state.
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        mLocClient.start();
        //查询订单详情
        getOrderInfo();
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops location, turns off the location layer and releases the map view and route search;
     * mMapView is nulled afterwards, so no map call may follow.
     */
    @Override
    protected void onDestroy() {
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        mSearch.destroy();
        super.onDestroy();
    }

    /**
     * 接单
     *
     * @param oid 订单id
     */
    private void JieOrder(String oid) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", app.getUser_2().getId());
        map.put("loanSignid", oid);
        httpUtils.post(Constant.JIE_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    setResult(-1);
                    finish();
                }
                // The server message is shown for both success and failure; on failure the screen
                // stays open for another try.
                T.showShort(context, result.getMsg());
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
     * 接子订单
     * type 1接，2不接
     */
    private void JieChildOrder(String oid, int type) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("loanSignid", oid);
        httpUtils.post(Constant.JIE_ORDER_CHILD, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // On success the progress dialog is left up on purpose: getOrderInfo shows it
                // again and getFangGeZi, which that refetch chains to, dismisses it once
                // everything is loaded.
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
                T.showShort(context, result.getMsg());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(double latitude, double longitude, String out_trade_no) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        map.put("lng", longitude);
        map.put("lat", latitude);
        //类型（0发布方，1接单方）
        map.put("type", app.getUser_2().getId() == publicId ? 0 : 1);
        httpUtils.post(Constant.CANCEL_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("cancel==" + data);
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                setResult(-1);//处理成功，修改列表内容
                finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 上车
     */
    private void shangChe(double latitude, double longitude, String out_trade_no) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        map.put("lng", longitude);
        map.put("lat", latitude);
        httpUtils.post(Constant.SHANG_CHE, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 到达
     */
    private void daoDa(double latitude, double longitude, String out_trade_no) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        map.put("lng", longitude);
        map.put("lat", latitude);
        httpUtils.post(Constant.DAO_DA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 送到
     */
    private void songDa(double latitude, double longitude, String out_trade_no) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        map.put("lng", longitude);
        map.put("lat", latitude);
        httpUtils.post(Constant.SONG_DA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Same delivered step, but also sends shnumber, the receipt code the user typed in the
     * verification dialog; used for goods orders (loanType 2).
     */
    private void songDa(double latitude, double longitude, String out_trade_no, String shnumber) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        map.put("lng", longitude);
        map.put("lat", latitude);
        map.put("shnumber", shnumber);
        Logger.e("收货上传的数据为==="+map.toString());
        httpUtils.post(Constant.SONG_DA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 确认订单，完成
     *
     * @param out_trade_no
     */
    private void finishOrder(String out_trade_no) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        httpUtils.post(Constant.FINISH_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 评论
     *
     * @param out_trade_no
     */
    private void comment(String uuid, String out_trade_no) {
        Intent intent2 = new Intent(context, CommentActivity.class);
        intent2.putExtra("oid", out_trade_no);
        intent2.putExtra("uuid", uuid);
        startActivity(intent2);
    }

    /**
     * 出发
     */
    private void startTravel() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        httpUtils.post(Constant.START_TRAVEL, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 出发
     */
    private void startOrder() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        httpUtils.post(Constant.START_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 结束行程
     */
    private void endTravel() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", app.getUser_2().getId());
        map.put("oid", out_trade_no);
        httpUtils.post(Constant.END_TRAVEL, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                T.showShort(context, result.getMsg());
                if (result.getResult() == 1) {
                    getOrderInfo();
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }





    /**
     * 获取订单详情
     */
    public void getOrderInfo() {
        // All action buttons are hidden first because the state switch below only ever turns
        // buttons on; without this, buttons from the previous state would stay visible after an
        // action.
        gongButView();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loanid", oid);
        httpUtils.post(Constant.GET_ORDER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                OrderInfo data1 = gson.fromJson(data, OrderInfo.class);
                // Result 1 means the order was returned; any other result shows the server message
                // and closes the screen.
                if (data1.getResult() == 1) {
                    orderInfo = data1.getData();
                    Log.e("orderinfo订单详情====", "onSuccess: "+orderInfo.toString() );
                    out_trade_no = orderInfo.getNumber();
                    zftype = orderInfo.getZftype();
                    //发布方ID
                    OrderInfo.DataBean.UserbasicsinfoBean userbasicsinfo = orderInfo.getUserbasicsinfo();
                    publicId = userbasicsinfo.getId();
                    publicPhone = userbasicsinfo.getPhone();
                    //接单方信息
                    OrderInfo.DataBean.UserbasicsinfoBean userbasicsinfo1 = orderInfo.getUserbasicsinfo1();

                    // The accepting user is absent until someone takes the order, so ids, phone
                    // and marker are only updated when present.
                    if (userbasicsinfo1 != null) {
                        //接单方rzid
                        jieDanId = userbasicsinfo1.getId();
                        jieDanPhone = userbasicsinfo1.getPhone();
                        // LatLng takes latitude first, so zb2 is read as latitude and zb1 as
                        // longitude; the stop loop below reads coordinates the same way.
                        LatLng jieDanLatLng = new LatLng(Double.valueOf(userbasicsinfo1.getZb2()), Double.valueOf(userbasicsinfo1.getZb1()));
                        //顺风车才显示司机 的坐标
                        if (loanType==1&&app.getUser_2().getId() == publicId) {
                            addMapMarker(userbasicsinfo1.getType(), jieDanLatLng);
                        }
                    }

                    //订单信息
                    List<OrderInfo.DataBean.LoansignbasicsBean> loansignbasics = orderInfo.getLoansignbasics();
                    app.setLoansignbasics(loansignbasics);


                    List<OrderInfo.DataBean.LoansignFaresBean> loansignFares = orderInfo.getLoansignFares();

                    // Sets a gender-based default avatar as background first, so a picture still
                    // shows when the user has no image URL or loading fails.
                    ivUserIc.setBackgroundResource(userbasicsinfo.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
                    if (!TextUtils.isEmpty(userbasicsinfo.getImg())){
                        //头像加载
                        Picasso.with(context).load(userbasicsinfo.getImg()).into(ivUserIc);
                    }

                    // Example: money 100 and sendmoney 5 give orderMoney 105, which feeds the
                    // total label and every pay intent.
                    orderMoney=orderInfo.getMoney()+orderInfo.getSendmoney();

                    // For loanType 1 the price line is the per-person share plus sendmoney; money
                    // 100, peoplenum 4 and sendmoney 5 give 100 / 4 + 5 = 30 before
                    // getBigDecimalDoubleValue is applied.
                    if (orderInfo.getLoanType()==1){
                        //发布顺风车，只显示发布价格=money/peoplenum+sendmoney

                        Double value = getBigDecimalDoubleValue(orderInfo.getMoney()/orderInfo.getPeoplenum() + orderInfo.getSendmoney());
                        String jiage="价格:\u00a5<font color='#EA2000'>"+value+"</font>元";
                       tvOrdrMoney.setText(Html.fromHtml(jiage));

                        int peoplenum = orderInfo.getPeoplenum();
                        tvpeoplenum.setText(Html.fromHtml("人数 :<font color='#3E9439'>"+ peoplenum+"</font>人"));

                        tvOrdrZongjia.setText(Html.fromHtml("总价：\u00a5<font color='#EA2000'>"+getBigDecimalDoubleValue(orderMoney)+"</font>元"));

                    } else {

                        // Other order kinds show the whole amount as the published price and hide
                        // the separate total and head-count lines.
                        tvOrdrMoney.setText(Html.fromHtml("发布价格:\u00a5<font color='#EA2000'>"+getBigDecimalDoubleValue(orderMoney)+"</font>元"));
                        tvOrdrZongjia.setVisibility(View.GONE);
                        tvpeoplenum.setVisibility(View.GONE);
                    }

                  tvDistance.setVisibility(View.GONE);
                    //车牌号判断
                    if (userbasicsinfo.getType()==3){
                        String carnum = userbasicsinfo.getUserrelationinfo().getCarnum();
                        int orderInfoLoanType = orderInfo.getLoanType();
                        if (orderInfoLoanType==3){
                            tvcarnum.setText(carnum);
                        }else {
                            tvcarnum.setVisibility(View.GONE);
                        }

                    }else {
                        tvcarnum.setVisibility(View.GONE);
                    }
                    //昵称
                    userName.setText(userbasicsinfo.getNickname());
                    //性别
                    ivSex.setBackgroundResource(userbasicsinfo.getSex()==1?R.mipmap.nan:R.mipmap.nv);
                    // Order step codes: loanstate drives the main switch, youngstate the boarding
                    // and delivery sub-step, and fplstate and jplstate decide whether rating
                    // buttons appear.
                    int loanstate = 0;
                    int youngstate = 0;
                    int fplstate=0;
                    int jplstate=0;

                    loanType = orderInfo.getLoanType();
                    loanstate = orderInfo.getLoanstate();
                    youngstate = orderInfo.getYoungstate();
                   fplstate = orderInfo.getFplstate();
                    jplstate = orderInfo.getJplstate();

                    // Kind-specific layout: stop times appear only for the last kind, and the
                    // goods panel only for loanType 2.
                    if (loanType == 1) {
                        tvType.setText("乘车");
                        tvTimeQiDian.setVisibility(View.GONE);
                        tvTimeZhongDian.setVisibility(View.GONE);
                        llproduct.setVisibility(View.GONE);
                    } else if (loanType == 2) {

                        Logger.d("货物图片地址===" + orderInfo.toString());
                        // For goods orders overx holds the product image URL and thingname its
                        // description; both are kept in fields so tapping the image can pass them
                        // on.
                        if(orderInfo.getOverx()==null){
                            ivproduct.setVisibility(View.GONE);
                        } else {
                            productUrl = orderInfo.getOverx().toString();
                            //根据图片URL判断是否展示图片
                            Picasso.with(OrderInfoActivity.this).load(productUrl).fit().placeholder(R.mipmap.ic_launcher).error(R.mipmap.fail).into(ivproduct);
                        }
                        if(orderInfo.getThingname()==null){
                            tvproductinfo.setVisibility(View.GONE);
                        } else {
                            productDes = orderInfo.getThingname().toString();
                            tvproductinfo.setText(productDes);
                        }
                        tvType.setText("捎货");
                        butJdphone.setVisibility(View.VISIBLE);
                        tvTimeQiDian.setVisibility(View.GONE);
                        tvTimeZhongDian.setVisibility(View.GONE);
                        butUpdate.setVisibility(View.GONE);
                    } else {
                        tvTimeQiDian.setVisibility(View.VISIBLE);
                        tvTimeZhongDian.setVisibility(View.VISIBLE);
                        llproduct.setVisibility(View.GONE);
                        tvType.setText("捎客");
                        tvSeat.setVisibility(View.VISIBLE);
                        tvSeat.setText("剩" + orderInfo.getSeat() + "座");
                        // The chat button is hidden when the viewer is the publisher of this kind
                        // of order.
                        if (app.getUser_2().getId()==orderInfo.getUserbasicsinfo().getId()){
                            butImRongim.setVisibility(View.GONE);
                        }
                    }
                    Log.d("状态码",
                            "type:" + type +
                                    "\nloanType:" + loanType +
                                    "\nloanstate:" + loanstate +
                                    "\nyoungstate:" + youngstate + "\n"
                    );
                    // Buttons come from loanstate combined with the viewer's type and the order's
                    // loanType; for example loanstate 3, type 2, loanType 1 and youngstate 1 show
                    // the call icon and the boarding button. A loanstate outside 0 to 4 leaves
                    // every action button hidden.
                    switch (loanstate) {
                        // State 0: type 1 gets the accept button; type 2 can cancel or edit, but
                        // only for loanType 1 or 2.
                        case 0:
                            if (type == 1) {
                                butCommit.setVisibility(View.VISIBLE);
                            } else if (type == 2) {
                              if(loanType==1||loanType==2){
                                  butCancel.setVisibility(View.VISIBLE);
                                  butUpdate.setVisibility(View.VISIBLE);
                              }
                            }
                            break;
                        // State 1: type 1 can still accept; type 2 can cancel, and for loanType 3
                        // also edit.
                        case 1:
                            if (type == 1) {
                                butCommit.setVisibility(View.VISIBLE);
                            } else if (type == 2) {
                                if (loanType==3){
                                    butCancel.setVisibility(View.VISIBLE);
                                    butUpdate.setVisibility(View.VISIBLE);
                                }else {
                                    butCancel.setVisibility(View.VISIBLE);
                                }

                            }
                            break;
                        // State 2: calling is offered to the parties; any type other than 1 or 2
                        // falls to the last branch, which adds the arrival button for loanType 1
                        // and cancel plus start for loanType 2.
                        case 2:
                            if (type == 1) {
                                ivCall.setVisibility(View.VISIBLE);

                                if (loanType==3){
                                    butCommit.setVisibility(View.VISIBLE);

                                }
                            } else if (type == 2) {
                                if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);
                                } else if (loanType==2){
                                    ivCall.setVisibility(View.VISIBLE);
                                }else if (loanType==3){
                                    butCommit.setVisibility(View.GONE);
                                    butCancel.setVisibility(View.VISIBLE);

                                }
                            } else {
                               if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);
                                    butDaoDa.setVisibility(View.VISIBLE);

                                }else if (loanType==2){
                                    butCancel.setVisibility(View.VISIBLE);
                                   butStartOrder.setVisibility(View.VISIBLE);
                                    ivCall.setVisibility(View.VISIBLE);

                                }
                            }
                            break;
                        // State 3: type 2 on loanType 1 follows youngstate, boarding at 1 and
                        // delivered at 2; type 3 sees finish at youngstate 3 for loanType 1 and
                        // delivered at youngstate 2 for loanType 2.
                        case 3:

                            if (type == 2) {
                                if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);
                                    if (youngstate == 1) {
                                        butShangChe.setVisibility(View.VISIBLE);

                                    } else if (youngstate == 2) {
                                        butSongDa.setVisibility(View.VISIBLE);
                                    }
                                }else if (loanType==2){
                                    ivCall.setVisibility(View.VISIBLE);
                                }else {
                                    butEndRoute.setVisibility(View.VISIBLE);
                                }

                            } else if (type == 3) {
                                if (loanType==1){
                                    if (youngstate == 3) {
                                        butFinish.setVisibility(View.VISIBLE);
                                    }

                                }else if (loanType==2){
                                    if (youngstate==2){
                                        butSongDa.setVisibility(View.VISIBLE);
                                        ivCall.setVisibility(View.VISIBLE);
                                    }
                                    }else {
                                    ivCall.setVisibility(View.VISIBLE);
                                }
                            } else {
                                butCommit.setVisibility(View.VISIBLE);
                                if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);

                                } else if (loanType==2){
                                    ivCall.setVisibility(View.VISIBLE);
                                }else {
                                  butComment.setVisibility(View.GONE);

                                }

                            }
                            break;
                        // State 4: rating buttons appear only while the matching rating flag is 0,
                        // fplstate for type 2 on loanType 1 and jplstate for type 3.
                        case 4:
                            if (type == 2) {
                                if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);
                                    if ((fplstate==0)){
                                        butComment.setVisibility(View.VISIBLE);
                                    }

                                } else if (loanType==2){
                                    ivCall.setVisibility(View.VISIBLE);
                                } else {
                                    butComment.setVisibility(View.GONE);
                                }
                            } else if (type == 3) {
                                if (loanType==1){
                                    ivCall.setVisibility(View.VISIBLE);

                                } else if (loanType==2){
                                    ivCall.setVisibility(View.VISIBLE);
                                }
                                if (jplstate==0){
                                    butComment.setVisibility(View.VISIBLE);
                                }
                            }

                            break;


                    }
                    tvTime.setText(orderInfo.getTime());
                    tvPassen.setVisibility(View.GONE);
                    tvCargo.setVisibility(View.GONE);
                    // Old stop rows are removed first so a refetch does not append a second copy
                    // of the stops.
                    llTuJing.removeAllViews();
                    LatLng stLatlng = null;
                    LatLng enLatlng = null;
                    // The first stop fills the start line and the last fills the end line; only
                    // stops between them become rows. With one stop both lines and both route
                    // points come from it, and with no stops both route points stay null.
                    for (int i = 0; i < loansignbasics.size(); i++) {
                        View tujingView = View.inflate(context, R.layout.layout_tu_jing_jie_dan, null);
                        TextView tv_time_tujing = (TextView) tujingView.findViewById(R.id.tv_time_tujing);
                        TextView tv_tu_jing = (TextView) tujingView.findViewById(R.id.tv_tu_jing);

                        OrderInfo.DataBean.LoansignbasicsBean loansignbasicsBean = loansignbasics.get(i);
                        String zbname = loansignbasicsBean.getZbname();
                        String time = loansignbasicsBean.getTime();
                        // Stop times appear only for loanType 3 orders; other kinds hide them on
                        // every row.
                        if (loanType == 3) {
                            tv_time_tujing.setVisibility(View.VISIBLE);
                        } else {
                            tv_time_tujing.setVisibility(View.GONE);
                        }
                        tv_tu_jing.setText(zbname);
                        tv_time_tujing.setText(time);
                        if (i == 0) {
                            tvQiDian.setText(zbname);
                            tvTimeQiDian.setText(time);
                            Double lng = Double.valueOf(loansignbasicsBean.getZb1());
                            Double lat = Double.valueOf(loansignbasicsBean.getZb2());
                            stLatlng = new LatLng(lat, lng);

                        }
                        if (i != 0 && i != loansignbasics.size() - 1) {
                            llTuJing.addView(tujingView);
                        }
                        if (i == loansignbasics.size() - 1) {
                            tvZhongDian.setText(zbname);
                            tvTimeZhongDian.setText(time);
                            Double lng = Double.valueOf(loansignbasicsBean.getZb1());
                            Double lat = Double.valueOf(loansignbasicsBean.getZb2());
                            enLatlng = new LatLng(lat, lng);
                        }
                    }
                    // Starts an asynchronous driving search between the first and last stops; the
                    // result is drawn later in the route listener set up by initBaiduMap.
                    setPlanNode(stLatlng, enLatlng);

                    //子订单
                    addChildOrder(loansignFares);
                    // Chained last because its callback dismisses the progress dialog that this
                    // request opened.
                    getFangGeZi();


                } else {
                    // On failure the dialog is cleared here, since getFangGeZi is not reached, and
                    // the screen closes after showing the server message.
                    dismissProgressDialog();
                    showToast(data1.getMsg());
                    finish();

                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });

    }
    /**
     * Lighter refetch run on each location fix: it refreshes the order number and the publisher
     * and accepting user ids and phones, and moves the accepting user's marker, without touching
     * any other view. Its local orderInfo hides the field, so the stored order is not replaced.
     */
    public void getUpdateMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("loanid", oid);
        httpUtils.post(Constant.GET_ORDER_INFO, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                OrderInfo data1 = gson.fromJson(data, OrderInfo.class);

                if (data1.getResult() == 1) {
                    OrderInfo.DataBean orderInfo = data1.getData();
                    out_trade_no = orderInfo.getNumber();
                    //发布方ID
                    OrderInfo.DataBean.UserbasicsinfoBean userbasicsinfo = orderInfo.getUserbasicsinfo();
                    publicId = userbasicsinfo.getId();
                    publicPhone = userbasicsinfo.getPhone();
                    //接单方信息
                    OrderInfo.DataBean.UserbasicsinfoBean userbasicsinfo1 = orderInfo.getUserbasicsinfo1();

                    if (userbasicsinfo1 != null) {
                        //接单方rzid
                        jieDanId = userbasicsinfo1.getId();
                        jieDanPhone = userbasicsinfo1.getPhone();
                        LatLng jieDanLatLng = new LatLng(Double.valueOf(userbasicsinfo1.getZb2()), Double.valueOf(userbasicsinfo1.getZb1()));
                        //顺风车才显示司机 的坐标
                        if (loanType == 1 && app.getUser_2().getId() == publicId) {
                            addMapMarker(userbasicsinfo1.getType(), jieDanLatLng);


                        }
                    }


                }
            }

        });
    }
    /**
     * Rebuilds one row per child order, each with its own user info, stops, head count and
     * state-dependent buttons; every row's listeners act on that child's own number and amount,
     * not on the parent's fields.
     */
    private void addChildOrder(List<OrderInfo.DataBean.LoansignFaresBean> loansignFares) {
        // Clearing first keeps a refetch from duplicating rows.
        llChildOrder.removeAllViews();
        for (OrderInfo.DataBean.LoansignFaresBean loansignFare : loansignFares) {
            View childOrderView = View.inflate(context, R.layout.item_child_order, null);
            RoundImageView iv_user_ic = (RoundImageView) childOrderView.findViewById(R.id.iv_user_ic);
            TextView user_name = (TextView) childOrderView.findViewById(R.id.user_name);
            TextView tv_qi_dian = (TextView) childOrderView.findViewById(R.id.tv_qi_dian);
            TextView tv_zhong_dian = (TextView) childOrderView.findViewById(R.id.tv_zhong_dian);
            TextView tv_passen_count = (TextView) childOrderView.findViewById(R.id.tv_passen_count);
            ImageView iv_sex = (ImageView) childOrderView.findViewById(R.id.iv_sex);
            Button but_jie_order = (Button) childOrderView.findViewById(R.id.but_jie_order);
            Button but_bu_jie = (Button) childOrderView.findViewById(R.id.but_bu_jie);
            Button but_cancel = (Button) childOrderView.findViewById(R.id.but_cancel);
            Button but_pay = (Button) childOrderView.findViewById(R.id.but_pay);
            Button but_dao_da = (Button) childOrderView.findViewById(R.id.but_dao_da);
            Button but_shang_che = (Button) childOrderView.findViewById(R.id.but_shang_che);
            Button but_song_da = (Button) childOrderView.findViewById(R.id.but_song_da);
            Button but_finish = (Button) childOrderView.findViewById(R.id.but_finish);
            Button but_comment = (Button) childOrderView.findViewById(R.id.but_comment);
            ImageView iv_call = (ImageView) childOrderView.findViewById(R.id.iv_call);
            Log.e("loansignFare===子订单", loansignFare.toString() + "");
            //订单状态,0未付款状态
            int state = loansignFare.getState();
            // Child orders in state 0 or 5 are skipped and get no row at all.
            if (state == 5 || state == 0) {
                continue;
            }
            int smallstate = loansignFare.getSmallstate();
            int fplstate =  loansignFare.getFplstate();
            int jplstate = loansignFare.getJplstate();
            // Id, number and amount are captured by the row's listeners, so each row's buttons act
            // on its own child order even after the loop moves on.
            final int childOrderId = loansignFare.getId();
            String number = loansignFare.getNumber();
            double money = loansignFare.getMoney();

//用户信息
            OrderInfo.DataBean.LoansignFaresBean.UserbasicsinfoBeanX userbasicsinfo = loansignFare.getUserbasicsinfo();
            final int childOrderJieId = userbasicsinfo.getId();//接单方rzid
            final String childOrderJiePhone = userbasicsinfo.getPhone();//接单方phone
            iv_user_ic.setBackgroundResource(userbasicsinfo.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
            if (!TextUtils.isEmpty(userbasicsinfo.getImg())){
                //头像加载
                Picasso.with(context).load(userbasicsinfo.getImg()).into(iv_user_ic);
            }
            user_name.setText(userbasicsinfo.getNickname());
            iv_sex.setBackgroundResource(userbasicsinfo.getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);
            //起点终点
            tv_qi_dian.setText(loansignFare.getBegin().getZbname());
            tv_zhong_dian.setText(loansignFare.getEnd().getZbname());
            tv_passen_count.setText(loansignFare.getPcount() + "人");
            // Action buttons appear only for the child order's own user or the order's publisher;
            // anyone else sees the row without actions.
            if (app.getUser_2().getId() == childOrderJieId || app.getUser_2().getId() == publicId) {
                // Row buttons follow the child state and the viewer's type; for example state 3
                // with type 3 and smallstate 2 shows the delivered button and the call icon.
                switch (state) {
                    case 0:
                        if (type == 3) {
                            but_pay.setVisibility(View.VISIBLE);
                            but_cancel.setVisibility(View.VISIBLE);
                        } else if (type == 2) {
                            but_jie_order.setVisibility(View.VISIBLE);
                            but_bu_jie.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (type == 2) {
                            but_jie_order.setVisibility(View.VISIBLE);
                            but_bu_jie.setVisibility(View.VISIBLE);
                        } else if (type == 3) {
                            but_cancel.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (type == 2) {
                            but_dao_da.setVisibility(View.VISIBLE);
                            iv_call.setVisibility(View.VISIBLE);
                        } else if (type == 3) {
                            iv_call.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (type == 2) {
                            iv_call.setVisibility(View.VISIBLE);
                        } else if (type == 3) {
                            if (smallstate == 1) {
                                but_shang_che.setVisibility(View.VISIBLE);
                            }
                            if (smallstate == 2) {
                                but_song_da.setVisibility(View.VISIBLE);
                            }
                            iv_call.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (type == 2) {
                            iv_call.setVisibility(View.VISIBLE);
                            // Rating is offered only after smallstate reaches 4 and the matching
                            // rating flag is still 0.
                            if (smallstate == 4&&fplstate==0) {
                                //乘客评价
                                but_comment.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 3) {
                            if (smallstate == 4&&jplstate==0) {
                                //车主评价
                                but_comment.setVisibility(View.VISIBLE);
                            }
                            iv_call.setVisibility(View.VISIBLE);
                        }
                        break;

                }
            }
            iv_user_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PassengerInfoActivity.class);
                    intent.putExtra("userid", childOrderJieId);
                    startActivity(intent);
                }
            });
            // The publisher dials this child order's user; anyone else dials the publisher.
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = "";
                    if (app.getUser_2().getId() == publicId) {
                        s = childOrderJiePhone + "";
                    } else {
                        s = publicPhone + "";
                    }
                    Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s));
                    startActivity(intent2);
                }
            });
            // Pays the child order's own amount under its own number, while still passing the
            // parent id as oid.
            but_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(money)));
                    intent.putExtra("out_trade_no", number);
                    intent.putExtra("oid", oid);
                    startActivity(intent);
                }
            });
            but_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder(latitude, longitude, number);
                }
            });
            but_jie_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    JieChildOrder(childOrderId + "", 1);
                }
            });
            but_bu_jie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JieChildOrder(childOrderId + "", 2);
                }
            });
            but_dao_da.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    daoDa(latitude, longitude, number);
                }
            });
            but_shang_che.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shangChe(latitude, longitude, number);
                }
            });
            but_song_da.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    songDa(latitude, longitude, number);
                }
            });
            but_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishOrder(number);
                }
            });
            // The publisher rates this child order's user; the child user rates the publisher.
            but_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = "";
                    if (app.getUser_2().getId() == publicId) {
                        //点评乘客
                        s = childOrderJieId + "";
                    } else {
                        //点评车主
                        s = publicId + "";
                    }

                    comment(s, number);
                }
            });
            if (state == 5) {
                break;
            }
            llChildOrder.addView(childOrderView);
        }
    }

    /**
     * Resets the bound action buttons, the seat label and the call icon to hidden before the state
     * switch turns some of them back on; the navigation, goods phone and chat buttons are not
     * reset here.
     */
    private void gongButView() {
        butCancel.setVisibility(View.GONE);
        butUpdate.setVisibility(View.GONE);
        butPay.setVisibility(View.GONE);
        butDaoDa.setVisibility(View.GONE);
        butShangChe.setVisibility(View.GONE);
        butSongDa.setVisibility(View.GONE);
        butFinish.setVisibility(View.GONE);
        butComment.setVisibility(View.GONE);
        butStart.setVisibility(View.GONE);
        butCommit.setVisibility(View.GONE);
        tvSeat.setVisibility(View.GONE);
        butEndRoute.setVisibility(View.GONE);

        butStartOrder.setVisibility(View.GONE);
        ivCall.setVisibility(View.GONE);
    }

    /**
     * Single click handler for the bound header and action views; most actions read the fields
     * filled by the last fetch and location fix.
     */
    @OnClick({R.id.iv_user_ic, R.id.but_commit, R.id.tv_right, R.id.but_cancel,
              R.id.but_update, R.id.but_pay,R.id.but_dao_da, R.id.but_shang_che,
            R.id.but_song_da,R.id.but_start, R.id.but_finish, R.id.but_comment,R.id.iv_product,
            R.id.iv_call, R.id.but_end_route,
            R.id.but_baidu_nvai,R.id.but_start_order,R.id.but_jdphone,R.id.iv_right
    })
    public void onClick1(View view) {
        Intent intent1;
        switch (view.getId()) {

            case R.id.iv_user_ic:
                intent1 = new Intent(context, PassengerInfoActivity.class);
                intent1.putExtra("userid", publicId);
                startActivity(intent1);
                break;
            case R.id.but_commit:
                // The publisher cannot accept their own order.
                if (app.getUser_2().getId() == publicId) {
                    T.showLong(context, "您不可以接自己的订单");
                } else {
                    // loanType 3 orders are accepted on a separate screen, which is opened while
                    // this one closes; other kinds are accepted directly.
                    if (loanType==3){
                        Intent intent = new Intent(context, JieOrderActivity.class);
                        intent.putExtra("oid", oid);
                        startActivity(intent);
                        finish();
                    }else {
                        //顺风车，货物
                        JieOrder(oid);
                    }

                }
                break;
            case R.id.tv_right://刷新数据
                getOrderInfo();
                break;
            case R.id.but_cancel:
                cancelOrder(latitude, longitude, out_trade_no);
                break;
            case R.id.but_update:
                Intent   intent3 = new Intent(context, UpdateOrderActivity.class);
                intent3.putExtra("oid", oid);
                startActivity(intent3);
                break;
            case R.id.but_pay:
                intent1 = new Intent(context, PayActivity.class);
                intent1.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                intent1.putExtra("out_trade_no", out_trade_no);
                intent1.putExtra("oid", oid);
                startActivity(intent1);

                break;
            case R.id.but_dao_da:
                daoDa(latitude, longitude, out_trade_no);
                break;
            // A zftype of 0 posts boarding straight away; any other value first sends the user to
            // pay the full orderMoney.
            case R.id.but_shang_che:
                // zftype 为 0 时直接上车，否则先支付
                if (zftype==0){
                    shangChe(latitude, longitude, out_trade_no);
                }else {
                    Intent intents = new Intent(context, PayActivity.class);
                    intents.putExtra("total_amount", String.valueOf(getBigDecimalDoubleValue(orderMoney)));
                    intents.putExtra("out_trade_no",out_trade_no);
                    intents.putExtra("oid", oid);
                    startActivity(intents);
                }


                break;
            // Goods orders need the receiver's code, so the dialog collects it and onItemClick
            // sends it; other kinds post delivery directly.
            case R.id.but_song_da:
                //捎货需要验证码
                if (orderInfo.getLoanType()==2){
                    showLiuYan();
                }else {
                    songDa(latitude, longitude, out_trade_no);
                }

                break;
            case R.id.but_start:
                startTravel();
                break;
            case R.id.but_start_order:
                startOrder();
                break;
            case R.id.but_end_route:
                endTravel();
                break;
            case R.id.but_finish:
                 finishOrder(out_trade_no);
                break;
            // The publisher rates the accepting user; anyone else rates the publisher.
            case R.id.but_comment:
                String s = "";
                if (app.getUser_2().getId() == publicId) {
                    //点评乘客
                    s = jieDanId + "";
                } else {
                    //点评车主
                    s = publicId + "";
                }
                comment(s, out_trade_no);
                break;
            case R.id.iv_product:
                Intent   intentp = new Intent(context, ProductInfoActivity.class);
                intentp.putExtra("imgpro", productUrl);
                intentp.putExtra("despro", productDes);
                startActivity(intentp);
                break;
            // The publisher dials the accepting user and everyone else dials the publisher; before
            // anyone accepts, jieDanPhone is still null and the dial string ends in "null".
            case R.id.iv_call:

                String s1 = "";
                if (app.getUser_2().getId() == publicId) {
                    s1 = jieDanPhone;
                } else {
                    s1 = publicPhone;
                }
                Intent intent2 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s1));
                startActivity(intent2);

                break;
            case R.id.but_baidu_nvai:
                intent1 = new Intent(context, BNDemoMainActivity.class);
                startActivity(intent1);
                break;

            case R.id.but_jdphone:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getJdphone())));
                break;
            case R.id.iv_right:
                showShare();
                break;
            default:
                break;
        }
    }
    private InputMethodManager imm;
    private ClearEditText etliuyan;


    /**
     * Opens a dialog with one text field for the receipt code; the focus listener lifts the dialog
     * by 120 while the field has focus and the keyboard is active, so the keyboard does not cover
     * it.
     */
    private void showLiuYan() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ViewGroup extView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.alertext_code, null);
        etliuyan=(ClearEditText)extView.findViewById(R.id.etliuyan);
        etliuyan.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                boolean isOpen = imm.isActive();
                mAlertViewExt.setMarginBottom(isOpen&&focus ? 120:0);
            }
        });
        // This activity is the item listener, so the 完成 button arrives in onItemClick, which
        // checks the dialog instance.
        mAlertViewExt = new AlertView("验证码", null, "取消", null, new String[]{"完成"}, this, AlertView.Style.Alert, this);

        mAlertViewExt.addExtView(extView);
        mAlertViewExt.show();
    }
    private AlertView mAlertViewExt;

    /**
     * Handles buttons of the code dialog; any position other than -1 is treated as 完成. An empty
     * entry shows a hint and sends nothing, otherwise delivery is posted with the typed code.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o == mAlertViewExt) {
            if (position != -1) {
                String name = etliuyan.getText().toString().trim();
                if (name.isEmpty()){
                    Toast.makeText(this, "请向收货人索要收货验证码", Toast.LENGTH_SHORT).show();
                } else {
                    songDa(latitude, longitude, out_trade_no, name);
                }

            }
        }
    }

    /**
     * Builds the share sheet from the fetched order: the title depends on loanType, the text names
     * the first and last stops, and every link points to the share page for this order and the
     * current user.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        List<OrderInfo.DataBean.LoansignbasicsBean> points = orderInfo.getLoansignbasics();
        if (loanType==1){
            oks.setTitle("分享出行-人找车    "+orderInfo.getPeoplenum()+"人/总"+orderInfo.getMoney()+"元");
            oks.setText("起点:"+points.get(0).getZbname()
                    +"---目的地:"+points.get(points.size() - 1).getZbname()

            );

        }else if (loanType==2){
            oks.setTitle("分享出行-货找车  "+orderInfo.getMoney()+"元");
            oks.setText("起点:"+points.get(0).getZbname()
                    +"---目的地:"+points.get(points.size() - 1).getZbname());


        }else if (loanType==3){
            // For loanType 3 the title shows the free seats and the price per seat.
            oks.setTitle("分享出行-车找人     共"+orderInfo.getSeat()+"座--"+orderInfo.getMoney()+"元/座");
            oks.setText("车要走，坐车的来订座!");
            oks.setText("起点:"+points.get(0).getZbname()
                    +"---目的地:"+points.get(points.size() - 1).getZbname());

        }
        oks.setTitleUrl(Constant.SHARE_ORDER + oid + "&userid=" + app.getUser_2().getId());//访问分享网页
        oks.setImageUrl("http://www.carpool.example/resources/share/images/sk/logo@2x.png");//访问图片的路径
        oks.setUrl(Constant.SHARE_ORDER + oid + "&userid=" + app.getUser_2().getId());
        oks.setComment("分享出行");//评论
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl(Constant.SHARE_ORDER + oid + "&userid=" + app.getUser_2().getId());

        oks.setSilent(false);//图形化编辑页面
        // 启动分享GUI
        oks.show(this);

    }

    /**
     * 百度地图
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        latitude = bdLocation.getLatitude();
        longitude = bdLocation.getLongitude();
        Logger.d("订单详情定位：\n" + bdLocation.getLongitude() + "\n" + bdLocation.getLatitude());

        getUpdateMap();
    }

    /**
     * 查询房戈子次数
     */
    public void getFangGeZi() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", publicId);
        httpUtils.post(Constant.GET_FANG_GE_ZI, map, new HttpUtils.HttpCallback(context) {

            @Override
            public void onSuccess(String data) {
                FangGeZi fangGeZi = gson.fromJson(data, FangGeZi.class);
                if (fangGeZi.getResult() == 1) {
                    FangGeZi.DataBean fangGeZiData = fangGeZi.getData();
                    month = fangGeZiData.getMonthdove();
                    monthover = fangGeZiData.getMonthover();
                    year = fangGeZiData.getYeardove();
                    yearover = fangGeZiData.getYearover();
                    tvFangGeZi.setText("月 | " + month + " / " + monthover);
                    tvFangGeZi1.setText("年 | " + year + " /  " + yearover);
                }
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
     * Sets up GPS location in bd09ll coordinates with a 10000 ms interval, the map view with
     * gestures and the location layer, and the route search listener that draws driving results.
     */
    private void initBaiduMap() {
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10000);//定位请求间隔
        mLocClient.setLocOption(option);
        mLocClient.start();

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
            uiSettings.setAllGesturesEnabled(true);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // During a drag the map asks its parents not to intercept touches, so an enclosing scroll
        // view does not take over the pan; the lock is released on up or cancel. Returning false
        // still lets the map handle the event.
        mMapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mMapView.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mMapView.requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {

                // A null result or any error code shows "not found" and returns, so only an
                // error-free result reaches the drawing code below.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    //起终点或途经点地址有岐义
                    return;
                }
                // Draws the first route line: the previous overlay is removed first, the new
                // overlay also receives marker clicks, and the map zooms to fit the whole route.
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    nodeIndex = -1;

                    route = result.getRouteLines().get(0);
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                    //创建DrivingRouteOverlay实例
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    routeOverlay = overlay;
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        mSearch.setOnGetRoutePlanResultListener(listener);
    }
    /**
     * Dialog listing route lines through RouteLineAdapter; tapping an entry reports its position
     * to the registered listener and closes the dialog, so setOnItemInDlgClickLinster must be
     * called before the user can tap.
     */
    class MyTransitDlg extends Dialog {
        private List<? extends RouteLine> mtransitRouteLines;
        private ListView transitRouteList;
        private RouteLineAdapter mTransitAdapter;

        public MyTransitDlg(Context context, int theme) {
            super(context, theme);
        }

        public MyTransitDlg(Context context, List<? extends RouteLine> transitRouteLines, RouteLineAdapter.Type
                type) {
            this(context, 0);
            mtransitRouteLines = transitRouteLines;
            mTransitAdapter = new RouteLineAdapter(context, mtransitRouteLines, type);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_transit_dialog);
            transitRouteList = (ListView) findViewById(R.id.transitList);
            transitRouteList.setAdapter(mTransitAdapter);
            transitRouteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onItemInDlgClickListener.onItemClick(position);
                    MyTransitDlg.this.dismiss();
                }
            });

        }

        OnItemInDlgClickListener onItemInDlgClickListener;

        public void setOnItemInDlgClickLinster(OnItemInDlgClickListener itemListener) {
            onItemInDlgClickListener = itemListener;
        }

    }

    /**
     * 发起路线规划搜索
     *
     * @param stLatlng
     *            起点
     * @param enLatlng
     *            终点
     */
    private void setPlanNode(LatLng stLatlng, LatLng enLatlng) {

        PlanNode stNode = PlanNode.withLocation(stLatlng);
        PlanNode enNode = PlanNode.withLocation(enLatlng);
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode)
                .to(enNode));
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    interface OnItemInDlgClickListener {
        public void onItemClick(int position);
    }
   //顺风车，显示司机的坐标
    private void addMapMarker(int userType, LatLng point) {

        int currentIc = 0;
        if (userType == 1) {
            currentIc = R.mipmap.chengke;
        } else if (userType == 2) {
            currentIc = R.mipmap.qishou;
        } else if (userType == 3) {
            currentIc = R.mipmap.chezhu;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(currentIc);
        MarkerOptions ooA = new MarkerOptions().position(point).icon(bitmap)
                .zIndex(9).draggable(true);
        //掉下效果
        ooA.animateType(MarkerOptions.MarkerAnimateType.drop);

        //在地图上添加Marker，并显示
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);

        //在地图上添加该图层
        if (jieDanMarker != null) {
            jieDanMarker.remove();
        }
        jieDanMarker = mBaiduMap.addOverlay(option);


    }

    /**
     * 自定义起点终点图标
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        public MyDrivingRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.qidian1);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.zhongdian1);
            }
            return null;
        }
    }
}
