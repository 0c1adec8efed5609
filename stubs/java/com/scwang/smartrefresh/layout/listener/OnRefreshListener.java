/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when a pull-down drag starts a refresh. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
