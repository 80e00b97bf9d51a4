package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A post (dynamic): its text, place, pictures (photoType 1) or video (photoType 2), counts and
 * author.
 */
class DynamicBean : BaseBean() {
    var mediaKey: String? = null
    var uniqueID: Int = 0
    var uid: Int = 0
    var upperName: String? = null
    var headImg: String? = null
    var vipLevel: Int = 0
    var bigV: Boolean = false
    var title: String? = null
    var description: String? = null
    var label: String? = null
    var address: String? = null
    var createTime: String? = null
    var photoType: Int = 1
    var businessType: Int = 2
    var photoCount: Int = 0
    var trendsDetails: MutableList<ImageBean>? = null
    var cover: String? = null
    var videoUrl: String? = null
    var imageRatioValue: Float = 0f
    var viewCount: Int = 0
    var comments: Int = 0
    var likeCount: Int = 0
    var isLike: Boolean = false
    var isCollect: Boolean = false
    var focusStatus: Boolean = false
    var isUnAvailable: Boolean = false
    /** The kind the history and the favourites file a post under. */
    var videoType: Int = 8

    /** This bean filled from a recommended item's fields that a post shares. */
    fun copy(bean: RecommendMultiBean): DynamicBean {
        mediaKey = bean.mediaKey
        title = bean.title
        description = bean.description
        cover = bean.coverImgUrl
        upperName = bean.upperName
        headImg = bean.headImg
        viewCount = bean.viewCount
        focusStatus = bean.focusStatus
        return this
    }
}
