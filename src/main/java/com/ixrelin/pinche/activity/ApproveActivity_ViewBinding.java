/*
 * Connects ApproveActivity's annotated fields to the views in its layout and routes clicks on the
 * commit button to onClick1. The constructor fills the fields from a source view, and unbind
 * clears them again, throwing if it is called a second time.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class ApproveActivity_ViewBinding<T extends ApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the commit button so that unbind can detach its click listener.
   */
  private View view2131755208;

  @UiThread
  public ApproveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llTiShi = Utils.findRequiredViewAsType(source, R.id.ll_ti_shi, "field 'llTiShi'", LinearLayout.class);
    target.ivUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'ivUserIc'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", ClearEditText.class);
    // One lookup serves both the field and the click handler, so the error for a missing view
    // names both.
    view = Utils.findRequiredView(source, R.id.but_commit, "field 'butCommit' and method 'onClick1'");
    target.butCommit = Utils.castView(view, R.id.but_commit, "field 'butCommit'", Button.class);
    view2131755208 = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not post the check twice.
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
    // target is set to null at the end of unbind, which marks the binding as cleared for any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.llTiShi = null;
    target.ivUserIc = null;
    target.etName = null;
    target.etId = null;
    target.butCommit = null;

    // Removing the listener stops the button from calling into an activity whose view fields are
    // now null.
    view2131755208.setOnClickListener(null);
    view2131755208 = null;

    this.target = null;
  }
}
