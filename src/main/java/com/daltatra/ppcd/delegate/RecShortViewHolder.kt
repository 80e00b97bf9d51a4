/*
 * Looks up seven views of a recommended short-video row once, at construction, so a recycled
 * holder is rebound without new lookups. Any id missing from layout_recommend_short_video makes
 * requireViewById throw IllegalArgumentException here; hotTag is typed as plain View, so any view
 * class may carry that id.
 */
package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A recommended short video of layout_recommend_short_video, with its uploader.
 */
class RecShortViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val coverImage: ImageView = ViewCompat.requireViewById(view, R.id.coverImage)
    val duration: TextView = ViewCompat.requireViewById(view, R.id.duration)
    val playCount: TextView = ViewCompat.requireViewById(view, R.id.playCount)
    val title: TextView = ViewCompat.requireViewById(view, R.id.title)
    val headImage: ImageView = ViewCompat.requireViewById(view, R.id.headImage)
    val upperName: TextView = ViewCompat.requireViewById(view, R.id.upperName)
    val hotTag: View = ViewCompat.requireViewById(view, R.id.hotTag)
}
