package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A like the user received: who liked what (businessType: 0/1 a video, 2 a post, 3 an album, else a
 * comment) and where it leads (videoType, mediaKey, the comment ids).
 */
class MineLikeListBean : BaseBean() {
    var userId: Int = 0
    var nickName: String? = null
    var avatar: String = ""
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var updateTime: String = ""
    var context: String = ""
    var businessType: Int = 0
    var videoType: Int = 0
    var mediaKey: String = ""
    var parentCommentID: Int = 0
    var originCommentID: Int = 0
    var isUnAvailable: Boolean = false
}
