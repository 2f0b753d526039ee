/*
 * Lets the user search ride orders between a start point and an end point. Each point comes from a
 * typed suggestion, scoped to the current city, or from a map picker screen. Each is held as an
 * Order.Loansignbasic whose getZb1 and getZb2 are read back as longitude and latitude. The search
 * button validates both points, reverse-geocodes the start and then the end into province and
 * district, and only then posts a paged query. Pull-to-refresh and load-more reuse the stored
 * province, district, queryType and currentPageNumber, and every response lands in searchOrders,
 * the list behind the results adapter.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.NearbyAdapter;
import com.ixrelin.pinche.adapter.SugAdapter;
import com.ixrelin.pinche.bean.NearbyOrder;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.PlaceBean;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.bean.pipei;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublicSearchActivity extends BaseActivity implements OnGetSuggestionResultListener {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.qdimg_dtxd)
    ImageView qdimgDtxd;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.zdimg_dtxd)
    ImageView zdimgDtxd;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;
    @BindView(R.id.rg_selecttype)
    RadioGroup rgSelecttype;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.iv_null)
    ImageView ivNull;
    @BindView(R.id.ll_null_end_error)
    LinearLayout llNullEndError;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.refreshview)
    XRefreshView refreshview;
    @BindView(R.id.but_search)
    Button butSearch;
    @BindView(R.id.btn_findchuzhu)
    RadioButton btnFindchuzhu;
    @BindView(R.id.btn_findhuozhu)
    RadioButton btnFindhuozhu;
    @BindView(R.id.btn_findchengke)
    RadioButton btnFindchengke;

    /**
     * Created in initView and destroyed in onDestroy; its results arrive in onGetSuggestionResult
     * because this activity is registered as the listener.
     */
    private SuggestionSearch mSuggestionSearch = null;//百度地图建议检索

    /**
     * Scopes every suggestion request; when it is empty, SteCityName asks the user to pick a city
     * instead of searching.
     */
    private String cityName;
    /**
     * Created in initData and released in onDestroy together with the suggestion search.
     */
    private GeoCoder geoCoder;
    /**
     * Set to null when a picked suggestion has no coordinates, which makes checkout reject the
     * search until a usable start is chosen.
     */
    private Order.Loansignbasic qiDian;//起点
    private Order.Loansignbasic zhongDian;//终点

    /**
     * The province1 and district1 fields come from reverse-geocoding the start, the province2 and
     * district2 fields from the end, and they are sent as s1, q1, s2 and q2; refresh and load-more
     * send whatever values the last geocoding left, which are null before the first search.
     */
    private String province1;
    private String province2;
    private String district1;
    private String district2;

    /**
     * Rebuilt on each successful start geocode and extended with the end's entry; it only feeds
     * log output.
     */
    private List<pipei> pipeis;//智能匹配
    /**
     * The same list instance is given to nearbyAdapter, so clearing or appending to it and then
     * calling notifyDataSetChanged updates the list view.
     */
    private List<NearbyOrder.DataBean> searchOrders;//搜索
    private NearbyAdapter nearbyAdapter;
    private SugAdapter sugAdapter = null;
    /**
     * Replaced on every suggestion result; item clicks in both text fields index into it by
     * position.
     */
    private List<SuggestionResult.SuggestionInfo> allSuggestions;//所有智能提示
    /**
     * 3 for the 找车主 label, 2 for 找货主 and 1 for any other checked label, as mapped by the radio
     * group listener.
     */
    private int queryType;
    /**
     * Page number sent as num, starting at 1; load-more raises it and failures step it back.
     */
    private int currentPageNumber = 1;
    private static final String TAG = "PublicSearchActivity";


    /**
     * Static so the last pull-to-refresh time carries over to later instances of this screen
     * through restoreLastRefreshTime.
     */
    public static long lastRefreshTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_public_search;
    }

    @Override
    public void initView() {
        tvTitleName.setText("检索订单");
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the map SDK search objects before the activity is torn down.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        geoCoder = GeoCoder.newInstance();

        cityName = app.getCurrentCityName();

        // The start field is pre-filled with the app's default start point, so a search can run
        // once only an end is chosen.
        qiDian = app.getDefaultQiDian();
        etQiDian.setText(qiDian.getZbname());

        // The end holds no chosen place yet; it is replaced when a suggestion or a map point is
        // picked.
        zhongDian = new Order.Loansignbasic();

        User.DataBean user = app.getUser_2();

        // User type 1 sees only the find-driver option, type 2 loses only the passenger option,
        // and any other type keeps all three.
        if (user.getType() == 1) {
            btnFindchengke.setVisibility(View.GONE);
            btnFindhuozhu.setVisibility(View.GONE);
        } else if (user.getType() == 2) {
            btnFindchengke.setVisibility(View.GONE);
        }
        //设置适配器
        searchOrders = new ArrayList<>();
        nearbyAdapter = new NearbyAdapter(this, searchOrders);
        lvSearch.setAdapter(nearbyAdapter);

        initAutoCompleteTextView();

        // 3 is the value the change listener would assign for the 找车主 label, kept in step with the
        // default checked button.
        rgSelecttype.check(R.id.btn_findchuzhu);
        queryType = 3;
    }


    private void initAutoCompleteTextView() {
        // A threshold of 1 lets the dropdown open after a single typed character.
        etQiDian.setThreshold(1);//设置输入一个字符 提示
        etZhongDian.setThreshold(1);//设置输入一个字符 提示
    }


    @Override
    public void initListener() {
        //当输入关键字变化时，动态更新建议列表
        etQiDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Clearing the field gives length 0, so no suggestion request is sent for empty
                // text.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etZhongDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Both fields share one suggestion search and one adapter, so the newest result
                // list serves whichever field is being typed in.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //起点
        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches allSuggestions because the dropdown adapter was built from
                // that same list.
                SuggestionResult.SuggestionInfo suggestion = allSuggestions.get(position);

                String key = suggestion.key;//获取这次点击的文字
                LatLng pt = suggestion.pt;

                // A suggestion without coordinates clears the text and the start point.
                if (pt == null) {
                    qiDian = null;
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                } else {
                    // Setting the text fires onTextChanged again, which sends one more suggestion
                    // request for the chosen key.
                    etQiDian.setText(key);

                    //配置qidian
                    qiDian = new Order.Loansignbasic(
                            String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);
                }
            }
        });

        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Indexes the shared suggestion list exactly as the start field does.
                SuggestionResult.SuggestionInfo suggestion = allSuggestions.get(position);

                String key = suggestion.key;//获取这次点击的文字
                LatLng pt = suggestion.pt;
                // Same rule as the start field: with no coordinates, zhongDian is cleared.
                if (pt == null) {
                    zhongDian = null;
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                } else {
                    // Longitude goes in the first coordinate slot and latitude in the second,
                    // matching how checkout and getZdSsq read them.
                    etZhongDian.setText(key);

                    //配置zhongdian
                    zhongDian = new Order.Loansignbasic(
                            String.valueOf(pt.longitude),
                            String.valueOf(pt.latitude), key, null, null);
                }
            }
        });

        // Pull-to-refresh and load-more are both enabled, with no automatic refresh on entry, so
        // the first query always comes from the search button.
        refreshview.setPullRefreshEnable(true);
        refreshview.setPullLoadEnable(true);
        refreshview.restoreLastRefreshTime(lastRefreshTime);
        refreshview.setAutoRefresh(false);
        refreshview.setPinnedContent(true);


        //刷新
        refreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {

                // Going back to page 1 makes onSuccess clear the old results before adding new
                // ones.
                currentPageNumber = 1;

                if (checkout()) {
                    getSearchOrder();
                } else {
                    refreshview.stopRefresh();
                }
                // Saved into the static field so the next screen instance can show the same last
                // refresh time.
                lastRefreshTime = refreshview.getLastRefreshTime();

            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // The page number advances before validation and is stepped back if checkout
                // fails.
                currentPageNumber++;

                // Example: from page 2, a failed checkout raises the page to 3 and then returns it
                // to 2, so the next attempt asks for page 3 again.
                if (checkout()) {
                    getSearchOrder();
                } else {
                    currentPageNumber--;
                    refreshview.stopLoadMore();
                }
                lastRefreshTime = refreshview.getLastRefreshTime();
            }

        });


        //选择检索类型
        rgSelecttype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The checked button's label text, not its id, decides the query type.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);

                CharSequence text = radioButton.getText();

                Log.e(TAG, "点击了==" + checkedId + text);

                if ("找车主".equals(text)) {
                    queryType = 3;
                } else if ("找货主".equals(text)) {
                    queryType = 2;
                } else {
                    queryType = 1;
                }
            }
        });

        //订单点击事件
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order's detail screen with its loan id as oid and a fixed type of 1.
                Intent intentOrder = new Intent(context, OrderInfoActivity.class);
                intentOrder.putExtra("oid", searchOrders.get(position).getLoanid());
                intentOrder.putExtra("type", 1);
                startActivity(intentOrder);
            }
        });

    }

    /**
     * 搜索
     */
    private void getSearchOrder() {
        // Example: a search with the 找车主 option followed by one load-more sends type 3, num 2 and
        // numsize 10 along with both provinces and districts.
        Map<String, Object> map = new HashMap<>();
        map.put("s1", province1);
        map.put("q1", district1);
        map.put("s2", province2);
        map.put("q2", district2);
        map.put("type", queryType);
        map.put("num", currentPageNumber);
        map.put("numsize", 10);

        Logger.e("上传的参数===" + pipeis + queryType + currentPageNumber);
        httpUtils.post(Constant.QUERY_ZNPP_ORDER, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                // The progress dialog shown here is dismissed in both onSuccess and onError.
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("智能匹配====" + data);
                // The response is parsed as NearbyOrder, whose result field decides whether its
                // data is used.
                NearbyOrder nearbyOrder = gson.fromJson(data, NearbyOrder.class);
                int result = nearbyOrder.getResult();


                // Page 1 replaces the list and later pages append to it; this runs before the
                // result check, so a failed first page still leaves the list empty.
                if (currentPageNumber == 1) {
                    searchOrders.clear();
                }

                // Only result 1 adds rows; an empty page shows a no-more-data toast.
                if (result == 1) {
                    searchOrders.addAll(nearbyOrder.getData());
                    if (nearbyOrder.getData().size() == 0) {
                        if (currentPageNumber == 1) {
                            T.showShort(context, "没有更多数据了");
                        } else {
                            T.showShort(context, "没有更多数据了");
                        }
                    }
                }
                dismissProgressDialog();
                // Both stop calls run because the same callback serves refresh, load-more and the
                // button search, and the code does not track which one started the request.
                refreshview.stopRefresh();
                refreshview.stopLoadMore();

                nearbyAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Stepping back keeps the page number at the last page that loaded, so the next
                // load-more asks for the same page again; page 1 is never lowered.
                if (currentPageNumber > 1) {
                    currentPageNumber--;
                }
                dismissProgressDialog();
                refreshview.stopRefresh();
                refreshview.stopLoadMore();
            }
        });

    }


    /**
     * 校验
     */
    private boolean checkout() {
        // The start is checked before the end, and the first failure returns at once with a
        // snackbar anchored to that field.
        boolean result = false;
        if (qiDian == null || TextUtils.isEmpty(qiDian.getZb1()) || TextUtils.isEmpty(qiDian.getZb2())) {
            Snackbar.make(etQiDian, "您输入的起点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
            return result;
        }

        if (zhongDian == null || TextUtils.isEmpty(zhongDian.getZb1()) || TextUtils.isEmpty(zhongDian.getZb2())) {
            Snackbar.make(etZhongDian, "您输入的终点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
            return result;
        }

        result = true;
        return result;
    }

    private void getQdSsq(Order.Loansignbasic qidian) {
        // Coordinates are read from the qiDian field; a successful lookup chains into getZdSsq,
        // which in turn starts the order query.
        String lng1 = qiDian.getZb1();
        String lat1 = qiDian.getZb2();

        // The reverse geocoding service takes the location as latitude then longitude and answers
        // in the JSONP form named by the callback parameter.
        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + lat1 + "," + lng1
                + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT;com.ixrelin.pinche";
        Logger.e("信息===" + url);
        httpUtils.get(url, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("信息shi111===" + data.toString());
                // Strips the JSONP wrapper: removing the prefix and then the last character turns
                // renderReverse&&renderReverse({...}) into {...}.
                String json = data.replace("renderReverse&&renderReverse(", "");
                String json1 = json.substring(0, json.length() - 1);
                Logger.e("信息shi111===" + json1.toString());
                PlaceBean placeBean = gson.fromJson(json1, PlaceBean.class);
                long status = placeBean.getStatus();
                // Only status 0 is treated as success; any other status ends the chain here, so no
                // order query is sent.
                if (status == 0) {
                    PlaceBean.Result resultbean = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = resultbean.getAddressComponent();
                    if (addressComponent != null) {
                        province1 = addressComponent.getProvince();
                        String shi = addressComponent.getCity();
                        district1 = addressComponent.getDistrict();
                        Logger.e("信息===" + province1 + shi + district1);
                        // A fresh list per search, so start entries from earlier searches do not
                        // build up; getZdSsq appends the end entry.
                        pipeis = new ArrayList<>();
                        pipei pp = new pipei(province1, shi, district1);
                        pipeis.add(pp);
                        getZdSsq(zhongDian);
                        Logger.e(pipeis.toString());
                    }
                }
            }
        });
    }

    /**
     * Reverse-geocodes the end point the same way as getQdSsq does for the start, filling
     * province2 and district2.
     */
    private void getZdSsq(Order.Loansignbasic zhongDian) {
        String lng2 = zhongDian.getZb1();
        String lat2 = zhongDian.getZb2();

        String url = "http://api.map.baidu.com/geocoder/v2/?callback=renderReverse&location=" + lat2 + "," + lng2
                + "&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1_FINGERPRINT;com.ixrelin.pinche";
        Logger.e("信息===" + url);
        httpUtils.get(url, new HttpUtils.HttpCallback(context) {
            @Override
            public void onSuccess(String data) {
                Logger.e("信息shi2===" + data.toString());
                String json = data.replace("renderReverse&&renderReverse(", "");
                String json1 = json.substring(0, json.length() - 1);
                Logger.e("信息shi2===" + json1.toString());
                PlaceBean placeBean = gson.fromJson(json1, PlaceBean.class);
                long status = placeBean.getStatus();
                if (status == 0) {
                    PlaceBean.Result resultbean = placeBean.getResult();
                    PlaceBean.AddressComponent addressComponent = resultbean.getAddressComponent();
                    province2 = addressComponent.getProvince();
                    String shi = addressComponent.getCity();
                    district2 = addressComponent.getDistrict();
                    Logger.e("信息2===" + province2 + shi + district2);
                    pipei pp = new pipei(province2, shi, district2);
                    pipeis.add(pp);
                    // The order query runs only after both start and end have been geocoded, so
                    // s1, q1, s2 and q2 all come from the current points.
                    getSearchOrder();
                    Logger.e(pipeis.toString());
                }
            }
        });
    }

    /**
     * 智能提示
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        //获取在线建议检索结果
        if (res == null || res.getAllSuggestions() == null) {
            // A null result or null suggestion list leaves the previous suggestions and adapter in
            // place.
            return;
        }

        allSuggestions = res.getAllSuggestions();

        for (SuggestionResult.SuggestionInfo info : allSuggestions) {
            Logger.e(info.key + "\n"
                    + info.city + "\n"
                    + info.district + "\n"
                    + info.uid + "\n"
                    + info.pt);
        }

        //新适配器
        sugAdapter = new SugAdapter(context, allSuggestions);
        // One new adapter is installed on both fields, so the dropdown in either field shows the
        // latest results.
        etQiDian.setAdapter(sugAdapter);
        etZhongDian.setAdapter(sugAdapter);

        sugAdapter.notifyDataSetChanged();
    }

    //智能提示，动态城市名
    private void SteCityName(CharSequence cs, SuggestionSearch mSuggestionSearch) {
        // With no city known, the user gets a snackbar whose action opens the city list under
        // request code 101 instead of a suggestion request.
        if (TextUtils.isEmpty(cityName)) {
            Snackbar.make(tvRight, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG)
                    .setAction("选择城市", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(context, CityListActivity.class), 101);
                        }
                    })
                    .show();
        } else {
            // Requests suggestions for the typed keyword within cityName; results come back
            // through onGetSuggestionResult.
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(cs.toString()).city(cityName));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the onClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.qdimg_dtxd, R.id.zdimg_dtxd, R.id.back, R.id.but_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qdimg_dtxd://点击起点选择按钮，选择地图标点
                // Request code 107 marks a map pick for the start and 109 one for the end, which
                // onActivityResult uses to choose which point to fill.
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 107);
                break;
            case R.id.zdimg_dtxd://点击终点选择按钮，选择地图标点
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 109);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.but_search://点击搜索
                // Old results are cleared and the page is reset before the geocoding chain starts,
                // so the first response replaces the list.
                if (checkout()) {
                    searchOrders.clear();
                    nearbyAdapter.notifyDataSetChanged();
                    currentPageNumber = 1;

                    getQdSsq(qiDian);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, and super.onActivityResult is called only for
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101://切换城市
                    // The chosen city is also stored in the app, so later suggestion requests use
                    // it.
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);
                    break;
                case 107://获取选择起点坐标
                    // The map picker returns the place name as weizhiname and its coordinates as a
                    // LatLng under location.
                    String qidian = data.getStringExtra("weizhiname");
                    LatLng location = data.getParcelableExtra("location");
                    etQiDian.setText(qidian);

                    qiDian = new Order.Loansignbasic(
                            String.valueOf(location.longitude),
                            String.valueOf(location.latitude), qidian, null, null);
                    break;
                case 109://获取选择终点坐标
                    String zhongdian = data.getStringExtra("weizhiname");
                    LatLng zdlocation = data.getParcelableExtra("location");
                    etZhongDian.setText(zhongdian);
                    // Builds the end point the same way as the start, with longitude first and
                    // latitude second.
                    zhongDian = new Order.Loansignbasic(
                            String.valueOf(zdlocation.longitude),
                            String.valueOf(zdlocation.latitude), zhongdian, null, null);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
