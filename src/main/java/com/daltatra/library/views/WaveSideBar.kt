/*
 * Splits its height into equal slices, one per entry of indexItems, draws each entry centred in
 * its slice, and on touch maps the finger's y to the slice under it and reports that entry.
 */
package com.daltatra.library.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The letter index at the side of a grouped list: touching a letter reports it.
 */
class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnSelectIndexItemListener {
        fun onSelectIndexItem(index: String)
    }

    /**
     * 27 entries by default; assigning a new list redraws the bar.
     */
    var indexItems: List<String> = ('A'..'Z').map { it.toString() } + "#"
        set(value) {
            field = value
            invalidate()
        }
    private var listener: OnSelectIndexItemListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }

    fun setOnSelectIndexItemListener(listener: OnSelectIndexItemListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With height 540 and 27 entries each slice is 20px, and entry i has its baseline at 20 ×
        // (i + 0.7).
        val step = height.toFloat() / indexItems.size
        indexItems.forEachIndexed { i, text -> canvas.drawText(text, width / 2f, step * (i + 0.7f), paint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
            // Clamped so a drag above or below the bar reports the first or last entry; y 530 of
            // 540 gives 26.5, so "#".
            val index = (event.y / height * indexItems.size).toInt().coerceIn(0, indexItems.size - 1)
            listener?.onSelectIndexItem(indexItems[index])
        }
        // Always consumed so the MOVE events keep arriving; every DOWN and MOVE reports, repeating
        // a letter while the finger stays in its slice.
        return true
    }
}
