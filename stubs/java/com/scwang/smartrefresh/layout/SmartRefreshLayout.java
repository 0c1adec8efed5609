/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one scrolling child. Releasing a drag that pulled down more than THRESHOLD pixels while
 * the child is at its top starts a refresh; one that pulled up as far while the child is at its
 * end starts a load-more. The header or footer is shown until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int THRESHOLD = 60;
    private final int touchSlop;
    private View header;
    private View footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshHeader(View view) {
        header = place(header, view, Gravity.TOP);
    }

    public void setRefreshFooter(View view) {
        footer = place(footer, view, Gravity.BOTTOM);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        // The header is hidden at once here, unlike the library, which animates the header back
        // out of view.
        refreshing = false;
        if (header != null) header.setVisibility(GONE);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Always false: nothing in this app marks the data as exhausted. */
    @Override
    public boolean isLoadmoreFinished() {
        // The library instead returns the flag set through setLoadmoreFinished, so there it can
        // become true.
        return false;
    }

    /** The scrolling child: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) return v;
        }
        return null;
    }

    /** 1 for a pull down of more than min that may refresh, -1 for such a pull up, else 0. */
    private int direction(float dy, int min) {
        if (refreshing || loading) return 0;
        View c = content();
        // The trigger distance is a fixed count of raw pixels. In the library, a refresh starts
        // once the header has been pulled to its own height.
        if (dy > min && (c == null || !c.canScrollVertically(-1))) return 1;
        if (dy < -min && (c == null || !c.canScrollVertically(1))) return -1;
        return 0;
    }

    /** Starts a refresh or load-more if the drag went far enough; returns whether it did. */
    private boolean release(float dy) {
        int d = direction(dy, THRESHOLD);
        if (d > 0) {
            refreshing = true;
            if (header != null) header.setVisibility(VISIBLE);
            if (refreshListener != null) refreshListener.onRefresh(this);
        } else if (d < 0) {
            loading = true;
            if (footer != null) footer.setVisibility(VISIBLE);
            if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        }
        return d != 0;
    }

    /** Takes the gesture from the child only once it is a pull the child cannot scroll. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return direction(ev.getY() - downY, touchSlop) != 0;
            case MotionEvent.ACTION_UP:
                return release(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) release(ev.getY() - downY);
        // The header and content never follow the finger here, while the library moves them with
        // the drag.
        return true;
    }
}
