/*
 * Connects UpdataProductInfoActivity's view fields to views found by id under a source view, and
 * sends clicks on the back button, the publish button and the product picture to the activity's
 * single onClick(View). The constructor does every lookup and listener registration at once.
 * unbind reverses it by nulling the activity's fields and detaching the three listeners, and it
 * can succeed only once per binding.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.MyScrollView;
import com.ixrelin.pinche.view.RoundImageView;

public class UpdataProductInfoActivity_ViewBinding<T extends UpdataProductInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the same view object is also stored in
   * target.back.
   */
  private View backView;

  /**
   * Kept for unbind to detach the publish button's listener; the same object as target.butPublic.
   */
  private View butPublicView;

  /**
   * Kept for unbind to detach the product picture's listener; the same object as
   * target.ivProdicpic.
   */
  private View ivProdicpicView;

  @UiThread
  public UpdataProductInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same reference can be cast for the field and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // The debouncing listener collapses rapid repeat taps. It passes the clicked view through so
    // onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.etProductname = Utils.findRequiredViewAsType(source, R.id.et_productname, "field 'etProductname'", ClearEditText.class);
    target.etProductprice = Utils.findRequiredViewAsType(source, R.id.et_productprice, "field 'etProductprice'", ClearEditText.class);
    target.etProductcount = Utils.findRequiredViewAsType(source, R.id.et_productcount, "field 'etProductcount'", ClearEditText.class);
    target.etProductdetail = Utils.findRequiredViewAsType(source, R.id.et_productdetail, "field 'etProductdetail'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.but_public, "field 'butPublic' and method 'onClick'");
    target.butPublic = Utils.castView(view, R.id.but_public, "field 'butPublic'", Button.class);
    butPublicView = view;
    // All three clickable views share the activity's onClick, which must switch on the passed
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    target.tvAddproductpic = Utils.findRequiredViewAsType(source, R.id.tv_addproductpic, "field 'tvAddproductpic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_prodicpic, "field 'ivProdicpic' and method 'onClick'");
    target.ivProdicpic = Utils.castView(view, R.id.iv_prodicpic, "field 'ivProdicpic'", RoundImageView.class);
    ivProdicpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.spinnertwo = Utils.findRequiredViewAsType(source, R.id.spinnertwo, "field 'spinnertwo'", Spinner.class);
    target.spinnerthree = Utils.findRequiredViewAsType(source, R.id.spinnerthree, "field 'spinnerthree'", Spinner.class);
    target.etDanwei = Utils.findRequiredViewAsType(source, R.id.et_danwei, "field 'etDanwei'", ClearEditText.class);
    target.etKdmoney = Utils.findRequiredViewAsType(source, R.id.et_kdmoney, "field 'etKdmoney'", ClearEditText.class);
    target.etBaseproductprice = Utils.findRequiredViewAsType(source, R.id.et_baseproductprice, "field 'etBaseproductprice'", ClearEditText.class);
    target.etBasedanwei = Utils.findRequiredViewAsType(source, R.id.et_basedanwei, "field 'etBasedanwei'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.tvTitleName = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.etProductname = null;
    target.etProductprice = null;
    target.etProductcount = null;
    target.etProductdetail = null;
    target.butPublic = null;
    target.titalbar = null;
    target.tvAddproductpic = null;
    target.ivProdicpic = null;
    target.scrollView = null;
    target.spinnertwo = null;
    target.spinnerthree = null;
    target.etDanwei = null;
    target.etKdmoney = null;
    target.etBaseproductprice = null;
    target.etBasedanwei = null;

    // After this the cached views are null, so the null check on target at entry is what keeps a
    // repeat call from failing here with a NullPointerException.
    backView.setOnClickListener(null);
    backView = null;
    butPublicView.setOnClickListener(null);
    butPublicView = null;
    ivProdicpicView.setOnClickListener(null);
    ivProdicpicView = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
