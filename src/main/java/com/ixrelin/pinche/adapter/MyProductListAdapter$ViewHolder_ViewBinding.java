/*
 * Binds the seven views of MyProductListAdapter.ViewHolder from an item row (six TextViews and one
 * RoundImageView) and nulls them all again on unbind. Every lookup is required, so a missing id or
 * a view of another class throws during construction with the field name in the message. Field
 * names in those messages must match the holder's fields for the errors to point at the right
 * view.
 */
package com.ixrelin.pinche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.RoundImageView;

public class MyProductListAdapter$ViewHolder_ViewBinding<T extends MyProductListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyProductListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.ivProductimg = Utils.findRequiredViewAsType(source, R.id.iv_productimg, "field 'ivProductimg'", RoundImageView.class);
    target.tvProductdetail = Utils.findRequiredViewAsType(source, R.id.tv_productdetail, "field 'tvProductdetail'", TextView.class);
    target.tvXiajia = Utils.findRequiredViewAsType(source, R.id.tv_xiajia, "field 'tvXiajia'", TextView.class);
    target.tvBianji = Utils.findRequiredViewAsType(source, R.id.tv_bianji, "field 'tvBianji'", TextView.class);
    target.tvguanli = Utils.findRequiredViewAsType(source, R.id.tv_tupianguanli, "field 'tvguanli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here. Any later use of the
    // holder sees null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productName = null;
    target.productPrice = null;
    target.ivProductimg = null;
    target.tvProductdetail = null;
    target.tvXiajia = null;
    target.tvBianji = null;
    target.tvguanli = null;

    this.target = null;
  }
}
