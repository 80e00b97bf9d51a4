/*
 * Danmaku view that hit-tests the danmaku under every touch event's point. When anything is hit,
 * it reports the touch point and the hits to onDanmakuListener and skips the base touch handling.
 */
package com.daltatra.ppcd.video.danmaku

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.ui.DanmakuView

class ClickDanmakuView : DanmakuView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * 根据坐标点获取弹幕信息
     * @param x Float
     * @param y Float
     * @return List<DanmakuItem>
     */
    fun getDanmakusAt(x: Float, y: Float): MutableList<DanmakuItem>? {
        // Coordinates are truncated to ints, and the result is null when danmakuPlayer is null.
        return danmakuPlayer?.getDanmakusAtPoint(Point(x.toInt(), y.toInt()))?.toMutableList()
    }

    var onDanmakuListener: DanmakuClickListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val danmakus: List<DanmakuItem>? = getDanmakusAt(event.x, event.y)
        // This check runs for every action, so one gesture can notify the listener several times.
        if (!danmakus.isNullOrEmpty()) {
            onDanmakuListener?.onDanmakuClick(event.x, event.y, danmakus)
            // Returning false reports the event as not consumed, even though the listener was
            // notified.
            return false
        }
        return super.onTouchEvent(event)
    }
}
