/*
 * Every paint, measure and draw call is forwarded to one of two renderers, picked per item by the
 * type of the item's data, so an item's size and drawing come from the same renderer.
 */
package com.daltatra.ppcd.video.danmaku

import android.content.Context
import android.graphics.Canvas
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.render.DanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer
import com.kuaishou.akdanmaku.utils.Size

/**
 * The player's one renderer: advert danmaku go to AdDanmakuRenderer, the others to
 * UserDanmakuRenderer.
 */
class PlayerDanmakuRenderer(context: Context) : DanmakuRenderer {
    /**
     * Both renderers are built once, when this one is, and reused for every item.
     */
    private val adRenderer = AdDanmakuRenderer(context)
    private val userRenderer = UserDanmakuRenderer(context)

    /**
     * Data that is not an AdvertBarrageItem, null included, goes to userRenderer.
     */
    private fun rendererOf(item: DanmakuItem): DanmakuRenderer =
        if (item.data is AdvertBarrageItem) adRenderer else userRenderer

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) =
        rendererOf(item).updatePaint(item, displayer, config)

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size =
        rendererOf(item).measure(item, displayer, config)

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) =
        rendererOf(item).draw(item, canvas, displayer, config)
}
