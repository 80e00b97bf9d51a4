/*
 * Binds a song row used both in download lists and in other song lists, switching on downloadMode
 * and on whether a removeListener is given. bindView picks a disabled, current-playing,
 * current-paused or not-current look and sets the quality and download tags. It wires three tap
 * targets: the cover, the more button's ItemMenuDialog and the row itself. Playing state is read
 * from PlayerManager at bind time, and the holder is pinned against recycling while the playing
 * animation runs. Play list changes go to PlayerManager, downloads and extras to the view model,
 * and removals to removeListener.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.music.MusicTrack
import app.music.MusicLibrary
import app.music.SongItemHelper
import app.state.QueueHolder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSingerSongItemBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.dialog.ItemMenuDialog
import binder.ItemBinder

/**
 * context builds the SVGA parser and starts the VIP screen. downloadMode chooses the tag layout
 * and the menu mode. removeListener receives remove requests, and its presence also hides the
 * download tag outside downloadMode.
 */
class SongItemBinder(
    val context: Context,
    val viewModel: SongViewModel,
    private val downloadMode: Boolean = false,
    val removeListener: SongActionListener? = null
) : ItemBinder<LayoutSingerSongItemBinding, MusicTrack>() {
    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        data: Any,
        position: Int
    ) {
        bindView(holder, binding as LayoutSingerSongItemBinding, data as MusicTrack, position)
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutSingerSongItemBinding,
        item: MusicTrack,
        position: Int
    ) {
        binding.duration.text = item.musicName
        binding.title.text = item.singerName
        // isShow == 0 marks a disabled track. The disabled branch never loads a cover and sets
        // the holder recyclable.
        SongItemHelper.setItemAlpha(item.isShow == 0, binding)
        if (item.isShow == 0) {
            holder.setIsRecyclable(true)
            binding.duration.setTextColor(ColorUtils.getColor(R.color.light_white))
            // Stops any animation a reused holder may still be running.
            binding.icon.stopAnimation()
            binding.musicCover.setBackgroundResource(R.drawable.corner_image_background_2)
            binding.musicCover.setImageResource(R.mipmap.image_music_default)
            binding.musicCover.scaleType = ImageView.ScaleType.CENTER
        } else {
            // The current track shows the singer image and a blue song name. Other enabled tracks
            // show the icon_add_playlist image centred instead of a cover.
            if (PlayerManager.instance.isCurrentMusic(item)) {
                binding.musicCover.setBackgroundResource(R.drawable.corner_image_background_2)
                ImageLoader.load(
                    binding.root.context,
                    item.singerImage,
                    binding.musicCover,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    placeholder = R.mipmap.image_music_default
                )
                binding.duration.setTextColor(ColorUtils.getColor(R.color.blue))
                if (PlayerManager.instance.isPlayingMusic(item)) {
                    // Set only when it is not already pinned; every other branch sets the holder
                    // back to recyclable.
                    if (holder.isRecyclable) holder.setIsRecyclable(false)
                    // A new parser decodes the asset on every bind. The drawable is applied only
                    // on completion, and errors are ignored.
                    createSvgaPlayer().decodeFromAssets(
                        "playing_blue.svga", object : SVGAParser.ParseCompletion {
                            override fun onError() {}
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                binding.icon.setImageDrawable(SVGADrawable(videoItem))
                                binding.icon.startAnimation()
                            }
                        }
                    )
                } else {
                    holder.setIsRecyclable(true)
                    binding.icon.stopAnimation()
                }
            } else {
                binding.musicCover.background = null
                holder.setIsRecyclable(true)
                binding.duration.setTextColor(ColorUtils.getColor(R.color.light_white))
                binding.musicCover.scaleType = ImageView.ScaleType.CENTER
                binding.musicCover.setImageResource(R.mipmap.icon_add_playlist)
                binding.icon.stopAnimation()
            }
        }
        // Looked up by mediaKey; only the branch outside downloadMode reads the result.
        val song = MusicLibrary.findFinishedSong(item.mediaKey)
        if (downloadMode) {
            binding.downloadTag.visibility = View.VISIBLE
            // A type of 1 gives the hq badge and 2 gives the sq badge; any other value, such as 0,
            // gives the normal badge.
            when (item.type) {
                1 -> {
                    binding.downloadTag.setImageResource(R.mipmap.icon_quality_hq)
                }

                2 -> {
                    binding.downloadTag.setImageResource(R.mipmap.icon_qualit_sq)
                }

                else -> {
                    binding.downloadTag.setImageResource(R.mipmap.icon_quality_normal)
                }
            }
            binding.newTag.visibility = if (item.showNewTag) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // The tag is only shown for downloaded songs in lists without a remove listener
            binding.downloadTag.visibility =
                if (removeListener == null && song != null) View.VISIBLE else View.GONE
        }
        // On a cover tap, a disabled track shows a toast and asks the listener to remove it. An
        // enabled track not yet in the play list replaces the whole list with just this track,
        // then runs updateCover. Tracks already in the list are ignored.
        ClickUtils.applySingleDebouncing(binding.musicCover) {
            if (item.isShow == 0) {
                ToastUtils.showShort(R.string.music_is_disable)
                removeListener?.onSongRemoved(item)
            } else if (!PlayerManager.instance.containsMusic(item)) {
                PlayerManager.instance.replacePlayList(listOf(item))
                updateCover(item, binding.musicCover)
            }
        }
        if (item.isVipSong) {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_vip_music,
                0,
                0,
                0
            )
        } else {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The collect button is always hidden here; collecting is reached through the menu's
        // actionCollect.
        binding.collect.visibility = View.GONE
        ClickUtils.applySingleDebouncing(binding.moreButton) {
            ItemMenuDialog.showDialog(
                binding.root.context,
                item,
                if (downloadMode) ItemMenuDialog.modeOnline else ItemMenuDialog.modeLocal
            ).setListener {
                when (it) {
                    ItemMenuDialog.actionDownload -> {
                        // Download only reaches loadPlayUrl when QueueHolder has items; otherwise
                        // MusicVipActivity is started instead.
                        if (QueueHolder.hasItems()) {
                            viewModel.loadPlayUrl(item.mediaKey)
                        } else {
                            context.startActivity(
                                Intent(
                                    context,
                                    MusicVipActivity::class.java
                                )
                            )
                        }
                    }

                    ItemMenuDialog.actionCollect -> {
                        // Skipped when the track has no mediaKey.
                        item.mediaKey?.let {
                            viewModel.loadMediaExtra(it)
                        }
                    }

                    ItemMenuDialog.actionDelete -> {
                        removeListener?.onSongRemoved(item)
                    }
                }
            }
        }
        // On a row tap, a disabled track behaves as it does on the cover, and tapping the current
        // track toggles play and pause. A track not in the play list only runs updateCover,
        // without changing the list. A track in the list that is not current does nothing.
        ClickUtils.applySingleDebouncing(binding.root) {
            if (item.isShow == 0) {
                ToastUtils.showShort(R.string.music_is_disable)
                removeListener?.onSongRemoved(item)
            } else if (PlayerManager.instance.isCurrentMusic(item)) {
                PlayerManager.instance.togglePlayPause()
            } else if (!PlayerManager.instance.containsMusic(item)) {
                updateCover(item, binding.musicCover)
            }
        }
    }

    private fun createSvgaPlayer(): SVGAParser {
        val player = SVGAParser(context)
        return player
    }

    private fun updateCover(item: MusicTrack, view: ImageView) {
        if (PlayerManager.instance.currentMusic?.parentKey.isNullOrEmpty()) {
            // The position in the play list is computed but not used
            val index = PlayerManager.instance.playList.indexOfFirst { it.mediaKey == item.mediaKey }
            index.toString()
        }
        // The fly event starts from the view passed in, which both callers give as
        // binding.musicCover.
        SongItemHelper.postFlyEvent(view, 1)
    }
}
