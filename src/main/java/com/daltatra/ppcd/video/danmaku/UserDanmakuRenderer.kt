/*
 * Measures and draws one danmaku row for the akdanmaku library, extending LikeDanmakuRenderer.
 * Both measure and draw call updatePaint first, so the shared paint fields carry the current
 * item's colours, text size and typeface before any text is measured. measure adds up the same
 * segment widths and gaps that draw later steps across with its left cursor, so a spacing change
 * in one must be made in the other too. The companion functions turn an item's laid-out RectF into
 * horizontal ranges for the location and like areas.
 */
package com.daltatra.ppcd.video.danmaku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.ui.DanmakuDisplayer
import com.kuaishou.akdanmaku.utils.Size
import kotlin.math.roundToInt

/**
 * Draws a BarrageDanmakuItemData entry as one row: bitmap, big-V badge, display name, content,
 * location and like count, in that order left to right. Any other item data goes to the parent
 * renderer. The cast of item.data throws if the data is not a BarrageItemData.
 */
class UserDanmakuRenderer(context: Context) : LikeDanmakuRenderer(context) {

    /**
     * Pixel sizes at scale 1. Layout and the cursor multiply them by config.textSizeScale to get
     * the space they reserve.
     */
    private val bitmapIconSize = SizeUtils.dp2px(24f)
    private val locationIconSize = SizeUtils.dp2px(10f)
    private val bigVIconSize = SizeUtils.dp2px(12f)

