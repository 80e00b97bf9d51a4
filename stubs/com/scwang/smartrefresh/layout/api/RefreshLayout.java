// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (library not served): what a refresh or load-more listener is handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
