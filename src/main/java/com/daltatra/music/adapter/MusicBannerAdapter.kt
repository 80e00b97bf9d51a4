/*
 * Fills the banner with one full-size, centre-cropped ImageView per page: onCreateHolder builds
 * the view and onBindView loads the banner's image into it, with its title as the content
 * description.
 */
package com.daltatra.music.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.music.BannerModel
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The music home banner: one picture per banner.
 */
class MusicBannerAdapter(list: List<BannerModel>, private val context: Context) :
    BannerAdapter<BannerModel, MusicBannerAdapter.Holder>(list) {

    /**
     * The holder's only view is the image itself.
     */
    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
            id = R.id.banner_image
        }
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: BannerModel, position: Int, size: Int) {
        holder.image.contentDescription = data.title
        // Loads through the context given to the constructor, not the parent view's.
        ImageLoader.load(context, data.image, holder.image)
    }
}
