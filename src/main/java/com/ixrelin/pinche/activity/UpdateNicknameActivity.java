/*
 * Screen for editing the signed-in user's nickname. It fills the field from the user held by the
 * application, and a tap on the save label in the title bar posts the new name to the server. On a
 * result of 1 it stores the returned user data through SPUtils and closes. On success the server's
 * message is shown as a toast whatever the result.
 */
package com.ixrelin.pinche.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixrelin.pinche.R;
import com.ixrelin.pinche.app.MyApplication;
import com.ixrelin.pinche.bean.User;
import com.ixrelin.pinche.utils.Constant;
import com.ixrelin.pinche.utils.HttpUtils;
import com.ixrelin.pinche.utils.SPUtils;
import com.ixrelin.pinche.utils.T;
import com.ixrelin.pinche.view.ClearEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UpdateNicknameActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.cet_nickname)
    ClearEditText cetNickname;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_nickname;
    }

    @Override
    public void initView() {
        // Both the right-hand container and its label are made visible so the save action shows in
        // the shared title bar.
        tvTitleName.setText("修改昵称");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }

    @Override
    public void initData() {
        // Pre-fills the editor with the current nickname; getUser_2 must return a non-null user
        // here or the call throws.
        MyApplication app = (MyApplication) getApplication();
        User.DataBean user = app.getUser_2();
        cetNickname.setText(user.getNickname());
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onClick1 through the generated binding. The content
        // view must already be set, since every lookup is required and throws on a missing id.
        ButterKnife.bind(this);
    }

    /**
     * An empty field shakes instead of sending, so no request goes out with a blank name.
     * Whitespace-only text is not empty to TextUtils.isEmpty, so it is sent.
     */
    @OnClick(R.id.tv_right)
    public void onClick1() {
        if (TextUtils.isEmpty(cetNickname.getText()))
            cetNickname.setShakeAnimation();
        else
            updetaNickname();
    }

    private void updetaNickname() {
        // The request carries the user's id and the field's current text under the keys userid and
        // newName.
        Map<String, Object> map = new HashMap<>();
        map.put("userid", app.getUser_2().getId());
        map.put("newName", cetNickname.getText());
        httpUtils.post(Constant.UPDETA_NICKNAME, map, new HttpUtils.HttpCallback(context) {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(String data) {
                User user = gson.fromJson(data, User.class);
                // Only result 1 saves and closes; any other result leaves the screen open with the
                // message shown. A serialization failure is logged, and the screen still finishes.
                if (user.getResult() == 1) {
                    try {
                        SPUtils.put(context, "user", "user", serialize(user.getData()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Logger.e(e, "序列化User对象异常");
                    }
                    finish();
                }
                // Runs after finish() as well, so the toast appears while the activity closes.
                T.showShort(context, user.getMsg());
                dismissProgressDialog();
            }

            @Override
            public void onError(String msg) {
                // The dialog opened in onStart is closed on both the success and the error path.
                super.onError(msg);
                dismissProgressDialog();
            }
        });
    }
}
