/*
 * Binds a song sheet into a search-result style list row: the sheet's name with the adapter's
 * keyword highlighted, its formatted play count, a 50 by 50 cover, and a tap that opens the
 * sheet's detail screen. The keyword is fixed when the adapter is built, so a new search term
 * needs a new adapter instance.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.SongSheet
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSheetListBinding
import com.daltatra.music.ui.sheet.SheetDetailActivity

class SheetItemAdapter(
    private val keyword: String
) : ItemBinder<LayoutSheetListBinding, SongSheet>() {

    fun bindSheetItem(
        holder: ViewBindingHolder,
        binding: LayoutSheetListBinding,
        item: SongSheet,
        position: Int
    ) {
        ImageLoader.load(
            binding.root.context,
            item.songImage,
            binding.arrow,
            placeholder = R.mipmap.image_music_default,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            width = 50,
            height = 50
        )
        // highlightKeyword gets the same keyword for every row; only the sheet name changes from
        // row to row.
        binding.subtitle.text = SongItemHelper.highlightKeyword(keyword, item.name)
        binding.title.text = SongItemHelper.formatPlayCount(item.hot)
        // Debounced, and set again on each bind so the tap opens the sheet now shown in the row.
        ClickUtils.applySingleDebouncing(binding.root) {
            openSheetDetail(binding, item, it)
        }
    }

    private fun openSheetDetail(binding: LayoutSheetListBinding, item: SongSheet, v: View) {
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
        bindSheetItem(
            holder,
            binding as LayoutSheetListBinding,
            item as SongSheet,
            position
        )
    }
}
