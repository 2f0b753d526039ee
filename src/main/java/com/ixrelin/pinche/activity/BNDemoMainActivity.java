package com.ixrelin.pinche.activity;

import com.ixrelin.pinche.bean.OrderInfo;

import java.util.List;

/**
 * Navigation along the order's route (the points OrderInfoActivity handed on through
 * MyApplication.setLoansignbasics). The Baidu navigation engine is not in this build, so the
 * screen shows the route and navigates nowhere.
 */
public class BNDemoMainActivity extends HelpActivity {

    @Override
    public void initView() {
        tvTitleName.setText("导航");
    }

    @Override
    public void initData() {
        StringBuilder route = new StringBuilder();
        List<OrderInfo.DataBean.LoansignbasicsBean> points = app.getLoansignbasics();
        if (points != null) {
            for (OrderInfo.DataBean.LoansignbasicsBean point : points) {
                route.append(route.length() == 0 ? "" : " → ").append(point.getZbname());
            }
        }
        tvContent.setText(route);
    }
}