    /**
     * Decoded once per renderer. draw scales the bitmap's own pixel size by textSizeScale, while
     * the layout reserves locationIconSize and bigVIconSize for it.
     */
    private val locationIcon: Bitmap =
        BitmapFactory.decodeResource(context.resources, R.mipmap.icon_danmaku_location)
    private val bigVIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_big_v_small)

    /**
     * Display-name paint. It is white only until updatePaint sets its colour, size and typeface
     * for each item.
     */
    private val fillPaint = TextPaint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Drawn just before fillPaint with the same text and position. Its 3px FILL_AND_STROKE edge
     * shows around the fill as an outline. The textSize copied here is the default size;
     * updatePaint overwrites it.
     */
    private val outlinePaint2 = TextPaint().apply {
        textSize = fillPaint.textSize
        color = Color.BLACK
        strokeWidth = 3f
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    /**
     * The location text colour comes from a resource and is not changed per item; only its size
     * and typeface are.
     */
    private val locationFillPaint = TextPaint().apply {
        color = ColorUtils.getColor(R.color.white_80)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val locationOutlinePaint = TextPaint().apply {
        textSize = locationFillPaint.textSize
        color = Color.BLACK
        strokeWidth = 3f
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }

    private val ringPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 6f
    }

    private val iconPaint2 = TextPaint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val badgePaint = TextPaint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * For example, at density 3 and scale 1, content 100px wide with a bitmap gives 6 + 100 + 72 +
     * 9 = 187px before the optional parts are added.
     */
    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size {
        updatePaint(item, displayer, config)
        val data = item.data as BarrageItemData
        if (data is BarrageDanmakuItemData) {
            // The 6f scaled term is extra horizontal padding on top of the content text width.
            var width: Float = config.textSizeScale * 6f + textPaint.measureText(data.content, 0, data.content.length)
            // The text cache height is replaced, not maxed, by the icon height when a bitmap
            // exists. The final row height is then the icon size plus 6px.
            var height: Float = SimpleRenderer.getCacheHeight(textPaint)

            if (data.bitmap != null) {
                width += bitmapIconSize * config.textSizeScale + SizeUtils.dp2px(3f) * config.textSizeScale
                height = bitmapIconSize * config.textSizeScale.toFloat()
            }

            if (data.isBigV) {
                width += bigVIconSize * config.textSizeScale + SizeUtils.dp2px(3f) * config.textSizeScale
            }

            // A null or empty name reserves nothing, matching the check in draw. Here the width is
            // rounded, while draw adds the unrounded width.
            data.displayName?.let {
                if (it.isNotEmpty()) {
                    val w2 = fillPaint.measureText(it)
                    width += w2.roundToInt() + SizeUtils.dp2px(5f) * config.textSizeScale
                }
            }

            data.country3?.let {
                if (it.isNotEmpty()) {
                    width += locationIconSize * config.textSizeScale + SizeUtils.dp2px(2f) * config.textSizeScale
                    width += locationFillPaint.measureText(it, 0, it.length)
                }
            }

            // Only a positive like count takes space: a 10dp lead, iconGap for the icon, a 4dp
            // gap, then the count text.
            if (data.barrage.good > 0) {
                val likeCount = data.barrage.good.toString()
                width += SizeUtils.dp2px(10f) * config.textSizeScale
                width += iconGap * config.textSizeScale
                width += SizeUtils.dp2px(4f) * config.textSizeScale
                width += countPaint.measureText(likeCount, 0, likeCount.length)
            }

            // This vertical padding is a fixed 6px and does not follow textSizeScale.
            height += 6f
            return Size(width.roundToInt(), height.roundToInt())
        }
        return super.measure(item, displayer, config)
    }

    override fun draw(
        item: DanmakuItem,
        canvas: Canvas,
        displayer: DanmakuDisplayer,
        config: DanmakuConfig,
    ) {
        // The cast comes before updatePaint. Data that is not a BarrageItemData throws before
        // anything is drawn.
        val data = item.data as BarrageItemData
        updatePaint(item, displayer, config)
        val alpha = 3f
        val offsetX = 0f
        // Using -ascent as the baseline puts the top of the text at y=0. The 3px shift moves it
        // down to fit the padding added in measure.
        val offsetY = -textPaint.ascent() + alpha
        if (data is BarrageDanmakuItemData) {
            var left: Float = offsetX
            // The bitmap is only scaled, with no translate, so it always sits at the row's
            // top-left corner.
            data.bitmap?.let {
                val m = Matrix()
                m.postScale(config.textSizeScale, config.textSizeScale)
                canvas.drawBitmap(it, m, iconPaint2)
                left += bitmapIconSize * config.textSizeScale
                left += SizeUtils.dp2px(3f) * config.textSizeScale
            }

            if (data.isBigV) {
                val m = Matrix()
                m.postScale(config.textSizeScale, config.textSizeScale)
                // Moving the badge up by its reserved height makes its bottom edge rest on the
                // text baseline.
                m.postTranslate(left, offsetY - bigVIconSize * config.textSizeScale)
                canvas.drawBitmap(bigVIcon, m, badgePaint)
                left += bigVIconSize * config.textSizeScale
                left += SizeUtils.dp2px(3f) * config.textSizeScale
            }

            data.displayName?.let {
                if (it.isNotEmpty()) {
                    // The outline is drawn first so the fill covers the inner half of the stroke.
                    canvas.drawText(it, 0, it.length, left, offsetY, outlinePaint2)
                    canvas.drawText(it, 0, it.length, left, offsetY, fillPaint)
                    val w2 = fillPaint.measureText(it)
                    left += w2 + SizeUtils.dp2px(5f) * config.textSizeScale
                }
            }

            // strokePaint and textPaint come from the parent, so content text matches the parent
            // renderer's style.
            canvas.drawText(data.content, 0, data.content.length, left, offsetY, strokePaint)
            canvas.drawText(data.content, 0, data.content.length, left, offsetY, textPaint)
            left += textPaint.measureText(data.content, 0, data.content.length)

            data.country3?.let {
                if (it.isNotEmpty()) {
                    val m = Matrix()
                    m.postScale(config.textSizeScale, config.textSizeScale)
                    // Like the badge, the pin's bottom is set on the baseline, then the cursor
                    // moves past the icon and a 2dp gap.
                    m.postTranslate(left, offsetY - locationIconSize * config.textSizeScale)
                    canvas.drawBitmap(locationIcon, m, badgePaint)
                    left += locationIconSize * config.textSizeScale
                    left += SizeUtils.dp2px(2f) * config.textSizeScale
                    canvas.drawText(it, 0, it.length, left, offsetY, locationOutlinePaint)
                    canvas.drawText(it, left, offsetY, locationFillPaint)
                    val w2 = locationFillPaint.measureText(it, 0, it.length)
                    left += w2
                }
            }

            if (data.barrage.good > 0) {
                val likeCount = data.barrage.good.toString()

                left += SizeUtils.dp2px(10f) * config.textSizeScale

                // isLike picks the filled or empty heart bitmap. The count text is the same in
                // both cases.
                val bitmap = if (data.barrage.isLike) {
                    likedIcon
                } else {
                    likeIcon
                }

                val m = Matrix()
                m.postScale(config.textSizeScale, config.textSizeScale)
                // iconGap sets both the upward offset and the cursor advance for the icon,
                // matching the width that measure adds.
                m.postTranslate(left, offsetY - iconGap * config.textSizeScale)

                canvas.drawBitmap(bitmap, m, iconPaint)
                left += iconGap * config.textSizeScale

                left += SizeUtils.dp2px(4f) * config.textSizeScale

                canvas.drawText(likeCount, 0, likeCount.length, left, offsetY, strokeTextPaint)
                canvas.drawText(likeCount, left, offsetY, countPaint)
            }
            // Returning here keeps the parent from drawing the same item over this row.
            return
        }

        super.draw(item, canvas, displayer, config)
    }

    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        // The parent runs first, so textPaint, strokePaint and countPaint are ready. Only the
        // user-row paints are changed afterwards.
        super.updatePaint(item, displayer, config)
        val data = item.data as BarrageItemData
        if (data is BarrageDanmakuItemData) {
            fillPaint.color = if (data.isBigV) {
                ColorUtils.getColor(R.color.blue)
            } else {
                ColorUtils.getColor(R.color.yellow)
            }

            fillPaint.textSize = baseTextSize * config.textSizeScale
            fillPaint.typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            outlinePaint2.textSize = fillPaint.textSize
            outlinePaint2.typeface = fillPaint.typeface
            // The outline turns white only when the fill equals DEFAULT_DARK_COLOR. With the blue
            // or yellow resources it stays black unless one of them equals that value.
            outlinePaint2.color =
                if (fillPaint.color == SimpleRenderer.DEFAULT_DARK_COLOR) Color.WHITE else Color.BLACK
            locationFillPaint.textSize = baseTextSize * config.textSizeScale
            locationFillPaint.typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            locationOutlinePaint.textSize = locationFillPaint.textSize
            locationOutlinePaint.typeface = locationFillPaint.typeface
        }
    }

    companion object {
        /**
         * Computed once when the class loads. The sp2px result uses the font scale in effect at
         * that moment.
         */
        private val baseTextSize: Int = SizeUtils.sp2px(12f)

        /**
         * The range depends only on position.left and scale. For example, left 100, scale 1 and
         * density 3 give [100, 181]. The display name is measured, but the result does not use it.
         */
        fun computeLocationBounds(
            scale: Float,
            position: RectF,
            data: BarrageDanmakuItemData,
        ): FloatArray {
            val paint = Paint().apply {
                textSize = baseTextSize * scale
            }
            var left = position.left
            val right = left + SizeUtils.dp2px(27f) * scale
            data.displayName?.let { paint.measureText(it) }
            return floatArrayOf(left, right)
        }

        fun computeLikeBounds(
            scale: Float,
            position: RectF,
            data: BarrageItemData,
        ): FloatArray {
            val paint = Paint().apply {
                textSize = baseTextSize * scale
            }
            val count = data.barrage.good.toString()
            // The range ends at the row's right edge. For example, right 500, scale 1, density 3
            // and a count 20px wide give [432, 500].
            val left = position.right - SizeUtils.dp2px(16f) * scale - paint.measureText(count)
            val right = position.right
            return floatArrayOf(left, right)
        }
    }
}
