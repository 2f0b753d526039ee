/*
 * Robolectric tests of the message centre, the chat/message tabs and the notices, each opened
 * through an entry on the main screen against a seeded StandInServer. The tests read list rows
 * through freshly built adapter views, follow started intents with show, and check both the screen
 * text and the server's read flags.
 */
package com.ixrelin.pinche;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelin.pinche.activity.ImMessageActivity;
import com.ixrelin.pinche.activity.MessageActivity;
import com.ixrelin.pinche.activity.NewsActivity;
import com.ixrelin.pinche.activity.NewsInfoActivity;
import com.ixrelin.pinche.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ixrelin.pinche.AppTestSupport.click;
import static com.ixrelin.pinche.AppTestSupport.waitFor;
import static com.ixrelin.pinche.MainEntriesTest.openFromMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, the chat/message tabs and the notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static String rowText(ListView list, int position, int id) {
        // A fresh row view is built from the adapter, so the text is read even when the row is not
        // on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A drag of the finger up over the view (a pull for more). */
    static void dragUp(View view) {
        // The finger goes down at y 400, moves to 200 and lifts at 100, a 300-pixel upward drag
        // across one gesture sharing one down time.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void openingAMessageShowsItAndMarksItRead() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        MessageActivity messages = openFromMain("消息中心", MessageActivity.class);
        ListView list = messages.findViewById(R.id.listView);
        // The centre must list exactly two messages, the first unread and the second read.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("订单提醒", rowText(list, 0, R.id.tv_title));
        assertEquals("未读", rowText(list, 0, R.id.tv_read));
        assertEquals("已读", rowText(list, 1, R.id.tv_read));

        // Opening the first message starts the detail screen, which is caught from the centre's
        // shadow.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(messages).getNextStartedActivity();
        NewsInfoActivity info = AppTestSupport.show(NewsInfoActivity.class, open);
        assertEquals("消息详情", ((TextView) info.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("您发布的订单已被接单。", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("2026-12-01 08:00:00", ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        // Opening the message must set its isread flag on the server to 1. The test waits because
        // the update arrives asynchronously.
        waitFor(() -> server.find("messages", "id", 1).get("isread").getAsInt() == 1);

        // Pulling for more on the refresh view must report no more data and leave the two rows as
        // they were.
        dragUp(messages.findViewById(R.id.refreshView));
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void chatTabsBothListTheMessages() throws Exception {
        StandInServer server = AppTestSupport.server();
        AppTestSupport.storeUser(server, 1);
        ImMessageActivity im = openFromMain("聊天/消息", ImMessageActivity.class);
        TabLayout tabs = im.findViewById(R.id.tablayout);
        assertEquals("聊天消息", tabs.getTabAt(0).getText().toString());
        assertEquals("最新消息", tabs.getTabAt(1).getText().toString());
        ListView list = im.findViewById(R.id.viewpager).findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The back control finishes the chat screen.
        click(im.findViewById(R.id.back));
        assertEquals(true, im.isFinishing());
    }

    @Test
    public void noticesOpenAsNewsDetails() throws Exception {
        // No user is stored: notices are opened with only the server seeded.
        AppTestSupport.server();
        NewsActivity news = openFromMain("重要通知", NewsActivity.class);
        ListView list = news.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The second notice, at position 1, opens a news detail page with its own title.
        list.performItemClick(null, 1, 1);
        NewsInfoActivity info = AppTestSupport.show(NewsInfoActivity.class, shadowOf(news).getNextStartedActivity());
        assertEquals("新闻详情", ((TextView) info.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("平台服务费调整", ((TextView) info.findViewById(R.id.tv_title)).getText().toString());
    }
}
