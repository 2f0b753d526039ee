/*
 * Shows one purchase request, loaded by an id from the Intent, with the merchants that responded
 * to it. The user can either end the request or pick a merchant and a delivery address and go on
 * to payment. The Intent's type picks the mode: 1 ends the request, 2 selects a merchant, and
 * anything else is view-only. getMyQgDetail fills the header views and a NestFullListView of
 * merchants; tapping a merchant records its position, sjid and link id and redraws the list to
 * move the selection mark. The address comes back from PersonAddActivity through onActivityResult.
 * goBuy then sends the request, merchant and address ids and opens PayActivity with the returned
 * amount and order number.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.bean.MyQGJieSuanBean;
import com.ixrelin.pinche.bean.MyQgDetailBean;
import com.ixrelin.pinche.bean.Result;
import com.ixrelin.pinche.bean.personadd;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.NestFullListView;
import com.ixrelin.pinche.view.NestFullListViewAdapter;
import com.ixrelin.pinche.view.NestFullViewHolder;
import com.ixrelin.pinche.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class MyQouGouDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.titalbar)
    RelativeLayout titalbar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_qg_img)
    ImageView ivQgImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_cypeople)
    TextView tvCypeople;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lv_canyushanghu)
    NestFullListView lvCanyushanghu;
    @BindView(R.id.btn_publish)
    Button btnPublish;
    @BindView(R.id.tv_qg_price)
    TextView tvQgPrice;
    @BindView(R.id.ll_select_shdz)
    LinearLayout llSelectShdz;
    @BindView(R.id.ll_shdz_show)
    LinearLayout llShdzShow;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.ll_cv_end)
    LinearLayout llCvEnd;
    /**
     * Purchase-request id from the Intent; it is the key for the detail, cancel and
     * select-merchant requests.
     */
    private String qgid;
    /**
     * Mode from the Intent: 1 offers ending the request, 2 offers choosing a merchant, and any
     * other value hides both the button and the address picker.
     */
    private int type;
    /**
     * Set only by a successful detail response; merchant taps read their entries from it.
     */
    private MyQgDetailBean.Data myqgdata;
    /**
     * 0 means no address has been chosen yet, and goBuy will not proceed while it is 0.
     */
    private long addressId = 0;
    /**
     * Merchant id of the last tapped row, sent as "sjid" by goBuy.
     */
    private String sjid;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_myqiugoudetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        tvTitleName.setText("求购详情");
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        qgid = getIntent().getStringExtra("qgid");
        // In mode 1 the address picker is hidden, because ending a request needs no address.
        if (type == 1) {
            btnPublish.setText("结束求购");
            llSelectShdz.setVisibility(View.GONE);
        } else if (type == 2) {
            btnPublish.setText("确定商家");
        } else {
            btnPublish.setVisibility(View.GONE);
            llSelectShdz.setVisibility(View.GONE);
        }
        getMyQgDetail();


    }

    /**
     * Row index that onBind draws with the chosen icon; every other row gets the unchosen icon.
     */
    int currentItem = 0;

    @Override
    public void initListener() {
        lvCanyushanghu.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // spositon becomes non-null only here, and that is what lets goBuy pass its
                // merchant check.
                spositon = position + "";
                currentItem = position;
                MyQgDetailBean.Shangjia shangjia = myqgdata.getShangjia().get(position);
                sjid = shangjia.getSjid();
                linkid = shangjia.getSjlinkid();
                // Rebinds the rows so onBind moves the chosen icon to currentItem.
                lvCanyushanghu.updateUI();
            }
        });
    }

    @OnClick({R.id.ll_select_shdz, R.id.back, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                // Mode 1 ends the request, and any other mode takes the purchase path. Outside
                // modes 1 and 2 the button is hidden, so only mode 2 reaches goBuy.
                if (type == 1) {
                    goQuXiaoQg();
                } else {
                    goBuy();
                }
                break;
            case R.id.ll_select_shdz:
                Intent intent = new Intent(this, PersonAddActivity.class);
                // Request code 113 is matched in onActivityResult to read the chosen address.
                startActivityForResult(intent, 113);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void goBuy() {
        // Both checks must pass before anything is sent: a merchant must have been tapped in the
        // list, and an address must have come back from the picker.
        if (spositon == null) {
            T.showShort(context, "请选择你要购买求购商品的商家!");
            return;
        }
        if (addressId == 0) {
            T.showShort(context, "请选择收货地址!");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
        map.put("sjid", sjid);
        map.put("dzid", addressId);
        httpUtils.post(Constant.UPDATA_XUANZESHOP, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("去支付的参数" + data);
                MyQGJieSuanBean myqgjs = gson.fromJson(data, MyQGJieSuanBean.class);
                // On result 1, money and number are passed to PayActivity as total_amount and
                // out_trade_no, and this screen closes, so going back skips it.
                if (myqgjs.getResult() == 1) {
                    Intent intent = new Intent(context, PayActivity.class);
                    intent.putExtra("total_amount", myqgjs.getMoney());
                    intent.putExtra("out_trade_no", myqgjs.getNumber());
                    startActivity(intent);
                    finish();
                    T.showShort(context, myqgjs.getMsg());
                } else {
                    T.showShort(context, myqgjs.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }

    private void goQuXiaoQg() {
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
        httpUtils.post(Constant.CANCEL_MYQIUGOU, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                dismissProgressDialog();
                Logger.e("取消求购返回的信息" + data);
                Result result = gson.fromJson(data, Result.class);
                // Closes the screen only when the server reports result 1; otherwise the server's
                // message is shown and the user stays here.
                if (result.getResult() == 1) {
                    T.showShort(context, result.getMsg());
                    finish();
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
     * Set from the tapped merchant's sjlinkid, alongside sjid.
     */
    private long linkid;

    public void getMyQgDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("qgid", qgid);
        httpUtils.post(Constant.QUERY_MYQIUGOUDETAIL, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                Logger.e("求购详情+提供商" + data);
                dismissProgressDialog();
                MyQgDetailBean myQgDetailBean = gson.fromJson(data, MyQgDetailBean.class);
                // Views are filled only when result is 1. Any other result leaves them as laid
                // out, with the progress dialog already dismissed.
                if (myQgDetailBean.getResult() == 1) {
                    myqgdata = myQgDetailBean.getData();
                    tvName.setText(myqgdata.getName());
                    // Quantity and unit are joined with no separator; for example, quantity 5 and
                    // unit "kg" show as "5kg".
                    tvCount.setText(myqgdata.getThingnumber() + myqgdata.getQgdanwei());
                    // Html.fromHtml renders the font tags, so the participant count appears in one
                    // colour and the required count in another.
                    tvCypeople.setText(Html.fromHtml("已参与<font color='#3E9439'>" + myqgdata.getCypeople() + "</font>家/" + "共需要<font color='#FF6068'>8</font>家"));
                    // A null or empty lower price shows a negotiable label. Otherwise a range is
                    // built from qgmoney and qgmoney1; for example, 10 and 20 give " ¥10 - 20元".
                    if (myqgdata.getQgmoney() == null || myqgdata.getQgmoney().isEmpty()) {
                        tvQgPrice.setText(" 议价");
                    } else {
                        tvQgPrice.setText(" ¥" + myqgdata.getQgmoney() + " - " + myqgdata.getQgmoney1() + "元");
                    }
                    tvContent.setText(myqgdata.getContent());
                    Glide.with(context).load(myqgdata.getQgimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).fitCenter().into(ivQgImg);

                    // The adapter is rebuilt on every successful load from the response's merchant
                    // list, the same list that item taps read through myqgdata.
                    NestFullListViewAdapter<MyQgDetailBean.Shangjia> fullListViewAdapter = new NestFullListViewAdapter<MyQgDetailBean.Shangjia>(R.layout.item_selectshop, myQgDetailBean.getData().getShangjia()) {

                        @Override
                        public void onBind(int pos, MyQgDetailBean.Shangjia shangjia, NestFullViewHolder holder) {
                            holder.setText(R.id.tv_shop_name, "" + shangjia.getSjname());
                            holder.setText(R.id.tv_shop_phone, "商家电话:" + shangjia.getSjphone());
                            holder.setText(R.id.tv_qg_shopprice, shangjia.getSjmoney());
                            holder.setText(R.id.tv_content, shangjia.getSjcontent());
                            holder.setText(R.id.tv_shop_address, shangjia.getSjprovince() + shangjia.getSjcity());
                            Glide.with(context).load(shangjia.getSjimg()).into((RoundImageView) holder.getView(R.id.riv_shop_img));
//                            判断是否是被选中的商品
                            if (pos == currentItem) {
                                holder.setImageResource(R.id.iv_select, R.mipmap.qgbuychoose);
                            } else {
                                holder.setImageResource(R.id.iv_select, R.mipmap.buynochoose);
                            }
                        }
                    };
                    lvCanyushanghu.setAdapter(fullListViewAdapter);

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the base class is called only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 113:
                    personadd.Data address = data.getParcelableExtra("address");
                    // A non-null address swaps the picker row for the filled-in address panel and
                    // stores its id, which satisfies goBuy's address check.
                    if (address != null) {
                        llSelectShdz.setVisibility(View.GONE);
                        llShdzShow.setVisibility(View.VISIBLE);
                        tvPaname.setText(address.getPeople());
                        tvPaphone.setText(address.getPhone());
                        tvPeraddditail.setText(address.getAllcontent());
                        addressId = address.getId();
                        Logger.e("返回的地址信息为" + address.toString());
                    } else {
                        T.showShort(context, "未找到改地址...");
                    }

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @BindView(R.id.tv_paname)
    TextView tvPaname;
    @BindView(R.id.tv_paphone)
    TextView tvPaphone;
    @BindView(R.id.tv_peraddditail)
    TextView tvPeraddditail;
    /**
     * Tapped position as text; it stays null until a merchant row is tapped, and goBuy treats null
     * as no merchant chosen.
     */
    private String spositon;
}
