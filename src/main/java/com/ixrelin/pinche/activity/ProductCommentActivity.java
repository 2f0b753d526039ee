/*
 * Lets the user rate and comment on a product whose id, image, name and price arrive as intent
 * extras. initData shows the product, and the commit button checks the text before conmmitComment
 * posts the product id, rating and comment. A result of 1 shows the server message and closes the
 * screen; any other result shows the message and leaves the form open.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品评论
 */
public class ProductCommentActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productcomment;
    }

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_user_ic)
    RoundImageView ivUserIc;
    @BindView(R.id.pro_name)
    TextView proName;
    @BindView(R.id.pro_price)
    TextView proPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.but_commit)
    Button butCommit;
    @BindView(R.id.activity_comment)
    LinearLayout activityComment;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    private float fl;
    /**
     * Set when the rating bar is clicked; conmmitComment reads the bar itself through a local
     * variable of the same name.
     */
    private float rating;

    @Override
    public void initView() {
        tvTitleName.setText("商品评论");
    }

    @Override
    public void initData() {
        // A step of 1.0 limits the rating to whole stars, so a rating of 3 is sent as "3.0".
        ratingBar.setStepSize(1.0f);

        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing, and that id is still sent on commit.
        productid = intent.getLongExtra("productid", 0);
        String productimg = intent.getStringExtra("productimg");
        String productname = intent.getStringExtra("productname");
        String productprice = intent.getStringExtra("productprice");
        Glide.with(context)
                .load(productimg)
                .placeholder(R.mipmap.ic_launcher)
                .fitCenter()
                .into(ivUserIc);
        proName.setText(productname);
        // The price string is shown as given, after a "¥: " prefix.
        proPrice.setText("¥: " + productprice);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private long productid;

    /**
     * Sends productid, the rating as a string under "pf" and the trimmed comment under
     * "plcontent"; the progress dialog opened in onStart is closed after either result branch or
     * on error.
     */
    private void conmmitComment() {
        float rating = ratingBar.getRating();
        Map<String, Object> map = new HashMap<>();
        map.put("productid", productid);
        map.put("pf", String.valueOf(rating));
        map.put("plcontent", etComment.getText().toString().trim());
        Logger.e("评论上产的信息 ==" + rating + etComment.getText() + productid);
        httpUtils.post(Constant.UPDATA_SHANGPINPINGLUN, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Result result = gson.fromJson(data, Result.class);
                // A result of 1 closes the screen after showing the message; otherwise the form
                // stays open for another try.
                if (result.getResult() == 1) {
                    T.showShort(context, result.getMsg());
                    finish();
                } else {
                    showToast(result.getMsg());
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

    @OnClick({R.id.back, R.id.but_commit, R.id.ratingBar})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_commit:
                // This check uses the trimmed text, so input made only of spaces is rejected here
                // like an empty comment.
                if (TextUtils.isEmpty(etComment.getText().toString().trim())) {
                    Snackbar.make(etComment, "请输入评论内容", Snackbar.LENGTH_SHORT).show();
                } else {
                    conmmitComment();
                }
                break;
            case R.id.ratingBar:
                // Stores the bar's current rating in the field when the bar itself is clicked.
                rating = ratingBar.getRating();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
