package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A short-video card of layout_short_item: cover, duration, play count, title, hot and
 * maintenance tags.
 */
class ShortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.coverImage)
    val duration: TextView = view.findViewById(R.id.duration)
    val playCount: TextView = view.findViewById(R.id.playCount)
    val title: TextView = view.findViewById(R.id.title)
    val hotTag: View = view.findViewById(R.id.hotTag)
    val maintainTag: View = view.findViewById(R.id.maintainTag)
}
