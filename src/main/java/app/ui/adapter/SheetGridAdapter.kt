/*
 * Binds a song sheet into a grid cell with a rounded cover, a one-line name, a formatted play
 * count and a tap that opens the sheet's detail screen. Every value comes from the bound item, and
 * the adapter keeps no state between binds.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.SongSheet
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSheetItemBinding
import com.daltatra.music.ui.sheet.SheetDetailActivity

class SheetGridAdapter : ItemBinder<LayoutSheetItemBinding, SongSheet>() {

    fun bindSheetGridItem(
        holder: ViewBindingHolder,
        binding: LayoutSheetItemBinding,
        item: SongSheet,
        position: Int
    ) {
        // Requests the cover at 200 by 200 with a corner radius of 4, center-cropped, with the
        // default music image as the placeholder.
        ImageLoader.load(
            binding.root.context,
            item.songImage,
            binding.cover,
            cornerRadius = 4,
            placeholder = R.mipmap.image_music_default,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            width = 200,
            height = 200
        )
        binding.title.maxLines = 1
        binding.title.text = item.name
        binding.subtitle.text = SongItemHelper.formatPlayCount(item.hot)
        // Hides the play overlay on every bind, so no grid cell from this binder shows it.
        binding.playContainer.isGone = true
        // Debounced, so one quick double tap opens a single detail screen.
        ClickUtils.applySingleDebouncing(binding.root) {
            openSheetDetail(binding, item, it)
        }
    }

    private fun openSheetDetail(binding: LayoutSheetItemBinding, item: SongSheet, v: View) {
        SheetDetailActivity.start(
            binding.root.context,
            item
        )
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindSheetGridItem(
            holder,
            binding as LayoutSheetItemBinding,
            item as SongSheet,
            position
        )
    }
}
