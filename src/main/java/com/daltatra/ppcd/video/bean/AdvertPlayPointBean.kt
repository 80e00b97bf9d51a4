package com.daltatra.ppcd.video.bean

import com.daltatra.library.base.BaseBean
import com.daltatra.ppcd.bean.AdvertBean

/**
 * A mid-roll advert point: playTime in seconds; advertBean set once the point is used up.
 */
class AdvertPlayPointBean : BaseBean() {
    private var time: Long = 0
    val playTime: Long
        get() = time
    var advertBean: AdvertBean? = null

    fun setPlayTime(seconds: Long) {
        time = seconds
    }
}
