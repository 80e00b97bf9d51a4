/*
 * Lists cached dynamics in a RecyclerView adapter, choosing the row type from each item's
 * dynamicType. DynamicTypeResolver maps each item to its type, and both registered types use the
 * same layout. convert then fills the row by view type. Image rows show the description and cover
 * with the play icon hidden. Every other type is filled as a video row, which also shows the
 * duration and the item's progress.
 */
package com.daltatra.ppcd.main.mine

import android.text.Html
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.utils.VideoFrameExtractor
import java.util.Locale

/**
 * Starts with no data; items are supplied later through the adapter's data methods.
 */
class MineDynamicFailAdapter : BaseDelegateMultiAdapter<DynamicCacheBean, BaseViewHolder>(null) {


    init {
        setMultiTypeDelegate(DynamicTypeResolver())
        // Types 1 and 2 share one layout; the difference lies only in which views convert fills.
        getMultiTypeDelegate()?.addItemType(1, R.layout.layout_release_dynamic_error)
        getMultiTypeDelegate()?.addItemType(2, R.layout.layout_release_dynamic_error)
    }


    class DynamicTypeResolver : BaseMultiTypeDelegate<DynamicCacheBean>() {
        override fun getItemType(
            data: List<DynamicCacheBean>,
            position: Int
        ): Int {
            // The view type is the stored dynamicType value itself, with no mapping.
            return data[position].dynamicType
        }

    }


    override fun convert(holder: BaseViewHolder, item: DynamicCacheBean) {
        // type 1 is an image dynamic, any other type a video
        if (holder.itemViewType == 1) {
            convertImageItem(holder, item)
        } else {
            convertVideoItem(holder, item)
        }
    }


    private fun convertImageItem(
        holder: BaseViewHolder,
        item: DynamicCacheBean
    ) {
        // Newlines become <br> because HTML rendering would otherwise collapse them into spaces.
        holder.setText(R.id.tv_title, Html.fromHtml(item.description.replace("\n", "<br>")))
        holder.setGone(R.id.iv_video_play, true)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        ImageLoader.load(context, item.coverPath, cover, 2)
    }

    private fun convertVideoItem(
        holder: BaseViewHolder,
        item: DynamicCacheBean
    ) {
        holder.setText(R.id.tv_title, Html.fromHtml(item.description.replace("\n", "<br>")))
        holder.setGone(R.id.iv_video_play, false)
        val cover = holder.getView<ImageView>(R.id.iv_cover)
        ImageLoader.load(context, item.coverPath, cover, 2, ImageView.ScaleType.CENTER_CROP)
        val tvDuration = holder.getView<TextView>(R.id.tv_duration)
        // The video file is opened on every bind, and its duration is divided by 1000 before
        // formatting as seconds.
        val frameExtractor = VideoFrameExtractor(item.videoPath)
        val durationText = formatDuration(frameExtractor.getDuration() / 1000)
        tvDuration.text = durationText
        holder.getView<ProgressBar>(R.id.progress).progress = item.progress
    }

    /**
     * Examples: 0 or less gives "00:00", 45 gives "00:45", 125 gives "02:05" and 3725 gives
     * "01:02:05"; hours appear only from 3600 upward.
     */
    private fun formatDuration(seconds: Int): String {
        return when {
            seconds <= 0 -> "00:00"
            seconds < 60 -> String.format(
                Locale.getDefault(),
                "00:%02d",
                seconds % 60
            )

            seconds < 3600 -> String.format(
                Locale.getDefault(),
                "%02d:%02d",
                seconds / 60,
                seconds % 60
            )

            else -> String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                seconds / 3600,
                (seconds % 3600) / 60,
                seconds % 60
            )
        }
    }
}
