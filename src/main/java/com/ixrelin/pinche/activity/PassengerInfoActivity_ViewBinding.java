/*
 * Generated ButterKnife binder that fills PassengerInfoActivity's twelve @BindView fields from a
 * root view and clears them again. The constructor looks up each id under source and casts the
 * view into the matching field on target. unbind nulls those same twelve fields and then its own
 * target reference, so each binder instance can be unbound once.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.RoundImageView;

public class PassengerInfoActivity_ViewBinding<T extends PassengerInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PassengerInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is the wrong type, and uses
    // the quoted field description in its message.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivUserIc = Utils.findRequiredViewAsType(source, R.id.iv_user_ic, "field 'ivUserIc'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvFangGeZi = Utils.findRequiredViewAsType(source, R.id.tv_fang_ge_zi, "field 'tvFangGeZi'", TextView.class);
    target.tvFangGeZi1 = Utils.findRequiredViewAsType(source, R.id.tv_fang_ge_zi1, "field 'tvFangGeZi1'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
    target.llCarImgs = Utils.findRequiredViewAsType(source, R.id.ll_car_imgs, "field 'llCarImgs'", LinearLayout.class);
    target.ivClZ = Utils.findRequiredViewAsType(source, R.id.iv_cl_z, "field 'ivClZ'", RoundImageView.class);
    target.ivClC = Utils.findRequiredViewAsType(source, R.id.iv_cl_c, "field 'ivClC'", RoundImageView.class);
    target.ivClN = Utils.findRequiredViewAsType(source, R.id.iv_cl_n, "field 'ivClN'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.ivUserIc = null;
    target.userName = null;
    target.ivSex = null;
    target.tvFangGeZi = null;
    target.tvFangGeZi1 = null;
    target.listView = null;
    target.refreshView = null;
    target.llCarImgs = null;
    target.ivClZ = null;
    target.ivClC = null;
    target.ivClN = null;

    // Dropping the reference releases the activity and is what marks the binding as already
    // cleared.
    this.target = null;
  }
}
