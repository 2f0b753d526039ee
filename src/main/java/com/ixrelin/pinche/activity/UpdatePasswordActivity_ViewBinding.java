/*
 * Fills the password screen's six view fields and sends taps on ll_right to target.onClick1(),
 * which takes no arguments. unbind nulls those fields, detaches the listener and drops target, so
 * a second call throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from ll_right.
   */
  private View viewLlRight;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.et_current_password, "field 'etCurrentPassword'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.etAuthPassword = Utils.findRequiredViewAsType(source, R.id.et_auth_password, "field 'etAuthPassword'", ClearEditText.class);
    // The same lookup fills llRight and serves as the click source, so the view is found once.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick1'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the tapped view is not passed on.
        target.onClick1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.etCurrentPassword = null;
    target.etPassword = null;
    target.etAuthPassword = null;
    target.llRight = null;

    viewLlRight.setOnClickListener(null);
    viewLlRight = null;

    // Clearing target is what the check above relies on.
    this.target = null;
  }
}
