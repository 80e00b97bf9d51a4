/*
 * Because of this, a delegate can sit in a staggered grid and still fill its whole row.
 */
package com.daltatra.ppcd.delegate.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drakeet.multitype.ItemViewBinder

/**
 * Lets the item span all columns of a StaggeredGridLayoutManager.
 */
abstract class FullSpanItemDelegate<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Other layout managers' params are left untouched.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }
}
