/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a pull-up drag at the end of the content starts a load-more. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
