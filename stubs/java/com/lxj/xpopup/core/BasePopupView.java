/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves here:
   written from this app's calls only. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimmed full-size overlay over the activity's content. Subclasses add their views in onCreate,
 * which runs once before the first show. A tap on the overlay itself (outside the content)
 * dismisses it unless dismissOnTouchOutside is false.
 */
public class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) dismiss();
            }
        });
    }

    protected void onCreate() {
    }

    /** Adds the overlay to the activity's content view; does nothing while already shown. */
    public BasePopupView show() {
        if (isDismiss()) {
            if (!created) {
                created = true;
                onCreate();
            }
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            // The popup is added at once, without XPopup's show animation, and the back key is not
            // handled, whereas XPopup dismisses on it by default.
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    /** True while the popup is not shown. */
    public boolean isDismiss() {
        return getParent() == null;
    }
}
