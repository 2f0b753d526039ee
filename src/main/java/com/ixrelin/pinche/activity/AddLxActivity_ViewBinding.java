package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;

/**
 * Connects the views of AddLxActivity's layout to its fields and routes clicks to its onClick. The
 * constructor looks up each required id in source and stores the view on target. The two map
 * icons, the publish button and back each get a DebouncingOnClickListener that forwards to
 * target.onClick. Those four views are also kept in private fields so that unbind can detach their
 * listeners later.
 */
public class AddLxActivity_ViewBinding<T extends AddLxActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener, since back has no field on the
   * activity.
   */
  private View view2131755413;

  private View view2131755185;

  private View view2131755187;

  private View view2131755189;

  @UiThread
  public AddLxActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once with the quoted field description when the id is missing or
    // the view has another type, instead of leaving a null field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.qdimg_dtxd, "field 'qdimgDtxd' and method 'onClick'");
    target.qdimgDtxd = Utils.castView(view, R.id.qdimg_dtxd, "field 'qdimgDtxd'", ImageView.class);
    view2131755185 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread runs again, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.zdimg_dtxd, "field 'zdimgDtxd' and method 'onClick'");
    target.zdimgDtxd = Utils.castView(view, R.id.zdimg_dtxd, "field 'zdimgDtxd'", ImageView.class);
    view2131755187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_public, "field 'butPublic' and method 'onClick'");
    target.butPublic = Utils.castView(view, R.id.but_public, "field 'butPublic'", Button.class);
    view2131755189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.etaddcylxzeizhu = Utils.findRequiredViewAsType(source, R.id.et_addcylx_beizhu, "field 'etaddcylxzeizhu'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131755413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.etQiDian = null;
    target.qdimgDtxd = null;
    target.etZhongDian = null;
    target.zdimgDtxd = null;
    target.butPublic = null;
    target.scrollView = null;
    target.etaddcylxzeizhu = null;

    // Listeners are removed before the references are cleared, so the views no longer call back
    // into the activity.
    view2131755185.setOnClickListener(null);
    view2131755185 = null;
    view2131755187.setOnClickListener(null);
    view2131755187 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    view2131755413.setOnClickListener(null);
    view2131755413 = null;

    this.target = null;
  }
}
