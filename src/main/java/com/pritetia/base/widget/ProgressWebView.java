/*
 * WebView that adds a horizontal ProgressBar as a child at its top edge and drives it from its own
 * WebChromeClient: the bar is hidden at 100 percent and shown again below that. It also forwards
 * every scroll change to one optional listener. Setting a different chrome client afterwards would
 * stop the bar from updating.
 */
package com.pritetia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin loading bar along its top edge, and a listener for scroll changes.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private ScrollInterface mScrollInterface;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 3 dp, but never under 3 px: a density of 2.0 gives 6 px, and any density below 1.0 stays
        // at 3.
        int height = Math.max(3, (int) (3 * context.getResources().getDisplayMetrics().density));
        // WebView lays its children out absolutely, so AbsoluteLayout params at x 0 and y 0 place
        // the bar at the top-left, stretched across the full width.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once the page has loaded and shown again for the next one.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            // Runs after the base update and receives the new and old horizontal and vertical
            // offsets; with no listener set, nothing is called.
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null removes it.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    /**
     * Receives every scroll change of the page.
     */
    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
