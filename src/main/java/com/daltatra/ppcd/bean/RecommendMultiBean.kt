package com.daltatra.ppcd.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltatra.library.base.BaseBean

/**
 * One item of a recommended mix with its uploader; itemType 0 a video, 1 a short, 2 a post, 3 a picture post
 * (a follow feed numbers them 1 video, 2 post, 3 pictures).
 */
class RecommendMultiBean : BaseBean(), MultiItemEntity {
    override var itemType: Int = 0
    var mediaKey: String = ""
    var title: String = ""
    var coverImgUrl: String? = null
    var cidMapper: String? = null
    var score: String = ""
    var viewCount: Int = 0
    var videoType: Int = 0
    var updateStatus: String = ""
    var updateCount: Int = 0
    var isRecommend: Boolean = false
    var isHot: Boolean = false
    var duration: String = ""
    var upperName: String = ""
    var headImg: String? = null
    var description: String? = null
    var focusStatus: Boolean = false
    var userId: Int = 0
    var uniqueID: Int = 0
    var businessType: Int = 0
    var date: String? = null
    var address: String? = null
    var mediaUrl: String? = null
    var contentType: String? = null
    var comments: Int = 0
    var likeCount: Int = 0
    var like: Boolean = false
    var favorites: VideoLikeBean? = null
    var watchingProgress: Long = 0
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var isBlackList: Boolean = false
    /** 1 pictures, 2 a video. */
    var photoType: Int = 0
    var photoCount: Int = 0
    var details: MutableList<ImageBean>? = null
    var imageRatioValue: Float = 0f
}
