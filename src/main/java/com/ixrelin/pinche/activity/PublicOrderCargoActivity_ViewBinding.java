/*
 * Binds the views of a cargo order form into fields of a PublicOrderCargoActivity, routes clicks
 * on eight of those views to the activity's single onClick1 handler, and undoes both on unbind.
 * The constructor looks up each view in the given source view by resource id and writes it
 * straight into the target's fields, so those fields must be visible to this class rather than
 * private. Clickable views are also kept in private fields here, because unbind nulls the target's
 * fields first and still needs those views to detach their listeners. The constructor runs once,
 * and unbind may run only once after it.
 */
package com.ixrelin.pinche.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.ixrelin.pinche.view.RoundImageView;
import com.ixrelin.pinche.view.SwitchView;

/**
 * The type parameter lets a subclass of the activity reuse this binding. target stays set from
 * construction until unbind, and null there marks the bindings as already cleared.
 */
public class PublicOrderCargoActivity_ViewBinding<T extends PublicOrderCargoActivity> implements Unbinder {
    protected T target;
    /**
     * Each View field below holds a view that was given a click listener. It is kept only so
     * unbind can remove that listener after the matching target field has been nulled.
     */
    private View tvTimeView;
    private View llFangGeZiView;
    private View butPublicView;
    private View llbaojiaView;
    private View qdimgDtxdView;
    private View zdimgDtxdView;
    private View ivCargoImgView;
    private View tvJifeicankaoView;

