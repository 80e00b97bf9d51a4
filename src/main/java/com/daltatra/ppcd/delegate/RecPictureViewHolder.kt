package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A recommended picture post of layout_recommend_picture_item, with its uploader.
 */
class RecPictureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverView: ImageView = view.findViewById(R.id.coverImage)
    val headView: ImageView = view.findViewById(R.id.headImage)
    val upperNameView: TextView = view.findViewById(R.id.upperName)
    val focusView: View = view.findViewById(R.id.focusTag)
    val titleView: TextView = view.findViewById(R.id.title)
    val descriptionView: TextView = view.findViewById(R.id.description)
    val viewCountView: TextView = view.findViewById(R.id.viewCount)
}
