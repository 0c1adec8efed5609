/* Stand-in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh), which no registry serves here:
   written from this app's calls only. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** A pull-to-refresh container as the app's callbacks see it. */
public interface RefreshLayout {
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends a refresh: hides the header and clears the refreshing state. */
    void finishRefresh();

    /** Ends a load-more: hides the footer and clears the loading state. */
    void finishLoadmore();

    boolean isRefreshing();

    /** True when there is no more data to load. */
    boolean isLoadmoreFinished();
}
