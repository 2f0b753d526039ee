/*
 * Connects PublicSearchActivity's views to its fields and sends clicks on four of them to its
 * onClick method, then undoes all of this in unbind. The constructor looks up each required view
 * in source by id, casts it to the field's type and assigns it into target. The back, qdimg_dtxd,
 * zdimg_dtxd and but_search views are also kept in fields here so that unbind can detach their
 * listeners. unbind may run only once: it nulls every field, removes the listeners and drops
 * target.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;

/**
 * The type bound lets the binding write into PublicSearchActivity's non-private fields, for that
 * activity or any subclass of it.
 */
public class PublicSearchActivity_ViewBinding<T extends PublicSearchActivity> implements Unbinder {
  /**
   * Set by the constructor and kept until unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from target.back so that unbind can still remove the click listener after the
   * target field has been nulled.
   */
  private View viewBack;

  /**
   * Plays the same role as viewBack, here for the qdimg_dtxd image.
   */
  private View viewQdimgDtxd;

  private View viewZdimgDtxd;

  private View viewButSearch;

  /**
   * Each lookup throws if the id is missing from source; the quoted description names the field or
   * method in that error.
   */
  @UiThread
  public PublicSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
    target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
    // For a clickable view, the raw View is found once, cast for the field and then reused for the
    // listener, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // All four listeners call the same target.onClick, which has to tell the views apart by the id
    // of the View it receives; the debouncing base class drops a repeat click that arrives before
    // the previous click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.qdimg_dtxd, "field 'qdimgDtxd' and method 'onClick'");
    target.qdimgDtxd = Utils.castView(view, R.id.qdimg_dtxd, "field 'qdimgDtxd'", ImageView.class);
    viewQdimgDtxd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zdimg_dtxd, "field 'zdimgDtxd' and method 'onClick'");
    target.zdimgDtxd = Utils.castView(view, R.id.zdimg_dtxd, "field 'zdimgDtxd'", ImageView.class);
    viewZdimgDtxd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
    target.ivNull = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'ivNull'", ImageView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.llNullEndError = Utils.findRequiredViewAsType(source, R.id.ll_null_end_error, "field 'llNullEndError'", LinearLayout.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", XRefreshView.class);
    target.btnFindchuzhu = Utils.findRequiredViewAsType(source, R.id.btn_findchuzhu, "field 'btnFindchuzhu'", RadioButton.class);
    target.btnFindhuozhu = Utils.findRequiredViewAsType(source, R.id.btn_findhuozhu, "field 'btnFindhuozhu'", RadioButton.class);
    target.btnFindchengke = Utils.findRequiredViewAsType(source, R.id.btn_findchengke, "field 'btnFindchengke'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.but_search, "field 'butSearch' and method 'onClick'");
    target.butSearch = Utils.castView(view, R.id.but_search, "field 'butSearch'", Button.class);
    viewButSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgSelecttype = Utils.findRequiredViewAsType(source, R.id.rg_selecttype, "field 'rgSelecttype'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.etQiDian = null;
    target.etZhongDian = null;
    target.back = null;
    target.tvRight = null;
    target.llRight = null;
    target.qdimgDtxd = null;
    target.zdimgDtxd = null;
    target.lvSearch = null;
    target.ivNull = null;
    target.ivError = null;
    target.llNullEndError = null;
    target.refreshview = null;
    target.btnFindchuzhu = null;
    target.btnFindhuozhu = null;
    target.btnFindchengke = null;
    target.butSearch = null;
    target.rgSelecttype = null;

    // Each anonymous listener captures target, so leaving a listener attached would keep the
    // activity reachable from its view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQdimgDtxd.setOnClickListener(null);
    viewQdimgDtxd = null;
    viewZdimgDtxd.setOnClickListener(null);
    viewZdimgDtxd = null;
    viewButSearch.setOnClickListener(null);
    viewButSearch = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
