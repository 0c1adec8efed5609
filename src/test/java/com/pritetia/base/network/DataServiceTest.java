/*
 * Starts DataService with one news item and reads the list it posts on the EventBus. The item's
 * first thumbnail URL is not served by the backend, and its second asks the backend's img path for
 * a 33 by 44 picture. The item must keep its given 11 by 22 size for the failed picture and get 33
 * by 44 for the other.
 */
package com.pritetia.base.network;

import android.content.Intent;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.entity.NewsBean;
import com.pritetia.base.util.JsonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DataServiceTest extends AppTestBase {

    /** Receives what DataService posts. */
    public static class Sink {
        /**
         * volatile, because the post may arrive on another thread while waitUntil reads the field
         * on the test thread.
         */
        volatile List<NewsBean.NewsDetail> got;

        @Subscribe
        public void on(List<NewsBean.NewsDetail> list) {
            got = list;
        }
    }

    @Test
    public void failedThumbnailKeepsItsSizeWhileOthersAreMeasured() {
        DataService.startService(RuntimeEnvironment.getApplication(), JsonUtil.stringToArray("[{id:'1',type:'1',imgZt:'1',"
                + "thumbnail_pic_s:'" + BACKEND.url() + "missing',s_width:11,s_height:22,thumbnail_pic_s02:'"
                + BACKEND.url() + "img?w=33&h=44'}]", NewsBean.NewsDetail[].class));
        Intent intent;
        // startService only queues the intent; services the app started earlier come first and are
        // skipped.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(DataService.class.getName()));
        Sink sink = new Sink();
        EventBus.getDefault().register(sink);
        try {
            Robolectric.buildService(DataService.class, intent).create().startCommand(0, 1);
            waitUntil(() -> sink.got != null);
        } finally {
            // Unregistering in finally keeps this sink from receiving posts in later tests.
            EventBus.getDefault().unregister(sink);
        }
        NewsBean.NewsDetail item = sink.got.get(0);
        assertEquals(11, item.getS_width());
        assertEquals(22, item.getS_height());
        assertEquals(33, item.getS02_width());
        assertEquals(44, item.getS02_height());
    }
}
