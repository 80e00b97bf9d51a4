package com.daltatra.ppcd.video.danmaku

import com.kuaishou.akdanmaku.data.DanmakuItem

/**
 * Told which danmaku lie under a touch on the danmaku view.
 */
interface DanmakuClickListener {
    fun onDanmakuClick(x: Float, y: Float, danmakus: List<DanmakuItem>)
}
