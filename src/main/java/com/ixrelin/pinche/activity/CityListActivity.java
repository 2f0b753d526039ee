/*
 * Lets the user pick a city, either from a list parsed from "citys.json" or the city reported by
 * the location service, and returns it to the caller as the "cityName" result extra while also
 * storing it through app.setCurrentCityName. initData starts location and then builds the list.
 * The citys field is read by three listeners: the item click, the letter index and the search box.
 * Each of them maps a list position straight to an index in citys. onReceiveLocation fills the
 * header city and stops location after the first non-empty name, and onDestroy stops it again.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.CityListAdapter;
import com.ixrelin.pinche.bean.Citys;
import com.ixrelin.pinche.utils.AppJsonFileReader;
import com.ixrelin.pinche.utils.HanyuToPinyin;
import com.ixrelin.pinche.utils.LocationUtils;
import com.ixrelin.pinche.view.MyGridView;
import com.ixrelin.pinche.view.MyLetterListView;

import java.util.List;

public class CityListActivity extends BaseActivity implements BDLocationListener {

	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.gridView)
	MyGridView gridView;
	@BindView(R.id.listView)
	ListView listView;
	@BindView(R.id.mllv_initial)
	MyLetterListView mllvInitial;
	@BindView(R.id.et_city)
	EditText etCity;
	private LocationUtils locationUtils;
	@BindView(R.id.tv_city)
	TextView tvCity;
	/**
	 * Stays null or empty until a location callback supplies a name, and the tvCity click does
	 * nothing while it is empty.
	 */
	private String city; // 获取到的当前定位，城市名字
	/**
	 * Filled by getAllCity with every entry's initial and pinyin set; the adapter gets this same
	 * list, so row positions and indexes here agree.
	 */
	private List<Citys.City> citys;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_city_list;
	}

	@Override
	public void initView() {
		tvTitleName.setText("选择城市");
	}

	@Override
	public void initData() {
		locationUtils = new LocationUtils(this, this);
		// Results arrive in onReceiveLocation, because this activity is passed in as the listener.
		locationUtils.staetLocation();
		getAllCity();

	}

	@Override
	public void initListener() {

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent();
				// onActivityForResult() 接收数据，相当于bundle的参数对象
				intent.putExtra("cityName", citys.get(position).getName());
				// 返回给上一个页面的 resultCode
				setResult(RESULT_OK, intent);
				Logger.d(citys.get(position).getName() );
				app.setCurrentCityName(citys.get(position).getName() );
				finish();
			}
		});

		mllvInitial.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// Scans in list order and jumps to the first city whose initial equals the touched
				// letter; if no city has that letter the list does not move.
				for (int i = 0; i < citys.size(); i++) {
					if (citys.get(i).getInitial().equals(s)) {
						listView.setSelection(i);
						break;
					}
				}
			}
		});

		etCity.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Matching is a case-sensitive substring test on the pinyin or the Chinese name,
				// and only the first hit in list order is shown. Typing "bei" selects the first
				// city whose pinyin contains "bei". Empty text matches everything through
				// contains(""), so clearing the box jumps back to row 0.
				for (int i = 0; i < citys.size(); i++) {
					if (citys.get(i).getCityPinYin().contains(etCity.getText().toString()) ||
							citys.get(i).getName().contains(etCity.getText().toString())) {
						listView.setSelection(i);
						break;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(city)) {
					Intent intent = new Intent();
					intent.putExtra("cityName", city);
					setResult(RESULT_OK, intent);
					app.setCurrentCityName(city);

					finish();
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	/**
	 * Derives each initial from the first character of the pinyin, upper-cased, so pinyin
	 * "beijing" gives "B". Any exception is caught and printed and no adapter is set. This covers
	 * a read or parse failure, or a name whose pinyin is empty, which makes substring throw.
	 */
	public void getAllCity() {
		try {
			String json = AppJsonFileReader.getJson(getBaseContext(), "citys.json");
			Citys citysList = gson.fromJson(json, Citys.class);
			citys = citysList.getCitys();
			for (Citys.City city : citys) {
				String pinyin = HanyuToPinyin.HanToPiny(city.getName());
				city.setInitial(pinyin.substring(0, 1).toUpperCase());
				city.setCityPinYin(pinyin);
			}
			CityListAdapter adapter = new CityListAdapter(context, citys);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// Overwritten on every callback, even with an empty value, so the header click only works
		// once a non-empty name is held.
		city = bdLocation.getCity();
		if (!TextUtils.isEmpty(city)) {
			tvCity.setText(city);
			// Stopping after the first usable city keeps later fixes from changing the header
			// again.
			locationUtils.stopLocation();
			Logger.d(city);

		}
		Logger.d("++++++++++++");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Covers the case where no non-empty city ever arrived and location is still running.
		locationUtils.stopLocation();
	}
}
