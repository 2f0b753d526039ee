/*
 * Connects the views of ShopInfoUpActivity's layout to the activity's fields and sends clicks on
 * seven of those views to the activity's single onClick method. The constructor looks up every
 * view under the given root and stores it on the target. For each clickable view it also keeps the
 * view in its own field. unbind uses those fields to clear the activity's fields and remove the
 * click listeners, in that order, and then drops the target.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

/**
 * Works for ShopInfoUpActivity or any subclass through T, and holds the target only between
 * construction and unbind.
 */
public class ShopInfoUpActivity_ViewBinding<T extends ShopInfoUpActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  /**
   * Each of the seven view fields holds a view that got a click listener in the constructor. It is
   * kept only so unbind can detach that listener later.
   */
  private View view2131755413;

  private View view2131755621;

  private View view2131755308;

  private View view2131755309;

  private View view2131755623;

  private View view2131755619;

  private View view2131755611;

  /**
   * Must run on the main thread. ButterKnife's required-view lookups throw IllegalStateException
   * when an id is missing from source or the view is not of the requested class, so a layout
   * mismatch fails here rather than leaving a null field.
   */
  @UiThread
  public ShopInfoUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    View view;
    // Views that are both a field and a click target are found once. The same object is cast into
    // the activity field and also saved raw for unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    view2131755413 = view;
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners and
    // re-enables it on the next main-thread pass. A second click on any of these seven views
    // before that pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopname'", ClearEditText.class);
    target.etShopphone = Utils.findRequiredViewAsType(source, R.id.et_shopphone, "field 'etShopphone'", ClearEditText.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", ClearEditText.class);
    target.etShoprange = Utils.findRequiredViewAsType(source, R.id.et_shoprange, "field 'etShoprange'", ClearEditText.class);
    target.etShoppaddress = Utils.findRequiredViewAsType(source, R.id.et_shoppaddress, "field 'etShoppaddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shopLocation, "field 'tvShopLocation' and method 'onClick'");
    // This location view is bound as an EditText but is wired as a click target like the buttons.
    target.tvShopLocation = Utils.castView(view, R.id.tv_shopLocation, "field 'tvShopLocation'", EditText.class);
    view2131755621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onClick'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", RoundImageView.class);
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onClick'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", RoundImageView.class);
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_shopupdata, "field 'butShopupdata' and method 'onClick'");
    target.butShopupdata = Utils.castView(view, R.id.but_shopupdata, "field 'butShopupdata'", Button.class);
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    target.tvShdzaddress = Utils.findRequiredViewAsType(source, R.id.tv_shdzaddress, "field 'tvShdzaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shopaddress, "field 'llShopaddress' and method 'onClick'");
    target.llShopaddress = Utils.castView(view, R.id.ll_shopaddress, "field 'llShopaddress'", LinearLayout.class);
    view2131755619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImgdes = Utils.findRequiredViewAsType(source, R.id.tv_imgdes, "field 'tvImgdes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_type, "field 'shopType' and method 'onClick'");
    target.shopType = Utils.castView(view, R.id.shop_type, "field 'shopType'", TextView.class);
    view2131755611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three radio buttons and their group are bound without listeners, so unbind only nulls
    // them and has nothing to detach.
    target.rbPutongshop = Utils.findRequiredViewAsType(source, R.id.rb_putongshop, "field 'rbPutongshop'", RadioButton.class);
    target.rbPifashop = Utils.findRequiredViewAsType(source, R.id.rb_pifashop, "field 'rbPifashop'", RadioButton.class);
    target.rbHotshop = Utils.findRequiredViewAsType(source, R.id.rb_hotshop, "field 'rbHotshop'", RadioButton.class);
    target.rgGroupshoptype = Utils.findRequiredViewAsType(source, R.id.rg_groupshoptype, "field 'rgGroupshoptype'", RadioGroup.class);
  }

  /**
   * Precondition: called at most once per binding, because a second call finds target null and
   * throws IllegalStateException. Subclasses overriding it must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after unbind.
    target.scrollView = null;
    target.back = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.etShopname = null;
    target.etShopphone = null;
    target.etShop = null;
    target.etShoprange = null;
    target.etShoppaddress = null;
    target.tvShopLocation = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.butShopupdata = null;
    target.ivRight = null;
    target.titalbar = null;
    target.tvShdzaddress = null;
    target.llShopaddress = null;
    target.tvImgdes = null;
    target.shopType = null;
    target.rbPutongshop = null;
    target.rbPifashop = null;
    target.rbHotshop = null;
    target.rgGroupshoptype = null;

    // Each anonymous listener captured the final target parameter. Clearing the listeners stops
    // these views from keeping the activity reachable through them.
    view2131755413.setOnClickListener(null);
    view2131755413 = null;
    view2131755621.setOnClickListener(null);
    view2131755621 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
    view2131755619.setOnClickListener(null);
    view2131755619 = null;
    view2131755611.setOnClickListener(null);
    view2131755611 = null;

    // Cleared last, after the target has been used for every field above.
    this.target = null;
  }
}
