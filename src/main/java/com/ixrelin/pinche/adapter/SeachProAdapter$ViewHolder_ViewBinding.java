/*
 * Binds the nine views of a SeachProAdapter row by resource id into a SeachProAdapter.ViewHolder,
 * and releases them again through unbind. All lookups happen in the constructor, so a missing id
 * or a mismatched view type in the row layout throws before any data is shown. After unbind the
 * target is gone, so the binding cannot be used or unbound twice.
 */
package com.ixrelin.pinche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.RoundImageView;

public class SeachProAdapter$ViewHolder_ViewBinding<T extends SeachProAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder receiving the views. It stays set until unbind, and its null state is what marks
   * the binding as cleared.
   */
  protected T target;

  @UiThread
  public SeachProAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the view to the given class,
    // throwing with the quoted field name if either step fails.
    target.ivGgImg = Utils.findRequiredViewAsType(source, R.id.iv_gg_img, "field 'ivGgImg'", RoundImageView.class);
    target.tvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'tvShopname'", TextView.class);
    target.tvShopProvnice = Utils.findRequiredViewAsType(source, R.id.tv_shop_provnice, "field 'tvShopProvnice'", TextView.class);
    target.tvShopCity = Utils.findRequiredViewAsType(source, R.id.tv_shop_city, "field 'tvShopCity'", TextView.class);
    target.tvShopJyfw = Utils.findRequiredViewAsType(source, R.id.tv_shop_jyfw, "field 'tvShopJyfw'", TextView.class);
    target.llShopInfo = Utils.findRequiredViewAsType(source, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShoprang = Utils.findRequiredViewAsType(source, R.id.tv_shop_rang, "field 'tvShoprang'", TextView.class);
    // tv_jindian is bound the same way. SeachProAdapter relabels it per row.
    target.tvjindian = Utils.findRequiredViewAsType(source, R.id.tv_jindian, "field 'tvjindian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields of a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGgImg = null;
    target.tvShopname = null;
    target.tvShopProvnice = null;
    target.tvShopCity = null;
    target.tvShopJyfw = null;
    target.llShopInfo = null;
    target.tvShopAddress = null;
    target.tvShoprang = null;
    target.tvjindian = null;

    // Dropping the target last ends this binding's hold on the holder and its views.
    this.target = null;
  }
}
