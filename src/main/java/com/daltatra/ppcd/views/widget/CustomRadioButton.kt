/*
 * Radio button that can draw a small filled dot in the red color over its top-right area, or next
 * to a top icon when one is set. Setting showSmallDot triggers a redraw, and onDraw paints the dot
 * with the view's own paint after the normal content. Touches are swallowed, so the button does
 * not respond to presses.
 */
package com.daltatra.ppcd.views.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatRadioButton

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R

/**
 * Function: 添加一个小红点
 */
class CustomRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatRadioButton(context, attrs, defStyle) {
    private val dotColor = ColorUtils.getColor(R.color.red)
    private val dotRadius = SizeUtils.dp2px(2.5f)
    private val dotY = SizeUtils.dp2px(8f).toFloat()
    private val dotMargin = SizeUtils.dp2px(3f).toFloat()
    /**
     * The setter calls invalidate so the dot appears or disappears on the next draw.
     */
    var showSmallDot = false
        set(showSmallDot) {
            field = showSmallDot
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showSmallDot) {
            // The dot's right edge sits dotMargin from the view's right edge, and its top sits
            // dotY below the top.
            val cx = (width - dotMargin - dotRadius).toFloat()
            val cy = (dotY + dotRadius).toFloat()
            // Index 1 is the top compound drawable.
            val img = compoundDrawables[1]
            var x = cx
            if (img != null) {
                val iconW = img.intrinsicWidth
                if (iconW > 0) {
                    // Aligns the dot with the icon's right edge when the icon is centered; for
                    // example, width 100 and icon width 40 give x = 70.
                    x = (width / 2 + iconW / 2).toFloat()
                }
            }
            val paint = paint
            // The paint is the view's text paint, so its color is restored after the dot is drawn.
            val defColor = paint.color
            paint.color = dotColor
            paint.style = Paint.Style.FILL
            canvas.drawCircle(x, cy, dotRadius.toFloat(), paint)
            paint.color = defColor
        }
    }

    /**
     * 去除点击效果
     * @param event 触摸事件
     *
     * @return 返回true表示消费掉事件
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super is never called, so touches never change the checked state or reach click
        // listeners.
        return true
    }
}
