/*
 * Draws advertisement danmaku as one horizontal strip: a leading coin icon, an optional badge
 * bitmap, an outlined nickname, outlined content text and a gradient pill button holding the
 * advert label. measure and draw both call updatePaint first and then walk the same left-to-right
 * offsets, so the width measure reports has to stay in step with where draw places each piece.
 * Items that are not AdvertBarrageItem fall through to SimpleRenderer. The companion repeats parts
 * of this layout arithmetic so callers can test a tap against the icon or the region after the
 * nickname within an on-screen rectangle.
 */
package com.daltatra.ppcd.video.danmaku

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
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
 * The paints are fields that are reconfigured on every measure and draw call, so their state
 * always reflects the last item passed in.
 */
class AdDanmakuRenderer(context: Context) : SimpleRenderer(context) {

    /**
     * Both icons are decoded once per renderer instance; draw shows adReceivedIcon when
     * isDrawCoin2 is set and coinIcon otherwise.
     */
    private val adReceivedIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_danmaku_ad_received_coid)
    private val coinIcon: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_danmaku_ad_coin)
    private val bitmapPaint: Paint by lazy { TextPaint().apply { style = Paint.Style.FILL; isAntiAlias = true } }

    private val nickNamePaint = TextPaint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Drawn beneath the nickname at the same position so its stroke shows as an outline; its size
     * and typeface are copied from nickNamePaint in updatePaint.
     */
    private val strokeTextPaint = TextPaint().apply {
        textSize = nickNamePaint.textSize
        color = Color.BLACK
        strokeWidth = 3f
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
    }
    /**
     * The shaders on this paint and buttonStrokePaint are replaced on each advert draw with
     * gradients spanning the button's current x range.
     */
    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val buttonStrokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = 2f
    }
    private val badgePaint = TextPaint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val infoPaint = TextPaint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun measure(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig): Size {
        updatePaint(item, displayer, config)
        val data = item.data as BarrageItemData
        return if (data is AdvertBarrageItem) {
            val padding = 6f
            // The 6f padding is scaled here, but the same padding is added to the height unscaled.
            var w = config.textSizeScale * padding + textPaint.measureText(data.content, 0, data.content.length)
            var h: Float = getCacheHeight(textPaint)
            // Space for the leading icon uses coinIcon's width, whichever bitmap draw later shows.
            w += coinIcon.width * config.textSizeScale + SizeUtils.dp2px(6f) * config.textSizeScale
            if (data.bitmap != null) {
                w += iconSize * config.textSizeScale + SizeUtils.dp2px(3f) * config.textSizeScale
                // A badge makes the row as tall as the scaled iconSize instead of the cached text
                // height.
                h = iconSize * config.textSizeScale
            }
            val text = data.nickName2
            if (!text.isNullOrEmpty()) {
                w += nickNamePaint.measureText(text).roundToInt() + SizeUtils.dp2px(5f) * config.textSizeScale
            }
            // This 5dp gap before the button is unscaled, matching the gap draw adds after the
            // content.
            w += SizeUtils.dp2px(5f)
            val text2 = data.advertButtonDesc2
            // Button width is the label width plus 8dp of scaled padding on each side, the same
            // formula as buttonWidth in draw.
            val width = (w + (infoPaint.measureText(text2) + SizeUtils.dp2px(8f) * 2 * config.textSizeScale)).roundToInt()
            Size(width, (h + padding).roundToInt())
        } else {
            super.measure(item, displayer, config)
        }
    }

    override fun draw(item: DanmakuItem, canvas: Canvas, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        val data = item.data as BarrageItemData
        updatePaint(item, displayer, config)
        if (data is AdvertBarrageItem) {
            // Ascent is negative, so the baseline sits 3px plus the ascent height below the top
            // edge.
            val textBottom: Float = 3f - textPaint.ascent()
            val matrix = Matrix()
            matrix.postScale(config.textSizeScale, config.textSizeScale)
            var offsetX = 0f
            val icon = if (data.isDrawCoin2) adReceivedIcon else coinIcon
            // The leading icon is drawn at the origin, scaled only by the matrix.
            canvas.drawBitmap(icon, matrix, bitmapPaint)
            offsetX += icon.width * config.textSizeScale + SizeUtils.dp2px(6f) * config.textSizeScale
            data.bitmap?.let {
                val matrix = Matrix()
                matrix.postScale(config.textSizeScale, config.textSizeScale)
                matrix.postTranslate(offsetX, 0f)
                canvas.drawBitmap(it, matrix, badgePaint)
                offsetX += iconSize * config.textSizeScale + SizeUtils.dp2px(3f) * config.textSizeScale
            }
            val text = data.nickName2
            if (!text.isNullOrEmpty()) {
                // Stroke pass first, then fill over it, so only the outer edge of the stroke stays
                // visible.
                canvas.drawText(text, 0, text.length, offsetX, textBottom, strokeTextPaint)
                canvas.drawText(text, 0, text.length, offsetX, textBottom, nickNamePaint)
                offsetX += nickNamePaint.measureText(text) + SizeUtils.dp2px(5f) * config.textSizeScale
            }
            // Same outline-then-fill order for the content, using the paints inherited from
            // SimpleRenderer.
            canvas.drawText(data.content, 0, data.content.length, offsetX, textBottom, strokePaint)
            canvas.drawText(data.content, 0, data.content.length, offsetX, textBottom, textPaint)
            offsetX += textPaint.measureText(data.content, 0, data.content.length) + SizeUtils.dp2px(5f)
            // Advert button: gradient-filled rounded rect with a gradient border, vertically centred on the text line
            val text2 = data.advertButtonDesc2
            val buttonWidth = infoPaint.measureText(text2) + SizeUtils.dp2px(8f) * 2 * config.textSizeScale
            val height = SizeUtils.dp2px(18f)
            // This simplifies to (descent − ascent) + 6, the text height plus 3px above and below;
            // with ascent −28 and descent 7 it is 41, so y is 20.5 and the 18dp button is centred
            // on that line.
            val lineHeight = (textBottom + textPaint.descent() - (textPaint.descent() - textPaint.ascent()) / 2) * 2
            val top = (lineHeight - height) / 2f
            val bottom = top + height
            val y = lineHeight / 2f
            fillPaint.shader = LinearGradient(offsetX, y, offsetX + buttonWidth, y,
                intArrayOf(ColorUtils.getColor(R.color.color_80f176ff), ColorUtils.getColor(R.color.color_803779ff)),
                null,
                Shader.TileMode.CLAMP
            )
            // The 26px corner radii are not scaled.
            canvas.drawRoundRect(offsetX, top, offsetX + buttonWidth, bottom, 26f, 26f, fillPaint)
            buttonStrokePaint.shader = LinearGradient(offsetX, y, offsetX + buttonWidth, y,
                intArrayOf(ColorUtils.getColor(R.color.color_f176ff), ColorUtils.getColor(R.color.color_3779ff)),
                null,
                Shader.TileMode.CLAMP)
            canvas.drawRoundRect(offsetX, top, offsetX + buttonWidth, bottom, 26f, 26f, buttonStrokePaint)
            // Sets the label baseline so its ascent-to-descent box is centred on y.
            val textBottom2 = y + (infoPaint.descent() - infoPaint.ascent()) / 2 - infoPaint.descent()
            canvas.drawText(text2, 0, text2.length, offsetX + SizeUtils.dp2px(8f) * config.textSizeScale, textBottom2, infoPaint)
        } else super.draw(item, canvas, displayer, config)
    }

    /**
     * Runs at the start of both measure and draw so nickname and label sizes follow the current
     * textSizeScale and bold setting before anything is measured.
     */
    override fun updatePaint(item: DanmakuItem, displayer: DanmakuDisplayer, config: DanmakuConfig) {
        super.updatePaint(item, displayer, config)
        nickNamePaint.color = ColorUtils.getColor(R.color.yellow)
        nickNamePaint.textSize = baseTextSize * config.textSizeScale
        nickNamePaint.typeface = if (config.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        strokeTextPaint.textSize = nickNamePaint.textSize
        strokeTextPaint.typeface = nickNamePaint.typeface
        // A white outline is used only when the nickname colour equals DEFAULT_DARK_COLOR;
        // otherwise it is black.
        strokeTextPaint.color = if (nickNamePaint.color == DEFAULT_DARK_COLOR) Color.WHITE else Color.BLACK
        infoPaint.color = Color.WHITE
        infoPaint.textSize = smallTextSize * config.textSizeScale
    }

    companion object {
        /**
         * These sizes are converted to pixels once, when the companion object is initialised.
         */
        private val baseTextSize = SizeUtils.sp2px(12f)
        private val smallTextSize = SizeUtils.sp2px(12f)
        private val iconSize = SizeUtils.dp2px(24f)

        /** Horizontal range from the end of the icons and nickname to the right edge. */
        public fun computeSegmentBounds(scale: Float, position: RectF, data: AdvertBarrageItem): FloatArray {
            // The left edge adds two scaled icon widths, the 6dp gap, the nickname width at
            // baseTextSize and a 5dp gap; with scale 1, iconSize 72px, 6dp as 18px, 5dp as 15px
            // and a 60px nickname, left is position.left + 237.
            val paint = Paint()
            paint.textSize = baseTextSize * scale
            return floatArrayOf(
                position.left + iconSize * scale * 2 + SizeUtils.dp2px(6f) * scale + paint.measureText(data.nickName2) +
                    SizeUtils.dp2px(5f) * scale,
                position.right
            )
        }

        /** Horizontal range covered by the leading icon. */
        public fun computeIconBounds(scale: Float, position: RectF): FloatArray {
            // Spans iconSize, scaled, from the rectangle's left edge.
            val left = position.left
            return floatArrayOf(left, iconSize * scale + left)
        }

    }
}
