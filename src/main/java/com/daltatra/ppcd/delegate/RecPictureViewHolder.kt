/*
 * Holds the seven views of one recommended picture-post row, each found once when the holder is
 * built so binding a recycled row reuses them. ViewCompat.requireViewById throws
 * IllegalArgumentException if an id is absent, so layout_recommend_picture_item must keep every id
 * listed here.
 */
package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A recommended picture post of layout_recommend_picture_item, with its uploader.
 */
class RecPictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView = ViewCompat.requireViewById(view, R.id.coverImage)
    val headView: ImageView = ViewCompat.requireViewById(view, R.id.headImage)
    val upperNameView: TextView = ViewCompat.requireViewById(view, R.id.upperName)
    val focusView: View = ViewCompat.requireViewById(view, R.id.focusTag)
    val titleView: TextView = ViewCompat.requireViewById(view, R.id.title)
    val descriptionView: TextView = ViewCompat.requireViewById(view, R.id.description)
    val viewCountView: TextView = ViewCompat.requireViewById(view, R.id.viewCount)
}
