/*
 * Binds a recently played song row by handing all view setup to SongItemHelper in online download
 * mode, then adding a debounced row click. The click refuses a disabled track with a toast, after
 * refreshing like states. Otherwise it passes the track and its cover view to SongItemHelper's
 * play action.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import binder.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSingerSongItemBinding
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.dialog.ItemMenuDialog
import app.music.SongItemHelper
import app.music.MusicTrack

class RecentSongAdapter(private val context: Context, private val viewModel: SongViewModel) :
    ItemBinder<LayoutSingerSongItemBinding, MusicTrack>() {
    override fun bindItem(holder: ViewBindingHolder, binding: LayoutSingerSongItemBinding, item: MusicTrack, position: Int) {
        // A new SVGAParser is created on every bind rather than shared across rows.
        SongItemHelper.bindItem(holder, createSvgaPlayer(), binding, item, viewModel, downloadMode = ItemMenuDialog.modeOnline)
        ClickUtils.applySingleDebouncing(binding.root) { view ->
            onSongClick(item, this, binding, view)
        }
    }

    private fun createSvgaPlayer(): SVGAParser {
        return SVGAParser(context)
    }

    private fun onSongClick(item: MusicTrack, adapter: RecentSongAdapter, binding: LayoutSingerSongItemBinding, view: View) {
        // An isShow of 0 marks the track as unavailable. A null mediaKey is sent as an empty
        // string.
        if (item.isShow == 0) {
            adapter.viewModel.refreshLikeStates(item.mediaKey.orEmpty())
            ToastUtils.showShort(R.string.music_is_disable)
        } else {
            SongItemHelper.handlePlayAction(adapter.viewModel, 105, binding.musicCover, item)
        }
    }
}
