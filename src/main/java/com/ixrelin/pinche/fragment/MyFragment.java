/*
 * Shows the signed-in user's profile page and sends taps on its entries to other screens. Views
 * are bound through ButterKnife when the view is created and released when it is destroyed, so the
 * bound fields can only be used between those two calls. initData fills in the avatar, nickname
 * and default start-point name from the app's stored user. onViewClicked maps each clicked view id
 * to one of three actions: launching an activity, showing a short toast, or finishing the host
 * activity. All order entries open the same activity and differ only in the "state" extra passed
 * to it.
 */
package com.ixrelin.pinche.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.activity.MyCollectActivity;
import com.ixrelin.pinche.activity.MyGouWuOrderActivity;
import com.ixrelin.pinche.activity.MyQiuGouActivity;
import com.ixrelin.pinche.activity.PersonAddActivity;
import com.ixrelin.pinche.activity.RuzhuActivity;
import com.ixrelin.pinche.activity.ShareActivity;
import com.ixrelin.pinche.activity.ShoppingCartActivity;
import com.ixrelin.pinche.bean.Order;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.RoundImageView;

//我的模块
public class MyFragment extends BaseFragment {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.my_img)
    RoundImageView myImg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_adress)
    TextView myAdress;
    @BindView(R.id.rl_shopinfo)
    RelativeLayout rlShopinfo;
    @BindView(R.id.my_pintuan)
    TextView myPintuan;
    @BindView(R.id.ll_my_pintuan)
    LinearLayout llMyPintuan;
    @BindView(R.id.my_qiugou)
    TextView myQiugou;
    @BindView(R.id.ll_my_qiugou)
    LinearLayout llMyQiugou;
    @BindView(R.id.ll_allorders)
    LinearLayout llAllorders;
    @BindView(R.id.tv_daifukuan)
    TextView tvDaifukuan;
    @BindView(R.id.tv_daifahuo)
    TextView tvDaifahuo;
    @BindView(R.id.tv_daishouhuo)
    TextView tvDaishouhuo;
    @BindView(R.id.tv_daipingjia)
    TextView tvDaipingjia;
    @BindView(R.id.ll_myaddress)
    LinearLayout llMyaddress;
    @BindView(R.id.ll_myshare)
    LinearLayout llMyshare;
    @BindView(R.id.ll_myruzhu)
    LinearLayout llMyruzhu;
    @BindView(R.id.ll_mygift)
    LinearLayout llMygift;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    /**
     * Handle returned by ButterKnife.bind in onCreateView. onDestroyView calls unbind on it, so it
     * has to be set before the view is torn down.
     */
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        // The title is set each time the view is created. The other header views are bound but
        // keep whatever the layout gives them.
        tvTitleName.setText("我的信息");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Everything below needs a stored user. When there is none, the avatar, name and address
        // views keep their layout defaults.
        User.DataBean user = app.getUser_2();
        if (user != null) {
            // While the avatar loads, Glide shows the launcher icon, then fits the loaded image
            // into the round view.
            Glide.with(context).load(app.getUser_2().getImg()).fitCenter().placeholder(R.mipmap.ic_launcher).into
                    (myImg);
            myName.setText(user.getNickname());
            // With no default start point the address is set to an empty string, so a signed-in
            // user never sees the layout's own text in that view.
            Order.Loansignbasic defaultQiDian = app.getDefaultQiDian();
            String zbname = defaultQiDian != null ? defaultQiDian.getZbname() : "";
            myAdress.setText(zbname);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class returns the view, so the @BindView fields are null
        // until this line has run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super runs first, then unbind clears the bound view references so the fragment keeps
        // none of the destroyed views.
        unbinder.unbind();
    }

    /**
     * ButterKnife attaches this one handler only to the ids listed here. A case in the switch for
     * an id missing from this list would never run.
     */
    @OnClick({R.id.back, R.id.iv_right, R.id.tv_my_collect, R.id.ll_my_pintuan, R.id.tv_my_shopcart, R.id.ll_my_qiugou, R.id.ll_allorders, R.id.tv_daifukuan,
            R.id.tv_daifahuo, R.id.tv_daishouhuo, R.id.tv_daipingjia, R.id.ll_myaddress, R.id.ll_myshare, R.id.ll_myruzhu, R.id.ll_mygift})
    public void onViewClicked(View view) {
        // This shared Intent is only used by the order cases, which just set a target class and an
        // extra. Every other launch builds its own Intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                // The back entry finishes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.ll_allorders: // 全部订单点击
                intent.setClass(getActivity(), MyGouWuOrderActivity.class);
                // "state" picks which list MyGouWuOrderActivity opens. The tapped entry sends 0
                // for all orders, 1 to 4 for the four pending stages in the order of the cases
                // below.
                intent.putExtra("state", 0);
                startActivity(intent);
                break;
            case R.id.tv_daifukuan: // 待付款点击
                intent.setClass(getActivity(), MyGouWuOrderActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
            case R.id.tv_daifahuo: // 待发货点击
                intent.setClass(getActivity(), MyGouWuOrderActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case R.id.tv_daishouhuo: // 待收货点击
                intent.setClass(getActivity(), MyGouWuOrderActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
                break;
            case R.id.tv_daipingjia: // 待评价点击
                intent.setClass(getActivity(), MyGouWuOrderActivity.class);
                intent.putExtra("state", 4);
                startActivity(intent);
                break;
            case R.id.ll_myaddress:
                startActivity(new Intent(getActivity(), PersonAddActivity.class));
                break;
            case R.id.ll_my_qiugou:
                startActivity(new Intent(getActivity(), MyQiuGouActivity.class));
                break;
            case R.id.ll_myshare:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.ll_myruzhu:

                startActivity(new Intent(getActivity(), RuzhuActivity.class));
                break;
            case R.id.ll_mygift:
                // The gift entry opens nothing; it only shows a toast saying there are no
                // activities yet.
                T.showShort(context, "暂无活动");
                break;
            case R.id.tv_my_shopcart: // 我的购物车
                startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                break;
            case R.id.tv_my_collect: // 我的收藏
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_my_pintuan: // 我的拼团
                // The group-buy entry likewise only shows a toast saying it is still being
                // developed.
                T.showShort(getActivity(), "正在开发中...");
                break;
            default:
                break;
        }
    }

}
