package com.daltatra.ppcd.views.dialog

import androidx.media.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Each host string is shown unchanged in the row's text view.
 */
class HostSelectAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item)
    }
}
