/*
 * Connects a RegisterActivity to the views under a given root. Each annotated field is looked up
 * by id and cast to its declared type, and five views get a click listener that forwards to
 * target.onClick1. The clickable views are also kept in fields of this object so that unbind can
 * remove their listeners. Build it once the layout is in place and call unbind at most once,
 * because a second call throws IllegalStateException.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  private View tvXieYeView;

  private View cbTongYiView;

  private View ivGetCodeView;

  private View butRegisterView;

  private View activityRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message, so a mismatched layout fails as soon as binding runs.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etAuthPassword = Utils.findRequiredViewAsType(source, R.id.et_auth_password, "field 'etAuthPassword'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_xie_ye, "field 'tvXieYe' and method 'onClick1'");
    target.tvXieYe = Utils.castView(view, R.id.tv_xie_ye, "field 'tvXieYe'", TextView.class);
    tvXieYeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap does not run onClick1 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_tong_yi, "field 'cbTongYi' and method 'onClick1'");
    target.cbTongYi = Utils.castView(view, R.id.cb_tong_yi, "field 'cbTongYi'", CheckBox.class);
    cbTongYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", ClearEditText.class);
    target.etTgm = Utils.findRequiredViewAsType(source, R.id.et_tgm, "field 'etTgm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onClick1'");
    target.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", Button.class);
    ivGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // but_register and the root layout have no field in the activity; only their listeners are
    // bound, and the views are kept here so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.but_register, "method 'onClick1'");
    butRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register, "method 'onClick1'");
    activityRegisterView = view;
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
    // target is set to null at the end of this method, so a null target marks bindings that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.etPassword = null;
    target.etAuthPassword = null;
    target.tvXieYe = null;
    target.cbTongYi = null;
    target.etInvite = null;
    target.etTgm = null;
    target.ivGetCode = null;

    // Clearing each listener drops its reference to the activity held through target, and nulling
    // the view fields releases the views.
    tvXieYeView.setOnClickListener(null);
    tvXieYeView = null;
    cbTongYiView.setOnClickListener(null);
    cbTongYiView = null;
    ivGetCodeView.setOnClickListener(null);
    ivGetCodeView = null;
    butRegisterView.setOnClickListener(null);
    butRegisterView = null;
    activityRegisterView.setOnClickListener(null);
    activityRegisterView = null;

    this.target = null;
  }
}
