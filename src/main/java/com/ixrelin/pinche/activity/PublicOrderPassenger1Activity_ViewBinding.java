/*
 * Binds the views of a passenger order form into fields of a PublicOrderPassenger1Activity, routes
 * clicks on eight views to the activity's onClick1, and undoes both on unbind. The constructor
 * assigns eighteen fields directly on the target. It also keeps every clicked view in a private
 * field so unbind can detach listeners after those target fields are nulled. Six of the clicked
 * views have no target field at all, so the private field here is their only reference.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.view.ClearAutoCompleteTextView;
import com.ixrelin.pinche.view.ClearEditText;
import com.ixrelin.pinche.view.SwitchView;

public class PublicOrderPassenger1Activity_ViewBinding<T extends PublicOrderPassenger1Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Null is the cleared-bindings marker checked there.
     */
    protected T target;
    private View tvTimeView;
    private View tvrightView;
    private View qdimgDtxdView;
    private View zdimgDtxdView;
    private View butHelpView;
    private View butPublicView;
    private View llFangGeZiView;
    private View llJifeicankaoView;

    /**
     * Must be called on the UI thread. A missing id or a view of the wrong class makes the
     * matching lookup throw with the quoted description, and the bindings after it are never made.
     */
    @UiThread
    public PublicOrderPassenger1Activity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
        target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
        target.etJinE = Utils.findRequiredViewAsType(source, R.id.et_jin_e, "field 'etJinE'", ClearEditText.class);
        // Three fields share the SwitchView type, so ids swapped in the layout would still bind
        // without error but hand the activity the wrong switches.
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
        target.switchView1 = Utils.findRequiredViewAsType(source, R.id.switchView1, "field 'switchView1'", SwitchView.class);
        target.switchViewcylx = Utils.findRequiredViewAsType(source, R.id.switchView_cylx, "field 'switchViewcylx'", SwitchView.class);
        target.etPassengerCount = Utils.findRequiredViewAsType(source, R.id.et_passenger_count, "field 'etPassengerCount'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick1'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        this.tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
        target.tvJuliJine = Utils.findRequiredViewAsType(source, R.id.tv_juli_jine, "field 'tvJuliJine'", TextView.class);
        // llright is bound as a plain field. The click listener goes on tvright instead, which is
        // found by R.id.tv_right.
        target.llright = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llright'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_right, "field 'tvright' and method 'onClick1'");
        target.tvright = Utils.castView(view2, R.id.tv_right, "field 'tvright'", TextView.class);
        this.tvrightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        target.rlIscylx = Utils.findRequiredViewAsType(source, R.id.rl_iscylx, "field 'rlIscylx'", RelativeLayout.class);
        // The field name yjtime differs from its id tv_yjtime. The binding goes only by the id
        // given here.
        target.yjtime = Utils.findRequiredViewAsType(source, R.id.tv_yjtime, "field 'yjtime'", TextView.class);
        target.etbeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etbeizhu'", ClearEditText.class);
        // From here on the views are click targets only. findRequiredView is used without a cast,
        // since the activity never reads them as fields, and the description names only the
        // method.
        View view3 = Utils.findRequiredView(source, R.id.qdimg_dtxd, "method 'onClick1'");
        this.qdimgDtxdView = view3;
        // Each listener filters out rapid repeat clicks and passes the clicked view to onClick1,
        // which must tell the eight sources apart by that view.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.zdimg_dtxd, "method 'onClick1'");
        this.zdimgDtxdView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.but_help, "method 'onClick1'");
        this.butHelpView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.but_public, "method 'onClick1'");
        this.butPublicView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "method 'onClick1'");
        this.llFangGeZiView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ll_jifeicankao, "method 'onClick1'");
        this.llJifeicankaoView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because the first leaves target null. CallSuper
     * requires subclasses that override this to call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only the eighteen target fields are cleared here. The six click-only views never had
            // target fields.
            target.tvTitleName = null;
            target.etQiDian = null;
            target.etZhongDian = null;
            target.etJinE = null;
            target.switchView = null;
            target.switchView1 = null;
            target.switchViewcylx = null;
            target.etPassengerCount = null;
            target.etMoney = null;
            target.scrollView = null;
            target.tvTime = null;
            target.tvJuli = null;
            target.tvJuliJine = null;
            target.llright = null;
            target.tvright = null;
            target.rlIscylx = null;
            target.yjtime = null;
            target.etbeizhu = null;
            // Detaching goes through the private copies because the target fields are already
            // null. It also drops each anonymous listener's captured reference to target.
            this.tvTimeView.setOnClickListener(null);
            this.tvTimeView = null;
            this.tvrightView.setOnClickListener(null);
            this.tvrightView = null;
            this.qdimgDtxdView.setOnClickListener(null);
            this.qdimgDtxdView = null;
            this.zdimgDtxdView.setOnClickListener(null);
            this.zdimgDtxdView = null;
            this.butHelpView.setOnClickListener(null);
            this.butHelpView = null;
            this.butPublicView.setOnClickListener(null);
            this.butPublicView = null;
            this.llFangGeZiView.setOnClickListener(null);
            this.llFangGeZiView = null;
            this.llJifeicankaoView.setOnClickListener(null);
            this.llJifeicankaoView = null;
            // Cleared last so the check at the top catches any repeat call.
            this.target = null;
        }
    }
}
