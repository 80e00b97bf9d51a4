/*
 * Builds a horizontally scrolling strip of ViewItemView cards from a list of VIP plans and keeps
 * one card selected at a time, reporting each selection through mListener.
 */
package com.daltatra.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.children
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.pay.model.VipClassifyBean

class VipSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    HorizontalScrollView(context, attrs) {

    /**
     * Must be set before setVipList, because that call selects the first card right away and fires
     * the callback.
     */
    var mListener: VipSelectListener? = null

    fun setVipList(vipList: List<VipClassifyBean>) {
        // Each call discards the old cards and builds a fresh container; -2 means wrap content for
        // width and height.
        removeAllViews()
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        addView(container, ViewGroup.LayoutParams(-2, -2))
        // One LayoutParams instance with a 10 dp left margin is shared by every card.
        val layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            leftMargin = SizeUtils.dp2px(10f)
        }
        for (vip in vipList) {
            ViewItemView(context).apply {
                setItemInfo(vip)
                setOnClickListener {
                    for (view in container.children) {
                        view.isSelected = false
                    }
                    isSelected = true
                    mListener?.onVipClassifySelected(vip)
                    // x and y here are the card's position in the container, so the strip scrolls
                    // until the card's left edge is at its left side.
                    smoothScrollTo(x.toInt(), y.toInt())
                }
                container.addView(this, layoutParams)
            }
        }
        // Clicking the first card selects it and notifies the listener. An empty list has no
        // child, so nothing happens.
        container.getChildAt(0)?.performClick()
    }
}
