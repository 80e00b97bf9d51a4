package com.daltatra.ppcd.utils

import android.app.Activity
import android.util.Size
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader

/**
 * Lays out a post's pictures in rows of three square cells, and sizes a post's video cover.
 */
object ImageGridHelper {
    private const val COLUMNS = 3
    private const val MAX_SHOWN = 9

    /** The width a post's media may take: the screen less 12dp margins on each side. */
    fun getAvailableWidth(): Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)

    /** A video cover of width/height ratio (1 when unknown) fitted to the available width. */
    fun calculateVideoSize(ratio: Float, availableWidth: Int): Size {
        val r = if (ratio > 0f) ratio else 1f
        return Size(availableWidth, (availableWidth / r).toInt())
    }

    /** Fills container with up to nine pictures; an unavailable post shows none. */
    fun setupImageGrid(activity: Activity, container: LinearLayout, images: List<String>?, photoCount: Int, isUnAvailable: Boolean) {
        container.removeAllViews()
        if (isUnAvailable || images.isNullOrEmpty()) return
        val gap = SizeUtils.dp2px(4f)
        val cell = (getAvailableWidth() - gap * (COLUMNS - 1)) / COLUMNS
        var row: LinearLayout? = null
        images.take(MAX_SHOWN).forEachIndexed { i, url ->
            if (i % COLUMNS == 0) {
                row = LinearLayout(activity)
                container.addView(row)
            }
            val image = ImageView(activity)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LinearLayout.LayoutParams(cell, cell)
            if (i % COLUMNS != 0) params.leftMargin = gap
            params.topMargin = gap
            row?.addView(image, params)
            ImageLoader.loadImage(activity, url, image)
        }
    }
}
