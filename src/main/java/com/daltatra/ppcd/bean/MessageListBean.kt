package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A row of the private-message conversation list or of the system messages: the other user (or
 * the system), the last content and whether it has been read. A positive type marks a service
 * account.
 */
class MessageListBean : BaseBean() {
    var userId: Int = 0
    var nickName: String? = null
    var avatar: String = ""
    var content: String = ""
    var updateTime: String = ""
    var isRead: Boolean = false
    var type: Int = 0
    var bigV: Boolean = false
    var vipLevel: Int = 0
}
