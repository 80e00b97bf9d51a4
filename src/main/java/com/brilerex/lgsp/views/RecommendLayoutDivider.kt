/*
 * Spaces the items of a recommendation grid whose adapter position 0 gets no offsets. The
 * remaining items are placed in columns counted from position 1, with 12 dp outer edges and
 * space-based gaps between columns. Each of them gets vertical below, and the first row also gets
 * it above.
 */
package com.brilerex.lgsp.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

class RecommendLayoutDivider(
    var space: Int = 0,
    /**
     * 上下间距
     */
    var vertical: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val itemPosition = parent.getChildAdapterPosition(view)

        if (itemPosition == 0) {
            return
        }

        val spanCount = if (parent.layoutManager is GridLayoutManager) {
            (parent.layoutManager as GridLayoutManager).spanCount
        } else {
            1
        }
        // Subtracting 1 makes position 1 column 0; with spanCount 3, position 4 is column 0 again.
        val column = (itemPosition - 1) % spanCount
        if (spanCount > 1) {
            when (spanCount) {
                2 -> {
                    when (column) {
                        0 -> {
                            outRect.left = SizeUtils.dp2px(12f)
                            outRect.right = space
                        }
                        spanCount - 1 -> {
                            outRect.right = SizeUtils.dp2px(12f)
                            outRect.left = space
                        }
                        else -> {
                            outRect.left = space
                            outRect.right = space
                        }
                    }
                }
                else -> {
                    // With three or more columns, edge items give space/(spanCount - 1) inward,
                    // and middle items add space to that on both sides. For example, spanCount 3
                    // and space 30 give 12dp|15, 45|45, 15|12dp.
                    when (column) {
                        0 -> {
                            outRect.left = SizeUtils.dp2px(12f)
                            outRect.right = space / (spanCount - 1)
                        }
                        spanCount - 1 -> {
                            outRect.right = SizeUtils.dp2px(12f)
                            outRect.left = space / (spanCount - 1)
                        }
                        else -> {
                            outRect.left = space + space / (spanCount - 1)
                            outRect.right = space + space / (spanCount - 1)
                        }
                    }
                }
            }
        } else {
            // A single column gets space on both sides.
            outRect.left = space
            outRect.right = space
        }

        // Positions 1 through spanCount form the first row after item 0, and only they get the top
        // gap.
        outRect.top = if (itemPosition <= spanCount) {
            vertical
        } else {
            0
        }

        outRect.bottom = vertical
    }
}
