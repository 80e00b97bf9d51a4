/*
 * Binds a RecommendMultiBean recommendation entry to the short-video card layout in a MultiType
 * list. onCreateViewHolder inflates the card once per holder. onBindViewHolder fills the card each
 * time a holder is reused for a new item, then sets a tap to open VideoPlayVerticalActivity with
 * the item's media key and video type.
 */
package app.home.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.drakeet.multitype.ItemViewBinder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.delegate.RecShortViewHolder
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class RecShortBinder : ItemViewBinder<RecommendMultiBean, RecShortViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecShortViewHolder = RecShortViewHolder(
        inflater.inflate(
            R.layout.layout_recommend_short_video,
            parent, false
        )
    )


    override fun onBindViewHolder(holder: RecShortViewHolder, item: RecommendMultiBean) {
        val context = holder.itemView.context
        ImageLoader.loadImage(context, item.coverImgUrl, holder.coverImage)
        holder.playCount.text = NormalUtil.formatCount(item.viewCount)
        holder.title.text = item.title
        holder.duration.text = item.duration
        holder.headImage.visibility = View.VISIBLE
        ImageLoader.loadCircle(context, item.headImg, holder.headImage)
        holder.upperName.text = item.upperName
        // Both branches set visibility because holders are recycled, so a hot tag shown for an
        // earlier item would otherwise stay visible.
        if (item.isHot) {
            holder.hotTag.visibility = View.VISIBLE
        } else {
            holder.hotTag.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            val videoActivity = Intent(holder.itemView.context, VideoPlayVerticalActivity::class.java)
            videoActivity.putExtra("playVideoMediaKey", item.mediaKey)
            videoActivity.putExtra("videoType", item.videoType)
            holder.itemView.context.startActivity(videoActivity)
        }
    }


}
