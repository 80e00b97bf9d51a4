/*
 * Draws a gold rounded marker, 2dp wide and 5.5dp tall, across the seek bar track at
 * splitProgress, set through setSplitProgress. It scales against the same max as the bar's
 * progress.
 */
package com.daltatra.music.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.music.R

class SplitSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    private val splitHeight = SizeUtils.dp2px(5.5f)
    private val splitWidth = SizeUtils.dp2px(2f)
    private val cornerRadius = SizeUtils.dp2px(1f)
    private val splitPaint = Paint()

    init {
        splitPaint.color = ColorUtils.getColor(R.color.gold)
        splitPaint.isAntiAlias = true
        // 默认禁用这个特效
        setSplitTrack(false)
    }

    // 自定义绘制分割进度
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(width <= 0) return
        // The marker shows only for 0 < splitProgress < max; zero, the maximum and anything
        // outside are not drawn.
        if (splitProgress <= 0 || splitProgress >= max) return
        // Example: width 300 with 20px padding each side gives total 260; splitProgress 25 of max
        // 100 gives 65. The marker's left edge is then shifted by the thumb width and thumbOffset.
        val total = width.toFloat() - paddingLeft - paddingRight
        // 根据最大值计算前部距离
        val padding = total * splitProgress / max
        val startX = padding + thumb.intrinsicWidth + thumbOffset // 使用进度条的小球宽度进行偏移, 这里多了一个 thumb.intrinsicWidth 的偏移,需要注意
        val endX = startX + splitWidth
        // The marker is centered vertically on the view's height.
        val startY = height / 2f - splitHeight / 2f
        val endY = height / 2f + splitHeight / 2f
        splitRect.set(startX,startY,endX,endY)
        canvas.drawRoundRect(splitRect, cornerRadius.toFloat(), cornerRadius.toFloat(), splitPaint)
    }

    /**
     * Reused on every draw so onDraw does not allocate a new rectangle.
     */
    private val splitRect = RectF()

    private var splitProgress = 0f

    /**
     * Stores the value and calls requestLayout.
     */
    public fun setSplitProgress(progress: Float) {
        this.splitProgress = progress
        requestLayout()
    }
}