    /**
     * Must run on the UI thread. Each required lookup throws an exception naming the quoted field
     * or method if the id is missing from source or the view has the wrong class. A layout that
     * drops one of these ids therefore fails here, and the bindings after it are never made.
     */
    @UiThread
    public PublicOrderCargoActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", ClearEditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etQiDian = Utils.findRequiredViewAsType(source, R.id.et_qi_dian, "field 'etQiDian'", ClearAutoCompleteTextView.class);
        target.etZhongDian = Utils.findRequiredViewAsType(source, R.id.et_zhong_dian, "field 'etZhongDian'", ClearAutoCompleteTextView.class);
        target.etbzJinE = Utils.findRequiredViewAsType(source, R.id.et_bz_jin_e, "field 'etbzJinE'", ClearEditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", ClearEditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // For views that are both fields and click targets, the lookup and the cast are split so
        // the same view can be stored here and given a listener. The description names both uses
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick1'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        this.tvTimeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onClick1 with the clicked view, so the
                // activity has to tell them apart by that view.
                target.onClick1(p0);
            }
        });
        target.etCargoName = Utils.findRequiredViewAsType(source, R.id.et_cargo_name, "field 'etCargoName'", ClearEditText.class);
        target.etShouName = Utils.findRequiredViewAsType(source, R.id.et_shou_name, "field 'etShouName'", ClearEditText.class);
        target.etShouPhone = Utils.findRequiredViewAsType(source, R.id.et_shou_phone, "field 'etShouPhone'", ClearEditText.class);
        target.bzSwitchView = Utils.findRequiredViewAsType(source, R.id.bz_switchView, "field 'bzSwitchView'", SwitchView.class);
        View view2 = Utils.findRequiredView(source, R.id.ll_fang_ge_zi, "field 'llFangGeZi' and method 'onClick1'");
        target.llFangGeZi = Utils.castView(view2, R.id.ll_fang_ge_zi, "field 'llFangGeZi'", LinearLayout.class);
        this.llFangGeZiView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.but_public, "field 'butPublic' and method 'onClick1'");
        target.butPublic = Utils.castView(view3, R.id.but_public, "field 'butPublic'", Button.class);
        this.butPublicView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_baojia, "field 'llbaojia' and method 'onClick1'");
        target.llbaojia = Utils.castView(view4, R.id.ll_baojia, "field 'llbaojia'", LinearLayout.class);
        this.llbaojiaView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // cbbaojia is bound as a field but gets no listener here. Of the two, only llbaojia is
        // wired to onClick1.
        target.cbbaojia = Utils.findRequiredViewAsType(source, R.id.cb_baojia, "field 'cbbaojia'", CheckBox.class);
        View view5 = Utils.findRequiredView(source, R.id.qdimg_dtxd, "field 'qdimgDtxd' and method 'onClick1'");
        target.qdimgDtxd = Utils.castView(view5, R.id.qdimg_dtxd, "field 'qdimgDtxd'", ImageView.class);
        this.qdimgDtxdView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.zdimg_dtxd, "field 'zdimgDtxd' and method 'onClick1'");
        target.zdimgDtxd = Utils.castView(view6, R.id.zdimg_dtxd, "field 'zdimgDtxd'", ImageView.class);
        this.zdimgDtxdView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
        target.tvJuliJine = Utils.findRequiredViewAsType(source, R.id.tv_juli_jine, "field 'tvJuliJine'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvIsbz = Utils.findRequiredViewAsType(source, R.id.tv_isbz, "field 'tvIsbz'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.titalbar = Utils.findRequiredViewAsType(source, R.id.titalbar, "field 'titalbar'", RelativeLayout.class);
        // The cast is to RoundImageView, so the layout must use that view class at this id or
        // construction fails.
        View view7 = Utils.findRequiredView(source, R.id.iv_cargo_img, "field 'ivCargoImg' and method 'onClick1'");
        target.ivCargoImg = Utils.castView(view7, R.id.iv_cargo_img, "field 'ivCargoImg'", RoundImageView.class);
        this.ivCargoImgView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        View view8 = Utils.findRequiredView(source, R.id.tv_jifeicankao, "field 'tvJifeicankao' and method 'onClick1'");
        target.tvJifeicankao = Utils.castView(view8, R.id.tv_jifeicankao, "field 'tvJifeicankao'", TextView.class);
        this.tvJifeicankaoView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick1(p0);
            }
        });
        // The last field binding. It has no listener, so unbind only nulls it together with the
        // other target fields.
        target.cbB12454a = Utils.findRequiredViewAsType(source, R.id.cb_b12454a, "field 'cbB12454a'", CheckBox.class);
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
            // The target fields are cleared first so the activity stops holding these views. Any
            // read of them after unbind sees null.
            target.tvTitleName = null;
            target.etName = null;
            target.etPhone = null;
            target.etQiDian = null;
            target.etZhongDian = null;
            target.etbzJinE = null;
            target.etMoney = null;
            target.scrollView = null;
            target.tvTime = null;
            target.etCargoName = null;
            target.etShouName = null;
            target.etShouPhone = null;
            target.bzSwitchView = null;
            target.llFangGeZi = null;
            target.butPublic = null;
            target.llbaojia = null;
            target.cbbaojia = null;
            target.qdimgDtxd = null;
            target.zdimgDtxd = null;
            target.tvJuli = null;
            target.tvJuliJine = null;
            target.iv = null;
            target.tvIsbz = null;
            target.back = null;
            target.tvRight = null;
            target.ivRight = null;
            target.llRight = null;
            target.titalbar = null;
            target.ivCargoImg = null;
            target.llType = null;
            target.tv2 = null;
            target.tvJifeicankao = null;
            target.cbB12454a = null;
            // Listeners are removed through the private copies, since the target's fields are
            // already null. This also drops each anonymous listener's captured reference to
            // target.
            this.tvTimeView.setOnClickListener(null);
            this.tvTimeView = null;
            this.llFangGeZiView.setOnClickListener(null);
            this.llFangGeZiView = null;
            this.butPublicView.setOnClickListener(null);
            this.butPublicView = null;
            this.llbaojiaView.setOnClickListener(null);
            this.llbaojiaView = null;
            this.qdimgDtxdView.setOnClickListener(null);
            this.qdimgDtxdView = null;
            this.zdimgDtxdView.setOnClickListener(null);
            this.zdimgDtxdView = null;
            this.ivCargoImgView.setOnClickListener(null);
            this.ivCargoImgView = null;
            this.tvJifeicankaoView.setOnClickListener(null);
            this.tvJifeicankaoView = null;
            // Nulling target last releases the activity and arms the already-cleared check above.
            this.target = null;
        }
    }
}
