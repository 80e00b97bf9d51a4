/*
 * Base for item binders whose rows must stretch across every column of a staggered grid: attaching
 * runs the inherited attach handling, then marks the row full span.
 */
package app.ui.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder

abstract class FullSpanAdapter<VB : ViewBinding, T : Any> : ItemBinder<VB, T>() {

    override fun onViewAttachedToWindow(holder: ViewBindingHolder) {
        applyFullSpan(holder)
    }

    open fun applyFullSpan(holder: ViewBindingHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Layout params from any other layout manager are left unchanged.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }
}
