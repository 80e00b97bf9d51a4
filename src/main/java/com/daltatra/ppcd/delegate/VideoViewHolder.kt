package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A video card of layout_video_item: cover, score, play count, title, categories, update badges.
 */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = view.findViewById(R.id.coverImage)
    val score: TextView = view.findViewById(R.id.score)
    val playCount: TextView = view.findViewById(R.id.playCount)
    val title: TextView = view.findViewById(R.id.title)
    val category: TextView = view.findViewById(R.id.category)
    val updateStatus: TextView = view.findViewById(R.id.updateStatus)
    val updateCount: TextView = view.findViewById(R.id.updateCount)
    val recommendTag: View = view.findViewById(R.id.recommendTag)
}
