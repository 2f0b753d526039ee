/*
 * Binds UpdateNicknameActivity's four view fields by id and sends taps on the save label to
 * onClick1. onClick1 takes no arguments, so the clicked view is dropped. unbind clears the fields,
 * the one listener and then the target, and can succeed only once.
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

public class UpdateNicknameActivity_ViewBinding<T extends UpdateNicknameActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener; the same object is also stored in target.tvRight.
   */
  private View tvRightView;

  @UiThread
  public UpdateNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick1'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Debounced so rapid repeat taps on save are collapsed before reaching onClick1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1();
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.cetNickname = Utils.findRequiredViewAsType(source, R.id.cet_nickname, "field 'cetNickname'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than touching the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.cetNickname = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
