package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A post as the history and the favourites list it (the members these lists read).
 */
class DynamicBean : BaseBean() {
    var mediaKey: String? = null
    var videoType: Int = 8
    var title: String? = null
    var coverPath: String? = null
    var upperName: String? = null
    var createTime: String? = null
    var isUnAvailable: Boolean = false
}
