package com.daltatra.ppcd.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One video (movie, series or short) as the home feed, the hot ranking and the following list show
 * it. itemType picks the hot ranking's layout (0 the top three, 1 a list row); isFull marks the
 * home feed's full-width item; type is the feed section the item belongs to. As a VideoBaseBean it
 * is also a watched episode of the history.
 */
class MovieModuleBean : VideoBaseBean(), MultiItemEntity {
    var cidMapper: String? = null
    var score: String = ""
    var playCount: Int = 0
    var updateStatus: String = ""
    var updateCount: Int = 0
    var isRecommend: Boolean = false
    var isHot: Boolean = false
    var maintainStatus: Boolean = false
    var publishTime: String = ""
    var seriesWatchProgress: String = ""
    var type: Int = 0
    var isFull: Boolean = false
    override var itemType: Int = 1
}
