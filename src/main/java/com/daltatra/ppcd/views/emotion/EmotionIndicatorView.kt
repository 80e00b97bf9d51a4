/*
 * Draws a row of small bars, one per page, whose background selector reflects each view's selected
 * state. setCount rebuilds the row and switchSelected moves the selection, so setCount must run
 * first.
 */
package com.daltatra.ppcd.views.emotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R

class EmotionIndicatorView : LinearLayout {
    private var indicators: ArrayList<View>? = null
    private val dotWidthDp = 6.0F
    private val dotSpacingDp = 4.0F

    private val dotWidth = SizeUtils.dp2px(dotWidthDp)
    private val dotSpacing = SizeUtils.dp2px(dotSpacingDp)


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each bar is 6dp by 2dp, with a 4dp left margin after the first, and only bar 0 starts
     * selected. Calling this again discards the old bars.
     */
    fun setCount(count: Int) {
        this.indicators = ArrayList()
        this.removeAllViews()
        for (i in 0 until count) {
            val view = View(context)
            val params = LayoutParams(dotWidth, SizeUtils.dp2px(2.0F))
            if (i != 0) {
                params.leftMargin = dotSpacing
            }
            view.layoutParams = params
            view.setBackgroundResource(R.drawable.emoji_indicator_point_selector)
            view.isSelected = i == 0
            indicators!!.add(view)
            this.addView(view)
        }
    }


    fun switchSelected(oldIndex: Int, newIndex: Int) {
        var oldIndex0 = oldIndex
        var newIndex0 = newIndex
        // A negative or repeated index makes both indices 0, so dot 0 is set and then cleared.
        // Otherwise, for example (0, 2), dot 2 is selected and dot 0 cleared. An index at or past
        // the count throws.
        if (oldIndex0 < 0 || newIndex0 < 0 || newIndex0 == oldIndex0) {
            oldIndex0 = 0
            newIndex0 = 0
        }
        val oView = indicators!![oldIndex0]
        val nView = indicators!![newIndex0]
        nView.isSelected = true
        oView.isSelected = false
    }
}
