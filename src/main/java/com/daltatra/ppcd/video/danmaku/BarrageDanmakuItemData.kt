/*
 * Extends BarrageItemData with an optional bitmap and read-only values taken from the wrapped
 * barrage bean, chosen by its prefix code.
 */
package com.daltatra.ppcd.video.danmaku

import android.graphics.Bitmap

import com.daltatra.ppcd.bean.BarrageBean

class BarrageDanmakuItemData(
    id: Long,
    type: Int,
    barrageBean: BarrageBean,
    duration: Int = 0,
    pad: Int = 1,
    indexInScreen: Int = 0,
    time: Int = 0,
) : BarrageItemData(id, type, barrageBean, duration, pad, indexInScreen, time) {

    var bitmap: Bitmap? = null

    val country3: String?
        get() {
        // Country is shown only for prefix 0 or 2.
        return when (barrage.prefix) {
            0, 2 -> barrage.country
            else -> null
        }
    }

    val displayName: String?
        get() {
        // Prefix 0 appends a colon, 1 gives the bare name, and any other prefix gives null.
        return when (barrage.prefix) {
            0 -> barrage.nickName + ":"
            1 -> barrage.nickName
            else -> null
        }
    }

    val isBigV: Boolean
        get() = barrage.bigV
}
