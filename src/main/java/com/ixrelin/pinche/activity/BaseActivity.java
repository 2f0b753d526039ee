/*
 * Gives every screen its shared setup: onCreate takes the application with its HttpUtils and Gson,
 * sets the layout, wires the back view, binds views and only then calls the three init hooks, so
 * each hook can already use bound views, app, httpUtils and gson. It also keeps one progress
 * dialog per screen that requests show and dismiss, and small helpers for toasts, serialization
 * and rounding.
 */
package com.ixrelin.pinche.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.URLEncoder;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, initData and
 * initListener in that order. The title bar's back button finishes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    protected MyApplication app;
    protected HttpUtils httpUtils;
    protected Gson gson;
    private ProgressDialog progressDialog;

    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        app = (MyApplication) getApplication();
        httpUtils = app.httpUtils;
        gson = app.gson;
        setContentView(getLayoutResId());
        // Looked up by id rather than bound, because not every layout has a back view; without the
        // null check such a layout would crash here.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * The dialog is built on first use and reused. Showing is skipped when it is already up or the
     * screen is finishing, so a request that ends while the screen closes does not try to show it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        T.showShort(context, msg);
    }

    /** The inverse of MyApplication.deSerialization. */
    public String serialize(Object object) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);
        oos.close();
        // ISO-8859-1 maps each byte to exactly one char, so any serialized byte survives the round
        // trip; URL encoding then makes the result a plain string that fits in a preferences
        // entry.
        return URLEncoder.encode(new String(bos.toByteArray(), "ISO-8859-1"), "UTF-8");
    }

    public void updateUserInfo() {
        app.updateUserInfo();
    }

    public Double getBigDecimalDoubleValue(Double value) {
        // Rounds to two decimals, half up: 3.14159 gives 3.14 and 0.125 gives 0.13.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
