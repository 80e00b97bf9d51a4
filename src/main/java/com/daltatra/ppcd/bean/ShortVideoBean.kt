package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * A short video as lists show it; the player opens it by its mediaKey.
 */
class ShortVideoBean : BaseBean() {
    var mediaKey: String = ""
    var videoType: Int = 0
    var title: String = ""
    var coverImgUrl: String = ""
    var upperName: String = ""
    var duration: String = ""
    var playCount: Int = 0
    var date: String = ""
}
