/*
 * Measures the view so its height follows its width at the ratio last given to setInitSize.
 * setInitSize stores both sides and asks for a new layout, and onMeasure uses the ratio only when
 * both sides are positive.
 */
package com.pritetia.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that keeps the aspect ratio given to setInitSize: its height follows its width.
 */
public class ScaleImageView extends AppCompatImageView {

    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the picture's original size. Zero or negative values fall back to normal measuring.
     */
    public void setInitSize(int w, int h) {
        initWidth = w;
        initHeight = h;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width is taken from the spec whatever its mode, and the height spec is ignored.
            // Widening to long keeps width times initHeight from overflowing int. With width 300
            // and a stored 200 by 100, the height is 300 * 100 / 200 = 150.
            int height = (int) ((long) width * initHeight / initWidth);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
