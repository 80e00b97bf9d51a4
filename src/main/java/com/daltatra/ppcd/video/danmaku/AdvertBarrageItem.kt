/*
 * Builds a barrage item for an advert, defaulting priority to 2 and layer to 1 where the base
 * defaults both to 0, and exposes the wrapped bean's advert fields through read-only getters.
 */
package com.daltatra.ppcd.video.danmaku

import android.graphics.Bitmap
import com.daltatra.ppcd.bean.BarrageBean

class AdvertBarrageItem(
    id: Long,
    mode: Int,
    barrage: BarrageBean,
    index: Int = 0,
    priority: Int = 2,
    layer: Int = 1,
    sendState: Int = 0,
) : BarrageItemData(
    id = id,
    mode = mode,
    barrageBean = barrage,
    index = index,
    priority = priority,
    layer = layer,
    sendState = sendState,
) {
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var bitmap: Bitmap? = null

    /**
     * Each getter reads the current barrage property on every access, so reassigning barrage
     * changes what they return.
     */
    val advertId2: Int
        get() = barrage.advertId

    val advertButtonDesc2: String
        get() = barrage.advertButtonDesc

    val advertCallback2: String
        get() = barrage.advertCallback

    val advertLinkUrl2: String
        get() = barrage.advertLinkUrl

    val nickName2: String
        get() = barrage.nickName

    val isDrawCoin2: Boolean
        get() = barrage.isDrawCoin
}
