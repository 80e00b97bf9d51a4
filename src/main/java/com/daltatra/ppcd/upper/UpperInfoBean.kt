package com.daltatra.ppcd.upper

import com.daltatra.library.base.BaseBean

/**
 * A user as another user sees them: profile, counts, and the viewer's relation to them (followed,
 * on the viewer's blacklist).
 */
class UpperInfoBean : BaseBean() {
    var id: Int = 0
    var nickName: String? = null
    var avatar: String? = null
    var introduce: String? = null
    /** 1 man, 0 woman, -1 unknown. */
    var sex: Int = -1
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var level: Int = 0
    var location: String? = null
    var fansCount: Int = 0
    var attentionCount: Int = 0
    var likeCount: Int = 0
    var totalVideo: Int = 0
    var focusStatus: Boolean = false
    var isBlackList: Boolean = false
    var forbidden: Boolean = false
}
