/*
 * Shows how many first-, second- and third-level allies the current user has, and opens a detail
 * list for one level. initData requests the three counts with the user's id and stores them in
 * one, two and three. It then writes them into the labels, with a progress dialog shown for the
 * length of the request. Tapping a level row checks that level's stored count. If the count is
 * zero it toasts that there are none; otherwise it starts AllyInfoActivity with tag 0, 1 or 2.
 */
package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrelin.pinche.R;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.T;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllyActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_mengy1)
    TextView tvMengy1;
    @BindView(R.id.tv_mengy2)
    TextView tvMengy2;
    @BindView(R.id.tv_mengy3)
    TextView tvMengy3;
    /**
     * Counts from the last successful query. They stay 0 until the response arrives, so a tap
     * before then reports no allies.
     */
    private int one, two, three;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_ally;
    }

    @Override
    public void initView() {
        tvTitleName.setText("我的盟友");
    }

    @Override
    public void initData() {
        getFriend();//查询盟友
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each row passes a zero-based tag. AllyInfoActivity uses it to pick its title and, plus one,
     * as the server's type parameter.
     */
    @OnClick({R.id.ll_mengy1, R.id.ll_mengy2, R.id.ll_mengy3})
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.ll_mengy1:
                if (one <= 0) {
                    T.showShort(this, "暂无盟友");
                    return;
                }
                Intent intent = new Intent(context, AllyInfoActivity.class);
                intent.putExtra("tag", 0);
                startActivity(intent);
                break;
            case R.id.ll_mengy2:
                if (two <= 0) {
                    T.showShort(this, "暂无盟友");
                    return;
                }
                Intent intent2 = new Intent(context, AllyInfoActivity.class);
                intent2.putExtra("tag", 1);
                startActivity(intent2);
                break;
            case R.id.ll_mengy3:
                if (three <= 0) {
                    T.showShort(this, "暂无盟友");
                    return;
                }
                Intent intent3 = new Intent(context, AllyInfoActivity.class);
                intent3.putExtra("tag", 2);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 查询账号对应的一二三级盟友数
     */
    public void getFriend() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", app.getUser_2().getId());
        // The response is read as JSON with integer fields one, two and three. On a parse error
        // the exception is only printed: counts read before the failing key keep their new values,
        // and the labels are left as they were. The dialog is dismissed either way.
        httpUtils.post(Constant.QUERY_FRIEND, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                super.onStart();
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    one = jsonObject.getInt("one");
                    two = jsonObject.getInt("two");
                    three = jsonObject.getInt("three");
                    tvMengy1.setText(one + " 人");
                    tvMengy2.setText(two + " 人");
                    tvMengy3.setText(three + " 人");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Closes the dialog opened in onStart so it does not stay on screen after a failed
                // request.
                dismissProgressDialog();
            }
        });
    }
}
