/*
 * Converts a BarrageBean into the danmaku library's item data. The bean's seconds become
 * milliseconds, its position picks a display style, and its colour string becomes a colour int.
 * The bean itself is kept in barrage so renderers can read likes and other fields.
 */
package com.daltatra.ppcd.video.danmaku

import android.graphics.Color
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.daltatra.ppcd.bean.BarrageBean
import com.daltatra.ppcd.utils.NormalUtil

open class BarrageItemData(
    id: Long, mode: Int,
    barrageBean: BarrageBean, index: Int = 0,
    priority: Int = 0, layer: Int = 0,
    sendState: Int = 0
) :
    DanmakuItemData(
        id,
        timeOf(barrageBean),
        barrageBean.contxt,
        styleOf(barrageBean.position),
        mode,
        colorOf(barrageBean.color),
        index,
        priority,
        layer,
        barrageBean.uid,
        sendState
    ) {

    var barrage: BarrageBean = barrageBean

    companion object {
        /**
         * Colour strings that fail the validity check fall back to white, so parseColor is only
         * given strings that passed the check.
         */
        private fun colorOf(color: String): Int {
            return if (!NormalUtil.isValidColor(color)) {
                Color.parseColor("#ffffff")
            } else {
                Color.parseColor(color)
            }
        }

        /**
         * Position 1 maps to 5 and 2 maps to 4, while 0 and every other value map to 1.
         */
        private fun styleOf(position: Int): Int {
            return when (position) {
                0 -> 1
                1 -> 5
                2 -> 4
                else -> 1
            }
        }

        private fun timeOf(barrageBean: BarrageBean): Long {
            // Multiplies by 1000 before converting, so a barrage at 3 seconds starts at 3000 ms.
            return (barrageBean.second * 1000).toLong()
        }
    }
}
