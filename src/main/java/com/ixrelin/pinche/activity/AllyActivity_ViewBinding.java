/*
 * Connects AllyActivity's fields and click handler to the views in its layout. The constructor
 * looks up the title and three count TextViews by id and assigns them to the target. It then finds
 * the three ally rows and gives each a DebouncingOnClickListener that forwards the click to
 * onClick1. unbind detaches those listeners and clears every reference, so the target and views
 * are released together.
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

public class AllyActivity_ViewBinding<T extends AllyActivity> implements Unbinder {
  protected T target;

  /**
   * The row views are kept only so unbind can remove the listeners set on them.
   */
  private View view2131755197;

  private View view2131755199;

  private View view2131755201;

  @UiThread
  public AllyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field if the id is absent from the
    // layout or the view has another type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvMengy1 = Utils.findRequiredViewAsType(source, R.id.tv_mengy1, "field 'tvMengy1'", TextView.class);
    target.tvMengy2 = Utils.findRequiredViewAsType(source, R.id.tv_mengy2, "field 'tvMengy2'", TextView.class);
    target.tvMengy3 = Utils.findRequiredViewAsType(source, R.id.tv_mengy3, "field 'tvMengy3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mengy1, "method 'onClick1'");
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mengy2, "method 'onClick1'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mengy3, "method 'onClick1'");
    view2131755201 = view;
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
    // target is set to null at the end of this method, so this check makes a second unbind throw
    // instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvMengy1 = null;
    target.tvMengy2 = null;
    target.tvMengy3 = null;

    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;

    this.target = null;
  }
}
