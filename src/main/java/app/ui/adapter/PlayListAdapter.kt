/*
 * Binds one queue row per MusicTrack into a LayoutPlayListItemBinding and sends its taps back to
 * the SongViewModel, PlayerManager or an activity. bindItem fills every view from three sources:
 * the track itself, the download record in MusicLibrary and the current-track state in
 * PlayerManager. It then attaches debounced click handlers that capture the item and position of
 * this bind, so a rebind replaces them with handlers for the new row. Each state check sets the
 * same views in both of its branches, so a recycled row does not keep the previous track's look.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import binder.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutPlayListItemBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import app.music.MusicLibrary
import app.music.MusicTrack
import app.state.QueueHolder

class PlayListAdapter(private val viewModel: SongViewModel) : ItemBinder<LayoutPlayListItemBinding, MusicTrack>() {
    override fun bindItem(holder: ViewBindingHolder, binding: LayoutPlayListItemBinding, item: MusicTrack, position: Int) {
        binding.subtitleText.text = item.musicName
        binding.titleText.text = item.singerName
        // The row number is 1-based: position 0 shows "1" and position 4 shows "5".
        binding.durationText.text = (position + 1).toString()
        // A non-null finished-download record for the track's mediaKey selects the downloaded
        // icon, and null selects the not-downloaded one.
        val downloadSong = MusicLibrary.findFinishedSong(item.mediaKey)
        binding.deleteIcon.setImageResource(if (downloadSong != null) R.mipmap.icon_music_downloaded else R.mipmap.icon_music_not_download)
        ClickUtils.applySingleDebouncing(binding.actionContainer) { onPlayClick(binding, this, item, it) }
        val context = binding.root.context
        ImageLoader.load(
            context,
            item.singerImage,
            binding.dragIcon,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            placeholder = R.mipmap.image_music_default
        )
        // isCurrentMusic is given both the track and its position. The highlighted row hides its
        // number and shows dragIcon in its place. Other rows keep dragIcon INVISIBLE rather than
        // GONE, so its layout space stays reserved.
        if (PlayerManager.instance.isCurrentMusic(item, position)) {
            binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.blue))
            binding.dragIcon.setVisibility(View.VISIBLE)
            binding.durationText.setVisibility(View.GONE)
        } else {
            binding.subtitleText.setTextColor(ColorUtils.getColor(R.color.light_white))
            binding.dragIcon.setVisibility(View.INVISIBLE)
            binding.durationText.setVisibility(View.VISIBLE)
        }
        if (item.isVipSong) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_vip_music,
                0,
                0,
                0
            )
        } else {
            // Clearing all four drawables stops a recycled row that last showed a VIP track from
            // keeping the VIP icon.
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (item.isCollected) {
            binding.playingIcon.setImageResource(R.mipmap.icon_collect_selected_small)
        } else {
            binding.playingIcon.setImageResource(R.mipmap.icon_collect_normal_small)
        }
        ClickUtils.applySingleDebouncing(binding.playingIcon) { onCollectClick(this, item, it) }
        ClickUtils.applySingleDebouncing(binding.moreIcon) { onMoreClick(this, item, it) }
        ClickUtils.applySingleDebouncing(binding.root) {
            onRowClick(position, it)
        }
    }

    private fun onPlayClick(binding: LayoutPlayListItemBinding, adapter: PlayListAdapter, item: MusicTrack, it: View) {
        val context = binding.root.context
        // When QueueHolder has no items, the tap opens MusicVipActivity instead of asking the view
        // model for a play URL.
        if (QueueHolder.hasItems()) {
            adapter.viewModel.loadPlayUrl(item.mediaKey)
        } else {
            context.startActivity(Intent(context, MusicVipActivity::class.java))
        }
    }

    private fun onCollectClick(adapter: PlayListAdapter, item: MusicTrack, it: View) {
        adapter.viewModel.loadMediaExtra(item.mediaKey)
    }

    private fun onMoreClick(adapter: PlayListAdapter, item: MusicTrack, it: View) {
        // Publishes the tapped track through songInfo, and the adapter takes no further action
        // itself.
        adapter.viewModel.songInfo.value = item
    }

    private fun onRowClick(position: Int, it: View) {
        // Playback is chosen by the bound position, so it depends on the adapter's positions
        // matching PlayerManager's queue order.
        PlayerManager.instance.playAt(position)
    }
}
