/*
 * Connects an order-detail screen's layout to a SellProductOrderInfoActivity. The constructor
 * looks up each widget in the source view by id, checks its type and stores it in a field of the
 * target. It also gives seven clickable widgets a listener that forwards every click to the
 * target's single onClick method. unbind undoes all of this: it nulls the target's fields, removes
 * those seven listeners and drops the target. After that the binding can't be used again.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

/**
 * T is bounded by SellProductOrderInfoActivity, so every field assigned below and the onClick
 * method must exist on that activity with compatible types. A subclass of the activity can be
 * bound through this same class.
 */
public class SellProductOrderInfoActivity_ViewBinding<T extends SellProductOrderInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as the marker that bindings are
   * already cleared.
   */
  protected T target;

  /**
   * This and the six fields after it keep the widgets that received click listeners. Without them,
   * unbind could not reach those widgets to detach the listeners once the target's own fields are
   * nulled.
   */
  private View view2131755413;

  private View view2131755326;

  private View view2131755480;

  private View view2131755592;

  private View view2131755591;

  private View view2131755519;

  private View view2131755507;

  /**
   * Must run on the UI thread, because it touches views and installs listeners. Any missing id or
   * wrong widget type aborts it partway. In that case the target may already hold some assigned
   * fields, while later ones stay unset.
   */
  @UiThread
  public SellProductOrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, rather than returning null, when the id is absent from source. The
    // quoted description goes into that error message, naming both the field and the click method
    // that depend on this view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the description if the
    // layout declares a different widget type for this id.
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    // Kept separately from target.back, because unbind nulls the target field before it clears
    // this listener.
    view2131755413 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // within its short lockout. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable widget routes to the same target.onClick. The activity must tell them
        // apart by the view passed in, for example by its id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for every
    // widget that needs a field but no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The same three steps as for back: find the view, cast it to TextView, remember it, then
    // attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755326 = view;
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
    view2131755480 = view;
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
    // The button stored as butNowFahuo also gets a listener, so its clicks reach the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.but_now_fahuo, "field 'butNowFahuo' and method 'onClick'");
    target.butNowFahuo = Utils.castView(view, R.id.but_now_fahuo, "field 'butNowFahuo'", Button.class);
    view2131755592 = view;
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
    // ClearEditText comes from the app's own view package. The cast fails if the layout uses a
    // plain EditText under this id.
    target.etKdType = Utils.findRequiredViewAsType(source, R.id.et_kd_type, "field 'etKdType'", ClearEditText.class);
    target.etKdNum = Utils.findRequiredViewAsType(source, R.id.et_kd_num, "field 'etKdNum'", ClearEditText.class);
    target.llKdtype = Utils.findRequiredViewAsType(source, R.id.ll_kdtype, "field 'llKdtype'", LinearLayout.class);
    target.tvPeisongType = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tvPeisongType'", TextView.class);
    target.llSelectPeisong = Utils.findRequiredViewAsType(source, R.id.ll_select_peisong, "field 'llSelectPeisong'", LinearLayout.class);
    // The three radio buttons and their RadioGroup are only bound as fields, with no listener. Any
    // reaction to a selection change has to be wired up by the activity itself.
    target.btnZisong = Utils.findRequiredViewAsType(source, R.id.btn_zisong, "field 'btnZisong'", RadioButton.class);
    target.btnPaotui = Utils.findRequiredViewAsType(source, R.id.btn_paotui, "field 'btnPaotui'", RadioButton.class);
    target.btnKuaidi = Utils.findRequiredViewAsType(source, R.id.btn_kuaidi, "field 'btnKuaidi'", RadioButton.class);
    target.rgPeisongtype = Utils.findRequiredViewAsType(source, R.id.rg_peisongtype, "field 'rgPeisongtype'", RadioGroup.class);
    // tvPtTime is a TextView, but it still receives a click listener. Being a TextView does not
    // stop it from acting as a tap target here.
    view = Utils.findRequiredView(source, R.id.tv_pt_time, "field 'tvPtTime' and method 'onClick'");
    target.tvPtTime = Utils.castView(view, R.id.tv_pt_time, "field 'tvPtTime'", TextView.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_jifeicankao, "field 'tvJifeicankao' and method 'onClick'");
    target.tvJifeicankao = Utils.castView(view, R.id.tv_jifeicankao, "field 'tvJifeicankao'", TextView.class);
    view2131755519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPttype = Utils.findRequiredViewAsType(source, R.id.ll_pttype, "field 'llPttype'", LinearLayout.class);
    target.llPs = Utils.findRequiredViewAsType(source, R.id.ll_ps, "field 'llPs'", LinearLayout.class);
    target.tvDdKdtype = Utils.findRequiredViewAsType(source, R.id.tv_dd_kdtype, "field 'tvDdKdtype'", TextView.class);
    target.tvDdKdnum = Utils.findRequiredViewAsType(source, R.id.tv_dd_kdnum, "field 'tvDdKdnum'", TextView.class);
    target.llKdnumer = Utils.findRequiredViewAsType(source, R.id.ll_kdnumer, "field 'llKdnumer'", LinearLayout.class);
    target.llKdtypeshow = Utils.findRequiredViewAsType(source, R.id.ll_kdtypeshow, "field 'llKdtypeshow'", LinearLayout.class);
    // butCommentNow is the seventh and last widget given a listener. The fields for listener
    // widgets hold exactly these seven views, matching the seven removals in unbind.
    view = Utils.findRequiredView(source, R.id.but_comment_now, "field 'butCommentNow' and method 'onClick'");
    target.butCommentNow = Utils.castView(view, R.id.but_comment_now, "field 'butCommentNow'", Button.class);
    view2131755507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version, so that the fields
   * and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, because this.target is nulled at the end while the
    // fields still need clearing through it.
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing. Callers must
    // therefore unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the activity release its widgets once the screen is torn down. Code
    // in the activity that touches these fields after unbind would get null.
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
    target.butNowFahuo = null;
    target.llBtnstate = null;
    target.activityOrderInfo = null;
    target.tvDdOrdernum = null;
    target.tvDdFktime = null;
    target.tvDdFhtime = null;
    target.tvDdShtime = null;
    target.etKdType = null;
    target.etKdNum = null;
    target.llKdtype = null;
    target.tvPeisongType = null;
    target.llSelectPeisong = null;
    target.btnZisong = null;
    target.btnPaotui = null;
    target.btnKuaidi = null;
    target.rgPeisongtype = null;
    target.tvPtTime = null;
    target.tv2 = null;
    target.etMoney = null;
    target.tvJifeicankao = null;
    target.llPttype = null;
    target.llPs = null;
    target.tvDdKdtype = null;
    target.tvDdKdnum = null;
    target.llKdnumer = null;
    target.llKdtypeshow = null;
    target.butCommentNow = null;

    // Detaching the listeners stops the widgets from keeping the anonymous listeners alive. Each
    // of those listeners captures the target. A click delivered after unbind would otherwise still
    // call target.onClick.
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755519.setOnClickListener(null);
    view2131755519 = null;
    view2131755507.setOnClickListener(null);
    view2131755507 = null;

    // Nulling the target last both drops the reference to the activity and arms the guard that
    // makes a second unbind throw.
    this.target = null;
  }
}
