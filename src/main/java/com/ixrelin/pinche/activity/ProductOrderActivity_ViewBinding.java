/*
 * Connects ProductOrderActivity's annotated fields to the views found in a source view and routes
 * taps on six of them to target.onClick. The constructor looks up each required view by id and
 * casts it to the field's type; for clickable views it also keeps the view in a private field and
 * sets a debouncing click listener. unbind reverses this: it nulls every bound field of the
 * target, removes each stored listener and drops the target, so it can run only once.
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

public class ProductOrderActivity_ViewBinding<T extends ProductOrderActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * These six fields hold the clickable views in order (back, address row, submit button, public
   * row, goods row, delivery row) so unbind can remove their listeners.
   */
  private View view2131755413;

  private View view2131755350;

  private View view2131755432;

  private View view2131755430;

  private View view2131755435;

  private View view2131755441;

  /**
   * Must run on the UI thread. findRequiredView and findRequiredViewAsType throw an exception
   * naming the field when an id is missing from source, so the layout has to contain every id
   * listed here.
   */
  @UiThread
  public ProductOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast to the field type, stored and given a listener; the
    // description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755413 = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread has handled the first
    // one, so a quick double tap, for example on submit, calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_shdz, "field 'llSelectShdz' and method 'onClick'");
    target.llSelectShdz = Utils.castView(view, R.id.ll_select_shdz, "field 'llSelectShdz'", LinearLayout.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPaname = Utils.findRequiredViewAsType(source, R.id.tv_paname, "field 'tvPaname'", TextView.class);
    target.tvPaphone = Utils.findRequiredViewAsType(source, R.id.tv_paphone, "field 'tvPaphone'", TextView.class);
    target.tvPeraddditail = Utils.findRequiredViewAsType(source, R.id.tv_peraddditail, "field 'tvPeraddditail'", TextView.class);
    target.llShdzShow = Utils.findRequiredViewAsType(source, R.id.ll_shdz_show, "field 'llShdzShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_tijiaoorder, "field 'btnTijiaoorder' and method 'onClick'");
    target.btnTijiaoorder = Utils.castView(view, R.id.btn_tijiaoorder, "field 'btnTijiaoorder'", Button.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_public, llGoodInfo and ll_select_peisong get listeners because the @OnClick list includes
    // them; what a tap does is decided in target.onClick.
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onClick'");
    target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    view2131755430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvProShopname = Utils.findRequiredViewAsType(source, R.id.tv_pro_shopname, "field 'tvProShopname'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.tvItemname = Utils.findRequiredViewAsType(source, R.id.tvItemname, "field 'tvItemname'", TextView.class);
    target.tvGoodsParam = Utils.findRequiredViewAsType(source, R.id.tvGoodsParam, "field 'tvGoodsParam'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tvPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llGoodInfo, "field 'llGoodInfo' and method 'onClick'");
    target.llGoodInfo = Utils.castView(view, R.id.llGoodInfo, "field 'llGoodInfo'", LinearLayout.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeisongType = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tvPeisongType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_peisong, "field 'llSelectPeisong' and method 'onClick'");
    target.llSelectPeisong = Utils.castView(view, R.id.ll_select_peisong, "field 'llSelectPeisong'", LinearLayout.class);
    view2131755441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsDes = Utils.findRequiredViewAsType(source, R.id.tv_js_des, "field 'tvJsDes'", TextView.class);
    target.btnZisong = Utils.findRequiredViewAsType(source, R.id.btn_zisong, "field 'btnZisong'", RadioButton.class);
    target.btnPaotui = Utils.findRequiredViewAsType(source, R.id.btn_paotui, "field 'btnPaotui'", RadioButton.class);
    target.btnKuaidi = Utils.findRequiredViewAsType(source, R.id.btn_kuaidi, "field 'btnKuaidi'", RadioButton.class);
    target.rgPeisongtype = Utils.findRequiredViewAsType(source, R.id.rg_peisongtype, "field 'rgPeisongtype'", RadioGroup.class);
    target.tvJiesuaninfo = Utils.findRequiredViewAsType(source, R.id.tv_jiesuaninfo, "field 'tvJiesuaninfo'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's view references be released after unbinding.
    target.back = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.titalbar = null;
    target.llSelectShdz = null;
    target.tvPaname = null;
    target.tvPaphone = null;
    target.tvPeraddditail = null;
    target.llShdzShow = null;
    target.btnTijiaoorder = null;
    target.llPublic = null;
    target.tvProShopname = null;
    target.ivGoods = null;
    target.tvItemname = null;
    target.tvGoodsParam = null;
    target.tvPrice = null;
    target.tvNum = null;
    target.llGoodInfo = null;
    target.tvPeisongType = null;
    target.llSelectPeisong = null;
    target.tvJsDes = null;
    target.btnZisong = null;
    target.btnPaotui = null;
    target.btnKuaidi = null;
    target.rgPeisongtype = null;
    target.tvJiesuaninfo = null;
    target.etRemark = null;

    // Listeners are removed from the stored views as well, since each anonymous listener holds a
    // reference to the target.
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755430.setOnClickListener(null);
    view2131755430 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755441.setOnClickListener(null);
    view2131755441 = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
