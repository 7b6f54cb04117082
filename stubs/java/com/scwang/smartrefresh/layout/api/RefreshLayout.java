// Stand-in for SmartRefreshLayout's RefreshLayout: the refresh view as its listener sees it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh animation. */
    RefreshLayout finishRefresh();
}
