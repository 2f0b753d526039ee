/*
 * Collects a delivery address through a form and posts it to the server. Province, city and
 * district come from a wheel picker in selectCity. Coordinates come back from LocationActivity
 * through onActivityResult. Both are held in fields until the user submits. Pressing the publish
 * button runs checkout, which scrolls to and flags the first empty field. Only when every checked
 * field is filled does addPersonAddress send the data; on a result of 1 it opens PersonAddActivity
 * and closes this screen. The chosen LatLng is saved and restored across recreation.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPersonADDActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_shdzname)
    ClearEditText etShdzname;
    @BindView(R.id.et_shdzphone)
    ClearEditText etShdzphone;
    @BindView(R.id.et_shdzdetail)
    ClearEditText etShdzdetail;
    @BindView(R.id.tv_shdzaddress)
    TextView tvShdzaddress;
    @BindView(R.id.et_shdzLocation)
    EditText etShdzLocation;
    @BindView(R.id.btn_addpublish)
    Button btnAddpublish;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Set only in onActivityResult or restored in onCreate. addPersonAddress reads its longitude
     * and latitude directly, so it must be non-null by submission.
     */
    private LatLng location;
    /**
     * city, area and province are filled together by the picker's onSelected and stay empty
     * strings until a region is chosen.
     */
    private String city="";
    private String area="";
    private String province="";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_addshdz;
    }

    @Override
    public void initView() {
        tvTitleName.setText("新增收货地址");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Builds the request from the trimmed field texts, the stored region parts and the
     * coordinates, sending longitude as zb1 and latitude as zb2. The response must be JSON with an
     * integer result and a string msg. A result of 1 counts as success; any other value shows the
     * server msg with a retry hint. A JSON parse failure shows a generic failure toast.
     */
    private void addPersonAddress() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId() );
        map.put("people", etShdzname.getText().toString().trim());
        map.put("phone", etShdzphone.getText().toString().trim());
        map.put("context", etShdzdetail.getText().toString().trim());
        map.put("zb1", ""+location.longitude);
        map.put("zb2", ""+location.latitude);
        map.put("province",province);
        map.put("city", city);
        map.put("area", area);
        Logger.e("添加收货地址===", map.toString());
        httpUtils.post(Constant.ADD_PRODUCADDRESS, map, new HttpUtils.HttpCallback(context) {



            @Override
            public void onSuccess(String data) {
                Logger.e("添加收货地址===", data);
                try {
                    JSONObject jsonstr=new JSONObject(data);

                    int result= (int) jsonstr.get("result");
                    String msg= (String) jsonstr.get("msg");
                    if (result==1){
                        T.showShort(context,msg+",添加成功");
                        // The address screen is started before this one finishes, so the user
                        // lands there after a successful add.
                        startActivity((new Intent(AddPersonADDActivity.this,PersonAddActivity.class)));
                        finish();
                    }else {
                        T.showShort(context,msg+"，请稍后再试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.showShort(context,"添加失败，请稍后再试");
                }

            }
        });
    }
    /**
     * Checks the fields top to bottom and stops at the first empty one. It scrolls that field into
     * view and either shakes it or shows a Snackbar. Returns true only when none is empty.
     * Emptiness is tested on the untrimmed text, while addPersonAddress sends the trimmed text.
     */
    private boolean checkout() {
        boolean flag = false;
        if (TextUtils.isEmpty(etShdzname.getText().toString())) {
            getViewLocationY(scrollView,etShdzname);
            etShdzname.setShakeAnimation();
        } else if (TextUtils.isEmpty(etShdzphone.getText().toString())) {
            getViewLocationY(scrollView,etShdzphone);
            etShdzphone.setShakeAnimation();
        }  else if (TextUtils.isEmpty(etShdzdetail.getText().toString())) {
            getViewLocationY(scrollView,etShdzdetail);
            // A Snackbar duration of 0 equals Snackbar.LENGTH_LONG.
            Snackbar.make(etShdzdetail, "请填写详细地址", 0).show();
        } else if (TextUtils.isEmpty(tvShdzaddress.getText().toString())) {
            getViewLocationY(scrollView,tvShdzaddress);
            Snackbar.make(tvShdzaddress, "请选择省市区", 0).show();
        } else if (TextUtils.isEmpty(etShdzLocation.getText().toString())) {
            getViewLocationY(scrollView,etShdzLocation);
            Snackbar.make(etShdzLocation, "请选择位置", 0).show();
        } else {
            flag = true;
        }
        return flag;
    }
    //获取指定View的坐标
    private void getViewLocationY(final ScrollView scrollView, final View view) {
        // Posted to the ScrollView's message queue so it runs after pending layout, when measured
        // heights and window positions are available.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ScrollView root = scrollView;
                View heightview = root.getChildAt(0);
                int height = heightview.getMeasuredHeight(); //取高度

                int[] location = new int[2];
                view.getLocationInWindow(location);
                int actionbarh = ScreenUtils.getScreenHeight(context);
                // Worked example: content height 2000, screen height 1920 and a view top at 800 in
                // the window give dinbuH 80 and a scroll target of 80 + 800 - 300 = 580.
                int dinbuH = height - actionbarh;
                int y = location[1];
                y = dinbuH + y - 300;
                scrollView.smoothScrollTo(0, y);
            }
        });
    }
    private void selectCity() {
        // The picker opens preset on the given province, city and district. Only the province
        // wheel wraps around.
        final CityPicker cityPicker = new CityPicker.Builder(AddPersonADDActivity.this)
                .textSize(20)
                .titleBackgroundColor("#ffffff")
                .province("河南省")
                .city("郑州市")
                .district("其他")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {

                // The selection arrives as province, city and district at indices 0 to 2. They are
                // stored separately for the request and joined without separators for the label.
                province = citySelected[0];
                city = citySelected[1];
                area = citySelected[2];
                tvShdzaddress.setText(citySelected[0] + citySelected[1] + citySelected[2]);
            }
            @Override
            public void onCancel() {
                // Cancelling leaves any earlier selection in the fields and the label untouched.
                Toast.makeText(AddPersonADDActivity.this, "已取消", Toast.LENGTH_LONG).show();

            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Restores the coordinates saved in onSaveInstanceState under the same key. The region
        // strings are not saved here.
        if (savedInstanceState != null) {
            location = savedInstanceState.getParcelable("location");
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("location", location);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 111 is handled, the code used when opening LocationActivity in
        // onClick. The result must carry a LatLng extra named location.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    location = data.getParcelableExtra("location");
                    Logger.e("接受到的数据====" + location.toString());
                    // Shows latitude first, while the request sends longitude first as zb1.
                    etShdzLocation.setText("经纬度 : ("+ location.latitude + "," + location.longitude + ")");

                    break;
            }
        }
    }
    @OnClick({R.id.back, R.id.tv_shdzaddress, R.id.et_shdzLocation, R.id.btn_addpublish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shdzaddress:
               selectCity();

                break;
            case R.id.et_shdzLocation:
                Intent intent = new Intent(this,LocationActivity.class);
                startActivityForResult(intent,111);
                break;
            case R.id.btn_addpublish:
                // addPersonAddress runs only after checkout has passed every field.
                if (checkout()) {
                    addPersonAddress();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
