package com.daltatra.ppcd.utils

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean

/**
 * Lays out a post's pictures in rows of three and sizes a post's video cover from its
 * width-to-height ratio.
 */
object ImageGridHelper {
    class Size(val width: Int, val height: Int)

    private const val COLUMNS = 3

    /** The longest side a video cover gets. */
    fun getMaxSize(): Int = SizeUtils.dp2px(220f)

    fun defaultSize(): Int = getMaxSize()

    fun getMaxDisplaySize(): Int = getMaxSize()

    /** A cover of this ratio (width / height) whose longer side is maxSize; square when unknown. */
    fun calculateSize(ratio: Float, maxSize: Int): Size = when {
        ratio <= 0f -> Size(maxSize, maxSize)
        ratio >= 1f -> Size(maxSize, (maxSize / ratio).toInt())
        else -> Size((maxSize * ratio).toInt(), maxSize)
    }

    fun getDisplaySize(ratio: Float, maxSize: Int): Size = calculateSize(ratio, maxSize)

    /** Fills container with the pictures, at most photoCount of them, three to a row. */
    fun showImages(context: Context, container: LinearLayout, images: List<ImageBean>?, photoCount: Int) {
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL
        val shown = images.orEmpty().take(if (photoCount > 0) photoCount else Int.MAX_VALUE)
        val side = SizeUtils.dp2px(100f)
        var row: LinearLayout? = null
        shown.forEachIndexed { i, image ->
            if (i % COLUMNS == 0) {
                row = LinearLayout(context).also { container.addView(it) }
            }
            val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            row!!.addView(view, LinearLayout.LayoutParams(side, side).apply { rightMargin = SizeUtils.dp2px(4f) })
            ImageLoader.loadImage(context, image.imgPath, view)
        }
    }

    fun bindImageGrid(context: Context, container: LinearLayout, images: List<ImageBean>?, photoCount: Int) =
        showImages(context, container, images, photoCount)

    /** The width a search result's video cover may take. */
    fun getAvailableWidth(): Int = getMaxSize()

    fun calculateVideoSize(ratio: Float, maxSize: Int): Size = calculateSize(ratio, maxSize)

    /** The pictures of a post; an unavailable post shows none. */
    fun setupImageGrid(context: Context, container: LinearLayout, images: List<ImageBean>?, photoCount: Int, isUnAvailable: Boolean) =
        if (isUnAvailable) container.removeAllViews() else showImages(context, container, images, photoCount)
}
