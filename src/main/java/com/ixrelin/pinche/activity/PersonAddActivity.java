/*
 * Address-list screen: it loads the user's saved addresses from the server into a ListView and
 * returns a tapped one to the caller as the Parcelable extra "address" with RESULT_OK. The right
 * title button reloads the list, and the add button opens AddPersonADDActivity and closes this
 * screen. Deletion goes through the adapter's CallBack: a confirmation dialog, then a server
 * request, then the row is removed from mList. The item click handler and deleteItem both index
 * into mList by row position.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.adapter.PersonAddAdapter;
import com.ixrelin.pinche.bean.personadd;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.UIAlertView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonAddActivity extends BaseActivity implements PersonAddAdapter.CallBack {

	/**
	 * Backs the adapter; item clicks and deleteItem look rows up by position, so it must keep the
	 * adapter's row order.
	 */
	List<personadd.Data> mList = new ArrayList<>();
    PersonAddAdapter adapter;

	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.ll_right)
	LinearLayout llRight;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.lv_defaultlx)
	ListView lvDefaultlx;
	@BindView(R.id.btn_addlx)
	Button btnAddlx;


	@Override
	public int getLayoutResId() {
		return R.layout.activity_personadd;
	}

	@Override
	public void initView() {
		tvTitleName.setText("收货地址");
		llRight.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		getCylxData();

	}

	@Override
	public void initListener() {
		lvDefaultlx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				personadd.Data data = mList.get(position);

				Bundle bundle = new Bundle();
                // The whole address object goes back to the caller, which reads it under the key
                // "address".
                bundle.putParcelable("address",data);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	@OnClick({R.id.back, R.id.tv_right,R.id.btn_addlx})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_addlx:
				// This screen closes after opening the add screen, so returning from it does not
				// show this list again.
				startActivity(new Intent(this, AddPersonADDActivity.class));
				finish();
				break;
			case R.id.tv_right:
				getCylxData();
				break;
			case R.id.back:
				finish();
				break;
		}
	}


	public void getCylxData() {

		Map<String, Object> mMap = new HashMap<String, Object>();
		mMap.put("userid", app.getUser_2().getId());
		// num is always 1 and numsize always 10; no other values are ever sent.
		mMap.put("num", 1);
		mMap.put("numsize", 10);
		httpUtils.post(Constant.QUERY_PRODUCADDRESS, mMap, new HttpUtils.HttpCallback(context) {
					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onSuccess(final String data) {
						dismissProgressDialog();
						Log.e("", "onSuccess: " + data);
						Gson gson = new Gson();
						personadd userlx = gson.fromJson(data, personadd.class);
						Log.e("", "onSuccess: " + userlx.toString());
						// The list is cleared and the old adapter notified first, so a result of 0
						// leaves the list empty on screen. A nonzero result replaces mList with
						// the parsed list and binds a new adapter to it.
						mList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						
						if (userlx.getResult() != 0) {
							mList = userlx.getData();
							adapter = new PersonAddAdapter(context, mList,PersonAddActivity.this);
							lvDefaultlx.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
						
					}

					@Override
					public void onError(String msg) {
						super.onError(msg);
						dismissProgressDialog();
					}

				}
		);

	}

	@Override
	public void click(final View view) {
		UIAlertView alertView = new UIAlertView(this, "溫馨提示",
				"是否删除?", "确认", "取消");
		alertView.setClicklistener(new UIAlertView.ClickListenerInterface() {
			@Override
			public void doLeft() {
				deleteItem(view);
				alertView.dismiss();
			}

			@Override
			public void doRight() {
				alertView.dismiss();
			}
		});
		alertView.show();

	}

	private void deleteItem(View view) {
		// The view's tag is read as the row position; it is captured before the request so that
		// the callback removes the same row.
		final int position = (int) view.getTag();
		personadd.Data data = mList.get(position);
		Map<String, Object> mMap = new HashMap<String, Object>();
		mMap.put("siteid", data.getId());
		httpUtils.post(Constant.DELETE_PRODUCADDRESS,mMap, new HttpUtils.HttpCallback(context) {
			@Override
			public void onSuccess(String data) {
				try {
					// The server's "msg" is shown and the row is removed locally with no reload.
					// If the JSON has no "msg", getString throws and the row stays.
					JSONObject jsonObject = new JSONObject(data);
					String msg = jsonObject.getString("msg");
					T.showShort(context, msg);
					mList.remove(position);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

}
