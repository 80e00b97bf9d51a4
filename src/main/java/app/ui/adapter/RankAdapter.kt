/*
 * Binds one ranking card per PlaylistDetail: its title, its cover, an optional two-colour gradient
 * backdrop and up to three song name and singer pairs. Tapping the card opens RankDetailActivity.
 * Every branch writes each view it owns, either with data or with an empty value, so a recycled
 * card never shows the previous rank's content. createGradient builds a new gradient drawable on
 * every bind.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import binder.ItemBinder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutRankItemBinding
import com.daltatra.music.ui.rank.RankDetailActivity
import app.music.PlaylistDetail

class RankAdapter : ItemBinder<LayoutRankItemBinding, PlaylistDetail>() {
    override fun bindItem(holder: ViewBindingHolder, binding: LayoutRankItemBinding, item: PlaylistDetail, position: Int) {
        binding.title.text = item.title
        val context = binding.root.context
        ImageLoader.load(
            context,
            item.coverUrl,
            binding.cover,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            placeholder = R.mipmap.image_music_default
        )
        // The gradient is drawn only when exactly two colour strings are present. A null list or
        // any other count clears the image.
        if (item.gradient != null && item.gradient.size == 2) {
            val colors = intArrayOf(
                Color.parseColor(item.gradient[0]),
                Color.parseColor(item.gradient[1])
            )
            binding.gradientBackground.setImageDrawable(createGradient(colors, SizeUtils.dp2px(2f)))
        } else {
            binding.gradientBackground.setImageDrawable(null)
        }
        if (item.songDetails != null && item.songDetails.isNotEmpty()) {
            // Only the first three songs of the rank are shown
            binding.song2Name.text = ""
            binding.song2Singer.text = ""
            binding.song3Name.text = ""
            binding.song3Singer.text = ""
            // Slots 2 and 3 are cleared above, but slot 1 needs no reset because the list is
            // non-empty here. With two songs, indexes 0 and 1 fill slots 1 and 2, and slot 3 stays
            // blank.
            var index = 0
            for (detail in item.songDetails) {
                when (index) {
                    0 -> {
                        binding.song1Name.text = detail.musicName
                        binding.song1Singer.text = detail.singerName
                    }

                    1 -> {
                        binding.song2Name.text = detail.musicName
                        binding.song2Singer.text = detail.singerName
                    }

                    2 -> {
                        binding.song3Name.text = detail.musicName
                        binding.song3Singer.text = detail.singerName
                        // Leaving the loop at index 2 means the rest of a longer list is never
                        // walked.
                        break
                    }
                }

                index++
            }
        } else {
            // A null or empty song list blanks all three slots.
            binding.song1Name.text = ""
            binding.song1Singer.text = ""
            binding.song2Name.text = ""
            binding.song2Singer.text = ""
            binding.song3Name.text = ""
            binding.song3Singer.text = ""
        }
        ClickUtils.applySingleDebouncing(binding.root) { view ->
            onItemClick(binding, item, view)
        }
    }

    private fun onItemClick(binding: LayoutRankItemBinding, item: PlaylistDetail, view: View) {
        val context = binding.root.context
        RankDetailActivity.start(context, item)
    }

    private fun createGradient(colors: IntArray, radius: Int): GradientDrawable {
        // BR_TL runs the first colour from the bottom-right corner to the second colour at the
        // top-left. The corner radius is the 2dp value already converted to pixels by the caller.
        val drawable = GradientDrawable(GradientDrawable.Orientation.BR_TL, colors)
        drawable.setShape(GradientDrawable.RECTANGLE)
        drawable.setCornerRadius(radius.toFloat())
        return drawable
    }
}
