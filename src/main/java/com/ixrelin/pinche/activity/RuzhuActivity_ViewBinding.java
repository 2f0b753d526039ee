/*
 * Fills a RuzhuActivity's view fields from a given view hierarchy and sends clicks on two of them,
 * the image bound to R.id.erwei11 and the R.id.back layout, to the activity's onClick. The
 * constructor does all of the lookups and listener setup at once. unbind reverses this: it nulls
 * every field, detaches both listeners and releases the activity, and it may run only once.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;

public class RuzhuActivity_ViewBinding<T extends RuzhuActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Holds the clickable image view itself, so unbind can still remove its listener after
   * target.erweima has been set to null.
   */
  private View view2131755575;

  private View view2131755413;

  @UiThread
  public RuzhuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and
    // names the field from the description string in the message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.llcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llcontent'", LinearLayout.class);
    // The lookup and the cast are split here because the same View is needed for the field, for
    // the stored reference and for the click listener.
    View view = Utils.findRequiredView(source, R.id.erwei11, "field 'erweima' and method 'onClick'");
    target.erweima = Utils.castView(view, R.id.erwei11, "field 'erweima'", ImageView.class);
    view2131755575 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so
    // target.onClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.rz_webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tv_content0, "field 'tvContent0'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tvContent5'", TextView.class);
    target.activitySetting = Utils.findRequiredViewAsType(source, R.id.activity_setting, "field 'activitySetting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.llcontent = null;
    target.erweima = null;
    target.webview = null;
    target.back = null;
    target.tvContent0 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;
    target.activitySetting = null;

    // Listeners are detached through the stored references because the matching target fields were
    // already nulled above.
    view2131755575.setOnClickListener(null);
    view2131755575 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;

    // The target is released last, because the steps above still read it through the local copy.
    this.target = null;
  }
}
