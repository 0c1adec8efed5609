/*
 * Checks WebViewActivity's reward and ad tracking for news and ad pages. Robolectric's WebView
 * loads no content, so scrollToBottom fakes a 2000-pixel page and scrolls to its end, and the main
 * looper clock is advanced past the 15 s reading time. A news page with a newsid and quZt "1"
 * awards gold only after both the wait and a scroll to the bottom. It then shows a "+N金币" popup
 * briefly and records the news id once in the user's readNews.
 */
package com.pritetia.base.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.time.Duration;

import backend.StubBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewTest extends AppTestBase {

    @Test
    public void readingNewsAwardsGoldOnceAfterWaitAndScroll() throws Exception {
        String id = signIn("13900000501");
        WebViewActivity page = start(WebViewActivity.class, "url", BACKEND.url() + "page/news/2", "newsid", "2",
                "quZt", "1", "type", "1", "id", "2");
        View root = page.getWindow().getDecorView();
        // Here the wait comes first, so the award follows the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        scrollToBottom(page.findViewById(R.id.webView));
        waitUntil(() -> withText(root, "+50金币") != null);
        assertEquals(50, BACKEND.user(id).jinbi);
        // The popup is gone 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(withText(root, "+50金币"));
        // A second scroll and another 15 s add nothing, so readNews still holds only "2".
        scrollToBottom(page.findViewById(R.id.webView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(Collections.singleton("2"), BACKEND.user(id).readNews);
    }

    @Test
    public void scrollWithoutWaitingAwardsNothingUntilTimeIsUp() throws Exception {
        String id = signIn("13900000502");
        WebViewActivity page = start(WebViewActivity.class, "url", BACKEND.url() + "page/news/1", "newsid", "1",
                "quZt", "1", "type", "1", "id", "1");
        View root = page.getWindow().getDecorView();
        scrollToBottom(page.findViewById(R.id.webView));
        // Here the scroll comes first, and after 14 s nothing has been awarded; the award fires
        // when the 15 s run out one second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        waitUntil(() -> true);
        assertNull(withText(root, "+30金币"));
        assertEquals(0, BACKEND.user(id).jinbi);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> withText(root, "+30金币") != null);
    }

    @Test
    public void adPageRecordsViewFromEchoedIpUntilClosed() throws Exception {
        String id = signIn("13900000503");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", BACKEND.url() + "page/ad/101").putExtra("type", "2").putExtra("id", "101")).setup();
        waitUntil(() -> ShadowLog.getLogsForTag("pritetia").stream().anyMatch(l -> l.msg.startsWith("埋点开始")));
        StubBackend.AdRecord record = BACKEND.user(id).adRecords.get(0);
        assertEquals("101", record.ggId);
        assertEquals("127.0.0.1", record.ip);
        click(page.get().findViewById(R.id.tv_webview_close2));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        // The record's end time is filled in only after the screen is destroyed.
        waitUntil(() -> BACKEND.user(id).adRecords.get(0).end != 0);
    }

    /** Keys other than back keep the page; a page left before its 15 s are up asks for no gold later. */
    @Test
    public void otherKeysKeepPageAndLeavingEarlyAwardsNothing() throws Exception {
        signIn("13900000504");
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, new Intent()
                .putExtra("url", BACKEND.url() + "page/news/2").putExtra("newsid", "2").putExtra("quZt", "1")).setup();
        // A volume key leaves the page open, while back finishes it.
        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.get().isFinishing());
        scrollToBottom(page.get().findViewById(R.id.webView));
        page.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // No "时间到了" log after 15 s shows that the timer stopped when the page was destroyed.
        assertTrue(ShadowLog.getLogsForTag("pritetia").stream().noneMatch(l -> l.msg.equals("时间到了")));
    }

    /**
     * Robolectric's WebView has no page, so its provider is given a content height of 2000 at scale 1; the
     * view is then scrolled so its bottom edge meets the content's.
     */
    private static void scrollToBottom(WebView web) {
        // The WebView's provider is swapped for a dynamic proxy that answers getContentHeight with
        // 2000 and getScale with 1, and passes every other call to the real provider.
        Object provider = ReflectionHelpers.getField(web, "mProvider");
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
                provider.getClass().getInterfaces(), (p, m, a) -> m.getName().equals("getContentHeight") ? 2000
                        : m.getName().equals("getScale") ? 1f : m.invoke(provider, a)));
        // scrollTo reports a change only when the position moves. Resetting to 0 makes the next
        // scroll a real move even if the view was already at the bottom.
        web.scrollTo(0, 0);
        // The bottom edge sits at scrollY plus the view height, so scrolling to 2000 minus the
        // height puts it on the content's end; a view 600 high scrolls to 1400.
        web.scrollTo(0, 2000 - web.getHeight());
    }
}
