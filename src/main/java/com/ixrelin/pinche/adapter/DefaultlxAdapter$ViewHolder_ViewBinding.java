/*
 * Binds the four TextView fields of DefaultlxAdapter.ViewHolder from a row view and clears them
 * again on unbind. Each lookup is required, so a missing id or a view of another class throws with
 * the field name in the message.
 */
package com.ixrelin.pinche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;

public class DefaultlxAdapter$ViewHolder_ViewBinding<T extends DefaultlxAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DefaultlxAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvQiDian = Utils.findRequiredViewAsType(source, R.id.tv_qi_dian, "field 'tvQiDian'", TextView.class);
    target.tvZhongDian = Utils.findRequiredViewAsType(source, R.id.tv_zhong_dian, "field 'tvZhongDian'", TextView.class);
    target.tvtime = Utils.findRequiredViewAsType(source, R.id.tv_timepub, "field 'tvtime'", TextView.class);
    target.tvdelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvdelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call is refused here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvQiDian = null;
    target.tvZhongDian = null;
    target.tvtime = null;
    target.tvdelete = null;

    this.target = null;
  }
}
