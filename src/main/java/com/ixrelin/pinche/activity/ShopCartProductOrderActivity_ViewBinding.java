/*
 * Connects ShopCartProductOrderActivity's annotated fields to views found under a root view, and
 * routes taps on the back row, the address row and the submit button to the activity's onClick.
 * Every lookup is required, so the constructor fails if the layout lacks any of these ids or gives
 * one the wrong view type. unbind reverses all of it and may run only once.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.HorizontalListView;

/**
 * T is the activity type whose fields get filled; it has nothing to do with the toast helper class
 * T that the activity imports.
 */
public class ShopCartProductOrderActivity_ViewBinding<T extends ShopCartProductOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Back row, kept so unbind can detach its click listener.
     */
    private View view2131755413;

    /**
     * Address-selection row, kept for the same reason.
     */
    private View view2131755350;

    /**
     * Submit button, the third and last view with a listener.
     */
    private View view2131755432;

    @UiThread
    public ShopCartProductOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description, naming the field and the method, when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        // castView checks the view's type before assigning it and reports the field name on a
        // mismatch.
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        view2131755413 = view;
        // A debouncing listener ignores repeat taps that arrive before it re-arms, so a quick
        // double tap on submit does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_select_shdz, "field 'llSelectShdz' and method 'onClick'");
        target.llSelectShdz = Utils.castView(view, R.id.ll_select_shdz, "field 'llSelectShdz'", LinearLayout.class);
        view2131755350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPaname = Utils.findRequiredViewAsType(source, R.id.tv_paname, "field 'tvPaname'", TextView.class);
        target.tvPaphone = Utils.findRequiredViewAsType(source, R.id.tv_paphone, "field 'tvPaphone'", TextView.class);
        target.tvPeraddditail = Utils.findRequiredViewAsType(source, R.id.tv_peraddditail, "field 'tvPeraddditail'", TextView.class);
        target.llShdzShow = Utils.findRequiredViewAsType(source, R.id.ll_shdz_show, "field 'llShdzShow'", LinearLayout.class);
        target.hlistview = Utils.findRequiredViewAsType(source, R.id.hlistview, "field 'hlistview'", HorizontalListView.class);
        target.tvPeisongType = Utils.findRequiredViewAsType(source, R.id.tv_peisong_type, "field 'tvPeisongType'", TextView.class);
        target.llSelectPeisong = Utils.findRequiredViewAsType(source, R.id.ll_select_peisong, "field 'llSelectPeisong'", LinearLayout.class);
        target.btnZisong = Utils.findRequiredViewAsType(source, R.id.btn_zisong, "field 'btnZisong'", RadioButton.class);
        target.btnPaotui = Utils.findRequiredViewAsType(source, R.id.btn_paotui, "field 'btnPaotui'", RadioButton.class);
        target.btnKuaidi = Utils.findRequiredViewAsType(source, R.id.btn_kuaidi, "field 'btnKuaidi'", RadioButton.class);
        target.rgPeisongtype = Utils.findRequiredViewAsType(source, R.id.rg_peisongtype, "field 'rgPeisongtype'", RadioGroup.class);
        target.tvJsDes = Utils.findRequiredViewAsType(source, R.id.tv_js_des, "field 'tvJsDes'", TextView.class);
        target.tvshopcartjsdes = Utils.findRequiredViewAsType(source, R.id.tv_shopcartjsdes, "field 'tvshopcartjsdes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_tijiaoorder, "field 'btnTijiaoorder' and method 'onClick'");
        target.btnTijiaoorder = Utils.castView(view, R.id.btn_tijiaoorder, "field 'btnTijiaoorder'", Button.class);
        view2131755432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llPublic = Utils.findRequiredViewAsType(source, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    }

    /**
     * Clears every bound field and removes the three listeners, so the activity's views are no
     * longer referenced through it.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.tvTitleName = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llRight = null;
        target.titalbar = null;
        target.llSelectShdz = null;
        target.tvPaname = null;
        target.tvPaphone = null;
        target.tvPeraddditail = null;
        target.llShdzShow = null;
        target.hlistview = null;
        target.tvPeisongType = null;
        target.llSelectPeisong = null;
        target.btnZisong = null;
        target.btnPaotui = null;
        target.btnKuaidi = null;
        target.rgPeisongtype = null;
        target.tvJsDes = null;
        target.tvshopcartjsdes = null;
        target.btnTijiaoorder = null;
        target.llPublic = null;

        // After this, taps on these three views no longer reach the activity's onClick.
        view2131755413.setOnClickListener(null);
        view2131755413 = null;
        view2131755350.setOnClickListener(null);
        view2131755350 = null;
        view2131755432.setOnClickListener(null);
        view2131755432 = null;

        // Cleared last, so any later unbind call fails at the check above.
        this.target = null;
    }
}
