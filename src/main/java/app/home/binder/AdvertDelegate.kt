/*
 * Binds an advert row in a list. The holder gets its image loaded from showURL and its title set,
 * and a tap on the row opens one target chosen from the advert's fields. onCreateViewHolder
 * inflates the large advert layout, and onBindViewHolder forwards to bind. bind has to run again
 * for each reused holder, because the click listener captures that bind's item and context.
 */
package app.home.binder

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.delegate.AdvertViewHolder
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate
import com.daltatra.ppcd.video.VideoPlayVerticalActivity

class AdvertDelegate : FullSpanItemDelegate<AdvertBean, AdvertViewHolder>() {

    override fun onBindViewHolder(holder: AdvertViewHolder, item: AdvertBean) {
        bind(holder, item)
    }

    private fun bind(holder: AdvertViewHolder, item: AdvertBean) {
        val context = holder.itemView.context
        ImageLoader.load(context, item.showURL, holder.imageView)
        holder.titleView.text = item.title
        holder.dismissView.setOnClickListener {
            // Consumes the click so it does not reach the item's listener
        }
        holder.itemView.setOnClickListener {
            // Targets are tried in a fixed order: a valid appParam wins, then a non-empty linkURL
            // opened in WebViewActivity, then mediaItem opened in the vertical player. An advert
            // with none of these ignores the tap.
            if (AppJumpUtils.isValid(item.appParam)) {
                AppJumpUtils.jump(context, item.appParam!!)
            } else if (item.linkURL.isNullOrEmpty().not()) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", item.linkURL)
                context.startActivity(intent)
            } else if (item.mediaItem != null) {
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoBean", item.mediaItem)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): AdvertViewHolder {
        val view = inflater.inflate(R.layout.layout_advert_large, parent, false)
        return AdvertViewHolder(view)
    }
}
