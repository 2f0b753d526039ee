/*
 * Connects a TiXianActivity instance to its layout. The constructor looks up each required view by
 * id, assigns it to the activity's matching field and attaches click listeners, and unbind
 * reverses all of it. Both clickable views forward to the same onClick1 method, which tells them
 * apart by view id. The instance must be bound once and unbound at most once.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;

public class TiXianActivity_ViewBinding<T extends TiXianActivity> implements Unbinder {
    /**
     * Held until unbind so it can clear the activity's fields. It is set to null at the end, which
     * marks the binding as released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View tvAllView;
    private View butTiXianView;

    @UiThread
    public TiXianActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws here, so the layout must contain all
        // five ids with these types.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.etTiXianMoney = Utils.findRequiredViewAsType(source, R.id.et_ti_xian_money, "field 'etTiXianMoney'", ClearEditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
        target.etKaHao = Utils.findRequiredViewAsType(source, R.id.et_ka_hao, "field 'etKaHao'", ClearEditText.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);


        View view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick1'");
        this.tvAllView = view;
        // DebouncingOnClickListener drops a click that comes right after another, which keeps a
        // quick double tap from calling onClick1 twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.but_ti_xian, "method 'onClick1'");
        butTiXianView = view;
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
        // A second unbind call fails here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvTitleName = null;
        target.etTiXianMoney = null;
        target.etName = null;
        target.etKaHao = null;
        target.spinner = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold the anonymous classes that point back to the activity.
        tvAllView.setOnClickListener(null);
        this.tvAllView = null;

        butTiXianView.setOnClickListener(null);
        this.butTiXianView = null;

        this.target = null;
    }
}
