/*
 * Fills the phone screen's seven view fields and sends taps on tv_right and iv_get_code to
 * target.onClick1(View), which switches on the view id. unbind nulls every field, detaches both
 * listeners and drops target. Because target is nulled, a second unbind throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  /**
   * These two view fields are kept only so unbind can remove their click listeners.
   */
  private View viewTvRight;

  private View viewGetCode;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // tv_right is both a field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick1'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // llRight gets no click listener from this binding. Only the TextView inside it sends taps to
    // onClick1.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", ClearEditText.class);
    target.cetAuthCode = Utils.findRequiredViewAsType(source, R.id.cet_auth_code, "field 'cetAuthCode'", ClearEditText.class);
    target.cetPassword = Utils.findRequiredViewAsType(source, R.id.cet_password, "field 'cetPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_get_code, "field 'ivGetCode' and method 'onClick1'");
    // Cast to Button to match the field, which the countdown disables and relabels.
    target.ivGetCode = Utils.castView(view, R.id.iv_get_code, "field 'ivGetCode'", Button.class);
    viewGetCode = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.cetPhone = null;
    target.cetAuthCode = null;
    target.cetPassword = null;
    target.ivGetCode = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listeners.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;

    this.target = null;
  }
}
