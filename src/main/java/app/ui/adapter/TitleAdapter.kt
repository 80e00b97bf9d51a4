/*
 * Binds a full-width section title whose optional action decides both the trailing arrow and what
 * a tap does.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.music.LocalMenuItem
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutTitleBinding

class TitleAdapter : FullSpanAdapter<LayoutTitleBinding, LocalMenuItem>() {

    fun bindTitle(
        holder: ViewBindingHolder,
        binding: LayoutTitleBinding,
        item: LocalMenuItem,
        position: Int
    ) {
        binding.titleText.text = item.title
        // Both branches set the drawables, so a recycled row never keeps an arrow from an earlier
        // item that had an action.
        if (item.action != null) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.mipmap.ic_arrow_right_grey,
                0
            )
        } else {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, 0
            )
        }
        // The listener is always set; for a title with no action, the tap does nothing.
        ClickUtils.applySingleDebouncing(binding.titleText) {
            item.action?.invoke()
        }
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindTitle(
            holder,
            binding as LayoutTitleBinding,
            item as LocalMenuItem,
            position
        )
    }
}
