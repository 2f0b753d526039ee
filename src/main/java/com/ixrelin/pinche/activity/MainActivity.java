package com.ixrelin.pinche.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelin.pinche.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry screen after the splash: one row per screen that nothing else opens, labelled with
 * that screen's own title. A screen that reads the user opens LoginActivity first when nobody is
 * logged in.
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.lv_main)
    ListView lvMain;
    private final List<Entry> entries = new ArrayList<>();

    private static class Entry {
        final String title;
        final Class<?> cls;
        final boolean needsUser;
        final Intent extras;

        Entry(String title, Class<?> cls, boolean needsUser, Intent extras) {
            this.title = title;
            this.cls = cls;
            this.needsUser = needsUser;
            this.extras = extras;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tvTitleName.setText(R.string.app_name);
        findViewById(R.id.back).setVisibility(View.INVISIBLE);
        add("设置", SettingActivity.class, true);
        add("钱包", WalletActivity.class, true);
        add("意见反馈", UserFeedback.class, true);
        add("消息中心", MessageActivity.class, true);
        add("聊天/消息", ImMessageActivity.class, true);
        add("重要通知", NewsActivity.class, false);
        add("放鸽子次数", FangGeZiActivity.class, true);
        add("芝麻认证", ApproveActivity.class, true);
        add("认证用户信息", ApproveSeccessActivity.class, true);
        add("咨询QQ", QQIMActivity.class, false);
        add("关于捎多多", AboutActivity.class, false);
        lvMain.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(entries.get(position));
            }
        });
    }

    private void add(String title, Class<?> cls, boolean needsUser) {
        entries.add(new Entry(title, cls, needsUser, new Intent()));
    }

    private void open(Entry entry) {
        if (entry.needsUser && app.getUser_2() == null) {
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(entry.extras).setClass(context, entry.cls);
        startActivity(intent);
    }
}
