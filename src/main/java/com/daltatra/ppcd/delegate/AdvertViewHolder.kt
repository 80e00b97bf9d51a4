package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * The header advert card of layout_advert_large: its image, title and dismiss mark.
 */
class AdvertViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = ViewCompat.requireViewById(view, R.id.advertImage)
    val titleView: TextView = ViewCompat.requireViewById(view, R.id.advertTitle)
    val dismissView: View = ViewCompat.requireViewById(view, R.id.advertDismiss)
}
