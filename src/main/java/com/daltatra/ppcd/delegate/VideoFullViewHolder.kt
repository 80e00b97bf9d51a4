/*
 * Caches seven views of the full-width card, found once per holder: six TextViews and the cover
 * ImageView. requireViewById throws IllegalArgumentException for any id absent from
 * layout_video_full, so the card fails when the holder is built, not while a row is bound.
 */
package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * The full-width video card of layout_video_full.
 */
class VideoFullViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = ViewCompat.requireViewById(view, R.id.coverImage)
    val score: TextView = ViewCompat.requireViewById(view, R.id.score)
    val playCount: TextView = ViewCompat.requireViewById(view, R.id.playCount)
    val title: TextView = ViewCompat.requireViewById(view, R.id.title)
    val category: TextView = ViewCompat.requireViewById(view, R.id.category)
    val updateStatus: TextView = ViewCompat.requireViewById(view, R.id.updateStatus)
    val updateCount: TextView = ViewCompat.requireViewById(view, R.id.updateCount)
}
