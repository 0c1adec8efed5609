/*
 * Checks the home screen as it assembles from the BACKEND stub: profile, ad banners, app row and a
 * news list filled by DataService. Robolectric records started services without running them. For
 * that reason runNewsService finds the DataService intent, runs it by hand each time the screen
 * asks for news, and then waits for the row count. Changes made for one test, such as the version
 * and the seed flags, are undone in finally blocks because BACKEND is shared across tests. Taps
 * are checked through the intents the screen starts, which assertExtras pops one at a time.
 */
package com.pritetia.base.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.network.DataService;
import com.pritetia.base.util.SPUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsProfileAdsAppsAndPagedNews() throws Exception {
        String id = signIn("13900000401");
        BACKEND.addGold(id, 120);
        // A version other than the stub's usual "1" makes the home screen offer the "立即更新" prompt.
        BACKEND.setVersion("2");
        // The sign-in screen stores the share text on its way to the home screen.
        start(LoginActivity.class);
        // Waits until LoginActivity has stored a non-empty share text, which the share button
        // reads later.
        waitUntil(() -> !SPUtils.getInstance().getString(Constants.SP_SHARE).isEmpty());
        MainActivity main = start(MainActivity.class);
        View root = main.getWindow().getDecorView();
        try {
            waitUntil(() -> withText(root, "立即更新") != null);
        } finally {
            BACKEND.setVersion("1");
        }
        RecyclerView news = main.findViewById(R.id.news_recycler_view);
        RecyclerView apps = main.findViewById(R.id.app_recyclerview);
        runNewsService(news, 10);
        waitUntil(() -> apps.getChildCount() == 3 && texts(root).contains("用户0401"));
        assertTrue(texts(root).containsAll(Arrays.asList("0.00", "120", "速读小说", "步步健康",
                "新人福利：看资讯领金币，金币可换现金", "邀请好友一起赚，每邀请一人得500金币", "城市夜跑成新风尚，年轻人下班后结伴运动")));
        View pic = news.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_pic_1);
        // News pictures keep a 240 by 180 ratio, so a view 240 pixels wide must measure 180 high.
        assertEquals(pic.getMeasuredWidth() * 180 / 240, pic.getMeasuredHeight());
        click(withText(root, "立即更新"));
        assertEquals(BACKEND.url() + "page/download", shadowOf(main).getNextStartedActivity().getDataString());

        View scroll = main.findViewById(R.id.nsv_scrollview);
        // Scrolling the outer view to its end and then dragging up from y 400 to y 100 asks for
        // the next page, which takes the list from 10 to 20 rows.
        scroll.scrollTo(0, 100000);
        drag(main.findViewById(R.id.refreshLayout), 400, 100);
        runNewsService(news, 20);
        assertTrue(texts(news.findViewHolderForAdapterPosition(10).itemView).contains("高铁新线路开通，两地通勤缩短至一小时"));
        scroll.scrollTo(0, 0);
        // Dragging down at the top refreshes the list, and it drops back to its first 10 rows.
        drag(main.findViewById(R.id.refreshLayout), 100, 400);
        runNewsService(news, 10);

        click(main.findViewById(R.id.iv_ad2));
        assertExtras(main, WebViewActivity.class, "url", BACKEND.url() + "page/ad/102", "type", "2", "id", "102");
        click(news.findViewHolderForAdapterPosition(5).itemView);
        assertExtras(main, WebViewActivity.class, "url", BACKEND.url() + "page/ad/6", "newsid", "6", "type", "2", "quZt", "0");
        click(apps.findViewHolderForAdapterPosition(1).itemView);
        assertExtras(main, AppDownloadDetailActivity.class, "appid", "202");
        click(main.findViewById(R.id.rl_mylq));
        assertExtras(main, MylqActivity.class);
        click(main.findViewById(R.id.rl_mygold));
        assertExtras(main, MyGoldActivity.class);
        click(main.findViewById(R.id.tv_edit));
        assertExtras(main, EditActivity.class, "name", "用户0401", "img", BACKEND.user(id).img);
        click(main.findViewById(R.id.more));
        // The share button starts a chooser, and its EXTRA_INTENT carries the send intent whose
        // text ends in the share page URL.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(BACKEND.url() + "page/share"));
    }

    @Test
    public void zeroFlagsHideTheirSections() throws Exception {
        // The stub's seed JSON is private, so the test reaches it by reflection and edits it in
        // place; the edits apply to screens started after them.
        JsonObject seed = ReflectionHelpers.getField(BACKEND, "seed");
        JsonObject banner2 = seed.getAsJsonObject("ads").getAsJsonObject("banner2");
        signIn("13900000402");
        seed.addProperty("newsZt", "0");
        banner2.addProperty("zt", "0");
        try {
            MainActivity main = start(MainActivity.class);
            View ad2 = main.findViewById(R.id.ll_ad2);
            // newsZt "0" hides the news list and ll_see_ad, while banner2's zt "0" hides only the
            // second banner; ll_ad1 and the app row stay visible.
            waitUntil(() -> ad2.getVisibility() == View.GONE);
            assertEquals(View.GONE, main.findViewById(R.id.news_recycler_view).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.ll_see_ad).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ad1).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_app).getVisibility());
        } finally {
            seed.addProperty("newsZt", "1");
            banner2.addProperty("zt", "1");
        }
    }

    /** Runs the DataService the home screen started, as the system would, until the list holds count rows. */
    private static void runNewsService(RecyclerView news, int count) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] intent = new Intent[1];
        // The intent is held in a one-element array because a lambda can write only through an
        // effectively final reference. Any started services other than DataService are popped and
        // skipped.
        waitUntil(() -> (intent[0] = shadowOf(app).getNextStartedService()) != null
                && intent[0].getComponent().getClassName().equals(DataService.class.getName()));
        Robolectric.buildService(DataService.class, intent[0]).create().startCommand(0, 1);
        waitUntil(() -> news.getAdapter().getItemCount() == count);
        idle();
    }

    private static void assertExtras(MainActivity main, Class<?> screen, String... extras) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // extras alternate key and value, so their count must be even.
        for (int i = 0; i < extras.length; i += 2) assertEquals(extras[i + 1], next.getStringExtra(extras[i]));
    }
}
