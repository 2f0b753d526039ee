/*
 * Binds SettingActivity's title label and sends taps on four text views to its onClick1 handler,
 * which can then branch on the id of the tapped view. The constructor looks up each view in the
 * given root and fails at once if one is absent. It keeps the clickable views in fields. unbind
 * later detaches those listeners and clears the references, and a second unbind throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the three fields
   * below.
   */
  private View viewXiuGai;

  private View viewGuanYu;

  private View viewXiaZai;

  private View viewWenTi;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xiu_gai, "method 'onClick1'");
    viewXiuGai = view;
    // The debouncing listener collapses rapid repeated taps. Each of the four listeners passes the
    // tapped view through so onClick1 can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guan_yu, "method 'onClick1'");
    viewGuanYu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xia_zai, "method 'onClick1'");
    viewXiaZai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wen_ti, "method 'onClick1'");
    viewWenTi = view;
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
    // A cleared target means unbind already ran, so a repeat call fails fast instead of working on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;

    viewXiuGai.setOnClickListener(null);
    viewXiuGai = null;
    viewGuanYu.setOnClickListener(null);
    viewGuanYu = null;
    viewXiaZai.setOnClickListener(null);
    viewXiaZai = null;
    viewWenTi.setOnClickListener(null);
    viewWenTi = null;

    // Cleared last, because this null is the marker the check above relies on.
    this.target = null;
  }
}
