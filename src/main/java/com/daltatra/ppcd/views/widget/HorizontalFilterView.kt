/*
 * Horizontal strip of category labels, built by setView as a single LinearLayout of inflated
 * items, each tagged with its CategoryBean. A click goes to onItemClick, which calls
 * selectCategory and then notifies selectListener at once. selectCategory posts updateSelection to
 * run 100 ms later. That step bolds and marks the matching item as selected, resets all others,
 * and smoothly scrolls toward the selected item. setView must run before any selection, because
 * updateSelection reads child 0 as that LinearLayout.
 */
package com.daltatra.ppcd.views.widget

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.blankj.utilcode.util.ScreenUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.CategoryBean

class HorizontalFilterView : HorizontalScrollView {
    var selectListener: SelectListener? = null

    constructor(context: Context) : super(context) {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }

    /**
     * The widths of the items up to and including the match are added up. If nothing matches,
     * every item's width is summed.
     */
    private fun updateSelection(filterView: HorizontalFilterView, category: CategoryBean) {
        var totalWidth = 0
        var beforeCount = 0
        var exists = false
        val parentView = filterView.getChildAt(0) as LinearLayout
        for (childView in parentView.children) {
            val itemNameTv: TextView = childView.findViewById(R.id.filter_name)
            if (!exists) {
                // measuredWidth is 0 until the strip has been measured.
                totalWidth += childView.measuredWidth
                beforeCount++
            }
            // The == comparison uses CategoryBean's equals against the tag set in setView.
            if (category == childView.tag) {//选中的
                itemNameTv.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                itemNameTv.isSelected = true
                //选中项之后的宽度不再累加
                exists = true
                continue
            } else {
                itemNameTv.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                itemNameTv.isSelected = false
            }
        }
        // No scroll happens when the match is the first item. Otherwise the selected item's right
        // edge is brought to mid-screen: with widths 200, 300 and 250 and the third selected on a
        // 1080px screen, the target is 750 - 540 = 210. A negative target is clamped to 0 by the
        // scroll view.
        if (beforeCount > 1) {
            filterView.smoothScrollTo(
                totalWidth - ScreenUtils.getAppScreenWidth() / 2,
                0
            )
        }
    }

    private fun onItemClick(filterView: HorizontalFilterView, category: CategoryBean, view: View) {
        // The listener is notified right away, before the delayed highlight update runs.
        filterView.selectCategory(category)
        val listener = filterView.selectListener
        listener?.onItemSelected(category)
    }

    fun selectCategory(category: CategoryBean) {
        // The delay defers the highlight and scroll until after the current call returns.
        postDelayed({ updateSelection(this, category) }, 100)
    }

    fun setOnItemSelectListener(listener: SelectListener) {
        this.selectListener = listener
    }

    fun setView(data: List<CategoryBean>) {
        val listView = LinearLayout(context)
        listView.orientation = LinearLayout.HORIZONTAL
        for (category in data) {
            val childView =
                LayoutInflater.from(context).inflate(R.layout.layout_filter_item, null)
            val itemNameTv: TextView = childView.findViewById(R.id.filter_name)
            itemNameTv.text = category.classifyName
            childView.setOnClickListener { v -> onItemClick(this, category, v) }
            // The tag is what updateSelection matches against the selected category.
            childView.tag = category
            listView.addView(childView)
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val paddingY = resources.getDimensionPixelOffset(R.dimen.dp_4)
        listView.setPadding(0, paddingY, 0, paddingY)
        // A HorizontalScrollView accepts only one child, so this can succeed only once per view.
        addView(listView, layoutParams)
    }


    interface SelectListener {
        fun onItemSelected(category: CategoryBean)
    }

}
