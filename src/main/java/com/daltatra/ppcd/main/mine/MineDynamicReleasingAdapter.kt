/*
 * Shows posts that are still being released, read from the local cache, with the row type taken by
 * ReleasingTypeProvider from dynamicType. Both types share one layout. Type 1 rows hide the play
 * icon and show only the title and cover. Every other type shows the play icon, the bean's
 * progress on a bar, and a duration read from the local video file.
 */
package com.daltatra.ppcd.main.mine

import android.text.Html
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.utils.VideoFrameExtractor
import java.util.Locale

class MineDynamicReleasingAdapter : BaseDelegateMultiAdapter<DynamicCacheBean, BaseViewHolder>() {

    init {
        setMultiTypeDelegate(ReleasingTypeProvider())
        getMultiTypeDelegate()?.addItemType(1, R.layout.layout_releasing_dynamic)
        getMultiTypeDelegate()?.addItemType(2, R.layout.layout_releasing_dynamic)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: DynamicCacheBean
    ) {
        if (holder.itemViewType == 1) {
            bindImageItem(holder, item)
        } else {
            bindVideoItem(holder, item)
        }
    }

    /**
     * Turns a count of seconds into mm:ss below one hour and hh:mm:ss from one hour up; zero or
     * negative gives 00:00. For example, 45 gives 00:45, and 3725 gives 1 hour, 125/60 = 2 minutes
     * and 5 seconds, so 01:02:05.
     */
    private fun formatDuration(seconds: Int): String {
        return when {
            seconds <= 0 -> "00:00"
            seconds < 60 -> String.format(Locale.getDefault(), "00:%02d", seconds % 60)
            seconds < 3600 -> {
                val minutes = seconds / 60
                val secs = seconds % 60
                String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
            }
            else -> {
                val hours = seconds / 3600
                val minutes = (seconds % 3600) / 60
                val secs = seconds % 60
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs)
            }
        }
    }

    private fun bindImageItem(
        holder: BaseViewHolder,
        bean: DynamicCacheBean
    ) {

        holder.setText(R.id.tv_title, Html.fromHtml(bean.description.replace("\n", "<br>")))
        holder.setGone(R.id.iv_video_play, true)
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)

        ImageLoader.load(context, bean.coverPath, ivCover, 2)
    }

    private fun bindVideoItem(
        holder: BaseViewHolder,
        bean: DynamicCacheBean
    ) {
        holder.setText(R.id.tv_title, Html.fromHtml(bean.description.replace("\n", "<br>")))
        holder.setGone(R.id.iv_video_play, false)
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val progress = holder.getView<ProgressBar>(R.id.progress)

        progress.progress = bean.progress

        // A new extractor is built on the video path on every bind, and its duration is divided by
        // 1000, dropping the remainder, before it is formatted.
        val vfe = VideoFrameExtractor(bean.videoPath)
        val duration = vfe.getDuration() / 1000
        val formatted: String = formatDuration(duration)
        holder.getView<TextView>(R.id.tv_duration).text = formatted

        // Unlike image rows, video covers are loaded center-cropped.
        ImageLoader.load(context, bean.coverPath, ivCover, 2, ImageView.ScaleType.CENTER_CROP)
    }

}
