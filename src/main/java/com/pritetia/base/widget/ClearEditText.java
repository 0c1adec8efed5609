/*
 * EditText that shows a clear icon as its right compound drawable only while it has text. A text
 * watcher toggles the icon on every change, and onTouchEvent treats a finger lifted over the
 * icon's area as a tap that empties the field. The icon comes from XML when one is set, otherwise
 * it is a system icon sized from the text size.
 */
package com.pritetia.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its end while it has text. Tapping the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // editTextStyle is passed so the view keeps the normal edit-text look whether it is built
        // from code or from XML.
        super(context, attrs, android.R.attr.editTextStyle);
        init();
    }

    private void init() {
        // The right drawable from XML is used when there is one, else the system clear icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // 1.2 times the text size, e.g. 40 px text gives a 48 px square icon. The bounds must
            // be set by hand because setCompoundDrawables uses them as given.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting state, because text set from XML before the watcher was added never
        // reached it.
        setClearIconVisible(length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on the lift, and only while the icon is shown, which a non-null right drawable
        // stands for.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area is the drawable's width left of the right padding, up to the edge.
            int left = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= left) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
