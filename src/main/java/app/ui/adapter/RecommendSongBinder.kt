/*
 * Binds a recommended track row with a cover, song and singer names, a VIP badge and a playing
 * indicator. bindView fills the static parts, then updatePlayingState reads the current and
 * playing state from PlayerManager. That method colours the song name and starts or stops an SVGA
 * animation. A row tap is handed to SongItemHelper with the view model and the cover view. The
 * holder is kept out of recycling while the indicator is visible.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.music.MusicTrack
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutRecommendFullBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import binder.ItemBinder

class RecommendSongBinder(private val viewModel: SongViewModel) : ItemBinder<LayoutRecommendFullBinding, MusicTrack>() {
    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        data: Any,
        position: Int
    ) {
        bindView(holder, binding as LayoutRecommendFullBinding, data as MusicTrack, position)
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutRecommendFullBinding,
        item: MusicTrack,
        position: Int
    ) {
        ImageLoader.load(
            binding.root.context,
            item.singerImage,
            binding.musicCover,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            width = 60,
            height = 60,
            placeholder = R.mipmap.image_music_default
        )
        // secondText carries the song name and firstText the singer; the VIP badge is drawn at the
        // start of the singer line.
        binding.secondText.text = item.musicName
        binding.firstText.text = item.singerName
        if (item.isVipSong) {
            binding.firstText.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_vip_music,
                0,
                0,
                0
            )
        } else {
            // Clearing is needed because a reused view may still show the badge from an earlier
            // VIP item.
            binding.firstText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The playing state is a snapshot taken at bind time; the row only changes when the
        // adapter rebinds it.
        updatePlayingState(
            holder,
            binding,
            PlayerManager.instance.isCurrentMusic(item),
            PlayerManager.instance.isPlayingMusic(item)
        )
        ClickUtils.applySingleDebouncing(binding.root) {
            SongItemHelper.handlePlayAction(viewModel, 105, binding.musicCover, item)
        }
    }

    /**
     * Three looks result: current and playing gives a blue title with a running indicator; current
     * and paused gives a blue title with no indicator; not current gives a light title with no
     * indicator.
     */
    private fun updatePlayingState(
        holder: ViewBindingHolder,
        binding: LayoutRecommendFullBinding,
        isCurrId: Boolean,
        isPlaying: Boolean
    ) {
        if (isCurrId) {
            binding.secondText.setTextColor(ColorUtils.getColor(R.color.blue))
            if (isPlaying) {
                binding.playing.visibility = View.VISIBLE
                // The asset is decoded again on every bind. The drawable is set only when decoding
                // completes, and decoding errors are ignored.
                SVGAParser(binding.root.context).decodeFromAssets(
                    "playing_blue.svga", object : SVGAParser.ParseCompletion {
                        override fun onError() {}
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.playing.setImageDrawable(SVGADrawable(videoItem))
                            binding.playing.startAnimation()
                        }
                    }
                )
            } else {
                binding.playing.visibility = View.GONE
                binding.playing.stopAnimation()
            }
        } else {
            binding.secondText.setTextColor(ColorUtils.getColor(R.color.light_white))
            binding.playing.visibility = View.GONE
            binding.playing.stopAnimation()
        }
        // A visible, animating indicator pins the holder so RecyclerView does not reuse it
        // mid-animation. setIsRecyclable is only called when the value changes, so repeated binds
        // do not stack the same call.
        val recyclable = binding.playing.visibility != View.VISIBLE
        if (holder.isRecyclable != recyclable) holder.setIsRecyclable(recyclable)
    }
}
