/*
 * Connects ApproveNextActivity to its layout. The constructor finds each required view under
 * source by id, assigns the activity's fields, and sends clicks on the eight image slots and the
 * commit button to onClick1. Every clickable view is also kept here so that unbind can remove its
 * listener. unbind then clears the fields, the listeners and target, and a second call throws.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.RoundImageView;

public class ApproveNextActivity_ViewBinding<T extends ApproveNextActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the binding as already
     * cleared.
     */
    protected T target;
    /**
     * These nine fields hold one view for each click listener, covering the eight slots and the
     * commit button, so that unbind can detach each listener.
     */
    private View view2131755217;
    private View view2131755218;
    private View view2131755211;
    private View view2131755212;
    private View view2131755213;
    private View view2131755208;
    private View view2131755219;
    private View view2131755220;
    private View view2131755221;

    @UiThread
    public ApproveNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // description string only names the field in that error.
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.llApproveQishou = Utils.findRequiredViewAsType(source, R.id.ll_approve_qishou, "field 'llApproveQishou'", LinearLayout.class);
        target.etChePai = Utils.findRequiredViewAsType(source, R.id.et_che_pai, "field 'etChePai'", ClearEditText.class);
        target.etCheYanse = Utils.findRequiredViewAsType(source, R.id.et_che_yanse, "field 'etCheYanse'", ClearEditText.class);
        // Views that are both a field and a click target use a single findRequiredView result for
        // the cast field, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.iv_jsz, "field 'ivJsz' and method 'onClick1'");
        target.ivJsz = Utils.castView(view, R.id.iv_jsz, "field 'ivJsz'", RoundImageView.class);
        view2131755217 = view;
        // DebouncingOnClickListener is a ButterKnife listener that filters rapid repeat clicks. It
        // passes each accepted click to doClick, which calls the activity's onClick1 with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xcz, "field 'ivXcz' and method 'onClick1'");
        target.ivXcz = Utils.castView(view, R.id.iv_xcz, "field 'ivXcz'", RoundImageView.class);
        view2131755218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        target.llApproveChezhu = Utils.findRequiredViewAsType(source, R.id.ll_approve_chezhu, "field 'llApproveChezhu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_sfz_z, "field 'ivSfzZ' and method 'onClick1'");
        target.ivSfzZ = Utils.castView(view, R.id.iv_sfz_z, "field 'ivSfzZ'", RoundImageView.class);
        view2131755211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_f, "field 'ivSfzF' and method 'onClick1'");
        target.ivSfzF = Utils.castView(view, R.id.iv_sfz_f, "field 'ivSfzF'", RoundImageView.class);
        view2131755212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_sc, "field 'ivSfzSc' and method 'onClick1'");
        target.ivSfzSc = Utils.castView(view, R.id.iv_sfz_sc, "field 'ivSfzSc'", RoundImageView.class);
        view2131755213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cl_z, "field 'ivClZ' and method 'onClick1'");
        target.ivClZ = Utils.castView(view, R.id.iv_cl_z, "field 'ivClZ'", RoundImageView.class);
        view2131755219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cl_c, "field 'ivClC' and method 'onClick1'");
        target.ivClC = Utils.castView(view, R.id.iv_cl_c, "field 'ivClC'", RoundImageView.class);
        view2131755220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cl_n, "field 'ivClN' and method 'onClick1'");
        target.ivClN = Utils.castView(view, R.id.iv_cl_n, "field 'ivClN'", RoundImageView.class);
        view2131755221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // but_commit has no field on the activity, so only its listener is wired, and unbind
        // clears just that listener.
        view = Utils.findRequiredView(source, R.id.but_commit, "method 'onClick1'");
        view2131755208 = view;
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
        // A null target means unbind already ran, and the call fails with IllegalStateException
        // instead of repeating the clearing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the view fields drops the activity's references to the views.
        target.tvTitleName = null;
        target.scrollView = null;
        target.llApproveQishou = null;
        target.etChePai = null;
        target.etCheYanse = null;
        target.ivJsz = null;
        target.ivXcz = null;
        target.llApproveChezhu = null;
        target.ivSfzZ = null;
        target.ivSfzF = null;
        target.ivSfzSc = null;
        target.ivClZ = null;
        target.ivClC = null;
        target.ivClN = null;

        // Each stored view has its listener removed before the reference is cleared, so no later
        // click reaches onClick1.
        view2131755217.setOnClickListener(null);
        view2131755217 = null;
        view2131755218.setOnClickListener(null);
        view2131755218 = null;
        view2131755211.setOnClickListener(null);
        view2131755211 = null;
        view2131755212.setOnClickListener(null);
        view2131755212 = null;
        view2131755213.setOnClickListener(null);
        view2131755213 = null;
        view2131755219.setOnClickListener(null);
        view2131755219 = null;
        view2131755220.setOnClickListener(null);
        view2131755220 = null;
        view2131755221.setOnClickListener(null);
        view2131755221 = null;
        view2131755208.setOnClickListener(null);
        view2131755208 = null;

        // Cleared last, so that a later unbind sees the binding as already released.
        this.target = null;
    }
}
