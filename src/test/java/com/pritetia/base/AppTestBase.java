/*
 * Base for the Robolectric tests. One StubBackend starts when the class loads, and the system
 * properties the app reads for its base URL and picture hosts are pointed at it, so every subclass
 * talks to the same local server. The helpers drive the app as a user would: they start or follow
 * activities, click and drag views, run the main looper, and poll until network work lands. They
 * also read texts from the view tree or find a view by its text. signIn and withBackendGone reach
 * the backend through the app's own Api service.
 */
package com.pritetia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubBackend;

import com.pritetia.base.api.Api;
import com.pritetia.base.api.ApiService;
import com.pritetia.base.app.Constants;
import com.pritetia.base.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against one backend stand-in on a free local port, which the app's base-URL setting
 * and its two picture-host settings (the stand-in's stored files) point at before the app first
 * reads them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the server is up and the properties are set when the class is first initialised,
     * before any test's app code reads them.
     */
    protected static final StubBackend BACKEND = startBackend();

    private static StubBackend startBackend() {
        try {
            // Port 0 lets the system pick a free port; url() gives the address the properties are
            // built from.
            StubBackend backend = StubBackend.start(0);
            System.setProperty("backend.url", backend.url());
            System.setProperty("media.url", backend.url() + "file/");
            System.setProperty("images.url", backend.url() + "file/");
            return backend;
        } catch (java.io.IOException e) {
            // If the server fails to start, class initialisation fails, so the tests error out
            // instead of running with no server.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The bytes served at that address. */
    protected static byte[] fetch(String url) throws java.io.IOException {
        // Uses a fresh OkHttp client, not the app's. An error status still returns its body bytes;
        // only a failed connection throws.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** Runs the steps with the app's requests sent to a path that the backend does not serve. */
    protected static void withBackendGone(Runnable steps) {
        // Swaps Api's private static apiService for a service rooted at BACKEND.url() + "gone/".
        // The finally block puts the old one back even when the steps throw, so later tests see
        // the real service again.
        Object real = ReflectionHelpers.getStaticField(Api.class, "apiService");
        ReflectionHelpers.setStaticField(Api.class, "apiService", new retrofit2.Retrofit.Builder().baseUrl(BACKEND.url() + "gone/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build().create(ApiService.class));
        try {
            steps.run();
        } finally {
            ReflectionHelpers.setStaticField(Api.class, "apiService", real);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // Fifteen-second limit. Each round runs the main looper, tests the condition, then sleeps
        // 20 ms so network threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // Fails the test once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a new phone user in through the backend and stores its id as a login would. */
    protected static String signIn(String phone) throws Exception {
        // Requesting a code first gives BACKEND.smsCode a code to return for this phone, which the
        // login then sends.
        Api.getApiService().phoneYzm(phone).execute();
        String id = Api.getApiService().phoneLogin(phone, BACKEND.smsCode(phone), "").execute().body().data.getCustomId();
        SPUtils.getInstance().put(Constants.SP_CUSTOMID, id);
        return id;
    }

    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        // Extras come in key-value pairs: start(X.class, "appid", "201") puts "appid" = "201". An
        // odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    protected static Activity follow(Activity from) {
        // Takes the oldest started intent not yet read. The class named in its component is built
        // with that same intent, so its extras carry over.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks a view and lets ButterKnife's debouncing listener re-arm. */
    protected static void click(View view) {
        // performClick returns false when the view has no click listener, so clicking an unwired
        // view fails the test.
        assertTrue(view.performClick());
        idle();
    }

    /** A finger drag from one height to another, as the user pulls a list. */
    protected static void drag(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            // Five even steps. From 100 to 600, the moves land at 200, 300, 400, 500 and 600, 10
            // ms apart, and the up comes at 60 ms.
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        idle();
    }

    /** The texts of the shown text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither does anything under it; empty text views
        // are skipped too.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The shown view with exactly this text under a view, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are searched last to first, so when views overlap, the one drawn on top is
            // found.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
