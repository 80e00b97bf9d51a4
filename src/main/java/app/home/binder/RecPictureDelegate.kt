/*
 * Binds a recommended picture card: formatted view count, uploader name, title, optional
 * description, focus badge, round avatar and cover image. A tap opens the picture list for that
 * item. Text and visibility are set on every bind in both branches, so a recycled holder carries
 * nothing over from its previous item.
 */
package app.home.binder

import com.daltatra.ppcd.upper.pictures.PictureListActivity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.drakeet.multitype.ItemViewBinder
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.delegate.RecPictureViewHolder
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.library.utils.ImageLoader

class RecPictureDelegate : ItemViewBinder<RecommendMultiBean, RecPictureViewHolder>() {
    override fun onBindViewHolder(holder: RecPictureViewHolder, item: RecommendMultiBean) {
        bind(holder, item)
    }

    private fun bind(holder: RecPictureViewHolder, item: RecommendMultiBean) {
        val context = holder.itemView.context
        holder.viewCountView.text = NormalUtil.formatCount(item.viewCount)
        holder.upperNameView.text = item.upperName
        holder.titleView.text = item.title
        if (item.description.isNullOrEmpty()) {
            holder.descriptionView.visibility = View.GONE
        } else {
            holder.descriptionView.visibility = View.VISIBLE
            // Newlines become <br> before HTML parsing, because Html.fromHtml treats a newline as
            // plain whitespace and the line breaks would be lost.
            holder.descriptionView.text =
                Html.fromHtml(item.description?.replace("\n", "<br>"))
        }
        holder.focusView.visibility = if (item.focusStatus) View.VISIBLE else View.GONE
        ImageLoader.loadCircle(context, item.headImg, holder.headView)
        ImageLoader.loadImage(context, item.coverImgUrl, holder.coverView)
        holder.itemView.setOnClickListener {
            val intent = Intent(context, PictureListActivity::class.java)
            // PictureListActivity receives the item's mediaKey as picturesPid, together with its
            // title as picturesTitle.
            intent.putExtra("picturesPid", item.mediaKey)
            intent.putExtra("picturesTitle", item.title)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecPictureViewHolder {
        val view = inflater.inflate(R.layout.layout_recommend_picture_item, parent, false)
        return RecPictureViewHolder(view)
    }
}
