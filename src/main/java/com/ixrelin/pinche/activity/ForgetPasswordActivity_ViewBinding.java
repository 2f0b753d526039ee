/*
 * Binds ForgetPasswordActivity's views and click handling. The constructor looks up each required
 * view by id under the source view and assigns it to the target's field. It attaches debouncing
 * listeners to the get-code and commit buttons, and both forward to onClick1. The two clicked
 * views are kept so unbind can detach their listeners.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  private View view2131755240;

  private View view2131755208;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etAuthPassword = Utils.findRequiredViewAsType(source, R.id.et_auth_password, "field 'etAuthPassword'", ClearEditText.class);
    // The get-code view is looked up once and serves both as the ivGetCode field, cast to Button,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onClick1'");
    target.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", Button.class);
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The commit button has no field on the target. It is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.but_commit, "method 'onClick1'");
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.etPassword = null;
    target.etAuthPassword = null;
    target.ivGetCode = null;

    // Detaching the listeners drops the anonymous classes' reference to the target activity.
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
  }
}
