package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A post (dynamic): photoType 1 pictures (trendsDetails their addresses), otherwise a video with
 * its cover and width/height ratio.
 */
class DynamicBean : BaseBean() {
    var mediaKey: String? = null
    var uid: Int = 0
    var description: String? = null
    var createTime: String? = null
    var address: String? = null
    var upperName: String? = null
    var headImg: String? = null
    var vipLevel: Int = 0
    var bigV: Boolean = false
    var comments: Int = 0
    var likeCount: Int = 0
    var viewCount: Int = 0
    var photoType: Int = 0
    var trendsDetails: List<String>? = null
    var photoCount: Int = 0
    var isUnAvailable: Boolean = false
    var cover: String? = null
    var imageRatioValue: Float = 0f
}
