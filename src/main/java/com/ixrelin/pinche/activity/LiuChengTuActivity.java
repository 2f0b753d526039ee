package com.ixrelin.pinche.activity;

/** How a buying request goes, step by step, as the request screens run it. */
public class LiuChengTuActivity extends HelpActivity {

    @Override
    public void initView() {
        tvTitleName.setText("求购流程");
    }

    @Override
    public void initData() {
        tvContent.setText("1.发布求购：填写商品、数量、价格和截止时间。\n"
                + "2.商家参与：商家在求购大厅查看并报价。\n"
                + "3.选择商家：在我的求购中选择满意的商家。\n"
                + "4.付款：选择收货地址并支付。\n"
                + "5.收货：商家发货，确认收货。");
    }
}
