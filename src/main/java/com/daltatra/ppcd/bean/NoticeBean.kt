package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * The server's announcement in the global config.
 */
class NoticeBean : BaseBean() {
    var id: Int = 0
    var title: String = ""
    var content: String = ""
}
