/*
 * Finds the six views of a short-video card when the holder is created; requireViewById throws
 * IllegalArgumentException on any missing id, so the holder fails at creation rather than at bind
 * time. hotTag and maintainTag are plain Views, so the layout may use any view class for them.
 */
package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A short-video card of layout_short_item: cover, duration, play count, title, hot and
 * maintenance tags.
 */
class ShortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = ViewCompat.requireViewById(view, R.id.coverImage)
    val duration: TextView = ViewCompat.requireViewById(view, R.id.duration)
    val playCount: TextView = ViewCompat.requireViewById(view, R.id.playCount)
    val title: TextView = ViewCompat.requireViewById(view, R.id.title)
    val hotTag: View = ViewCompat.requireViewById(view, R.id.hotTag)
    val maintainTag: View = ViewCompat.requireViewById(view, R.id.maintainTag)
}
