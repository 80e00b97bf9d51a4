package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A comment or reply addressed to the user: who wrote it (replyMessage), on what (originMessage,
 * businessType) and where it leads (videoType, mediaKey, the comment ids).
 */
class MineCommentListBean : BaseBean() {
    var userId: Int = 0
    var nickName: String? = null
    var avatar: String = ""
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var updateTime: String = ""
    var replyMessage: String = ""
    var originMessage: String = ""
    var isForbidden: Boolean = false
    var businessType: Int = 0
    var videoType: Int = 0
    var mediaKey: String = ""
    var commentID: Int = 0
    var originCommentID: Int = 0
    var comments: Int = 0
    var isUnAvailable: Boolean = false
}
