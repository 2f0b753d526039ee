/*
 * Shows a publish screen whose background image spins without end and offers two buttons. The shop
 * button opens PublishQiuGouInfoActivity and the other button only shows a toast. The rotation is
 * built in initView and cleared in onDestroyView before the view bindings are released.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.PublishQiuGouInfoActivity;
import com.ixrelin.pinche.utils.T;

public class PublishFragment extends BaseFragment {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_shop)
    Button btnShop;
    Unbinder unbinder;
    @BindView(R.id.btn_fuwu)
    Button btnFuwu;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publish;
    }

    @Override
    public void initView(View view) {
        // The pivot is half of the view's own width and height, so the image turns about its
        // centre.
        RotateAnimation rotate  =new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // With the linear interpolator each full turn takes 10 seconds, a steady 36 degrees per
        // second.
        rotate.setDuration(10000);//设置动画持续周期
        // -1 equals Animation.INFINITE, so the rotation never ends on its own and runs until
        // clearAnimation.
        rotate.setRepeatCount(-1);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        imgBg.setAnimation(rotate);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation must be cleared before unbind, because unbind sets imgBg to null; in the
        // reverse order this call would throw a NullPointerException.
        imgBg.clearAnimation();
        unbinder.unbind();
    }

    /**
     * One handler serves both buttons, and the view id decides which action runs.
     */
    @OnClick({R.id.btn_fuwu, R.id.btn_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_shop:
                startActivity(new Intent(getActivity(),PublishQiuGouInfoActivity.class));
                break;
            case R.id.btn_fuwu:
                T.showShort(context, "正在开发中...");
                break;
        }
    }
}
