package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A recommended short video of layout_recommend_short_video, with its uploader.
 */
class RecShortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.coverImage)
    val duration: TextView = view.findViewById(R.id.duration)
    val playCount: TextView = view.findViewById(R.id.playCount)
    val title: TextView = view.findViewById(R.id.title)
    val headImage: ImageView = view.findViewById(R.id.headImage)
    val upperName: TextView = view.findViewById(R.id.upperName)
    val hotTag: View = view.findViewById(R.id.hotTag)
}
