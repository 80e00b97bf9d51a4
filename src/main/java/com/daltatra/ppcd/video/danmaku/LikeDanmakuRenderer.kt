/*
 * Renders a danmaku as outlined text. When the barrage has likes, a like icon and the like count
 * follow the text, and items of style 8 get a white frame. draw and measure both call updatePaint
 * first and must agree on layout. measure reserves the width plus a 3-pixel margin on each side,
 * and draw places everything 3 pixels in from the top-left.
 */
package com.daltatra.ppcd.video.danmaku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer
import com.kuaishou.akdanmaku.utils.Size
import kotlin.math.roundToInt

open class LikeDanmakuRenderer(context: Context) : SimpleRenderer(context) {
    /**
     * Both icons are decoded once per renderer and scaled by textSizeScale when drawn.
     */
    val likeIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_24_danmu_zan)
    val likedIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_24_danmu_zan_selected)
    /**
     * Only measure uses this gap, while draw advances by fixed dp steps.
     */
    val iconGap = SizeUtils.dp2px(12f)

    private val outlinePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 6f
    }

    val iconPaint by lazy {
        TextPaint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    val countPaint by lazy {
        TextPaint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Drawn beneath countPaint as a halo, with its colour picked in updatePaint to contrast with
     * the count colour.
     */
    val strokeTextPaint by lazy {
        TextPaint().apply {
            textSize = countPaint.textSize
            color = Color.BLACK
            strokeWidth = 3f
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        // Item data must be a BarrageItemData, and any other type fails this cast.
        val data = item.data as BarrageItemData
        updatePaint(item, displayer, config)

        val drawLeft = 3f
        // Subtracting the negative ascent puts the text's top 3px below the canvas top, which
        // matches the margin measure adds.
        val drawTop = 3f - textPaint.ascent()
        // The outline goes first so that the textPaint fill lands on top of it.
        canvas.drawText(data.content, 0, data.content.length, drawLeft, drawTop, strokePaint)
        canvas.drawText(data.content, 0, data.content.length, drawLeft, drawTop, textPaint)


        // left starts at the text's end, measured with the same paint that measure uses.
        var left = textPaint.measureText(data.content, 0, data.content.length)
        // A count of zero or less draws text only, the same condition measure checks.
        if (data.barrage.good > 0) {
            left += SizeUtils.dp2px(10f) * config.textSizeScale
            val icon: Bitmap = if (data.barrage.isLike) likedIcon else likeIcon
            val matrix = Matrix()
            val scale = config.textSizeScale
            // Scales the icon with the text, so a textSizeScale of 1.5 draws it 1.5 times its
            // decoded size.
            matrix.postScale(scale, scale)
            // The icon top sits SizeUtils.dp2px(12f) * scale above the text baseline.
            matrix.postTranslate(left, drawTop - SizeUtils.dp2px(12f) * scale)
            canvas.drawBitmap(icon, matrix, iconPaint)
            // draw advances SizeUtils.dp2px(10f) + SizeUtils.dp2px(16f), matching the 10 + iconGap(12) + 4 that
            // measure reserves.
            left += SizeUtils.dp2px(16f) * config.textSizeScale
            val count = data.barrage.good.toString()
            // The count is drawn twice at the same point, with the stroked halo first and the
            // coloured fill on top.
            canvas.drawText(count, 0, count.length, left, drawTop, strokeTextPaint)
            canvas.drawText(count, left, drawTop, countPaint)
        }

        // Items whose danmakuStyle equals 8 get a white stroke around the whole canvas.
        if (data.danmakuStyle == 8) {
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), outlinePaint)
        }
    }

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size {
        updatePaint(item, displayer, config)
        val data: DanmakuItemData = item.data
        var width = textPaint.measureText(data.content, 0, data.content.length)
        // The height comes from the text paint alone, so the icon and count add no height.
        val height = getCacheHeight(textPaint)

        if ((data as BarrageItemData).barrage.good > 0) {
            val count = data.barrage.good.toString()
            // At scale 1 this adds 10dp + 12dp + 4dp, which is 26dp, plus the width of the count
            // string, for example "5".
            width = width +
                    SizeUtils.dp2px(10f) * config.textSizeScale +
                    iconGap * config.textSizeScale +
                    SizeUtils.dp2px(4f) * config.textSizeScale +
                    countPaint.measureText(count, 0, count.length)
        }

        // Adding 6 gives the 3px margin on each side. For example, a width of 100.4 rounds to 100
        // and becomes 106.
        return Size(width.roundToInt() + 6, height.roundToInt() + 6)
    }

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        // The base setup runs first, and then the count paints are adjusted from item data and
        // config.
        super.updatePaint(item, displayer, config)
        val data: DanmakuItemData = item.data

        // Liked barrages show the count in blue, and all others show it in white.
        countPaint.color = if ((data as BarrageItemData).barrage.isLike) ColorUtils.getColor(R.color.blue) else ColorUtils.getColor(R.color.white)
        countPaint.textSize = baseTextSize * config.textSizeScale
        countPaint.typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        strokeTextPaint.textSize = countPaint.textSize
        strokeTextPaint.typeface = countPaint.typeface
        // The halo is white only when the count colour equals DEFAULT_DARK_COLOR, and black
        // otherwise.
        strokeTextPaint.color = if ((countPaint.color) == DEFAULT_DARK_COLOR) Color.WHITE else Color.BLACK
    }

    companion object {
        /**
         * The count text is 12sp before scaling, converted to pixels once when the class loads.
         */
        private val baseTextSize = SizeUtils.sp2px(12f)
    }
}
