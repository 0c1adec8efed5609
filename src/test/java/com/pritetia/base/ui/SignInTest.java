/*
 * Covers how a user reaches the home screen: the splash with its first-run guide, WeChat sign-in,
 * phone sign-in with an SMS code, and the left-edge swipe that closes sub-screens. Timed steps
 * advance the main looper clock with idleFor instead of waiting in real time. FIRST_OPEN and the
 * stored customer id in SPUtils carry state from one start to the next, so the order of starts
 * within a test matters.
 */
package com.pritetia.base.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.pritetia.base.AppTestBase;
import com.pritetia.base.R;
import com.pritetia.base.app.Constants;
import com.pritetia.base.util.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first-run guide, WeChat and phone sign-in, and the swipe-back frame. */
public class SignInTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenLaterStartsSkipIt() {
        SplashActivity splash = start(SplashActivity.class);
        // The splash holds for 2 s before moving on, so the clock is advanced by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The guide has two pages, and the button tapped next is on the second page.
        pager.setCurrentItem(1);
        idle();
        click(splash.findViewById(R.id.btn_main));
        // Leaving the guide stores FIRST_OPEN as false; the default of true is what would be read
        // if nothing had been stored.
        assertFalse(SPUtils.getInstance().getBoolean(Constants.FIRST_OPEN, true));
        assertTrue(follow(splash) instanceof WechatLoginActivity);

        // With FIRST_OPEN now false, the splash skips the guide and after the same 2 s finishes
        // and opens WeChat sign-in.
        SplashActivity again = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(again.isFinishing());
        assertTrue(follow(again) instanceof WechatLoginActivity);

        // A splash left with back before its 2 s are up opens nothing.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        // Destroying the splash must drop its pending 2 s step, so advancing the clock afterwards
        // starts no screen.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void wechatSignInNeedsWechatAndOpensHome() {
        WechatLoginActivity login = start(WechatLoginActivity.class);
        click(login.findViewById(R.id.ll_wecaht_login));
        // With no WeChat package installed, the tap only shows a toast.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        // The sign-in looks for an installed package named com.tencent.mm. Platform.setTestUser
        // supplies the id, nickname and picture URL that the sign-in returns.
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Platform.setTestUser("wx-openid-1", "微信小明", BACKEND.url() + "img?w=10&h=10");
        click(login.findViewById(R.id.ll_wecaht_login));
        waitUntil(login::isFinishing);
        MainActivity main = (MainActivity) follow(login);
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> "微信小明".contentEquals(name.getText()));
        // banben's share data was stored on the way.
        assertTrue(SPUtils.getInstance().getString(Constants.SP_SHARE).contains("fxTitle"));
        // A stored id skips the sign-in screen.
        WechatLoginActivity later = start(WechatLoginActivity.class);
        // A stored id makes the sign-in screen finish at once and open MainActivity.
        assertTrue(later.isFinishing());
        assertTrue(follow(later) instanceof MainActivity);
    }

    @Test
    public void phoneSignInOpensHome() {
        LoginActivity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.edt_phone);
        EditText code = login.findViewById(R.id.edt_yzm);
        TextView verify = login.findViewById(R.id.tv_verfiy);
        click(verify);
        // Both fields are checked before any request is sent, and no SMS code exists for the
        // number until one is requested.
        assertEquals("请填写手机号", phone.getError().toString());
        click(login.findViewById(R.id.btn_login));
        assertEquals("请填写验证码", code.getError().toString());
        assertNull(BACKEND.smsCode("13800000001"));

        phone.setText("13800000001");
        click(verify);
        // While the code is on its way, the button shows a countdown that ends in "s".
        waitUntil(() -> verify.getText().toString().endsWith("s"));
        // "0" is not the stub's code, so the backend refuses it with "验证码错误".
        code.setText("0");
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> "请求失败,验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(BACKEND.smsCode("13800000001"));
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        String id = SPUtils.getInstance().getString(Constants.SP_CUSTOMID);
        assertEquals("用户0001", BACKEND.user(id).name);
        MainActivity main = (MainActivity) follow(login);
        TextView name = main.findViewById(R.id.tv_name);
        waitUntil(() -> "用户0001".contentEquals(name.getText()));
        // After 60 s of clock the countdown ends and the button text returns to "获取验证码".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", verify.getText().toString());
    }

    @Test
    public void leftEdgeSwipeClosesSubScreensButNotHome() throws Exception {
        signIn("13800000002");
        EditNameActivity edit = start(EditNameActivity.class, "name", "a");
        MainActivity main = start(MainActivity.class);
        // The home screen ignores the swipe, while the sub-screen closes on the same gesture.
        swipe(main);
        assertFalse(main.isFinishing());
        swipe(edit);
        assertTrue(edit.isFinishing());
    }

    private static void swipe(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        // The touch goes down 2 pixels from the left edge at y 200, moves to half the window width
        // after 300 ms, and lifts at 80% of the width at 600 ms. All three events share the down
        // time t.
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, 200, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_MOVE, root.getWidth() / 2f, 200, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, root.getWidth() * 0.8f, 200, 0));
        idle();
    }
}
