/*
 * Connects a ChangeMyShopInfoActivity to the views of its layout. The constructor looks up each
 * view by resource ID inside source, casts it, and stores it in the matching field of the target.
 * It also makes four of those views forward clicks to the target. unbind reverses this by nulling
 * every field, detaching those four listeners and dropping the target, so a second call throws.
 * Every lookup is required, so a missing or wrongly typed view makes construction fail with an
 * error naming the quoted field.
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

public class ChangeMyShopInfoActivity_ViewBinding<T extends ChangeMyShopInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null and uses that null to detect a
   * repeated unbind.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back view; the three view fields
   * below serve the same purpose for their views.
   */
  private View backView;

  private View shopLocationView;

  private View ivPic1View;

  private View butShopupdataView;

  @UiThread
  public ChangeMyShopInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped and then cast in a second step, because the untyped view
    // is also stored and given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Each listener captures target, so the activity stays reachable from the view until unbind
    // removes it. The debouncing base class ignores a click that follows another too quickly and
    // calls doClick otherwise.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler; it receives the clicked view, which is
        // how onViewClicked can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    target.etShopname = Utils.findRequiredViewAsType(source, R.id.et_shopname, "field 'etShopname'", ClearEditText.class);
    target.etShopphone = Utils.findRequiredViewAsType(source, R.id.et_shopphone, "field 'etShopphone'", ClearEditText.class);
    target.etShop = Utils.findRequiredViewAsType(source, R.id.et_shop, "field 'etShop'", ClearEditText.class);
    target.etShoprange = Utils.findRequiredViewAsType(source, R.id.et_shoprange, "field 'etShoprange'", ClearEditText.class);
    target.etShoppaddress = Utils.findRequiredViewAsType(source, R.id.et_shoppaddress, "field 'etShoppaddress'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shopLocation, "field 'tvShopLocation' and method 'onViewClicked'");
    // The location field is an EditText but is wired as a click target, so tapping it reaches
    // onViewClicked like the button does.
    target.tvShopLocation = Utils.castView(view, R.id.tv_shopLocation, "field 'tvShopLocation'", EditText.class);
    shopLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", RoundImageView.class);
    ivPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second picture is bound as a field only; unlike ivPic1 it gets no click listener here.
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.but_shopupdata, "field 'butShopupdata' and method 'onViewClicked'");
    target.butShopupdata = Utils.castView(view, R.id.but_shopupdata, "field 'butShopupdata'", Button.class);
    butShopupdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvImgdes = Utils.findRequiredViewAsType(source, R.id.tv_imgdes, "field 'tvImgdes'", TextView.class);
    target.tvShdzaddress = Utils.findRequiredViewAsType(source, R.id.tv_shdzaddress, "field 'tvShdzaddress'", TextView.class);
    target.llShopaddress = Utils.findRequiredViewAsType(source, R.id.ll_shopaddress, "field 'llShopaddress'", LinearLayout.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    // The three shop-type radio buttons and their group are bound as plain fields, and no
    // check-change listener is attached here.
    target.rbPutongshop = Utils.findRequiredViewAsType(source, R.id.rb_putongshop, "field 'rbPutongshop'", RadioButton.class);
    target.rbPifashop = Utils.findRequiredViewAsType(source, R.id.rb_pifashop, "field 'rbPifashop'", RadioButton.class);
    target.rbHotshop = Utils.findRequiredViewAsType(source, R.id.rb_hotshop, "field 'rbHotshop'", RadioButton.class);
    target.rgGroupshoptype = Utils.findRequiredViewAsType(source, R.id.rg_groupshoptype, "field 'rgGroupshoptype'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind completed, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the view hierarchy be released even if the activity object outlives
    // it.
    target.back = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.titalbar = null;
    target.etShopname = null;
    target.etShopphone = null;
    target.etShop = null;
    target.etShoprange = null;
    target.etShoppaddress = null;
    target.tvShopLocation = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.butShopupdata = null;
    target.scrollView = null;
    target.tvImgdes = null;
    target.tvShdzaddress = null;
    target.llShopaddress = null;
    target.shopType = null;
    target.rbPutongshop = null;
    target.rbPifashop = null;
    target.rbHotshop = null;
    target.rgGroupshoptype = null;

    // Each listener holds the target, so it is removed before the stored view reference is
    // dropped; afterwards all four helper fields are null.
    backView.setOnClickListener(null);
    backView = null;
    shopLocationView.setOnClickListener(null);
    shopLocationView = null;
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    butShopupdataView.setOnClickListener(null);
    butShopupdataView = null;

    // Clearing target last marks the binding as spent, so the null check above rejects any later
    // call.
    this.target = null;
  }
}
