package com.daltatra.ppcd.bean

/**
 * A short video as lists show it; the player opens it by its mediaKey. In the history and the
 * favourites it also carries the date it was watched or collected, and whether it can still be
 * played.
 */
class ShortVideoBean : VideoBaseBean() {
    var playCount: Int = 0
    var date: String = ""
    var userId: Int = 0
    var upperName: String? = null
    var headImg: String = ""
    var likeCount: Int = 0
    var likeStatus: Boolean = false
    var comments: Int = 0
    var focusStatus: Boolean = false
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var isBlackList: Boolean = false
    var favorites: VideoLikeBean = VideoLikeBean()
    /** The categories line ("Drama·Romance"). */
    var categories: String? = null
    var regional: String? = null
    var isUnAvailable: Boolean = false

    fun setCidMapper(mapper: String?) {
        categories = mapper
    }
}
