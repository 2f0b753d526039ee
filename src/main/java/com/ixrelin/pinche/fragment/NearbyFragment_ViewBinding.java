/*
 * Binds NearbyFragment's list and refresh views from the inflated layout and routes clicks on
 * iv_null and iv_error to onClick1. The constructor does the wiring. It keeps the two clickable
 * views so that unbind can detach their listeners and clear the fragment's fields. unbind can run
 * only once.
 */
package com.ixrelin.pinche.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.ixrelin.pinche.R;

public class NearbyFragment_ViewBinding<T extends NearbyFragment> implements Unbinder {
    protected T target;

    private View ivNullView;
    private View ivErrorView;

    @UiThread
    public NearbyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails straight away if the layout lacks the id or the view has
        // another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", XRefreshView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_null, "method 'onClick1'");
        ivNullView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick1(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_error, "method 'onClick1'");
        ivErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick1(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.refreshView = null;

        // Detaching the listeners drops their references to the fragment along with the cleared
        // fields.
        ivNullView.setOnClickListener(null);
        ivNullView = null;
        ivErrorView.setOnClickListener(null);
        ivErrorView = null;

        this.target = null;
    }
}
