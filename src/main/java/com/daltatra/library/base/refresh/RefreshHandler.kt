package com.daltatra.library.base.refresh

/**
 * What a refreshable list page does: switch pull-to-refresh and load-more, end them, and load on
 * a refresh or at the end of the list.
 */
interface RefreshHandler {
    fun setRefreshEnabled(enabled: Boolean)

    fun setLoadMoreEnabled(enabled: Boolean)

    fun resetNoMoreData()

    /** Ends a refresh and turns both gestures back on. */
    fun stopRefreshing()

    /** Ends a refresh; nothing more follows the page shown. */
    fun stopRefresh()

    /** Ends a load-more; more may follow. */
    fun stopLoadMore()

    fun onRefresh() {}

    fun onLoadMore() {}
}
