/*
 * Gives each RecyclerView item margins chosen by its column, which is the adapter position modulo
 * the grid's span count (1 when the layout manager isn't a GridLayoutManager). First-column items
 * get no left gap and last-column items get no right gap.
 */
package com.brilerex.lgsp.views

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GroupLayoutDivider(
    /**
     * 左边列间距
     */
    var leftMarget: Int = 0,
    /**
     * 顶部间距
     */
    var topMarget: Int = 0,
    /**
     * 右边行间距
     */
    var rightMarget: Int = 0,
    /**
     * 底部间距
     */
    var bottomMarget: Int = 0,

    ) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val spanCount = if (parent.layoutManager is GridLayoutManager) {
            (parent.layoutManager as GridLayoutManager).spanCount
        } else {
            1
        }
        // Example: with spanCount 3, position 5 gives column 2, the last column.
        val column = itemPosition % spanCount
        when(column){
            0 ->{
                // The indexed assignment calls Rect.set(left, top, right, bottom); with spanCount
                // 1 every item lands here because 0 is tested first.
                outRect[0, topMarget, rightMarget] = bottomMarget
            }
            spanCount - 1 ->{
                outRect[leftMarget, topMarget, 0] = bottomMarget
            }
            else ->{
                outRect[leftMarget, topMarget, rightMarget] = bottomMarget
            }
        }
    }
}
