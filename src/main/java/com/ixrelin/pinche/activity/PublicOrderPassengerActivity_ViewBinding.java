/*
 * Binds views found under a root view to fields of a PublicOrderPassengerActivity and routes
 * clicks on eight of those views to the activity's onClick1 method, using Butter Knife's runtime
 * helpers. The constructor looks up each view by resource id, casts it to the declared type and
 * assigns it to the target, failing at once if a required view is absent or of the wrong type.
 * Views that receive click listeners are also kept in private fields so that unbind can detach
 * them later. unbind may run only once; it clears every reference the binding created, and a
 * second call throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.SwitchView;

/**
 * The type parameter lets the same binding serve any subclass of the activity, and the protected
 * target field is visible to subclasses of this binding.
 */
public class PublicOrderPassengerActivity_ViewBinding<T extends PublicOrderPassengerActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null is the marker unbind checks for to detect a repeated
   * call.
   */
  protected T target;

  /**
   * These View fields exist only so unbind can remove listeners; four clicked views have no target
   * field at all, and the other four target fields are cleared before the listeners are removed.
   */
  private View tvTimeView;

  private View qdimgDtxdView;

  private View zdimgDtxdView;

  private View tvRightView;

  private View butHelpView;

  private View butPublicView;

  private View llFangGeZiView;

  private View llJifeicankaoView;

  @UiThread
  public PublicOrderPassengerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
    target.llright = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llright'", LinearLayout.class);
    target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
    target.etJinE = Utils.findRequiredViewAsType(source, R.id.et_jin_e, "field 'etJinE'", ClearEditText.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.etPassengerCount = Utils.findRequiredViewAsType(source, R.id.et_passenger_count, "field 'etPassengerCount'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the field and the listener share one instance; the description names both uses for
    // error messages.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick1'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's handling is
    // re-enabled on the next main-loop pass, so a fast double tap reaches onClick1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick1, so the activity has to tell the views apart
        // by the id of p0.
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdimg_dtxd, "field 'qdimgDtxd' and method 'onClick1'");
    target.qdimgDtxd = Utils.castView(view, R.id.qdimg_dtxd, "field 'qdimgDtxd'", ImageView.class);
    qdimgDtxdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zdimg_dtxd, "field 'zdimgDtxd' and method 'onClick1'");
    target.zdimgDtxd = Utils.castView(view, R.id.zdimg_dtxd, "field 'zdimgDtxd'", ImageView.class);
    zdimgDtxdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvright' and method 'onClick1'");
    target.tvright = Utils.castView(view, R.id.tv_right, "field 'tvright'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // From here to the next lookup, views are bound as fields only, with no click handling.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.btnNowzf = Utils.findRequiredViewAsType(source, R.id.btn_nowzf, "field 'btnNowzf'", RadioButton.class);
    target.btnBeforezf = Utils.findRequiredViewAsType(source, R.id.btn_beforezf, "field 'btnBeforezf'", RadioButton.class);
    target.rgZftype = Utils.findRequiredViewAsType(source, R.id.rg_zftype, "field 'rgZftype'", RadioGroup.class);
    target.switchViewcylx = Utils.findRequiredViewAsType(source, R.id.switchView_cylx, "field 'switchViewcylx'", SwitchView.class);
    target.tvjuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvjuli'", TextView.class);
    target.tvjulitime = Utils.findRequiredViewAsType(source, R.id.tv_juli_time, "field 'tvjulitime'", TextView.class);
    target.llLxxinxi = Utils.findRequiredViewAsType(source, R.id.ll_lxxinxi, "field 'llLxxinxi'", LinearLayout.class);
    target.rlIscylx = Utils.findRequiredViewAsType(source, R.id.rl_iscylx, "field 'rlIscylx'", RelativeLayout.class);
    target.tvyjtime = Utils.findRequiredViewAsType(source, R.id.tv_yjtime, "field 'tvyjtime'", TextView.class);
    // This view and the next three receive a listener but no target field, so the private View
    // field is the only reference the binding keeps to each.
    view = Utils.findRequiredView(source, R.id.but_help, "method 'onClick1'");
    butHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_public, "method 'onClick1'");
    butPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "method 'onClick1'");
    llFangGeZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jifeicankao, "method 'onClick1'");
    llJifeicankaoView = view;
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
    // The field is read into a local so the null check and the clearing below use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the bound views; any later use of them
    // in the activity sees null.
    target.tvTitleName = null;
    target.etName = null;
    target.etPhone = null;
    target.etQiDian = null;
    target.llright = null;
    target.etZhongDian = null;
    target.etJinE = null;
    target.switchView = null;
    target.etPassengerCount = null;
    target.etMoney = null;
    target.scrollView = null;
    target.tvTime = null;
    target.qdimgDtxd = null;
    target.zdimgDtxd = null;
    target.tvright = null;
    target.iv = null;
    target.tv = null;
    target.tv2 = null;
    target.btnNowzf = null;
    target.btnBeforezf = null;
    target.rgZftype = null;
    target.switchViewcylx = null;
    target.tvjuli = null;
    target.tvjulitime = null;
    target.llLxxinxi = null;
    target.rlIscylx = null;
    target.tvyjtime = null;

    // The anonymous listeners capture target, so clearing them removes each view's reference back
    // to the activity; these fields are non-null here because the constructor either set all eight
    // or threw.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    qdimgDtxdView.setOnClickListener(null);
    qdimgDtxdView = null;
    zdimgDtxdView.setOnClickListener(null);
    zdimgDtxdView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    butHelpView.setOnClickListener(null);
    butHelpView = null;
    butPublicView.setOnClickListener(null);
    butPublicView = null;
    llFangGeZiView.setOnClickListener(null);
    llFangGeZiView = null;
    llJifeicankaoView.setOnClickListener(null);
    llJifeicankaoView = null;

    // Cleared last, so any later call to unbind hits the null check above and throws instead of
    // running again.
    this.target = null;
  }
}
