/*
 * Shows a full-screen splash screen for two seconds, then branches on a stored first-open flag. If
 * the flag is false, the login screen is launched and the splash screen closes. If it is true, two
 * intro fragments are placed in a pager and the activity stays open. The flag defaults to true, so
 * a device with no stored value is treated as a first open; nothing here writes the flag. The
 * countdown timer is the only link between startup and this choice, and onDestroy cancels it so
 * onFinish cannot fire after the activity is gone.
 */
package com.pritetia.base.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.pritetia.base.R;
import com.pritetia.base.adapter.IndicateAdapter;
import com.pritetia.base.app.Constants;
import com.pritetia.base.fragment.SpalashFragment1;
import com.pritetia.base.fragment.SpalashFragment2;
import com.pritetia.base.util.SPUtils;
import com.pritetia.mylibary.router.Router;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //全屏，去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_spalash);
        startTimer();
    }


    /**
     * 开启倒计时
     */
    protected void startTimer() {
        timer.start();
    }


    /**
     * Runs 2000 ms with 1000 ms ticks; only onFinish does any work.
     */
    private CountDownTimer timer = new CountDownTimer(2000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            boolean isFirstOpen = SPUtils.getInstance().getBoolean(Constants.FIRST_OPEN, true);
            if (!isFirstOpen) {
                enterHomeActivity();
            } else {
                initViewpager();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    // 初始化viewpager
    private void initViewpager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        SpalashFragment1 spalashFragment1 = new SpalashFragment1();
        SpalashFragment2 spalashFragment2 = new SpalashFragment2();
        // Clearing first keeps the list at exactly two fragments if this runs again.
        fragments.clear();
        fragments.add(spalashFragment1);
        fragments.add(spalashFragment2);
        IndicateAdapter indicateAdapter = new IndicateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(indicateAdapter);
        viewPager.setCurrentItem(0);


    }

    private void enterHomeActivity() {
        Router.newIntent(this).to(WechatLoginActivity.class).launch();
        // Finishing removes the splash screen from the back stack, so pressing Back on the login
        // screen does not return here.
        this.finish();
    }
}
