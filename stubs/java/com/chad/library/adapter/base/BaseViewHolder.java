/* Stand-in for BaseRecyclerViewAdapterHelper 2 (com.chad.library), which no registry serves here:
   written from this app's calls only. */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Holder for one row of a BaseQuickAdapter. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Unlike the library's holder, this one has no helpers such as getView or setText.
     */
    public BaseViewHolder(View view) {
        super(view);
    }
}
