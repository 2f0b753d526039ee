/*
 * Shows the logged-in user's own profile from app.getUser_2() at once, then fetches the month and
 * year counts from GET_FANG_GE_ZI and writes the four numbers into their labels. A progress dialog
 * covers the request and is dismissed on success or error.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class FangGeZiActivity extends BaseActivity {

	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.iv_user_ic)
	RoundImageView ivUserIc;
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.iv_sex)
	ImageView ivSex;
	@BindView(R.id.tv_month_count)
	TextView tvMonthCount;
	@BindView(R.id.tv_month_order)
	TextView tvMonthOrder;
	@BindView(R.id.tv_year_count)
	TextView tvYearCount;
	@BindView(R.id.tv_year_order)
	TextView tvYearOrder;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_fang_ge_zi;
	}

	@Override
	public void initView() {
		tvTitleName.setText("放鸽子次数");
	}

	@Override
	public void initData() {
		User.DataBean dataBean = app.getUser_2();
		// Sex value 1 picks the male icon and any other value the female one.
		ivUserIc.setBackgroundResource(dataBean.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
		if (!TextUtils.isEmpty(dataBean.getImg())) {
			// The background stays as a fallback, and Picasso draws the profile image over it only
			// when img is non-empty.
			Picasso.with(context).load(dataBean.getImg()).into(ivUserIc);
		}
		userName.setText(dataBean.getNickname());
		ivSex.setBackgroundResource(dataBean.getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);

		getFangGeZi();
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	public void getFangGeZi() {
		Map<String, Object> params = new HashMap<>();
		// Queries the logged-in user's own id, unlike CommentActivity, which queries the uuid
		// extra.
		params.put("userid", app.getUser_2().getId());
		httpUtils.post(Constant.GET_FANG_GE_ZI, params, new HttpUtils.HttpCallback(context) {
			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog();
			}

			@Override
			public void onSuccess(String data) {
				FangGeZi fangGeZi = gson.fromJson(data, FangGeZi.class);
				// Only result 1 fills the labels. Otherwise they keep their layout text, and the
				// dialog is still dismissed.
				if (fangGeZi.getResult() == 1) {
					FangGeZi.DataBean dataBean = fangGeZi.getData();
					// If these values are int, passing one straight to setText would be read as a
					// string resource id. String.valueOf turns each into plain text instead.
					tvMonthCount.setText(String.valueOf(dataBean.getMonthdove()));
					tvMonthOrder.setText(String.valueOf(dataBean.getMonthover()));
					tvYearCount.setText(String.valueOf(dataBean.getYeardove()));
					tvYearOrder.setText(String.valueOf(dataBean.getYearover()));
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

}
