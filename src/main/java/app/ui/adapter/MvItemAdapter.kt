/*
 * Binds a music track into a video-style card with three text fields taken from the track's play
 * count, name and duration, a cover image, and a tap that opens a video player screen. That screen
 * is reached through an intent built from a class-name string with an extra that carries the
 * track's mediaKey, so this adapter has no compile-time link to the player activity.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.MusicTrack
import app.music.SongItemHelper
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutMvItemBinding

class MvItemAdapter : ItemBinder<LayoutMvItemBinding, MusicTrack>() {

    fun bindMvItem(
        holder: ViewBindingHolder,
        binding: LayoutMvItemBinding,
        item: MusicTrack,
        position: Int
    ) {
        val context = binding.root.context
        // Debounced, so a quick double tap opens the player only once; the listener is set again
        // on each bind, so it always refers to the item now shown.
        ClickUtils.applySingleDebouncing(binding.root) {
            openMvPlayer(context, item, it)
        }
        binding.artistText.text =
            SongItemHelper.formatPlayCount(item.hot)
        binding.durationText.text =
            item.musicName
        binding.titleText.text =
            item.duration
        ImageLoader.load(
            context,
            item.songImage,
            binding.coverImage,
            placeholder = R.mipmap.image_music_default,
            scaleType = ImageView.ScaleType.CENTER_CROP
        )
    }

    private fun openMvPlayer(
        context: Context,
        item: MusicTrack,
        v: View
    ) {
        AppJumpUtils.openActivity(
            context, AppJumpUtils.buildIntent(
                "com.daltatra.ppcd.video.VideoPlayVerticalActivity",
                mapOf(
                    "playVideoMediaId" to item.mediaKey
                )
            )
        )
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindMvItem(
            holder,
            binding as LayoutMvItemBinding,
            item as MusicTrack,
            position
        )
    }
}
