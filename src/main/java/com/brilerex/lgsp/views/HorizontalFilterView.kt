/*
 * Shows a horizontal, scrollable row of category labels and highlights the one picked. setView
 * builds a single LinearLayout child with one inflated item per CategoryBean and stores the bean
 * as that item's tag. A click runs performClick and then notifies selectListener. performClick
 * matches items by tag, bolds and selects the match, and scrolls the row, so it expects setView to
 * have added the row first.
 */
package com.brilerex.lgsp.views

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.blankj.utilcode.util.ScreenUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.bean.CategoryBean

class HorizontalFilterView(context: Context) : HorizontalScrollView(context) {

    var selectListener: OnItemSelectListener? = null

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
    }


    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        selectListener = listener
    }


    fun setView(data: List<CategoryBean>) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL

        for (dataBean in data) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.layout_filter_item, null)
            val filterName = inflate.findViewById<TextView>(R.id.filter_name)
            filterName.text = dataBean.classifyName
            inflate.setOnClickListener {
                performClick(dataBean)
                selectListener?.onItemSelect(dataBean)
            }
            inflate.tag = dataBean
            layout.addView(inflate)
        }

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        )

        val dp4 = resources.getDimensionPixelOffset(R.dimen.dp_4)
        layout.setPadding(0, dp4, 0, dp4)
        addView(layout, layoutParams)
    }


    fun performClick(itemData: CategoryBean) {
        // The work runs 100 ms later, so widths come from the latest measurement by then. scrollX
        // sums widths up to and including the matched item, and count counts those items; with no
        // match both cover the whole row.
        postDelayed({
            val view = getChildAt(0) as LinearLayout
            var count = 0
            var scrollX = 0
            var isCount = false

            for (child in view.children) {
                val filterName = child.findViewById<TextView>(R.id.filter_name)
                if (!isCount) {
                    scrollX += child.measuredWidth
                    count += 1
                }


                if (itemData == child.tag) {
                    filterName.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    filterName.isSelected = true;
                    isCount = true
                } else {
                    filterName.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    filterName.isSelected = false
                }
            }
            // Scrolls only when the match isn't first, putting its right edge at screen centre:
            // widths of 200 each, third item selected and screen 1080 give 600 - 540 = 60.
            if (count > 1) {
                smoothScrollTo(scrollX - ScreenUtils.getScreenWidth() / 2, 0)
            }
        }, 100)

    }


    interface OnItemSelectListener {
        fun onItemSelect(item: CategoryBean)
    }

}
