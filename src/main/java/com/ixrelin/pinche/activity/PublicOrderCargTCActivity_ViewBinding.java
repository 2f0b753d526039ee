/*
 * Binds thirty-three fields of the given activity to views of its layout. Eight of those views get
 * debounced click listeners that all forward to target.onClick1. Several fields are custom view
 * types, and each is type-checked while it is bound. The clicked views are also kept privately so
 * that unbind can detach their listeners. unbind clears the activity's fields and then this
 * binding's own state, and it throws if it is called again.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;
import com.ixrelin.pinche.view.SwitchView;

public class PublicOrderCargTCActivity_ViewBinding<T extends PublicOrderCargTCActivity> implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind so that a repeat call can be detected.
   */
  protected T target;

  /**
   * Views that carry a listener, kept only so unbind can remove it again.
   */
  private View tvTimeView;

  private View llFangGeZiView;

  private View butPublicView;

  private View llbaojiaView;

  private View qdimgDtxdView;

  private View zdimgDtxdView;

  private View ivCargoImgView;

  private View tvJifeicankaoView;

  /**
   * Runs on the UI thread. The first lookup that fails throws, so the constructor never returns a
   * binding and no unbind exists to clear the fields already set.
   */
  @UiThread
  public PublicOrderCargTCActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Shared temporary reference for views that get both a field and a listener.
    View view;
    // Throws IllegalStateException when R.id.tv_title_name is missing or is not a TextView. The
    // quoted field name in the description string identifies the failing view in that message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
    target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
    target.etbzJinE = Utils.findRequiredViewAsType(source, R.id.et_bz_jin_e, "field 'etbzJinE'", ClearEditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The description names onClick1 because that is the method the listener below calls.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick1'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the eight listeners in this class calls onClick1, not onClick, so that
        // method must tell the views apart by id.
        target.onClick1(p0);
      }
    });
    target.etCargoName = Utils.findRequiredViewAsType(source, R.id.et_cargo_name, "field 'etCargoName'", ClearEditText.class);
    target.etShouName = Utils.findRequiredViewAsType(source, R.id.et_shou_name, "field 'etShouName'", ClearEditText.class);
    target.etShouPhone = Utils.findRequiredViewAsType(source, R.id.et_shou_phone, "field 'etShouPhone'", ClearEditText.class);
    // The type check here is against SwitchView. A plain view placed under this id would throw
    // instead of being cast.
    target.bzSwitchView = Utils.findRequiredViewAsType(source, R.id.bz_switchView, "field 'bzSwitchView'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "field 'llFangGeZi' and method 'onClick1'");
    target.llFangGeZi = Utils.castView(view, R.id.ll_fang_ge_zi, "field 'llFangGeZi'", LinearLayout.class);
    llFangGeZiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_public, "field 'butPublic' and method 'onClick1'");
    target.butPublic = Utils.castView(view, R.id.but_public, "field 'butPublic'", Button.class);
    butPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baojia, "field 'llbaojia' and method 'onClick1'");
    target.llbaojia = Utils.castView(view, R.id.ll_baojia, "field 'llbaojia'", LinearLayout.class);
    llbaojiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.cbbaojia = Utils.findRequiredViewAsType(source, R.id.cb_baojia, "field 'cbbaojia'", CheckBox.class);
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
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.tvJuliJine = Utils.findRequiredViewAsType(source, R.id.tv_juli_jine, "field 'tvJuliJine'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvIsbz = Utils.findRequiredViewAsType(source, R.id.tv_isbz, "field 'tvIsbz'", TextView.class);
    // back, tvRight and the other title bar views are bound only as fields here. No listener is
    // attached to them, so this binding routes none of their clicks.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cargo_img, "field 'ivCargoImg' and method 'onClick1'");
    // castView requires a RoundImageView here. The view is also kept and listened to, so a tap on
    // it reaches onClick1.
    target.ivCargoImg = Utils.castView(view, R.id.iv_cargo_img, "field 'ivCargoImg'", RoundImageView.class);
    ivCargoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jifeicankao, "field 'tvJifeicankao' and method 'onClick1'");
    target.tvJifeicankao = Utils.castView(view, R.id.tv_jifeicankao, "field 'tvJifeicankao'", TextView.class);
    tvJifeicankaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // Last lookup; if it fails, all earlier fields and listeners are already in place when the
    // constructor throws.
    target.cbB12454a = Utils.findRequiredViewAsType(source, R.id.cb_b12454a, "field 'cbB12454a'", CheckBox.class);
  }

  /**
   * Undo of the constructor: the fields, then the listeners, then the target. Overrides must call
   * super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the thirty-three fields is set to null, so the activity stops referencing the views.
    target.tvTitleName = null;
    target.etName = null;
    target.etPhone = null;
    target.etQiDian = null;
    target.etZhongDian = null;
    target.etbzJinE = null;
    target.etMoney = null;
    target.scrollView = null;
    target.tvTime = null;
    target.etCargoName = null;
    target.etShouName = null;
    target.etShouPhone = null;
    target.bzSwitchView = null;
    target.llFangGeZi = null;
    target.butPublic = null;
    target.llbaojia = null;
    target.cbbaojia = null;
    target.qdimgDtxd = null;
    target.zdimgDtxd = null;
    target.tvJuli = null;
    target.tvJuliJine = null;
    target.iv = null;
    target.tvIsbz = null;
    target.back = null;
    target.tvRight = null;
    target.ivRight = null;
    target.llRight = null;
    target.titalbar = null;
    target.ivCargoImg = null;
    target.llType = null;
    target.tv2 = null;
    target.tvJifeicankao = null;
    target.cbB12454a = null;

    // Removing each listener drops its captured target, after which the kept view reference is
    // cleared.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llFangGeZiView.setOnClickListener(null);
    llFangGeZiView = null;
    butPublicView.setOnClickListener(null);
    butPublicView = null;
    llbaojiaView.setOnClickListener(null);
    llbaojiaView = null;
    qdimgDtxdView.setOnClickListener(null);
    qdimgDtxdView = null;
    zdimgDtxdView.setOnClickListener(null);
    zdimgDtxdView = null;
    ivCargoImgView.setOnClickListener(null);
    ivCargoImgView = null;
    tvJifeicankaoView.setOnClickListener(null);
    tvJifeicankaoView = null;

    // Cleared last, so the null check at the top rejects any later call.
    this.target = null;
  }
}
