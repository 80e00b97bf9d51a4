package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A section title of layout_item_title, with the arrow shown when it leads somewhere.
 */
class ItemTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = ViewCompat.requireViewById(view, R.id.itemTitle)
    val arrowView: View = ViewCompat.requireViewById(view, R.id.itemArrow)
}
