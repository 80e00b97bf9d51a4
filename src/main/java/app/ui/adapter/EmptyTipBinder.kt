/*
 * Binds a full-span footer row with an optional tip text and an optional action button. The
 * untyped bind casts its arguments and passes them to bindView. bindView sets the bottom padding
 * by whether a tip is present and shows the button only when it has text.
 */
package app.ui.adapter

import android.view.View
import androidx.viewbinding.ViewBinding
import app.music.EmptyTipConfig
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.music.databinding.LayoutBottomEmptyBinding

class EmptyTipBinder : FullSpanAdapter<LayoutBottomEmptyBinding, EmptyTipConfig>() {
    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        data: Any,
        position: Int
    ) {
        bindView(holder, binding as LayoutBottomEmptyBinding, data as EmptyTipConfig, position)
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutBottomEmptyBinding,
        item: EmptyTipConfig,
        position: Int
    ) {
        binding.emptyText.text = item.emptyTip
        // Top padding stays 30dp in both cases. The bottom is 40dp with no tip text and 100dp with
        // a tip.
        if (item.emptyTip.isNullOrEmpty()) {
            binding.root.setPadding(0, SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(40f))
        } else {
            binding.root.setPadding(0, SizeUtils.dp2px(30f), 0, SizeUtils.dp2px(100f))
        }
        if (item.buttonText.isNullOrEmpty()) {
            binding.bottomAction.visibility = View.GONE
        } else {
            binding.bottomAction.text = item.buttonText
            binding.bottomAction.visibility = View.VISIBLE
            // Debounced so that rapid taps run the action once; a null action makes the tap do
            // nothing.
            ClickUtils.applySingleDebouncing(binding.bottomAction) {
                item.action?.invoke()
            }
        }
    }
}
