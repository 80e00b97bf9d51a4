/*
 * Binds a MovieModuleBean to the full video layout, showing title, categories, score, play count,
 * cover and update text with a new badge. Tapping starts VideoPlayVerticalActivity with the whole
 * bean under playVideoBean.
 */
package app.home.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.delegate.VideoFullViewHolder
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class VideoFullBinder : FullSpanItemDelegate<MovieModuleBean, VideoFullViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VideoFullViewHolder = VideoFullViewHolder(
        inflater.inflate(
            R.layout.layout_video_full,
            parent, false
        )
    )


    override fun onBindViewHolder(holder: VideoFullViewHolder, item: MovieModuleBean) {
        holder.title.text = item.title
        holder.category.text = item.cidMapper?.replace(",", " ")
        holder.score.text = item.score
        holder.playCount.text = NormalUtil.formatCount(item.playCount)
        // 设置是否显示更新信息
        if (item.videoType != 0) {
            holder.updateStatus.text = item.updateStatus
        } else {
            holder.updateStatus.text = ""
        }
        ImageLoader.loadImage(holder.itemView.context, item.coverImgUrl, holder.coverImage)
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
        holder.itemView.setOnClickListener {
            val videoActivity =
                Intent(holder.itemView.context, VideoPlayVerticalActivity::class.java).apply {
                    // The bean is sent whole, so MovieModuleBean must be Parcelable or
                    // Serializable for this putExtra overload.
                    putExtra("playVideoBean", item)
                }
            holder.itemView.context.startActivity(videoActivity)
        }
    }

}
