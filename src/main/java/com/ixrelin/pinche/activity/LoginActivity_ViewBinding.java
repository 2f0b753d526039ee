/*
 * Wires the login screen's views into a LoginActivity and sends their clicks to its onClick1
 * method, then undoes both on unbind. The constructor looks up each view by id in the given root
 * view and stores the typed view in the activity's field. It also keeps a private reference to
 * every view that got a listener, so unbind can detach it. Clicks on all six clickable views reach
 * the same handler, so onClick1 has to tell them apart by the view it is passed.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's click listener; the matching activity field, where
   * there is one, is nulled separately.
   */
  private View llRightView;

  private View tvWangJiView;

  private View cbSeeView;

  private View ivXiaLalView;

  private View cbJiZhuView;

  private View butLoginView;

  /**
   * Must run on the UI thread; any id missing from source makes the lookup throw, with the quoted
   * field or method named in the message, so the layout has to contain every one of these ids.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick1'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing wrapper drops a repeat click that arrives before the previous one has been
    // re-enabled on the main thread, so a quick double tap reaches onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_wang_ji, "field 'tvWangJi' and method 'onClick1'");
    target.tvWangJi = Utils.castView(view, R.id.tv_wang_ji, "field 'tvWangJi'", TextView.class);
    tvWangJiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_see, "field 'cbSee' and method 'onClick1'");
    target.cbSee = Utils.castView(view, R.id.cb_see, "field 'cbSee'", CheckBox.class);
    cbSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.llPhones = Utils.findRequiredViewAsType(source, R.id.ll_phones, "field 'llPhones'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_xia_lal, "field 'ivXiaLal' and method 'onClick1'");
    target.ivXiaLal = Utils.castView(view, R.id.iv_xia_lal, "field 'ivXiaLal'", ImageView.class);
    ivXiaLalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // cb_ji_zhu and but_login have no activity field; they are looked up here only to carry a
    // click listener.
    view = Utils.findRequiredView(source, R.id.cb_ji_zhu, "method 'onClick1'");
    cbJiZhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_login, "method 'onClick1'");
    butLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvWangJi = null;
    target.cbSee = null;
    target.llPhones = null;
    target.ivXiaLal = null;

    // Removing the listeners drops the reference each anonymous listener holds to target.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvWangJiView.setOnClickListener(null);
    tvWangJiView = null;
    cbSeeView.setOnClickListener(null);
    cbSeeView = null;
    ivXiaLalView.setOnClickListener(null);
    ivXiaLalView = null;
    cbJiZhuView.setOnClickListener(null);
    cbJiZhuView = null;
    butLoginView.setOnClickListener(null);
    butLoginView = null;

    // Cleared last; this is what makes a later unbind fail.
    this.target = null;
  }
}
