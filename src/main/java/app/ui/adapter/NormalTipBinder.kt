/*
 * Shows a tip text in which the range from item.start to item.end is a blue, non-underlined link
 * that runs the item's action. The untyped bind casts its arguments and delegates to bindView.
 */
package app.ui.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.viewbinding.ViewBinding
import app.music.TimedTipItem
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ColorUtils
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutNormalTipBinding
import binder.ItemBinder

class NormalTipBinder : ItemBinder<LayoutNormalTipBinding, TimedTipItem>() {
    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        data: Any,
        position: Int
    ) {
        bindView(holder, binding as LayoutNormalTipBinding, data as TimedTipItem, position)
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutNormalTipBinding,
        item: TimedTipItem,
        position: Int
    ) {
        val span = SpannableStringBuilder(item.mTips)
        // start and end must lie within mTips or setSpan throws. SPAN_EXCLUSIVE_INCLUSIVE means
        // text inserted at the end edge would also join the link.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                item.action?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.blue)
                ds.isUnderlineText = false
            }
        }, item.start, item.end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // The ClickableSpan only receives taps with LinkMovementMethod set; without it onClick is
        // never called.
        binding.tipText.movementMethod = LinkMovementMethod.getInstance()
        binding.tipText.text = span
    }
}
