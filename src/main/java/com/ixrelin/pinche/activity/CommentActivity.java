/*
 * Shows the profile and month/year counts of the user named by the "uuid" extra, and posts a
 * comment about the order in the "oid" extra. initData reads both extras, then chains two
 * requests: getUserInfo, then getFangGeZi on its success. Submitting sends oid, the logged-in
 * user's id, uuid and the text to ADD_COMMENT. When the result is 1 the screen closes.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.FangGeZi;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity {

	@BindView(R.id.tv_title_name)
	TextView tvTitleName;
	@BindView(R.id.iv_user_ic)
	RoundImageView ivUserIc;
	@BindView(R.id.user_name)
	TextView userName;
	@BindView(R.id.iv_sex)
	ImageView ivSex;
	@BindView(R.id.tv_fang_ge_zi)
	TextView tvFangGeZi;
	@BindView(R.id.tv_type)
	TextView tvType;
	@BindView(R.id.tv_fang_ge_zi1)
	TextView tvFangGeZi1;
	@BindView(R.id.et_comment)
	EditText etComment;
	/**
	 * Both come from the starting intent and are null if the extra is absent. uuid is the userid
	 * for both lookups and is also sent as "uuid" with the comment.
	 */
	private String oid;
	private String uuid;

	@Override
	public int getLayoutResId() {
		return R.layout.activity_comment;
	}

	@Override
	public void initView() {
		tvTitleName.setText("评论");
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		oid = intent.getStringExtra("oid");
		uuid = intent.getStringExtra("uuid");
		// getUserInfo calls getFangGeZi on success. The dialog shown in getUserInfo's onStart is
		// dismissed in getFangGeZi's callbacks, or in getUserInfo's onError.
		getUserInfo();
	}

	@Override
	public void initListener() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick(R.id.btn_commit)
	public void onClick() {
		// Blocks empty comments before any request is made; the snackbar is anchored to the input
		// box.
		if(TextUtils.isEmpty(etComment.getText().toString())){
			Snackbar.make(etComment,"请输入评论内容",Snackbar.LENGTH_SHORT).show();
			return;
		}

		conmmitComment();
	}

	private void conmmitComment() {
		Map<String, Object> params = new HashMap<>();
		params.put("oid",oid);
		// The commenter is the logged-in user, taken from app.getUser_2(), not the profile shown
		// here.
		params.put("uid",app.getUser_2().getId());
		params.put("uuid",uuid);
		params.put("content",etComment.getText());
		httpUtils.post(Constant.ADD_COMMENT, params, new HttpUtils.HttpCallback(context) {
			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog();
			}

			@Override
			public void onSuccess(String data) {
				Result result =gson.fromJson(data,Result.class);
				// Only result 1 closes the screen. finish() does not stop this method, so the
				// server message toast and the dismiss still run for every outcome.
				if(result.getResult()==1){
					finish();
				}
				showToast(result.getMsg());
				dismissProgressDialog();
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				dismissProgressDialog();
			}
		});


	}

	public void getUserInfo() {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", uuid);
		httpUtils.post(Constant.GET_USER_INFO, params, new HttpUtils.HttpCallback(context) {
			@Override
			public void onStart() {
				showProgressDialog();
			}

			@Override
			public void onSuccess(String data) {
				User userResult = gson.fromJson(data, User.class);
				User.DataBean dataBean = userResult.getData();
				// Sex value 1 picks the male icons and any other value the female ones. The
				// background is a fallback, and Picasso draws the profile image over it only when
				// img is non-empty.
				ivUserIc.setBackgroundResource(dataBean.getSex() == 1 ? R.mipmap.user_ic_man : R.mipmap.user_ic_woman);
				if (!TextUtils.isEmpty(dataBean.getImg())) {
					Picasso.with(context).load(dataBean.getImg()).into(ivUserIc);
				}
				userName.setText(dataBean.getNickname());
				ivSex.setBackgroundResource(dataBean.getSex() == 1 ? R.mipmap.nan : R.mipmap.nv);
				getFangGeZi();
			}

			@Override
			public void onError(String msg) {
				super.onError(msg);
				dismissProgressDialog();
			}
		});
	}

	public void getFangGeZi() {
		Map<String, Object> params = new HashMap<>();
		params.put("userid", uuid);
		httpUtils.post(Constant.GET_FANG_GE_ZI, params, new HttpUtils.HttpCallback(context) {
			@Override
			public void onSuccess(String data) {
				FangGeZi fangGeZi = gson.fromJson(data, FangGeZi.class);
				// When result is not 1 the labels keep their layout text, but the dialog is still
				// dismissed.
				if (fangGeZi.getResult() == 1) {
					FangGeZi.DataBean dataBean = fangGeZi.getData();
					// With monthdove 2 and monthover 10 this shows "月 | 2 / 10". The year line has
					// two spaces after the slash, for example "年 | 1 /  30".
					tvFangGeZi.setText("月 | " + dataBean.getMonthdove() + " / " + dataBean.getMonthover());
					tvFangGeZi1.setText("年 | " + dataBean.getYeardove() + " /  " + dataBean.getYearover());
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
