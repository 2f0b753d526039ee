/*
 * Binds the views of an inflated layout under source into forty fields of the given activity, and
 * gives nine of them a debounced click listener that forwards to target.onClick. The constructor
 * does all lookups and wiring in one pass on the UI thread. It keeps each clicked view in a
 * private field so that unbind can later remove the listener. unbind then clears the activity's
 * fields, detaches those listeners and drops target. A binding is meant to be created once and
 * unbound at most once; a second unbind throws.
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

/**
 *商品订单详情界面
 */
public class ProductOrderInfoActivity_ViewBinding<T extends ProductOrderInfoActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each private View field below keeps one view that got a click listener, so unbind can detach
   * it. Views bound without a listener are not kept here.
   */
  private View backView;

  private View tvRightView;

  private View tvLianxikefuView;

  private View butOrderCancerView;

  private View butPayNowView;

  private View butTixingFahuoView;

  private View butQuerenShouhuoView;

  private View butCommentNowView;

  private View butChakanWuliuView;

  /**
   * Must run on the UI thread, since it looks up views and installs listeners. Lookups run top to
   * bottom, and the first missing or wrongly typed view throws. The fields above that point are
   * then already assigned and the later ones stay unset.
   */
  @UiThread
  public ProductOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener, because the
    // same instance is cast, stored on target, kept here and wired.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, and this
    // description string goes into that message. For example, a layout without R.id.back fails
    // with a message naming field 'back' and method 'onClick'.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against LinearLayout. If the layout declares another class
    // under this id, it throws instead of storing a mistyped view.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // A debounced listener ignores a click that arrives before the previous click is re-enabled on
    // the next main-loop pass, so a quick double tap runs onClick once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views forward to the same target.onClick and pass in the clicked
        // view, so that method has to branch on the view's id to tell them apart.
        target.onClick(p0);
      }
    });
    // Views that only need a field are found and type-checked in one call, and they are not kept
    // in this binding for later cleanup.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    target.tvPaname = Utils.findRequiredViewAsType(source, R.id.tv_paname, "field 'tvPaname'", TextView.class);
    target.tvPaphone = Utils.findRequiredViewAsType(source, R.id.tv_paphone, "field 'tvPaphone'", TextView.class);
    target.tvPeraddditail = Utils.findRequiredViewAsType(source, R.id.tv_peraddditail, "field 'tvPeraddditail'", TextView.class);
    target.llShdzShow = Utils.findRequiredViewAsType(source, R.id.ll_shdz_show, "field 'llShdzShow'", LinearLayout.class);
    target.tvDdzftype = Utils.findRequiredViewAsType(source, R.id.tv_dd_zftype, "field 'tvDdzftype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lianxikefu, "field 'tvLianxikefu' and method 'onClick'");
    target.tvLianxikefu = Utils.castView(view, R.id.tv_lianxikefu, "field 'tvLianxikefu'", TextView.class);
    tvLianxikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDdbianhao = Utils.findRequiredViewAsType(source, R.id.ll_ddbianhao, "field 'llDdbianhao'", LinearLayout.class);
    target.llDdfktime = Utils.findRequiredViewAsType(source, R.id.ll_ddfktime, "field 'llDdfktime'", LinearLayout.class);
    target.llDdfhtime = Utils.findRequiredViewAsType(source, R.id.ll_ddfhtime, "field 'llDdfhtime'", LinearLayout.class);
    target.llDdshtime = Utils.findRequiredViewAsType(source, R.id.ll_ddshtime, "field 'llDdshtime'", LinearLayout.class);
    target.llDdinfo = Utils.findRequiredViewAsType(source, R.id.ll_ddinfo, "field 'llDdinfo'", LinearLayout.class);
    target.tvDdshopName = Utils.findRequiredViewAsType(source, R.id.tv_ddshop_name, "field 'tvDdshopName'", TextView.class);
    target.tvDdstate = Utils.findRequiredViewAsType(source, R.id.tv_ddstate, "field 'tvDdstate'", TextView.class);
    target.ivItemProimg = Utils.findRequiredViewAsType(source, R.id.iv_item_proimg, "field 'ivItemProimg'", ImageView.class);
    target.tvItemProname = Utils.findRequiredViewAsType(source, R.id.tv_item_proname, "field 'tvItemProname'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", TextView.class);
    target.tvItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field 'tvItemNum'", TextView.class);
    target.tvDdAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_dd_allmoney, "field 'tvDdAllmoney'", TextView.class);
    // The order action buttons each repeat the same find, cast, keep and listen steps used for
    // back, so each button ends up both in a target field and in a private field here.
    view = Utils.findRequiredView(source, R.id.but_order_cancer, "field 'butOrderCancer' and method 'onClick'");
    target.butOrderCancer = Utils.castView(view, R.id.but_order_cancer, "field 'butOrderCancer'", Button.class);
    butOrderCancerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_pay_now, "field 'butPayNow' and method 'onClick'");
    target.butPayNow = Utils.castView(view, R.id.but_pay_now, "field 'butPayNow'", Button.class);
    butPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_tixing_fahuo, "field 'butTixingFahuo' and method 'onClick'");
    target.butTixingFahuo = Utils.castView(view, R.id.but_tixing_fahuo, "field 'butTixingFahuo'", Button.class);
    butTixingFahuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_queren_shouhuo, "field 'butQuerenShouhuo' and method 'onClick'");
    target.butQuerenShouhuo = Utils.castView(view, R.id.but_queren_shouhuo, "field 'butQuerenShouhuo'", Button.class);
    butQuerenShouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_comment_now, "field 'butCommentNow' and method 'onClick'");
    target.butCommentNow = Utils.castView(view, R.id.but_comment_now, "field 'butCommentNow'", Button.class);
    butCommentNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBtnstate = Utils.findRequiredViewAsType(source, R.id.ll_btnstate, "field 'llBtnstate'", LinearLayout.class);
    target.activityOrderInfo = Utils.findRequiredViewAsType(source, R.id.activity_order_info, "field 'activityOrderInfo'", LinearLayout.class);
    target.tvDdOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_dd_ordernum, "field 'tvDdOrdernum'", TextView.class);
    target.tvDdFktime = Utils.findRequiredViewAsType(source, R.id.tv_dd_fktime, "field 'tvDdFktime'", TextView.class);
    target.tvDdFhtime = Utils.findRequiredViewAsType(source, R.id.tv_dd_fhtime, "field 'tvDdFhtime'", TextView.class);
    target.tvDdShtime = Utils.findRequiredViewAsType(source, R.id.tv_dd_shtime, "field 'tvDdShtime'", TextView.class);
    target.tvDdKdtype = Utils.findRequiredViewAsType(source, R.id.tv_dd_kdtype, "field 'tvDdKdtype'", TextView.class);
    target.llKdtype = Utils.findRequiredViewAsType(source, R.id.ll_kdtype, "field 'llKdtype'", LinearLayout.class);
    target.tvDdKdnum = Utils.findRequiredViewAsType(source, R.id.tv_dd_kdnum, "field 'tvDdKdnum'", TextView.class);
    target.llKdnumer = Utils.findRequiredViewAsType(source, R.id.ll_kdnumer, "field 'llKdnumer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_chakan_wuliu, "field 'butChakanWuliu' and method 'onClick'");
    target.butChakanWuliu = Utils.castView(view, R.id.but_chakan_wuliu, "field 'butChakanWuliu'", Button.class);
    butChakanWuliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor bound; call it once, on the UI thread. Because of
   * CallSuper, any subclass override must also call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every one of the forty fields drops the activity's references to the views, so the
    // activity no longer holds them after unbind.
    target.back = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.titalbar = null;
    target.tvPaname = null;
    target.tvPaphone = null;
    target.tvPeraddditail = null;
    target.llShdzShow = null;
    target.tvDdzftype = null;
    target.tvLianxikefu = null;
    target.llDdbianhao = null;
    target.llDdfktime = null;
    target.llDdfhtime = null;
    target.llDdshtime = null;
    target.llDdinfo = null;
    target.tvDdshopName = null;
    target.tvDdstate = null;
    target.ivItemProimg = null;
    target.tvItemProname = null;
    target.tvItemPrice = null;
    target.tvItemNum = null;
    target.tvDdAllmoney = null;
    target.butOrderCancer = null;
    target.butPayNow = null;
    target.butTixingFahuo = null;
    target.butQuerenShouhuo = null;
    target.butCommentNow = null;
    target.llBtnstate = null;
    target.activityOrderInfo = null;
    target.tvDdOrdernum = null;
    target.tvDdFktime = null;
    target.tvDdFhtime = null;
    target.tvDdShtime = null;
    target.tvDdKdtype = null;
    target.llKdtype = null;
    target.tvDdKdnum = null;
    target.llKdnumer = null;
    target.butChakanWuliu = null;

    // Each kept view loses its listener, and with it the listener's captured reference to target,
    // before the kept reference is cleared.
    backView.setOnClickListener(null);
    backView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLianxikefuView.setOnClickListener(null);
    tvLianxikefuView = null;
    butOrderCancerView.setOnClickListener(null);
    butOrderCancerView = null;
    butPayNowView.setOnClickListener(null);
    butPayNowView = null;
    butTixingFahuoView.setOnClickListener(null);
    butTixingFahuoView = null;
    butQuerenShouhuoView.setOnClickListener(null);
    butQuerenShouhuoView = null;
    butCommentNowView.setOnClickListener(null);
    butCommentNowView = null;
    butChakanWuliuView.setOnClickListener(null);
    butChakanWuliuView = null;

    // Cleared last, so the guard at the top fires on any later unbind.
    this.target = null;
  }
}
