package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A fan of the user: since when (updateTime), whether the user follows them back (focusStatus) and
 * whether they are on the user's blacklist.
 */
class FansBean : BaseBean() {
    var userId: Int = 0
    var nickName: String? = null
    var avatar: String = ""
    var sex: Int = -1
    var bigV: Boolean = false
    var vipLevel: Int = 0
    var updateTime: String = ""
    var focusStatus: Boolean = false
    var isBlackList: Boolean = false
}
