/*
 * Shows one home section as a horizontal strip of song sheet cards inside a full-span row.
 * bindView builds an inner adapter over the section's value list, sizes each card from itemWidth,
 * textSize and maxLines, and picks a play or pause icon from PlayerManager's state. Tapping a card
 * opens SheetDetailActivity. Tapping its play area either toggles playback for a sheet that is
 * already loaded, or asks songViewModel for the sheet's songs and records the sheet through
 * SongSheetDao.
 */
package com.daltatra.music.delegate

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.shape.ShadowStyleBuilder
import app.music.SongItemHelper
import app.storage.SongSheetDao
import app.ui.adapter.FullSpanAdapter
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutHorizontalRecyclerBinding
import app.music.HomeSection
import app.music.SongSheet
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.music.viewmodel.SongViewModel

/**
 * The constructor values apply to every card in every row this delegate binds; itemWidth is read
 * as dp and textSize as sp.
 */
class SheetItemDelegate(
    val itemWidth: Float = 100f,
    val textSize: Float = 14f,
    val maxLines: Int = 1,
    val showPlayContainer: Boolean = true,
    val songViewModel: SongViewModel
) : FullSpanAdapter<LayoutHorizontalRecyclerBinding, HomeSection>() {

    override fun onCreate(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder {
        val holder = super.onCreate(inflater, parent)
        val recyclerView = (holder.binding as LayoutHorizontalRecyclerBinding).recyclerView
        // The decoration is added when the holder is created, not in bindView, so rebinding the
        // same holder does not add another one.
        recyclerView.addItemDecoration(ShadowStyleBuilder((holder.binding as LayoutHorizontalRecyclerBinding).root.context)
            .setStrokeWidth(10f).setGradientEnabled(true).build())
        return holder
    }

    override fun bindView(holder: ViewBindingHolder, binding: LayoutHorizontalRecyclerBinding, item: HomeSection, position: Int) {
        // 防止重复设置 Adapter
        if (binding.recyclerView.tag == position) {
            // The tag holds the row position last bound to this RecyclerView. When the same
            // position binds again, the existing adapter is only redrawn, for example to refresh
            // play and pause icons. Any other position falls through and replaces the adapter.
            binding.recyclerView.adapter?.notifyDataSetChanged()
            return
        }
        // With no animator, the notifyDataSetChanged refresh above redraws the cards without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.tag = position

        val adapter = object : BaseQuickAdapter<SongSheet, BaseViewHolder>(
            R.layout.layout_sheet_item,
            item.value as MutableList<SongSheet>
        ) {
            override fun convert(holder: BaseViewHolder, item: SongSheet) {
                // 动态计算宽度并设置到 holder.itemView 的 LayoutParams
                val width = SizeUtils.dp2px(itemWidth)
                val lp = holder.itemView.layoutParams
                lp.width = width
                holder.itemView.layoutParams = lp

                val cover = holder.getView<ImageView>(R.id.music_cover)
                val coverLp = cover.layoutParams as ConstraintLayout.LayoutParams
                // The cover gets the same pixel width as the card, so itemWidth 100 makes both
                // dp2px(100) pixels wide.
                coverLp.width = SizeUtils.dp2px(itemWidth)

                ImageLoader.load(
                    binding.root.context,
                    item.songImage,
                    cover,
                    4,
                    ImageView.ScaleType.CENTER_CROP,
                    R.mipmap.image_music_default,
                    width = itemWidth.toInt(),
                    height = itemWidth.toInt()
                )

                holder.setText(R.id.play_count, SongItemHelper.formatPlayCount(item.hot))
                val nameView = holder.getView<TextView>(R.id.music_name)
                nameView.text = item.name
                nameView.maxLines = maxLines
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

                if (showPlayContainer) {
                    // The flag passed to setGone is true to hide, so false here keeps the play
                    // area visible.
                    holder.setGone(R.id.play_container, false)
                } else {
                    holder.setGone(R.id.play_container, true)
                }

                // 更新播放状态图标
                val playStatus = holder.getView<ImageView>(R.id.play_status)
                val playerManager = PlayerManager.instance
                // The pause icon shows only when this sheet is the one loaded and playback is
                // running; a paused or different sheet shows the play triangle.
                if (playerManager.containsSheet(item) && !playerManager.isPaused()) {
                    playStatus.setImageResource(R.mipmap.icon_music_pause)
                } else {
                    playStatus.setImageResource(R.mipmap.ic_play_trangle)
                }

                val playView = holder.getView<View>(R.id.play_container)
                // Each bind applies a new debounced listener, so it uses the current item and
                // cover and ignores rapid repeat taps.
                ClickUtils.applySingleDebouncing(playView) { onPlayClick(item, cover, it) }
            }
        }

        // The lambda's position is the card's index in the inner adapter, not bindView's row
        // position.
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(binding, adapter, view, position) }
        binding.recyclerView.adapter = adapter
    }

    private fun onItemClick(
        binding: LayoutHorizontalRecyclerBinding,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val context = binding.root.context
        // The position comes from this inner adapter, so its items are SongSheet.
        val dataItem = adapter.getItem(position) as SongSheet
        SheetDetailActivity.start(context, dataItem)
    }

    private fun onPlayClick(item: SongSheet, anchor: ImageView, view: View) {
        val manager = PlayerManager.instance
        // A sheet already loaded only toggles play and pause. Otherwise its songs are requested by
        // key, a fly event is posted from the card's cover, and the sheet is added through
        // SongSheetDao.
        if (manager.containsSheet(item)) {
            manager.togglePlayPause()
        } else {
            songViewModel.allSheetSongs(item.key)
            SongItemHelper.postFlyEvent(anchor, 0)
            SongSheetDao.addSheet(item)
        }
    }

}
