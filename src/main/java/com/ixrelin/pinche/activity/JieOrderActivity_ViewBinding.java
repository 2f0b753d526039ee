/*
 * Connects JieOrderActivity to its layout. The constructor looks up five views by id and stores
 * them in the activity's fields. It also attaches debounced click listeners to ll_fang_ge_zi and
 * but_jie_order, both of which call onClick1. unbind reverses this by nulling the fields and
 * removing the two listeners, and it may run only once per binding.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class JieOrderActivity_ViewBinding<T extends JieOrderActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; nulled at the end of unbind, which is how a
     * second call is detected.
     */
    protected T target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131755320;
    private View view2131755321;

    @UiThread
    public JieOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given type; the string names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.llTuJing = Utils.findRequiredViewAsType(source, R.id.ll_tu_jing, "field 'llTuJing'", LinearLayout.class);
        target.etPassengerCount = Utils.findRequiredViewAsType(source, R.id.et_passenger_count, "field 'etPassengerCount'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TextView.class);
        target.tvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tvSeat'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "method 'onClick1'");
        view2131755320 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap runs onClick1 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.but_jie_order, "method 'onClick1'");
        view2131755321 = view;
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
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitleName = null;
        target.llTuJing = null;
        target.etPassengerCount = null;
        target.etMoney = null;
        target.tvSeat = null;

        // Removing the listeners stops these views from holding references back to the activity.
        view2131755320.setOnClickListener(null);
        view2131755320 = null;
        view2131755321.setOnClickListener(null);
        view2131755321 = null;

        this.target = null;
    }
}
