/*
 * Shows one column of tracks taken from a serialized ColumnGroup in the fragment arguments, so it
 * must be created through newInstance. restoreItemState reads those arguments, sets the end
 * padding and attaches an adapter that binds cover, name, singer and VIP icon. For the track
 * PlayerManager reports as current, the row shows a highlighted name, and while that track plays
 * it also shows a looping SVGA animation. initData watches the player's playlist events and
 * rebinds every row on some of them, so the highlight and animation follow playback.
 */
package com.daltatra.music.ui.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.music.ColumnGroup
import app.music.MusicTrack
import app.music.SongItemHelper
import app.shape.ShadowStyleBuilder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.library.utils.ImageLoader
import com.opensource.svgaplayer.SVGAImageView
import com.daltatra.music.R
import com.daltatra.music.base.fragment.SimpleFragment
import com.daltatra.music.databinding.LayoutGuessLikeBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel

//猜你喜欢
class GuessLikeFragment : SimpleFragment<LayoutGuessLikeBinding>() {
    private val songViewModel by viewModels<SongViewModel>()
    private val paddingStart = SizeUtils.dp2px(12F)
    /**
     * This is a var because restoreItemState halves it for the last item before any row is bound.
     * For example, at 3x density 45dp is 135px, which becomes 67px after integer division.
     */
    private var paddingEnd = SizeUtils.dp2px(45F)
    private var lastItem = false
    /**
     * Lazy, so the parser is only built, with the context of that moment, when a playing row is
     * first bound.
     */
    private val svgaParser by lazy { SVGAParser(context) }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        binding.columnView.run {
            isNestedScrollingEnabled = false
        }
        binding.columnView.itemAnimator = null
        binding.columnView.addItemDecoration(
            ShadowStyleBuilder(context)
                .setStrokeWidth(20f)
                .build()
        )
        // Null when the arguments are missing or newInstance got null data; then no adapter is
        // attached at all.
        val data = arguments?.getSerializable(KEY_DATA) as ColumnGroup?
        lastItem = arguments?.getBoolean(KEY_LAST_ITEM, false) ?: false
        if (lastItem) {
            paddingEnd = SizeUtils.dp2px(45F) / 2
        }
        // A null or empty track list leaves the column without an adapter rather than with an
        // empty one.
        data?.columnList?.let {
            if (it.isNotEmpty()){
                setColumn(binding.columnView, it)
            }
        }
    }

    private fun setColumn(view: RecyclerView, data: MutableList<MusicTrack>) {
        view.adapter = object : BaseQuickAdapter<MusicTrack, BaseViewHolder>(R.layout.layout_recommend_full, data) {
            override fun convert(holder: BaseViewHolder, item: MusicTrack) {
                // Padding is read on every bind, so it uses the value restoreItemState settled on.
                holder.itemView.setPadding(paddingStart, 0, paddingEnd, 0)
                val image = holder.getView<ImageView>(R.id.music_cover)
                ImageLoader.load(holder.itemView.context, item.singerImage, image, scaleType = ImageView.ScaleType.CENTER_CROP, placeholder = R.mipmap.image_music_default, width = 60, height = 60)
                val name = holder.getView<TextView>(R.id.second_text)
                val singer = holder.getView<TextView>(R.id.first_text)
                val playing = holder.getView<SVGAImageView>(R.id.playing)
                name.text = item.musicName
                singer.text = item.singerName
                if (item.isVipSong){
                    singer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip_music, 0, 0, 0)
                }else {
                    singer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // Name colour and animation state are set in both branches because row views are
                // reused and would otherwise keep the previous track's look.
                if (PlayerManager.instance.isCurrentMusic(item)) {
                    name.setTextColor(ColorUtils.getColor(R.color.blue))
                    if (PlayerManager.instance.isPlayingMusic(item)){
                        playing.visibility = View.VISIBLE
                        // The asset is decoded again each time a playing row is bound; the
                        // callback attaches the result to this row's view once decoding finishes.
                        svgaParser.decodeFromAssets("playing_blue.svga", object : SVGAParser.ParseCompletion {
                            override fun onError() {

                            }

                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                playing.setImageDrawable(SVGADrawable(videoItem))
                                playing.startAnimation()
                            }
                        })
                    }else {
                        playing.visibility = View.GONE
                        playing.stopAnimation()
                    }
                }else {
                    name.setTextColor(ColorUtils.getColor(R.color.light_white))
                    playing.visibility = View.GONE
                    playing.stopAnimation()
                }
                // A row whose animation is visible is marked non-recyclable so its view is not
                // handed to another track mid-animation; it becomes recyclable again once bound as
                // not playing.
                val recyclable = playing.visibility != View.VISIBLE
                if (holder.isRecyclable != recyclable) holder.setIsRecyclable(recyclable)
                // Debounced, so rapid taps start only one play action; the cover view and track go
                // to SongItemHelper with 105 passed through as given.
                ClickUtils.applySingleDebouncing(holder.itemView) {
                    SongItemHelper.handlePlayAction(songViewModel, 105, image, item)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The fragment is the lifecycle owner, so updates stop when it is destroyed.
        PlayerManager.instance.playListLiveData.observe(this) {
            // Only these four event ids cause a full rebind; every other playlist event is
            // ignored.
            if (it.eventId == 2 || it.eventId == 8 || it.eventId == 9 || it.eventId == 11) {
                binding.columnView.adapter?.notifyDataSetChanged()
            }
        }
    }
    companion object {
        private const val KEY_DATA = "like_data"
        private const val KEY_LAST_ITEM = "last_item"
        /**
         * Stores the group and the last-item flag in a Bundle so they survive fragment recreation.
         */
        fun newInstance(data: ColumnGroup?, isLastItem: Boolean): GuessLikeFragment {
            val fragment = GuessLikeFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_DATA, data)
            bundle.putBoolean(KEY_LAST_ITEM, isLastItem)
            fragment.arguments = bundle
            return fragment
        }
    }
}
