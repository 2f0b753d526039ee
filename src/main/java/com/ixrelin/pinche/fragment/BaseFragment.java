/*
 * Base for the app's fragments: onAttach takes the shared app, HTTP helper and Gson from
 * MyApplication, and subclasses build the screen through four abstract hooks. A lazily made
 * progress dialog and a toast helper are shared with subclasses.
 */
package com.ixrelin.pinche.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

/**
 * Base of every fragment: onCreateView only inflates the layout (subclasses bind to it), and
 * initView, initData and initListener run once the host's views exist.
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected MyApplication app;
    protected HttpUtils httpUtils;
    protected Gson gson;
    private ProgressDialog progressDialog;

    public abstract int getLayoutResId();

    public abstract void initView(View root);

    public abstract void initData();

    public abstract void initListener();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses the host Activity, not the parameter, so the dialog and toasts get an Activity
        // context.
        this.context = getActivity();
        // The cast throws ClassCastException unless the Application is a MyApplication.
        app = (MyApplication) getActivity().getApplication();
        httpUtils = app.httpUtils;
        gson = app.gson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here since onCreateView has already returned the view; initView runs
        // before initData and initListener, so both can use the bound views.
        initView(getView());
        initData();
        initListener();
    }

    public void showProgressDialog() {
        // The dialog is made once and reused on every later call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中...");
        }
        // Skipping show when already showing lets callers invoke this repeatedly.
        if (!progressDialog.isShowing()) {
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
}
