/*
 * Binds a MovieModuleBean to the same standard video card as RecVideoBinder, with the same new and
 * recommend badge rules. It reads playCount instead of viewCount and sends the whole bean to
 * VideoPlayVerticalActivity. Badges are set in both branches because holders are reused across
 * items.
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
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.delegate.VideoViewHolder
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class VideoItemBinder : ItemViewBinder<MovieModuleBean, VideoViewHolder>() {


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): VideoViewHolder = VideoViewHolder(
        inflater.inflate(
            R.layout.layout_video_item,
            parent, false
        )
    )


    override fun onBindViewHolder(holder: VideoViewHolder, item: MovieModuleBean) {
        holder.score.text = item.score
        holder.playCount.text = NormalUtil.formatCount(item.playCount)
        holder.title.text = item.title
        // Commas in cidMapper turn into spaces, so "3,7" shows as "3 7".
        holder.category.text = item.cidMapper?.replace(",", " ")
        ImageLoader.loadImage(holder.itemView.context, item.coverImgUrl, holder.coverImage)

        // 设置是否显示更新信息
        if (item.videoType != 0) {
            holder.updateStatus.text = item.updateStatus
        } else {
            holder.updateStatus.text = ""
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


        // The listener is replaced on each bind so the lambda captures the item now shown.
        holder.itemView.setOnClickListener {
            val videoActivity =
                Intent(holder.itemView.context, VideoPlayVerticalActivity::class.java).apply {
                    putExtra("playVideoBean", item)
                }
            holder.itemView.context.startActivity(videoActivity)
        }
    }

}
