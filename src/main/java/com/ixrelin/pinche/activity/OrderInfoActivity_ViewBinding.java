/*
 * Binds the views of an order-details layout to fields of an OrderInfoActivity, wires their
 * clicks, and undoes both on request. The constructor looks up each view under the given source by
 * resource id, casts it to the field's declared type and assigns it to the target. Twenty of those
 * views also get a debouncing click listener that forwards to the target's onClick1. A private
 * copy of each clickable view is kept so that unbind can detach the listeners after the target's
 * fields are cleared. The binder holds state between the two calls: construct once, then unbind
 * once, because a second unbind throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixrelin.pinche.R;

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, which sets it back to null and
   * uses that null as its already-cleared flag.
   */
  protected T target;

  /**
   * One private field per view that receives a click listener, twenty in all; unbind reaches the
   * views through these after the target's matching fields are nulled, so this list must stay in
   * step with the listeners registered in the constructor.
   */
  private View view2131755205;

  private View view2131755208;

  private View view2131755371;

  private View view2131755372;

  private View view2131755375;

  private View view2131755381;

  private View view2131755374;

  private View view2131755376;

  private View view2131755380;

  private View view2131755373;

  private View view2131755377;

  private View view2131755379;

  private View view2131755378;

  private View view2131755391;

  private View view2131755385;

  private View view2131755326;

  private View view2131755414;

  private View view2131755401;

  private View view2131755402;

  private View view2131755403;

  /**
   * Must run on the main thread because it touches views and registers listeners. If a required
   * view is missing from source or has the wrong class, the ButterKnife Utils helpers throw
   * IllegalStateException partway through, and the target fields and listeners already set stay in
   * place.
   */
  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused holder for the untyped view of each clickable entry; that untyped View is what gets
    // stored in the private field and receives the listener.
    View view;
    // findRequiredViewAsType does lookup and cast in one call; the quoted description is only used
    // in the error message, so a failure names the field.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // For clickable entries, lookup and cast are split so the untyped view can be kept; the
    // description names both the field and onClick1, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_user_ic, "field 'ivUserIc' and method 'onClick1'");
    // castView checks the found view against ImageView and fails with the field's name if the
    // layout holds another class under this id.
    target.ivUserIc = Utils.castView(view, R.id.iv_user_ic, "field 'ivUserIc'", ImageView.class);
    // Stored before the listener is attached so that unbind can later clear the listener without
    // going through target.ivUserIc.
    view2131755205 = view;
    // After one click, DebouncingOnClickListener ignores further clicks on every view that uses
    // this listener class until a runnable it posts to the view re-enables it, so a rapid double
    // tap reaches onClick1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class forwards to the same onClick1 with the clicked view
        // as argument, so the activity has to tell the sources apart from that argument.
        target.onClick1(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvOrdrMoney = Utils.findRequiredViewAsType(source, R.id.tv_ordr_money, "field 'tvOrdrMoney'", TextView.class);
    target.tvorderzhouqi = Utils.findRequiredViewAsType(source, R.id.tv_ordr_zhouqi, "field 'tvorderzhouqi'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFangGeZi = Utils.findRequiredViewAsType(source, R.id.tv_fang_ge_zi, "field 'tvFangGeZi'", TextView.class);
    target.tvFangGeZi1 = Utils.findRequiredViewAsType(source, R.id.tv_fang_ge_zi1, "field 'tvFangGeZi1'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);
    target.tvCargo = Utils.findRequiredViewAsType(source, R.id.tv_cargo, "field 'tvCargo'", TextView.class);
    target.tvPassen = Utils.findRequiredViewAsType(source, R.id.tv_passen, "field 'tvPassen'", TextView.class);
    target.tvQiDian = Utils.findRequiredViewAsType(source, R.id.tv_qi_dian, "field 'tvQiDian'", TextView.class);
    // llTuJing is bound as a plain LinearLayout container with no listener.
    target.llTuJing = Utils.findRequiredViewAsType(source, R.id.ll_tu_jing, "field 'llTuJing'", LinearLayout.class);
    target.tvZhongDian = Utils.findRequiredViewAsType(source, R.id.tv_zhong_dian, "field 'tvZhongDian'", TextView.class);
    // Same find, cast, store and listen sequence as the icon above. The order matters because the
    // listener goes on the stored untyped view, which unbind later reaches through the private
    // field.
    view = Utils.findRequiredView(source, R.id.but_commit, "field 'butCommit' and method 'onClick1'");
    target.butCommit = Utils.castView(view, R.id.but_commit, "field 'butCommit'", Button.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_cancel, "field 'butCancel' and method 'onClick1'");
    target.butCancel = Utils.castView(view, R.id.but_cancel, "field 'butCancel'", Button.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // butUpdate, like the other action buttons below it, only gets wiring here; nothing in this
    // binder changes whether it is shown or enabled.
    view = Utils.findRequiredView(source, R.id.but_update, "field 'butUpdate' and method 'onClick1'");
    target.butUpdate = Utils.castView(view, R.id.but_update, "field 'butUpdate'", Button.class);
    view2131755372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_shang_che, "field 'butShangChe' and method 'onClick1'");
    target.butShangChe = Utils.castView(view, R.id.but_shang_che, "field 'butShangChe'", Button.class);
    view2131755375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_comment, "field 'butComment' and method 'onClick1'");
    target.butComment = Utils.castView(view, R.id.but_comment, "field 'butComment'", Button.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_dao_da, "field 'butDaoDa' and method 'onClick1'");
    target.butDaoDa = Utils.castView(view, R.id.but_dao_da, "field 'butDaoDa'", Button.class);
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_song_da, "field 'butSongDa' and method 'onClick1'");
    target.butSongDa = Utils.castView(view, R.id.but_song_da, "field 'butSongDa'", Button.class);
    view2131755376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_finish, "field 'butFinish' and method 'onClick1'");
    target.butFinish = Utils.castView(view, R.id.but_finish, "field 'butFinish'", Button.class);
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // butPay goes to the same onClick1 as every other button, so the payment action is
    // distinguished only inside the activity.
    view = Utils.findRequiredView(source, R.id.but_pay, "field 'butPay' and method 'onClick1'");
    target.butPay = Utils.castView(view, R.id.but_pay, "field 'butPay'", Button.class);
    view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_start, "field 'butStart' and method 'onClick1'");
    target.butStart = Utils.castView(view, R.id.but_start, "field 'butStart'", Button.class);
    view2131755377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_end_route, "field 'butEndRoute' and method 'onClick1'");
    target.butEndRoute = Utils.castView(view, R.id.but_end_route, "field 'butEndRoute'", Button.class);
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // bmapView is bound as the Baidu map SDK's MapView; this binder only stores the reference and
    // calls none of its lifecycle methods.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", MapView.class);
    target.tvTimeQiDian = Utils.findRequiredViewAsType(source, R.id.tv_time_qi_dian, "field 'tvTimeQiDian'", TextView.class);
    target.tvTimeZhongDian = Utils.findRequiredViewAsType(source, R.id.tv_time_zhong_dian, "field 'tvTimeZhongDian'", TextView.class);
    target.llChildOrder = Utils.findRequiredViewAsType(source, R.id.ll_child_order, "field 'llChildOrder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_start_order, "field 'butStartOrder' and method 'onClick1'");
    target.butStartOrder = Utils.castView(view, R.id.but_start_order, "field 'butStartOrder'", Button.class);
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick1'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    view2131755391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // Plain bindings like these get no listener and no private copy, so unbind only nulls the
    // target field for them.
    target.llproduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llproduct'", LinearLayout.class);
    target.tvproductinfo = Utils.findRequiredViewAsType(source, R.id.tv_productinfo, "field 'tvproductinfo'", TextView.class);
    // Of this product group, ivproduct is the only clickable view; llproduct and tvproductinfo are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.iv_product, "field 'ivproduct' and method 'onClick1'");
    target.ivproduct = Utils.castView(view, R.id.iv_product, "field 'ivproduct'", ImageView.class);
    view2131755385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.llright = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llright'", LinearLayout.class);
    // tvOrdrZongjia, tvOrdrBeizhu and the two count fields after them are TextViews with no
    // listener.
    target.tvOrdrZongjia = Utils.findRequiredViewAsType(source, R.id.tv_ordr_zongjia, "field 'tvOrdrZongjia'", TextView.class);
    target.tvOrdrBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_ordr_beizhu, "field 'tvOrdrBeizhu'", TextView.class);
    target.tvpeoplenum = Utils.findRequiredViewAsType(source, R.id.tv_ordr_peoplenum, "field 'tvpeoplenum'", TextView.class);
    target.tvcarnum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvcarnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick1'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131755326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // back is bound only as a field with no listener, unlike tvRight and ivRight on either side of
    // it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick1'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131755414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
    // butShareloc is a Button but gets no listener in this binder, so clicks on it do not reach
    // onClick1 through this class.
    target.butShareloc = Utils.findRequiredViewAsType(source, R.id.but_shareloc, "field 'butShareloc'", Button.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.but_baidu_nvai, "field 'butBaiduNvai' and method 'onClick1'");
    target.butBaiduNvai = Utils.castView(view, R.id.but_baidu_nvai, "field 'butBaiduNvai'", Button.class);
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // activityOrderInfo is looked up by its id like any other plain field and gets no listener.
    target.activityOrderInfo = Utils.findRequiredViewAsType(source, R.id.activity_order_info, "field 'activityOrderInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.but_im_rongim, "field 'butImRongim' and method 'onClick1'");
    target.butImRongim = Utils.castView(view, R.id.but_im_rongim, "field 'butImRongim'", Button.class);
    view2131755402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
    // butJdphone is the last of the twenty clickable entries, and its private field is also the
    // last one cleared in unbind.
    view = Utils.findRequiredView(source, R.id.but_jdphone, "field 'butJdphone' and method 'onClick1'");
    target.butJdphone = Utils.castView(view, R.id.but_jdphone, "field 'butJdphone'", Button.class);
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that the null check and every field write use one value, even though
    // this.target is reset at the end.
    T target = this.target;
    // After one successful unbind, target is null, so this check is what turns a repeated call
    // into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every target field is nulled, plain ones included, so the activity keeps no view references
    // from this binding. Nothing below reads these fields, which is why the listener clearing can
    // rely on the private copies.
    target.tvTitleName = null;
    target.ivUserIc = null;
    target.userName = null;
    target.ivSex = null;
    target.tvOrdrMoney = null;
    target.tvorderzhouqi = null;
    target.tvType = null;
    target.tvFangGeZi = null;
    target.tvFangGeZi1 = null;
    target.tvDistance = null;
    target.tvTime = null;
    target.tvSeat = null;
    target.tvCargo = null;
    target.tvPassen = null;
    target.tvQiDian = null;
    target.llTuJing = null;
    target.tvZhongDian = null;
    target.butCommit = null;
    target.butCancel = null;
    target.butUpdate = null;
    target.butShangChe = null;
    target.butComment = null;
    target.butDaoDa = null;
    target.butSongDa = null;
    target.butFinish = null;
    target.butPay = null;
    target.butStart = null;
    target.butEndRoute = null;
    target.bmapView = null;
    target.tvTimeQiDian = null;
    target.tvTimeZhongDian = null;
    target.llChildOrder = null;
    target.butStartOrder = null;
    target.ivCall = null;
    target.llproduct = null;
    target.tvproductinfo = null;
    target.ivproduct = null;
    target.llright = null;
    target.tvOrdrZongjia = null;
    target.tvOrdrBeizhu = null;
    target.tvpeoplenum = null;
    target.tvcarnum = null;
    target.tvRight = null;
    target.back = null;
    target.ivRight = null;
    target.titalbar = null;
    target.butShareloc = null;
    target.tvProduct = null;
    target.butBaiduNvai = null;
    target.activityOrderInfo = null;
    target.butImRongim = null;
    target.butJdphone = null;

    // Listeners are detached through the private fields because the target's fields were already
    // nulled above. The constructor returns only after every lookup succeeds, so none of these is
    // null on the first unbind.
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755372.setOnClickListener(null);
    view2131755372 = null;
    view2131755375.setOnClickListener(null);
    view2131755375 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755377.setOnClickListener(null);
    view2131755377 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
    view2131755391.setOnClickListener(null);
    view2131755391 = null;
    view2131755385.setOnClickListener(null);
    view2131755385 = null;
    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755414.setOnClickListener(null);
    view2131755414 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;

    // Nulling target last marks the binder as spent; the check at the top makes any later call
    // throw.
    this.target = null;
  }
}
