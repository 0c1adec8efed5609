/*
 * Watches every touch passed through dispatchTouchEvent and finishes the activity when a gesture
 * that began near the left edge ends far enough or fast enough to the right. The down event
 * records where and when the gesture began, and the up event judges it. Cancel, or turning the
 * feature off, drops the gesture. Events always go on to super unchanged.
 */
package com.pritetia.swipebacklayout.app;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Activity that finishes when the user swipes right from the left edge. Touches are only watched
 * here; every event still reaches the views.
 */
public class SwipeBackActivity extends AppCompatActivity {

    private boolean swipeBackEnable = true;
    // True while a touch that started at the left edge is in progress.
    private boolean tracking;
    private float downX;
    private long downTime;

    /**
     * Turns the edge swipe on or off (on by default).
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        if (!enable) tracking = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            trackSwipe(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackSwipe(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The edge zone is 20 dp in pixels: at density 2, a down at x 40 or less starts
                // tracking.
                tracking = ev.getX() <= 20 * density;
                downX = ev.getX();
                downTime = ev.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dx = ev.getX() - downX;
                    long dt = ev.getEventTime() - downTime;
                    int width = getWindow().getDecorView().getWidth();
                    // Before the decor view is laid out its width is 0, so the screen width is
                    // used instead.
                    if (width <= 0) width = getResources().getDisplayMetrics().widthPixels;
                    // A fling is a short fast move to the right (pixels per second).
                    boolean fling = dt > 0
                            && dx > ViewConfiguration.get(this).getScaledTouchSlop()
                            && dx * 1000f / dt > 1000 * density;
                    // dt > 0 avoids dividing by zero. On a 1080-pixel-wide screen, a 400-pixel
                    // drag passes the third (360). At density 2, a 200-pixel move in 80 ms is 2500
                    // px/s, which beats the 2000 px/s needed, so it also finishes, provided it
                    // passes the touch slop.
                    if (dx > width / 3f || fling) {
                        finish();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            default:
                break;
        }
    }
}
