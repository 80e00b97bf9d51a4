package com.daltatra.music.widget.dialog

import android.widget.TextView
import app.music.MusicTrack as MusicItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R

/**
 * The download qualities of a song, one row each; a VIP quality carries the VIP mark.
 */
class DownloadSelectAdapter :
    BaseQuickAdapter<MusicItem, BaseViewHolder>(
        layoutResId = R.layout.layout_quality_select_item,
        data = null
    ) {
    override fun convert(holder: BaseViewHolder, item: MusicItem) {
        val itemName = holder.getView<TextView>(R.id.item_name)
        itemName.text = item.typeName
        itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (item.isVipSong) R.mipmap.icon_vip_music else 0, 0)
    }
}
