package com.daltatra.ppcd.bean

import com.daltatra.library.base.BaseBean

/**
 * One advert: the image to show, the URL hit when it is shown, where a tap leads and when it ends.
 */
class AdvertBean : BaseBean() {
    var title: String? = null
    var showURL: String = ""
    var viewURL: String? = null
    var linkURL: String? = null
    var appParam: String? = null
    var endtime: String? = null
    var playtime: String? = null
    var mediaItem: MovieModuleBean? = null
    var bannerId: Int = 0
    var isDrawCoin: Boolean = false
    /** Play length of a video advert, in seconds. */
    var piDuration: Int = 0
}
