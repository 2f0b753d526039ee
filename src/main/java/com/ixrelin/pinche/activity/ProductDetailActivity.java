/*
 * Shows one product's details for viewing and buying. initData reads the product id and a
 * wholesale flag from the launching intent and posts the id to the server. The success callback
 * fills the text views, loads the carousel's picture list and sets the total price. The quantity
 * stepper then recomputes the total from the loaded unit price. Clicks are routed through one
 * handler that checks login and whether details have loaded, then opens the order, comment, dial
 * or share screens, adds to the cart, or posts collect and wholesale requests.
 */
package com.ixrelin.pinche.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.ProductDetail;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.listener.ShoppingCartBiz;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.DecimalUtil;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.ScreenUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.NumberAddSubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情页面
 */
public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_proname)
    TextView tvProname;
    @BindView(R.id.ll_jis)
    LinearLayout llJis;
    @BindView(R.id.tv_pro_count)
    TextView tvProCount;
    @BindView(R.id.tv_pro_address)
    TextView tvProAddress;
    @BindView(R.id.tv_prodetcontent)
    TextView tvProdetcontent;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_im)
    ImageView ivIm;
    @BindView(R.id.tv_im)
    TextView tvIm;
    @BindView(R.id.ll_lianxi_im)
    LinearLayout llLianxiIm;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_buy_now)
    LinearLayout llBuyNow;
    @BindView(R.id.ll_prodet)
    LinearLayout llProdet;
    @BindView(R.id.btn_shop_now)
    Button btnShopNow;
    @BindView(R.id.rollpv)
    RollPagerView rollpv;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_liuyan_publish)
    LinearLayout llLiuyanPublish;
    @BindView(R.id.nas)
    NumberAddSubView nas;
    @BindView(R.id.tv_shuliang)
    TextView tvShuliang;
    @BindView(R.id.btn_addshopcar)
    Button btnAddshopcar;
    @BindView(R.id.tv_kdmoney)
    TextView tvKdmoney;
    @BindView(R.id.tv_countmoney)
    TextView tvCountmoney;
    @BindView(R.id.ll_product_detail_comment)
    LinearLayout llProductDetailComment;
    @BindView(R.id.btn_mypifa)
    Button btnMypifa;
    /**
     * Id of the product to show, read from the intent in initData; it is reused by the collect,
     * wholesale and comment actions.
     */
    private Long productid;
    private ProductDetail productDetail;
    /**
     * Stays null until the detail request succeeds with result 1; the stepper callbacks and the
     * click gate check for null before using it.
     */
    private ProductDetail.Data detailData;
    /**
     * Set once in initData from whether the app holds a user; it is not refreshed if the login
     * state changes while this screen is open.
     */
    private boolean isLogin;
    private TestLoopAdapter loopAdapter;
    /**
     * Shared with the carousel adapter, which reads it by reference, so filling it and notifying
     * the adapter is enough to refresh the carousel.
     */
    private List<ProductDetail.Pictures> pics;
    /**
     * A value of 1 switches the screen into wholesale mode in initData.
     */
    private int ispifa;
    private Dialog dialog;
    private ImageView iv;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_productdetail;
    }

    @Override
    public void initView() {
        Logger.e("进入到商品详情页-------------------");
        tvTitleName.setText("商品详情");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.sharesdk);
    }

    @Override
    public void initData() {
        if (app.getUser_2() != null) {
            isLogin = true;
        } else {
            isLogin = false;
        }


        // A missing extra yields 0, which is still sent to the server as the id.
        productid = getIntent().getLongExtra("productid", 0);//商品Id
        Logger.e("点击商品穿过来的商品Id====" + productid);
        ispifa = getIntent().getIntExtra("ispifa", 0);
        getProductInfo(productid);
        // Wholesale mode hides add-to-cart, relabels the buy button as pay-to-purchase and shows
        // the forward-for-resale button that triggers qupifa.
        if (ispifa == 1) {
            btnAddshopcar.setVisibility(View.GONE);
            btnShopNow.setText("付款采购");
            btnMypifa.setText("转发代卖");
            btnMypifa.setVisibility(View.VISIBLE);
        }

        // The adapter is built over this empty list; its size stays 0 until detail data arrives.
        pics = new ArrayList<>();
        rollpv.setAnimationDurtion(500);
        loopAdapter = new TestLoopAdapter(rollpv);
        rollpv.setAdapter(loopAdapter);
    }

    @Override
    public void initListener() {
        nas.setOnButtonClickListenter(new NumberAddSubView.OnButtonClickListenter() {
            @Override
            public void onButtonAddClick(View view, int value) {
                // Before the details load there is no stock or price, so taps are ignored.
                if (detailData == null) {
                    return;
                }

                // Stock is the upper bound: with amount 5, a tap at value 5 only shows the
                // over-stock toast, while a tap at 4 sets 5 and the total becomes 5 times the unit
                // price with scale 2, for example 5 and 12.5 give 62.50.
                if (value + 1 > detailData.getAmount()) {
                    T.showShort(context, "超过库存了...");
                } else {
                    nas.setValue(value + 1);
                    String s = DecimalUtil.multiplyWithScale(nas.getValue() + "", detailData.getMoney() + "", 2);
                    tvCountmoney.setText("¥:" + s);
                }
            }

            @Override
            public void onButtonSubClick(View view, int value) {
                if (detailData == null) {
                    return;
                }
                // The lower bound is 0: at 0 a tap only shows a toast, and at 1 it drops to 0 and
                // the total becomes 0.
                if (value < 1) {
                    T.showShort(context, "你还没选择商品数量");
                } else {

                    nas.setValue(value - 1);
                    String s = DecimalUtil.multiplyWithScale(nas.getValue() + "", detailData.getMoney() + "", 2);
                    tvCountmoney.setText("¥:" + s);
                }
            }
        });
        rollpv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The carousel position indexes pics directly; each tap builds a new dialog
                // showing that picture enlarged.
                ProductDetail.Pictures picture = pics.get(position);
                Logger.e("点击了====" + picture.getName());
                dialog = new Dialog(ProductDetailActivity.this, R.style.Theme_AppCompat_Light_Dialog_Alert);
                iv = getImageView(picture.getName());
                dialog.setContentView(iv);
                dialog.show();
            }
        });
    }

    /**
     * Builds a square view whose side equals the screen width, with 20 pixels of padding, and has
     * Glide load the picture name as the image source with center crop.
     */
    private ImageView getImageView(String picname) {
        ImageView iv = new ImageView(this);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenWidth));
        iv.setPadding(20, 20, 20, 20);
        Glide.with(this).load(picname).centerCrop().into(iv);

        return iv;
    }

    /**
     * Posts the product id to the detail endpoint with a progress dialog shown on start and
     * dismissed on success or error.
     */
    private void getProductInfo(Long productid) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", productid);
        httpUtils.post(Constant.QUERY_PRODUCTDETAIL, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("商品详情请求返回数据====" + data);
                productDetail = gson.fromJson(data, ProductDetail.class);
                // Only result 1 fills the views; any other result just shows the server message,
                // and detailData stays null.
                if (productDetail.getResult() == 1) {
                    detailData = productDetail.getData();
                    tvProname.setText(detailData.getName());
                    tvProCount.setText("库存: " + detailData.getAmount());
                    tvProdetcontent.setText(detailData.getContent());
                    // A postage of exactly 0.0 shows the free-shipping label; any other value is
                    // shown after the postage label.
                    tvKdmoney.setText(detailData.getKdmoney() == 0.0 ? "包邮" : "邮费 :" + detailData.getKdmoney());
                    pics.addAll(detailData.getPictures());
                    if (detailData.getDanwei() != null) {
                        // With a unit name the price reads as money/unit, for example 10.0/box;
                        // without one only the money is shown.
                        tvProAddress.setText("单价: " + detailData.getMoney() + "/" + detailData.getDanwei());
                    } else {
                        tvProAddress.setText("单价: " + detailData.getMoney());//商品价格
                    }


                    // The total starts as one unit price and is rewritten by the stepper callbacks
                    // from then on.
                    tvCountmoney.setText("¥:" + detailData.getMoney());
                    // The adapter recounts pics here, so the carousel goes from empty to the
                    // loaded pictures.
                    loopAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(context, productDetail.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.back, R.id.ll_liuyan_publish, R.id.ll_call, R.id.ll_buy_now, R.id.btn_shop_now, R.id.ll_product_detail_comment, R.id.ll_lianxi_im, R.id.btn_addshopcar, R.id.ll_right, R.id.btn_mypifa})
    public void onClick(View view) {
        // When logged in but details are missing, only back, collect, comments and contact stay
        // active; everything else is ignored. When not logged in the gate is skipped, so most
        // cases below show the login toast.
        if (isLogin && detailData == null && view.getId() != R.id.back && view.getId() != R.id.ll_liuyan_publish
                && view.getId() != R.id.ll_product_detail_comment && view.getId() != R.id.ll_lianxi_im) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_right://分享
                if (isLogin) {
                    showShare();
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_liuyan_publish://收藏
                if (isLogin) {
                    addCollect();
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.ll_call://打电话
                if (isLogin) {
                    Intent intent2 = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + productDetail.getLinkphone().toString().trim()));
                    startActivity(intent2);
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.ll_product_detail_comment://查看评论
                if (isLogin) {
                    Intent intent = new Intent(ProductDetailActivity.this, ProductDetailCommentActivity.class);
                    intent.putExtra("productid", productid);
                    startActivity(intent);
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.ll_lianxi_im://联系他
                // This case only shows the login toast when not logged in; otherwise it does
                // nothing.
                if (!isLogin) {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.btn_mypifa://取批发
                if (!isLogin) {
                    T.showShort(context, "你还没有登录,请登录后操作");
                } else if (Integer.valueOf(detailData.getUserid()).intValue() == app.getUser_2().getId()) {
                    T.showShort(context, "自己不能批发自己店铺的商品");
                } else {
                    qupifa();
                }

                break;
            case R.id.btn_addshopcar://加入购物车
                if (isLogin) {
                    // A link id of 771 blocks adding to the cart, with the free-gift message.
                    if (productDetail.getLinkid() == 771) {
                        T.showShort(context, "免费赠的商品不能添加到购物车!");
                    } else {
                        if (Integer.valueOf(detailData.getUserid()).intValue() == app.getUser_2().getId()) {
                            T.showShort(context, "自己不能购买自己店铺的商品");
                        } else {
                            // The cart stores the product id and the current stepper quantity,
                            // both as strings.
                            ShoppingCartBiz.addGoodToCart(detailData.getId() + "", nas.getValue() + "");
                            Logger.e("添加到数据库的商品id" + detailData.getId() + "数量==" + nas.getValue());
                            T.showShort(context, "已加入购物车");

                        }
                    }
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
            case R.id.ll_buy_now://直接购买
            case R.id.btn_shop_now:
                if (isLogin) {
                    // A quantity of 0 is refused; for link id 771 exactly one unit is allowed, and
                    // own-shop products are refused.
                    if (nas.getValue() == 0) {
                        T.showShort(context, "请添加商品数量后购买");
                    } else {
                        if (productDetail.getLinkid() == 771 && nas.getValue() != 1) {
                            T.showShort(context, "免费赠的物品每次只能购买一份");
                        } else {
                            if (Integer.valueOf(detailData.getUserid()).intValue() == app.getUser_2().getId()) {
                                T.showShort(context, "自己不能购买自己店铺的商品");
                            } else {
                                Intent intents = new Intent(this, ProductOrderActivity.class);
                                Bundle bundle = new Bundle();
                                // The whole parsed detail object goes to the order screen as a
                                // Parcelable, with the chosen quantity as a separate extra.
                                bundle.putParcelable("productinfo", productDetail);
                                intents.putExtras(bundle);
                                intents.putExtra("num", nas.getValue());
                                startActivity(intents);
                            }

                        }
                    }
                } else {
                    T.showShort(context, "你还没有登录,请登录后操作");
                }
                break;
        }
    }

    /**
     * Posts the current user and product ids to the wholesale endpoint; on result 1 the returned
     * data is taken as a new product id and opened in the edit screen with ispf set to 1.
     */
    private void qupifa() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("productid", productid);
        httpUtils.post(Constant.MY_PIFA, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("返回的数据===" + data);
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    String proid = result.getData();
                    T.showShort(context, result.getMsg());
                    Intent intent = new Intent(ProductDetailActivity.this, PiFaBianJiActivity.class);
                    intent.putExtra("productid", proid);
                    intent.putExtra("ispf", 1);
                    startActivity(intent);
                } else {
                    T.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });

    }

    /**
     * Posts user and product ids to the collect endpoint; only result 1 switches the collect icon
     * to its chosen image, and the server message is shown in both cases.
     */
    private void addCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("productid", productid);
        httpUtils.post(Constant.ADDCOLLECT_PRODUCT, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("收藏数据" + data);
                Result result = gson.fromJson(data, Result.class);
                if (result.getResult() == 1) {
                    ivCollect.setImageResource(R.mipmap.choosecollect);
                    T.showShort(context, result.getMsg());
                } else {
                    T.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * 实现轮播的Adapter
     */
    private class TestLoopAdapter extends LoopPagerAdapter {
        /**
         * Carousel adapter whose pages and count both come from pics.
         */
        public TestLoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A fresh view is made for each page request; the layout params of -1 make it fill the
            // container, and FIT_CENTER shows the whole picture.
            ImageView view = new ImageView(container.getContext());
            Glide.with(ProductDetailActivity.this)
                    .load(pics.get(position).getName())
                    .into(view);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return view;
        }

        /**
         * Before details load this is 0, so the carousel has no pages.
         */
        @Override
        public int getRealCount() {
            return pics.size();
        }
    }

    /**
     * The same link, the share base plus the product id and the current user id, is used as title
     * link, content link and site link, so a shared link carries the sharer's id. SSO is disabled
     * during authorization and silent mode is off, so the share panel is shown.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("分享商品 :" + detailData.getName());//商品标题
        oks.setTitleUrl(Constant.SHARE_PRODUCT + detailData.getId() + "&userid=" + app.getUser_2().getId());  // 标题的超链接
        oks.setText("" + detailData.getContent());           // 分享文本
        oks.setImageUrl(detailData.getImg());
        oks.setUrl(Constant.SHARE_PRODUCT + detailData.getId() + "&userid=" + app.getUser_2().getId());
        oks.setComment("分享商品");
        oks.setSite(getString(R.string.app_name));        // site是分享此内容的网站名称
        oks.setSiteUrl(Constant.SHARE_PRODUCT + detailData.getId() + "&userid=" + app.getUser_2().getId());
        oks.setSilent(false);
        oks.show(this);
    }
}
