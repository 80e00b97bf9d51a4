package com.daltatra.ppcd.video.danmaku

import android.graphics.Bitmap
import com.daltatra.ppcd.bean.BarrageBean

/**
 * Advert items default to priority 2 and layer 1, where the base class defaults to 0 and 0.
 */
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
     * Stays null until setBitmap is called.
     */
    private var bitmap: Bitmap? = null

    /**
     * These getters read the current barrage, so they follow any reassignment of it.
     */
    fun getAdvertId2(): Int {
        return barrage.advertId
    }

    fun getAdvertButtonDesc2(): String {
        return barrage.advertButtonDesc
    }

    fun getAdvertCallback2(): String {
        return barrage.advertCallback
    }

    fun getAdvertLinkUrl2(): String {
        return barrage.advertLinkUrl
    }

    fun getNickName2(): String {
        return barrage.nickName
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun isDrawCoin2(): Boolean {
        return barrage.isDrawCoin
    }

    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
