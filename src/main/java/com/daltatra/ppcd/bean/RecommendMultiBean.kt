package com.daltatra.ppcd.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.daltatra.library.base.BaseBean

/**
 * One item of a recommended mix with its uploader; itemType 0 a video, 1 a short, 3 a picture post.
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
}
