/*
 * Holds a RecyclerView row, forwards row clicks to an AdapterView.OnItemClickListener with the
 * adapter position, and offers chainable setters for text, text colour and images by view id. A
 * row without its own background gets the theme's selectable background while keeping its padding.
 */
package com.pritetia.base.adapter;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(this);

        // 没有背景时使用系统的点击背景，并保留原有内边距
        if (itemView.getBackground() == null) {
            final TypedValue outValue = new TypedValue();
            final Resources.Theme theme = itemView.getContext().getTheme();

            // Padding is captured first because setting a background drawable can replace the
            // view's padding with the drawable's own.
            final int paddingTop = itemView.getPaddingTop();
            final int paddingBottom = itemView.getPaddingBottom();
            final int paddingLeft = itemView.getPaddingLeft();
            final int paddingRight = itemView.getPaddingRight();

            // If the theme lacks this attribute, the row keeps no background; the saved padding is
            // reapplied either way.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
                itemView.setBackgroundResource(outValue.resourceId);
            }

            itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            int position = getAdapterPosition();

            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or
            // rebound, so such clicks are dropped. The listener always receives null as its
            // AdapterView.
            if (position >= 0) {
                mListener.onItemClick(null, v, position, getItemId());
            }
        }
    }

    private View findViewById(int viewId) {
        // Id 0 targets the row view itself; for example, text(0, "x") sets text only when the
        // whole row is a TextView.
        return (viewId == 0) ? itemView : itemView.findViewById(viewId);
    }

    public SmartViewHolder text(int viewId, CharSequence text) {
        View v = findViewById(viewId);
        // A view of another type, or an id not found, is skipped silently, and the holder is still
        // returned for chaining.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int viewId, @StringRes int strId) {
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setText(strId);
        }
        return this;
    }

    public SmartViewHolder textColorId(int viewId, int colorId) {
        View v = findViewById(viewId);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), colorId));
        }
        return this;
    }

    public SmartViewHolder image(int viewId, int imageId) {
        View v = findViewById(viewId);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(imageId);
        }
        return this;
    }
}
