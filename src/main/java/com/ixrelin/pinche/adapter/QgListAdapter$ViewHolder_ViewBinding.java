/*
 * Looks up each view of a QgListAdapter row by resource id and stores it in the matching field of
 * a QgListAdapter.ViewHolder, then nulls those fields on unbind. The constructor does every lookup
 * at once, so a row layout missing any of the eight ids, or holding the wrong view type, fails at
 * bind time rather than later in getView. Once unbind has run the binding keeps no target, and a
 * second unbind throws.
 */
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

public class QgListAdapter$ViewHolder_ViewBinding<T extends QgListAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it to null, and that null
   * is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public QgListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source, checks that the view is of the given class and
    // assigns it. The quoted field name only appears in the exception text when the id is absent
    // or the type differs.
    target.ivQiugoupicList = Utils.findRequiredViewAsType(source, R.id.iv_qiugoupic_list, "field 'ivQiugoupicList'", RoundImageView.class);
    target.tvQglistName = Utils.findRequiredViewAsType(source, R.id.tv_qglist_name, "field 'tvQglistName'", TextView.class);
    target.tvQglistPrice = Utils.findRequiredViewAsType(source, R.id.tv_qglist_price, "field 'tvQglistPrice'", TextView.class);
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
    // A null target means unbind already ran, so the second call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQiugoupicList = null;
    target.tvQglistName = null;
    target.tvQglistPrice = null;
    target.time = null;
    target.llCv = null;
    target.tvEnd = null;
    target.tvQglistAddress = null;
    target.tvQglistCypeople = null;

    // Clearing the reference last marks this binding as spent and stops it from holding the
    // holder.
    this.target = null;
  }
}
