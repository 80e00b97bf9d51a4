package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A short video as lists show it; the player opens it by its mediaKey.
 */
class ShortVideoBean : BaseBean() {
    var mediaKey: String = ""
    var videoType: Int = 0
    var title: String = ""
    var coverImgUrl: String = ""
    var duration: String = ""
    var playCount: Int = 0
    var date: String = ""
    var userId: Int = 0
    var upperName: String? = null
    var headImg: String = ""
    var mediaUrl: String? = null
    var likeCount: Int = 0
    var likeStatus: Boolean = false
    var comments: Int = 0
    var focusStatus: Boolean = false
    var watchingProgress: Int = 0
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var isBlackList: Boolean = false
    var favorites: VideoLikeBean = VideoLikeBean()
    /** The categories line ("Drama·Romance"). */
    var categories: String? = null

    fun setCidMapper(mapper: String?) {
        categories = mapper
    }
}
