package app.ui.adapter

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder

/**
 * Base for rows that take the whole width of a staggered grid.
 */
abstract class FullSpanAdapter : ItemBinder() {

    override fun onViewAttachedToWindow(holder: ViewBindingHolder) {
        applyFullSpan(holder)
    }

    open fun applyFullSpan(holder: ViewBindingHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Other layout params are left unchanged, so subclasses also work under non-staggered
        // layout managers.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }
}
