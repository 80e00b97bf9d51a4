/*
 * Binds a RecommendMultiBean to the standard video card, filling score, play count, title,
 * categories and cover, then toggling the update, new and recommend badges from the item's fields.
 * Tapping the card starts VideoPlayVerticalActivity with only the media key and video type as
 * extras, not the whole bean.
 */
package app.home.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.drakeet.multitype.ItemViewBinder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.delegate.VideoViewHolder
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class RecVideoBinder : ItemViewBinder<RecommendMultiBean, VideoViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VideoViewHolder = VideoViewHolder(
        inflater.inflate(
            R.layout.layout_video_item,
            parent, false
        )
    )


    override fun onBindViewHolder(holder: VideoViewHolder, item: RecommendMultiBean) {
        holder.score.text = item.score
        holder.playCount.text = NormalUtil.formatCount(item.viewCount)
        holder.title.text = item.title
        // Commas in cidMapper become spaces, so "a,b" shows as "a b". A null cidMapper sets null
        // text, which a TextView shows as empty.
        holder.category.text = item.cidMapper?.replace(",", " ")
        ImageLoader.loadImage(holder.itemView.context, item.coverImgUrl, holder.coverImage)

        // 设置是否显示更新信息
        if (item.videoType != 0) {
            holder.updateStatus.visibility = View.VISIBLE
            holder.updateStatus.text = item.updateStatus
        } else {
            holder.updateStatus.visibility = View.GONE
        }

        // 设置是否显示new
        if (item.updateCount > 0) {
            holder.updateCount.visibility = View.VISIBLE
            if (item.videoType == 0) {
                holder.updateCount.text = StringUtils.getString(R.string.newTips)
            } else {
                holder.updateCount.text = item.updateCount.toString()
            }
        } else {
            holder.updateCount.visibility = View.GONE
        }

        // 是否是推荐
        if (item.isRecommend) {
            holder.recommendTag.visibility = View.VISIBLE
        } else {
            holder.recommendTag.visibility = View.GONE
        }


        // The listener is replaced on every bind so the lambda captures the item now shown, not
        // one from an earlier use of this holder.
        holder.itemView.setOnClickListener {
            val videoActivity = Intent(holder.itemView.context, VideoPlayVerticalActivity::class.java)
            videoActivity.putExtra("playVideoMediaKey", item.mediaKey)
            videoActivity.putExtra("videoType", item.videoType)
            holder.itemView.context.startActivity(videoActivity)
        }
    }

}
