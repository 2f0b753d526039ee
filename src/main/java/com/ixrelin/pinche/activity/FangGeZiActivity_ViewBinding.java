/*
 * Connects FangGeZiActivity's eight view fields to views found by id under source, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails when
 * the view is missing or of another type. The error names the field given in the string. unbind
 * nulls every field and then the target. A second unbind throws IllegalStateException.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.RoundImageView;

public class FangGeZiActivity_ViewBinding<T extends FangGeZiActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public FangGeZiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The "field '...'" text only labels the error raised when this id is missing or has the wrong
    // type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'ivUserIc'", RoundImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvMonthCount = Utils.findRequiredViewAsType(source, R.id.tv_month_count, "field 'tvMonthCount'", TextView.class);
    target.tvMonthOrder = Utils.findRequiredViewAsType(source, R.id.tv_month_order, "field 'tvMonthOrder'", TextView.class);
    target.tvYearCount = Utils.findRequiredViewAsType(source, R.id.tv_year_count, "field 'tvYearCount'", TextView.class);
    target.tvYearOrder = Utils.findRequiredViewAsType(source, R.id.tv_year_order, "field 'tvYearOrder'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivUserIc = null;
    target.userName = null;
    target.ivSex = null;
    target.tvMonthCount = null;
    target.tvMonthOrder = null;
    target.tvYearCount = null;
    target.tvYearOrder = null;

    // Clearing target last marks this binding as used up and releases the activity reference.
    this.target = null;
  }
}
