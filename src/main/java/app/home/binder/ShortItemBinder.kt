/*
 * Binds a MovieModuleBean to the short-video item layout: play count, title, duration and cover,
 * plus hot and maintenance tags toggled from the bean. A tap opens VideoPlayVerticalActivity
 * carrying the whole bean, unlike the recommend binders, which send only a key and a type.
 */
package app.home.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.drakeet.multitype.ItemViewBinder
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.delegate.ShortViewHolder
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class ShortItemBinder : ItemViewBinder<MovieModuleBean, ShortViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShortViewHolder =
        ShortViewHolder(
            inflater.inflate(
                R.layout.layout_short_item,
                parent, false
            )
        )


    override fun onBindViewHolder(holder: ShortViewHolder, item: MovieModuleBean) {
        // The context is read once and captured by the click lambda. It comes from the holder's
        // item view, which stays the same for the life of the holder.
        val context = holder.itemView.context
        holder.itemView.setOnClickListener {
            val videoActivity = Intent(context, VideoPlayVerticalActivity::class.java)
            // Passing the bean as an extra requires MovieModuleBean to be Parcelable or
            // Serializable for this putExtra overload.
            videoActivity.putExtra("playVideoBean", item)
            context.startActivity(videoActivity)
        }

        holder.playCount.text = NormalUtil.formatCount(item.playCount)
        holder.title.text = item.title
        holder.duration.text = item.duration
        ImageLoader.loadImage(context, item.coverImgUrl, holder.coverImage)

        if (item.isHot) {
            holder.hotTag.visibility = View.VISIBLE
        } else {
            holder.hotTag.visibility = View.GONE
        }

        if (item.maintainStatus) {
            holder.maintainTag.visibility = View.VISIBLE
        } else {
            holder.maintainTag.visibility = View.GONE
        }
    }

}
