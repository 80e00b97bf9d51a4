package com.daltatra.ppcd.record

/**
 * What a history or favourites tab tells its screen (RecordActivity, UserCollectActivity). tab is
 * the tab's index: 0 episodes, 1 short videos, 2 posts, 3 albums.
 */
interface RecordListener {
    /** The tab's list was loaded or changed; list is what it holds now. */
    fun onListChanged(tab: Int, list: List<Any>)

    /** The tab's list became empty. */
    fun onTabReset(tab: Int)

    /** A row was tapped: the screen checks that it can still be opened, then opens it. */
    fun checkItemAvailable(tab: Int, data: Any?)

    /** Rows that can no longer be opened: the screen offers to remove them. */
    fun showRemoveDialog(list: List<Any?>)
}
