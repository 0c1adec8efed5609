/* Stand-in for XPopup (com.lxj.xpopup), which no registry serves here:
   written from this app's calls only. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A popup whose content sits in a white box in the middle of the overlay. The layout from
 * getImplLayoutId (if not 0) is inflated into the box by onCreate, so subclasses call
 * super.onCreate() before findViewById.
 */
public class CenterPopupView extends BasePopupView {
    /** The centred box that holds the content; touches inside it do not dismiss. */
    protected final FrameLayout contentBox;

    public CenterPopupView(Context context) {
        super(context);
        contentBox = new FrameLayout(context);
        contentBox.setBackgroundColor(Color.WHITE);
        contentBox.setClickable(true);
        addView(contentBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentBox, true);
        }
    }
}
