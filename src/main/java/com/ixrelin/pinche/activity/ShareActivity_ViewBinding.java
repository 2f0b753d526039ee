/*
 * Wires ShareActivity to its layout: sixteen views are looked up from the given root and stored in
 * the activity's fields, and five of them also get click listeners. Four of these forward the
 * tapped view to onClick1, which switches on its id. The hint label calls the no-argument onClick.
 * Each lookup fails at once with a descriptive message if the id is missing or the view has the
 * wrong type, and unbind reverses all of this and can run only once.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners are also held here, apart from the activity's fields, so unbind can still
   * reach them after it nulls those fields.
   */
  private View viewTishi;

  private View viewIbQq;

  private View viewIbWx;

  private View viewIbWb;

  private View viewPublicshare;

  @UiThread
  public ShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvFenxiao = Utils.findRequiredViewAsType(source, R.id.tv_fenxiao, "field 'tvFenxiao'", TextView.class);
    target.tvFenxiao1 = Utils.findRequiredViewAsType(source, R.id.tv_fenxiao1, "field 'tvFenxiao1'", TextView.class);
    target.tvFenxiao2 = Utils.findRequiredViewAsType(source, R.id.tv_fenxiao2, "field 'tvFenxiao2'", TextView.class);
    target.iv_zxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'iv_zxing'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one view object. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_tishi, "field 'tvTishi' and method 'onClick'");
    target.tvTishi = Utils.castView(view, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    viewTishi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The hint label's handler takes no argument, so the tapped view is not forwarded.
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_qq, "field 'ibQq' and method 'onClick1'");
    target.ibQq = Utils.castView(view, R.id.ib_qq, "field 'ibQq'", TextView.class);
    viewIbQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wx, "field 'ibWx' and method 'onClick1'");
    target.ibWx = Utils.castView(view, R.id.ib_wx, "field 'ibWx'", TextView.class);
    viewIbWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_wb, "field 'ibWb' and method 'onClick1'");
    target.ibWb = Utils.castView(view, R.id.ib_wb, "field 'ibWb'", TextView.class);
    viewIbWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // The root layout is bound as a plain field with no listener.
    target.activityShare = Utils.findRequiredViewAsType(source, R.id.activity_share, "field 'activityShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_publicshare, "field 'butPublicshare' and method 'onClick1'");
    target.butPublicshare = Utils.castView(view, R.id.but_publicshare, "field 'butPublicshare'", Button.class);
    viewPublicshare = view;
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
    // A null target means unbind already ran, and failing here stops a second call from reaching
    // the views released below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All of the activity's view fields are nulled before the listeners are detached; after this
    // the activity must not touch any bound view.
    target.tvTitleName = null;
    target.tvFenxiao = null;
    target.tvFenxiao1 = null;
    target.tvFenxiao2 = null;
    target.iv_zxing = null;
    target.back = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.titalbar = null;
    target.tvTishi = null;
    target.ibQq = null;
    target.ibWx = null;
    target.ibWb = null;
    target.activityShare = null;
    target.butPublicshare = null;

    // Removing each listener drops that anonymous listener's captured reference to the activity.
    viewTishi.setOnClickListener(null);
    viewTishi = null;
    viewIbQq.setOnClickListener(null);
    viewIbQq = null;
    viewIbWx.setOnClickListener(null);
    viewIbWx = null;
    viewIbWb.setOnClickListener(null);
    viewIbWb = null;
    viewPublicshare.setOnClickListener(null);
    viewPublicshare = null;

    // Cleared last so the guard at the top catches any later call.
    this.target = null;
  }
}
