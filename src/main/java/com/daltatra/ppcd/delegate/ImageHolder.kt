package com.daltatra.ppcd.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R
import com.daltatra.ppcd.banner.BannerViewAdapter
import com.daltatra.ppcd.bean.AdvertBean
import com.youth.banner.Banner

/**
 * The banner section of layout_banner: the pager, its indicator's container and the selected
 * page's title and time.
 */
class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val banner: Banner<AdvertBean, BannerViewAdapter> = ViewCompat.requireViewById(view, R.id.banner)
    val indicatorContainer: ViewGroup = ViewCompat.requireViewById(view, R.id.banner_indicator)
    val title: TextView = ViewCompat.requireViewById(view, R.id.banner_title)
    val time: TextView = ViewCompat.requireViewById(view, R.id.banner_time)
}
