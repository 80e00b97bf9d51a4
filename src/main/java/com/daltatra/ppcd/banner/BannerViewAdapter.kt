/*
 * Feeds the banner library one page per AdvertBean: onCreateHolder builds a bare ImageView in
 * code, and onBindView fills it for the advert at each position, loading showURL through
 * ImageLoader. Only adverts with a mediaItem react to taps, opening VideoPlayVerticalActivity with
 * that item under the "playVideoBean" extra.
 */
package com.daltatra.ppcd.banner

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.youth.banner.adapter.BannerAdapter

/**
 * The banner's pages: each advert's image, full size; a tap on a video's page opens its video.
 */
class BannerViewAdapter(list: List<AdvertBean>, private val context: Context) :
    BannerAdapter<AdvertBean, BannerViewAdapter.ImageViewHolder>(list) {

    /**
     * The ImageView is the holder's whole item view, so no layout file or findViewById is
     * involved.
     */
    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder, data: AdvertBean, position: Int, size: Int) {
        holder.imageView.contentDescription = data.title
        ImageLoader.loadImage(context, data.showURL, holder.imageView)
        // Set again on every bind because holders are recycled, so a tap always follows the advert
        // now shown; a null mediaItem leaves the tap doing nothing.
        holder.imageView.setOnClickListener {
            data.mediaItem?.let { context.startActivity(Intent(context, VideoPlayVerticalActivity::class.java).putExtra("playVideoBean", it)) }
        }
    }
}
