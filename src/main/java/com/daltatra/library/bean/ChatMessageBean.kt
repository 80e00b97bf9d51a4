package com.daltatra.library.bean

import com.daltatra.library.base.BaseBean

/**
 * A chat message pushed to the app; isRemind 0 means no bubble is shown for it.
 */
class ChatMessageBean : BaseBean() {
    var fromUid: Int = 0
    var nickname: String? = null
    var avatar: String? = null
    var type: Int = 0
    var isRemind: Int = 1
    var messageCount: Int = 0
}
