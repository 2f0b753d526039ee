/*
 * Robolectric tests for screens that MainActivity's list opens and that need no server. openFrom
 * finds a list entry by its text, performs its click, checks which activity the click started, and
 * builds that activity. Other tests reuse this to reach their own screens.
 */
package com.ixrelin.pinche;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.pinche.activity.AboutActivity;
import com.ixrelin.pinche.activity.MainActivity;
import com.ixrelin.pinche.activity.QQIMActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixrelin.pinche.AppTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens MainActivity opens that need no server. */
@RunWith(RobolectricTestRunner.class)
public class MainEntriesTest {

    /** Opens MainActivity's entry with the given title and builds the screen it starts. */
    static <T extends android.app.Activity> T openFromMain(String title, Class<T> screen) {
        // A fresh MainActivity is built on every call, so each opening starts from a newly set-up
        // main screen.
        return openFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), title, screen);
    }

    /** Opens that MainActivity's entry with the given title and builds the screen it starts. */
    static <T extends android.app.Activity> T openFrom(MainActivity main, String title, Class<T> screen) {
        ListView list = main.findViewById(R.id.lv_main);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched on the exact toString of each adapter item, and the first match
            // is used.
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                // performItemClick goes through the list's item click listener, and the intent it
                // started is read back from the activity's shadow.
                list.performItemClick(null, i, i);
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(screen.getName(), intent.getComponent().getClassName());
                return AppTestSupport.show(screen, intent);
            }
        }
        // A title with no matching entry fails the test instead of returning null.
        throw new AssertionError("no entry " + title);
    }

    @Test
    public void aboutShowsTheTextAndBackCloses() {
        AboutActivity about = openFromMain("关于捎多多", AboutActivity.class);
        assertEquals("关于捎多多", ((TextView) about.findViewById(R.id.tv_title_name)).getText().toString());
        String text = ((TextView) about.findViewById(R.id.tv_content)).getText().toString();
        // Checks that the about text loads with its real line breaks and indentation intact.
        assertTrue(text.startsWith("样例出行集团版权所有") && text.contains("研究的公司。\n        符合强劲生命力共享经济的三个要件"));
        // No escaped \n or leftover Java string-concatenation marks may remain in the shown text.
        assertTrue(text.endsWith("次日递的快递需求。") && !text.contains("\\n") && !text.contains("\" +"));
        click(about.findViewById(R.id.back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void qqButtonsOpenTheChatOrSayQqIsMissing() {
        QQIMActivity qq = openFromMain("咨询QQ", QQIMActivity.class);
        click(qq.findViewById(R.id.btn_qqzx));
        Intent chat = shadowOf(qq).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat button opens a mqqwpa chat URI aimed at the configured QQ number.
        assertEquals(Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000001&version=1"), chat.getData());

        // checkActivities(true) makes startActivity fail when no activity can handle the intent,
        // so the second button reaches its missing-QQ toast.
        shadowOf(qq.getApplication()).checkActivities(true);
        click(qq.findViewById(R.id.btn_jmqqzx));
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }
}
