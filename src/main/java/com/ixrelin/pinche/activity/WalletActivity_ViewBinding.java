/*
 * Connects a WalletActivity to its inflated layout. The constructor looks up the title and balance
 * text views and assigns them into the activity's fields. It also routes clicks on the top-up,
 * withdrawal and transaction views to onClick1 through debouncing listeners. unbind reverses all
 * of this, and a second call throws.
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

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so that unbind can detach their listeners later.
   */
  private View viewChongZhi;

  private View viewTiXian;

  private View viewJiaoYi;

  @UiThread
  public WalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, and the quoted text names the member
    // in that error.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.tv_yu_e, "field 'tvYuE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chong_zhi, "method 'onClick1'");
    viewChongZhi = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ti_xian, "method 'onClick1'");
    viewTiXian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiao_yi, "method 'onClick1'");
    viewJiaoYi = view;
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
    // target is cleared at the end of unbind, so a second call fails at this check instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvYuE = null;

    viewChongZhi.setOnClickListener(null);
    viewChongZhi = null;
    viewTiXian.setOnClickListener(null);
    viewTiXian = null;
    viewJiaoYi.setOnClickListener(null);
    viewJiaoYi = null;

    this.target = null;
  }
}
