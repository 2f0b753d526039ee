/*
 * Binds UserInfoActivity to its layout for ButterKnife. The constructor finds five views and
 * stores them in the activity's fields. It also attaches debouncing click listeners to six views
 * that call onClick1, keeping each of those views in a field of its own. unbind clears the
 * activity fields, removes the six listeners and drops target; calling it a second time throws
 * IllegalStateException.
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
import com.ixrelin.pinche.view.RoundImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each field of this kind holds one clickable view, kept only so unbind can remove its listener.
   */
  private View view2131755688;

  private View view2131755689;

  private View view2131755694;

  private View view2131755691;

  private View view2131755696;

  private View view2131755693;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error the ButterKnife lookup raises when the view
    // is missing or has the wrong type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'ivUserIc'", RoundImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvUpdatePhone = Utils.findRequiredViewAsType(source, R.id.tv_update_phone, "field 'tvUpdatePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_ic, "method 'onClick1'");
    view2131755688 = view;
    // ButterKnife's debouncing listener passes the click on to onClick1 and filters rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick1'");
    view2131755689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick1'");
    view2131755694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_phone, "method 'onClick1'");
    view2131755691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_exit, "method 'onClick1'");
    view2131755696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_password, "method 'onClick1'");
    view2131755693 = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are released first, then each listener is removed and its view
    // reference cleared, and target is cleared last.
    target.tvTitleName = null;
    target.ivUserIc = null;
    target.etNickname = null;
    target.tvSex = null;
    target.tvUpdatePhone = null;

    view2131755688.setOnClickListener(null);
    view2131755688 = null;
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755694.setOnClickListener(null);
    view2131755694 = null;
    view2131755691.setOnClickListener(null);
    view2131755691 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131755693.setOnClickListener(null);
    view2131755693 = null;

    this.target = null;
  }
}
