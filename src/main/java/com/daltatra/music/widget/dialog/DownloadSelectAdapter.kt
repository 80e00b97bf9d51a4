package com.daltatra.music.widget.dialog

import android.widget.TextView
import app.music.PlaySource as MusicItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R

/**
 * Built with layout resource 0 and no data. The protected constructor is the only one.
 */
class DownloadSelectAdapter protected constructor() :
    BaseQuickAdapter<MusicItem, BaseViewHolder>(
        layoutResId = 0,
        data = null
    ) {
    override fun convert(holder: BaseViewHolder, item: MusicItem) {
        holder.getView<TextView>(R.id.item_name)
        // This adapter cannot bind items
        throw NullPointerException()
    }
}
