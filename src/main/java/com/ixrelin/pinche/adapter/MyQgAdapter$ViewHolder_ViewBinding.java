package com.ixrelin.pinche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.RoundImageView;

/**
 * Binds the nine views of MyQgAdapter.ViewHolder from a row: an image, several TextViews, the
 * CountdownView, the LinearLayout that holds it, and the text shown once the countdown has ended.
 * Each is looked up as a required view of the declared class, so a missing id or a mismatched type
 * throws during construction and names the field. unbind nulls every field and then the target.
 */
public class MyQgAdapter$ViewHolder_ViewBinding<T extends MyQgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * The lookups walk the row's view hierarchy, so construction is meant for the main thread.
   */
  @UiThread
  public MyQgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivQiugoupicList = Utils.findRequiredViewAsType(source, R.id.iv_qiugoupic_list, "field 'ivQiugoupicList'", RoundImageView.class);
    target.tvQglistName = Utils.findRequiredViewAsType(source, R.id.tv_qglist_name, "field 'tvQglistName'", TextView.class);
    target.tvQglistPrice = Utils.findRequiredViewAsType(source, R.id.tv_qglist_price, "field 'tvQglistPrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", CountdownView.class);
    target.llCv = Utils.findRequiredViewAsType(source, R.id.ll_cv, "field 'llCv'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvQglistAddress = Utils.findRequiredViewAsType(source, R.id.tv_qglist_address, "field 'tvQglistAddress'", TextView.class);
    target.tvQglistCypeople = Utils.findRequiredViewAsType(source, R.id.tv_qglist_cypeople, "field 'tvQglistCypeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQiugoupicList = null;
    target.tvQglistName = null;
    target.tvQglistPrice = null;
    target.tvState = null;
    target.time = null;
    target.llCv = null;
    target.tvEnd = null;
    target.tvQglistAddress = null;
    target.tvQglistCypeople = null;

    this.target = null;
  }
}
