package com.daltatra.ppcd.upper

import com.daltatra.library.base.BaseBean

/**
 * A user as user lists show them: badges, counts and the viewer's follow and blacklist state.
 */
class UpperInfoBean : BaseBean() {
    var id: Int = 0
    var nickName: String? = null
    var avatar: String? = null
    var introduce: String? = null
    var sex: Int = -1
    var vipLevel: Int = 0
    var bigV: Boolean = false
    var fansCount: Int = 0
    var totalVideo: Int = 0
    var focusStatus: Boolean? = null
    var isBlackList: Boolean? = null
}
