/*
 * Binds one video row from a ShortVideoBean, using the Activity it was built with both to load
 * images through ImageLoader and to start VideoPlayVerticalActivity; an adapter calls bindItem
 * once per row.
 */
package com.daltatra.ppcd.base

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

/**
 * Binds a video row (layout_video_list_item): cover, length, title, uploader and plays; a tap
 * plays the video.
 */
class VideoListItemHolder(private val activity: Activity) {
    fun bindItem(holder: BaseViewHolder, bean: ShortVideoBean) {
        ImageLoader.loadImage(activity, bean.coverImgUrl, holder.getView<ImageView>(R.id.video_cover))
        ImageLoader.loadAvatar(activity, bean.headImg, holder.getView(R.id.video_upper_image))
        holder.setText(R.id.video_duration, bean.duration)
        holder.setText(R.id.video_title, bean.title)
        holder.setText(R.id.video_upper_name, bean.upperName)
        // The raw play count goes through NormalUtil.formatCount before display.
        holder.setText(R.id.video_play_count, NormalUtil.formatCount(bean.playCount))
        // Replaced on every bind so the closure holds this row's bean; a recycled view opens the
        // video it now shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, VideoPlayVerticalActivity::class.java)
            intent.putExtra("playVideoBean", bean)
            activity.startActivity(intent)
        }
    }
}
