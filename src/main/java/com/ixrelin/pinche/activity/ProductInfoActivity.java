/*
 * Shows one item's picture and description, both read from the launching intent's "imgpro" and
 * "despro" extras. Picasso loads the picture into the large ImageView, and tapping either the back
 * bar or the picture closes the screen.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixrelin.pinche.R;

public class ProductInfoActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.iv_bigpro)
    ImageView ivBigpro;
    @BindView(R.id.tv_prodes)
    TextView tvProdes;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productinfo;
    }

    @Override
    public void initView() {

        tvTitleName.setText("物品详情");
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        String imgprourl = intent.getStringExtra("imgpro");
        String despro = intent.getStringExtra("despro");

        Log.e("productInfoActivity===", "initData: =====" + imgprourl + despro);
        // fit() scales the image to the view's measured size. The launcher icon shows while
        // loading, and the fail image shows if loading fails.
        Picasso.with(this).load(imgprourl).fit().placeholder(R.mipmap.ic_launcher).error(R.mipmap.fail).into(this.ivBigpro);
        // A missing description extra is concatenated as the text "null".
        tvProdes.setText("货物信息 ："+despro);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.back, R.id.iv_bigpro})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:

                finish();

                break;

            case R.id.iv_bigpro:

                this.finish();
                break;

        }
    }
}
