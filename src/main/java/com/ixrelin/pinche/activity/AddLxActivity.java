/*
 * Lets the user pick a start point and an end point for a frequently used route and submit them to
 * the server. Typing into either autocomplete field sends a Baidu suggestion request limited to
 * the current city. The asynchronous reply replaces allSuggestions and one shared adapter on both
 * fields, and choosing a row copies its coordinates into qiDian or zhongDian. A point can also
 * come back from WeIZhiActivity through onActivityResult. Pressing publish runs checkout, and only
 * when both points carry coordinates does publicCylx post the JSON built by getCylxInfo.
 */
package com.ixrelin.pinche.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.SugAdapter;
import com.ixrelin.pinche.bean.Cyuserlx;
import com.ixrelin.pinche.bean.Cyuserlx.Loansignbasic;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddLxActivity extends BaseActivity implements OnGetSuggestionResultListener {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_qi_dian)
    ClearAutoCompleteTextView etQiDian;
    @BindView(R.id.qdimg_dtxd)
    ImageView qdimgDtxd;
    @BindView(R.id.et_zhong_dian)
    ClearAutoCompleteTextView etZhongDian;
    @BindView(R.id.zdimg_dtxd)
    ImageView zdimgDtxd;
    @BindView(R.id.et_addcylx_beizhu)
    ClearEditText etaddcylxzeizhu;
    @BindView(R.id.but_public)
    Button butPublic;

    /**
     * Created in initView and released in onDestroy; every text change in either field reuses it,
     * and its replies arrive in onGetSuggestionResult.
     */
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * City the suggestion search is limited to; while it is empty, SteCityName asks the user to
     * choose a city instead of searching, and request code 101 fills it in.
     */
    private String cityName;
    /**
     * Start point sent on publish; when set from a suggestion, zb1 holds longitude, zb2 latitude
     * and zbname the place name. checkout treats it as usable only when zb1 and zb2 are both
     * non-empty.
     */
    private Loansignbasic qiDian;
    /**
     * End point, filled the same way as qiDian and checked the same way before publishing.
     */
    private Loansignbasic zhongDian;
    private SugAdapter sugAdapter = null;
    /**
     * Latest suggestion list, shared by both fields; item clicks index it by dropdown position, so
     * it must match the list the current adapter was built from.
     */
    private List<SuggestionResult.SuggestionInfo> allSuggestions;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_addlx;
    }

    @Override
    public void initView() {
        tvTitleName.setText("添加常用路线");
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    public void initData() {
        cityName = app.getCurrentCityName();
        qiDian = new Loansignbasic();
        zhongDian = new Loansignbasic();
        initAutoCompleteTextView();
    }

    private void initAutoCompleteTextView() {
        // A threshold of 1 opens the dropdown after the first typed character instead of the
        // platform default of two.
        etQiDian.setThreshold(1);
        etZhongDian.setThreshold(1);
    }

    @Override
    public void initListener() {
        etQiDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                // Clearing the field gives length 0 and sends no request; any other edit queries
                // again with the whole current text.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }
        });
        etZhongDian.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                // Same rule as the start field; since both fields share one search and one
                // adapter, whichever field was edited last decides the suggestions both fields
                // show.
                if (cs.length() > 0) {
                    SteCityName(cs, mSuggestionSearch);
                }
            }
        });
        etQiDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i refers to the list most recently set on the adapter, which is
                // allSuggestions.
                SuggestionResult.SuggestionInfo star = allSuggestions.get(i);
                String starAdressName = star.key;
                LatLng pt = star.pt;
                // A suggestion without a point cannot serve as a route end, so the text is cleared
                // and the hint explains why; qiDian keeps its earlier values.
                if (pt == null) {
                    etQiDian.setText("");
                    etQiDian.setHint("您输入的地点不可用");
                } else {
                    etQiDian.setText(starAdressName);
                    // Coordinates are stored as strings: longitude into zb1, latitude into zb2.
                    qiDian.setZb1(String.valueOf(pt.longitude));
                    qiDian.setZb2(String.valueOf(pt.latitude));
                    qiDian.setZbname(starAdressName);

                }
            }
        });
        etZhongDian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SuggestionResult.SuggestionInfo star = allSuggestions.get(i);
                String starAdressName = star.key;
                LatLng pt = star.pt;
                if (pt == null) {
                    etZhongDian.setText("");
                    etZhongDian.setHint("您输入的地点不可用");
                } else {
                    etZhongDian.setText(starAdressName);
                    zhongDian.setZb1(String.valueOf(pt.longitude));
                    zhongDian.setZb2(String.valueOf(pt.latitude));
                    zhongDian.setZbname(starAdressName);
                }
            }
        });
    }

    /**
     * Searches only when cityName is known; otherwise it shows a Snackbar whose action opens
     * CityListActivity with request code 101, and nothing is searched for this keystroke.
     */
    private void SteCityName(CharSequence cs, SuggestionSearch mSuggestionSearch) {
        if (TextUtils.isEmpty(cityName)) {
            Snackbar.make(etQiDian, "未定位到城市，请选择城市", Snackbar.LENGTH_LONG)
                    .setAction("选择城市", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivityForResult(new Intent(context, CityListActivity.class), 101);
                        }
                    }).show();
        } else mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(cs.toString()).city(cityName));
    }

    /**
     * Checks in a fixed order and stops at the first problem: empty start text, empty end text,
     * start coordinates, end coordinates. Example: both fields filled, but the start text was
     * typed without picking a suggestion, so qiDian's zb1 is empty; the start-unavailable Snackbar
     * appears and false is returned. Only a true result lets onClick publish.
     */
    private boolean checkout() {
        if (TextUtils.isEmpty(etQiDian.getText().toString())) {
            // Scrolls the empty field into view before shaking it, so the user can see which field
            // is missing.
            getViewLocationY(scrollView, etQiDian);
            etQiDian.setShakeAnimation();
        } else if (TextUtils.isEmpty(etZhongDian.getText().toString())) {
            getViewLocationY(scrollView, etZhongDian);
            etZhongDian.setShakeAnimation();
        } else if (qiDian != null && !TextUtils.isEmpty(qiDian.getZb1()) && !TextUtils.isEmpty(qiDian.getZb2())) {
            if (zhongDian == null || TextUtils.isEmpty(zhongDian.getZb1()) || TextUtils.isEmpty(zhongDian.getZb2())) {
                Snackbar.make(etQiDian, "您输入的终点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
            } else {
                return true;
            }
        } else {
            Logger.d("qidian:" + qiDian.getZb1());
            Logger.d("qidian:" + qiDian.getZb2());
            Logger.d("qidian:" + (qiDian == null) + "  " + TextUtils.isEmpty(qiDian.getZb1()) + "  " + TextUtils.isEmpty(qiDian.getZb2()));
            Snackbar.make(etQiDian, "您输入的起点不可用，请重新输入", Snackbar.LENGTH_LONG).show();
        }
        return false;
    }

    /**
     * 上下移动
     *
     * @param scrollView
     * @param view       要移动到的view
     */
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // Posting defers the calculation until after the pending layout pass, so the measured
        // height and the window position are current.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int y = 0;
                final View childAt = scrollView.getChildAt(0);
                final int scrollViewHeight = childAt.getMeasuredHeight();
                final int[] location = new int[2];
                view.getLocationInWindow(location);
                final int screenHeight = ScreenUtils.getScreenHeight(context);
                // Example: content height 2000, screen height 1920 and field at window y 800 give
                // 2000 - 1920 + 800 - 300 = 580, the offset passed to smoothScrollTo.
                y = scrollViewHeight - screenHeight + location[1] - 300;
                scrollView.smoothScrollTo(0, y);
            }
        });
    }

    /**
     * 隐藏控件的伸缩效果
     *
     * @param v
     */
    public void dismiss(final View v) {
        // measure(0, 0) uses UNSPECIFIED specs, so the height obtained is the view's natural
        // height rather than the one it currently has.
        v.measure(0, 0);
        int measuredHeight = v.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(measuredHeight, 0);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // At the final value the view is set to GONE so it stops taking space; the height
                // is still written as 0 afterwards.
                if (value == 0) {
                    v.setVisibility(View.GONE); //当高度为0时，隐藏
                }
                v.getLayoutParams().height = value;  //动画渐变，逐渐改变v的高度
                v.setLayoutParams(v.getLayoutParams());//更新
            }
        });
        animator.start();
    }

    /**
     * 显示控件的伸缩效果
     *
     * @param v
     */
    public void show(final View v) {
        v.measure(0, 0);
        int measuredHeight = v.getMeasuredHeight();
        // Made visible before the first frame so the growth from height 0 can be seen; a GONE view
        // would not be drawn.
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = ValueAnimator.ofInt(0, measuredHeight);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                v.getLayoutParams().height = value;  //动画渐变，逐渐改变v的高度
                v.setLayoutParams(v.getLayoutParams());//更新
            }
        });
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the suggestion search before the activity is torn down; the null check covers
        // the case where it was never created.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.qdimg_dtxd, R.id.zdimg_dtxd, R.id.but_public, R.id.back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qdimg_dtxd:
                // 107 and 109 both open the map picker; the request code tells onActivityResult
                // whether the picked place is the start or the end.
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 107);
                break;
            case R.id.zdimg_dtxd:
                startActivityForResult(new Intent(this, WeIZhiActivity.class), 109);
                break;
            case R.id.but_public:
                // Publishing happens only after checkout has confirmed that both points have
                // coordinates.
                if (checkout()) publicCylx();
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * 发布常用路线
     */
    private void publicCylx() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("cyuserlx", getCylxInfo());
        Logger.e("上传常用路线的参数==" + map.toString());
        // The request body is the JSON string from getCylxInfo; onStart shows the progress dialog,
        // and both onSuccess and onError close it.
        httpUtils.postJson(Constant.UPDATA_CYLX, getCylxInfo(), new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
                super.onStart();
            }

            @Override
            public void onSuccess(String s) {
                Log.e("=====", "" + s);
                Result result = gson.fromJson(s, Result.class);
                // A result code of 1 opens DefaultLxActivity and closes this screen; the server
                // message is shown as a toast either way.
                if (result.getResult() == 1) {
                    startActivity(new Intent(AddLxActivity.this, DefaultLxActivity.class));
                    finish();
                }
                showToast(result.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                dismissProgressDialog();
                super.onError(msg);
            }
        });
    }

    /**
     * Builds the route object with the trimmed remark and a two-element list, start first and end
     * second, and returns it serialized by gson.
     */
    public String getCylxInfo() {
        Cyuserlx cyuserlx = new Cyuserlx();
        cyuserlx.setPublishTime(String.valueOf(app.getUser_2().getId()));
        cyuserlx.setBeizhu(etaddcylxzeizhu.getText().toString().trim());

        List<Loansignbasic> loansignbasics = new ArrayList<>();
        loansignbasics.add(qiDian);
        loansignbasics.add(zhongDian);
        cyuserlx.setLoansignbasics(loansignbasics);
        String s = gson.toJson(cyuserlx);
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker or city list leaves the fields and points
        // unchanged.
        if (resultCode == -1) {
            switch (requestCode) {

                case 107:
                    String qidian = data.getStringExtra("weizhiname");
                    LatLng location = data.getParcelableExtra("location");
                    etQiDian.setText(qidian);
                    // A picked place replaces qiDian with a new object built from the returned
                    // longitude, latitude and name, so coordinates from an earlier suggestion are
                    // discarded.
                    qiDian = new Loansignbasic(null, String.valueOf(location.longitude), String.valueOf(location.latitude), qidian, null);
                    break;
                case 109:
                    String zhongdian = data.getStringExtra("weizhiname");
                    LatLng zdlocation = data.getParcelableExtra("location");
                    etZhongDian.setText(zhongdian);
                    zhongDian = new Loansignbasic(null, String.valueOf(zdlocation.longitude), String.valueOf(zdlocation.latitude), zhongdian, null);
                    Log.e("", "onActivityResult" + zhongdian + zdlocation.toString());
                    break;
                case 101:
                    // The chosen city is stored both here and in app, so later suggestion searches
                    // use it.
                    cityName = data.getStringExtra("cityName");
                    app.setCurrentCityName(cityName);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // A reply with no result or no list is ignored, keeping the previous suggestions and
        // adapter.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
        allSuggestions = suggestionResult.getAllSuggestions();
        for (SuggestionResult.SuggestionInfo allSuggestion : allSuggestions) {
            Logger.e(allSuggestion.key + "\n" +
                    allSuggestion.city + "\n" +
                    allSuggestion.district + "\n" +
                    allSuggestion.uid + "\n" +
                    allSuggestion.pt + "");
        }
        // A new adapter is set on both fields for each reply, so both dropdowns show the latest
        // list whichever field was edited.
        sugAdapter = new SugAdapter(context, allSuggestions);
        etQiDian.setAdapter(sugAdapter);
        etZhongDian.setAdapter(sugAdapter);
        sugAdapter.notifyDataSetChanged();
    }
}
