/*
 * Binds a singer into a list row with the name highlighted against a keyword fixed at
 * construction, a song-count line, an avatar and a tap that opens the singer's detail screen. Only
 * the singer's key is passed to that screen, not the whole record.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.SingerInfo
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSingerItemBinding
import com.daltatra.music.ui.singer.SingerDetailActivity

class SingerItemAdapter(
    private val keyword: String
) : ItemBinder<LayoutSingerItemBinding, SingerInfo>() {

    fun bindSingerItem(
        holder: ViewBindingHolder,
        binding: LayoutSingerItemBinding,
        item: SingerInfo,
        position: Int
    ) {
        // Loads the avatar center-cropped at 50 by 50, with the default music image as the
        // placeholder.
        ImageLoader.load(
            binding.root.context,
            item.singerImage,
            binding.avatar,
            placeholder = R.mipmap.image_music_default,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            width = 50,
            height = 50
        )
        binding.count.text = SongItemHelper.highlightKeyword(keyword, item.singerName)
        // number_of_songs is a format string, filled here with singerMusicNum.
        binding.name.text =
            StringUtils.getString(R.string.number_of_songs, item.singerMusicNum)
        // Debounced tap, set again on each bind so it opens the singer now shown.
        ClickUtils.applySingleDebouncing(binding.root) {
            openSingerDetail(binding, item, it)
        }
    }

    private fun openSingerDetail(binding: LayoutSingerItemBinding, item: SingerInfo, v: View) {
        SingerDetailActivity.start(
            binding.root.context,
            item.key
        )
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindSingerItem(
            holder,
            binding as LayoutSingerItemBinding,
            item as SingerInfo,
            position
        )
    }
}
