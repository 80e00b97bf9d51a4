/*
 * Binds a track into a song row through SongItemHelper, which receives the shared SongViewModel, a
 * fresh SVGA parser and the optional sourceTag. This adapter then adds an optional 1-based index
 * and a tap that passes play handling back to SongItemHelper with the adapter's mediaId and
 * sourceKey. The context, view model and flags stay fixed for the adapter's lifetime.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.MusicTrack
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.opensource.svgaplayer.SVGAParser
import com.daltatra.music.databinding.LayoutSingerSongItemBinding
import com.daltatra.music.viewmodel.SongViewModel

class SingerSongAdapter(
    private val context: Context,
    private val songViewModel: SongViewModel,
    private val showIndex: Boolean = false,
    private val sourceTag: String? = null,
    private val mediaId: Int,
    private val sourceKey: String? = null
) : ItemBinder<LayoutSingerSongItemBinding, MusicTrack>() {

    fun bindSingerSong(
        holder: ViewBindingHolder,
        binding: LayoutSingerSongItemBinding,
        item: MusicTrack,
        position: Int
    ) {
        SongItemHelper.bindItem(
            holder,
            createSvgaParser(),
            binding,
            item,
            songViewModel,
            sourceTag
        )

        // Positions start at 0, so position 0 shows "1"; the text is set even when showIndex hides
        // the view.
        binding.indexPosition.text = (position + 1).toString()
        binding.indexPosition.isVisible = showIndex

        ClickUtils.applySingleDebouncing(binding.root) {
            onSongClick(binding, item, it)
        }
    }

    /**
     * Builds a new parser on every call, so each bind gets its own parser.
     */
    private fun createSvgaParser(): SVGAParser {
        return SVGAParser(context)
    }

    private fun onSongClick(binding: LayoutSingerSongItemBinding, item: MusicTrack, v: View) {
        SongItemHelper.handlePlayAction(songViewModel, mediaId, binding.musicCover, item, sourceKey)
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindSingerSong(
            holder = holder,
            binding = binding as LayoutSingerSongItemBinding,
            item = item as MusicTrack,
            position = position
        )
    }
}
