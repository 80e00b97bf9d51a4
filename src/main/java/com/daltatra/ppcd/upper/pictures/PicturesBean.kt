package com.daltatra.ppcd.upper.pictures

import com.daltatra.library.base.BaseBean

/**
 * An album as the history and the favourites list it (the members these lists read).
 */
class PicturesBean : BaseBean() {
    var mediaKey: String = ""
    var videoType: Int = 7
    var title: String? = null
    var coverPath: String? = null
    var upperName: String? = null
    var createTime: String? = null
    var photoCount: Int = 0
    var isUnAvailable: Boolean = false
}
