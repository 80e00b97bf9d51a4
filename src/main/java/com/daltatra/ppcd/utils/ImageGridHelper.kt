package com.daltatra.ppcd.utils

import android.content.Context
import android.graphics.Color
import android.util.Size
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean

/**
 * A post's pictures as list rows show them: up to nine thumbnails, three to a row, and the size of
 * a video post's cover.
 */
object ImageGridHelper {
    private const val COLUMNS = 3
    private const val MAX_SHOWN = 9

    /** Fills container (vertical) with rows of thumbnails; the last one says how many more the post has. */
    fun bindImages(context: Context, container: LinearLayout, images: List<ImageBean>?, photoCount: Int) {
        container.removeAllViews()
        val shown = images.orEmpty().take(MAX_SHOWN)
        if (shown.isEmpty()) return
        val gap = SizeUtils.dp2px(4f)
        val side = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) - gap * (COLUMNS - 1)) / COLUMNS
        shown.chunked(COLUMNS).forEachIndexed { rowIndex, row ->
            val line = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            row.forEachIndexed { index, image ->
                val cell = FrameLayout(context)
                val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                cell.addView(view, FrameLayout.LayoutParams(side, side))
                ImageLoader.loadImage(context, image.imgPath, view)
                val more = photoCount - shown.size
                if (more > 0 && rowIndex * COLUMNS + index == shown.size - 1) {
                    cell.addView(TextView(context).apply {
                        text = "+$more"
                        gravity = Gravity.CENTER
                        setTextColor(Color.WHITE)
                        setBackgroundColor(0x80000000.toInt())
                    }, FrameLayout.LayoutParams(side, side))
                }
                val lp = LinearLayout.LayoutParams(side, side)
                if (index > 0) lp.marginStart = gap
                line.addView(cell, lp)
            }
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (rowIndex > 0) lp.topMargin = gap
            container.addView(line, lp)
        }
    }

    /** A cover of width/height ratio fitted into max (ratio 0: max itself). */
    fun calculateSize(ratio: Float, max: Size): Size {
        if (ratio <= 0f) return max
        return if (ratio >= 1f) Size(max.width, (max.width / ratio).toInt())
        else Size((max.height * ratio).toInt(), max.height)
    }

    /** The largest cover a row shows: two thirds of the screen width, square. */
    fun defaultSize(): Size {
        val side = ScreenUtils.getScreenWidth() * 2 / 3
        return Size(side, side)
    }
}
