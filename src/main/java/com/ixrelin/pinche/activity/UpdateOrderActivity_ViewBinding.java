/*
 * Copies views from the order-editing layout into the activity's fields and sends taps on five of
 * them to target.onClick1(View). The constructor finds each view in source by id. Views that also
 * get a click listener are kept in private fields so that unbind can detach those listeners later.
 * unbind clears every field it filled, removes every listener it set, and then drops target.
 * Because target is nulled, a second unbind call throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class UpdateOrderActivity_ViewBinding<T extends UpdateOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These five view fields exist only so unbind can remove their click listeners. The help, commit
   * and ang-ge-zi views have no matching field on the activity.
   */
  private View viewTimeQiDian;

  private View viewTimeZhongDian;

  private View viewButHelp;

  private View viewButCommit;

  private View viewFangGeZi;

  /**
   * Must run on the UI thread. Each findRequired* call throws if its id is missing from source or
   * has the wrong class. The quoted description is used only in that error message.
   */
  @UiThread
  public UpdateOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A single lookup serves both the tvTimeQiDian field and the listener, so the view is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_time_qi_dian, "field 'tvTimeQiDian' and method 'onClick1'");
    target.tvTimeQiDian = Utils.castView(view, R.id.tv_time_qi_dian, "field 'tvTimeQiDian'", TextView.class);
    viewTimeQiDian = view;
    // ButterKnife's debouncing listener ignores a tap that arrives while an earlier debounced tap
    // is still being handled, so quick double taps reach onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.tvQiDian = Utils.findRequiredViewAsType(source, R.id.tv_qi_dian, "field 'tvQiDian'", TextView.class);
    target.tvTimeTuJing = Utils.findRequiredViewAsType(source, R.id.tv_time_tu_jing, "field 'tvTimeTuJing'", TextView.class);
    target.llTuJing = Utils.findRequiredViewAsType(source, R.id.ll_tu_jing, "field 'llTuJing'", LinearLayout.class);
    target.tvZhongDian = Utils.findRequiredViewAsType(source, R.id.tv_zhong_dian, "field 'tvZhongDian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_zhong_dian, "field 'tvTimeZhongDian' and method 'onClick1'");
    target.tvTimeZhongDian = Utils.castView(view, R.id.tv_time_zhong_dian, "field 'tvTimeZhongDian'", TextView.class);
    viewTimeZhongDian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // etJinE is bound as a TextView, so the layout's view for et_jin_e only has to be a TextView
    // or a subclass of it.
    target.etJinE = Utils.findRequiredViewAsType(source, R.id.et_jin_e, "field 'etJinE'", TextView.class);
    target.tvJieSong = Utils.findRequiredViewAsType(source, R.id.tv_jie_song, "field 'tvJieSong'", TextView.class);
    target.tvGaoSu = Utils.findRequiredViewAsType(source, R.id.tv_gao_su, "field 'tvGaoSu'", TextView.class);
    target.tvPassenCount = Utils.findRequiredViewAsType(source, R.id.tv_passen_count, "field 'tvPassenCount'", TextView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    // etMoney must be a ClearEditText, or the lookup throws.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
    target.llPassengerInfo = Utils.findRequiredViewAsType(source, R.id.ll_passenger_info, "field 'llPassengerInfo'", LinearLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.llPassenCount = Utils.findRequiredViewAsType(source, R.id.ll_passen_count, "field 'llPassenCount'", LinearLayout.class);
    target.llSeat = Utils.findRequiredViewAsType(source, R.id.ll_seat, "field 'llSeat'", LinearLayout.class);
    target.rlJieSong = Utils.findRequiredViewAsType(source, R.id.rl_jie_song, "field 'rlJieSong'", RelativeLayout.class);
    target.rlGaoSu = Utils.findRequiredViewAsType(source, R.id.rl_gao_su, "field 'rlGaoSu'", RelativeLayout.class);
    // The last three views are bound only for clicks. onClick1 receives the tapped view, so it has
    // to tell these apart by view id.
    view = Utils.findRequiredView(source, R.id.but_help, "method 'onClick1'");
    viewButHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_commit, "method 'onClick1'");
    viewButCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "method 'onClick1'");
    viewFangGeZi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  /**
   * Clears the fields first so the activity keeps no view references. Removing the listeners then
   * breaks the link from each view back to target through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTimeQiDian = null;
    target.tvQiDian = null;
    target.tvTimeTuJing = null;
    target.llTuJing = null;
    target.tvZhongDian = null;
    target.tvTimeZhongDian = null;
    target.etJinE = null;
    target.tvJieSong = null;
    target.tvGaoSu = null;
    target.tvPassenCount = null;
    target.tvSeat = null;
    target.etMoney = null;
    target.llPassengerInfo = null;
    target.tvOrderType = null;
    target.llPassenCount = null;
    target.llSeat = null;
    target.rlJieSong = null;
    target.rlGaoSu = null;

    viewTimeQiDian.setOnClickListener(null);
    viewTimeQiDian = null;
    viewTimeZhongDian.setOnClickListener(null);
    viewTimeZhongDian = null;
    viewButHelp.setOnClickListener(null);
    viewButHelp = null;
    viewButCommit.setOnClickListener(null);
    viewButCommit = null;
    viewFangGeZi.setOnClickListener(null);
    viewFangGeZi = null;

    // Done last. This marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
