/*
 * Keeps five views of the action row, each fetched once with requireViewById, which throws
 * IllegalArgumentException when an id is absent. Only moreText needs to be a TextView; the
 * buttons, separator and icon may be any View in the layout.
 */
package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A section's action row of layout_type_action: "more" and "refresh", with a separator between.
 */
class TypeActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val moreButton: View = ViewCompat.requireViewById(view, R.id.moreButton)
    val moreText: TextView = ViewCompat.requireViewById(view, R.id.moreText)
    val separator: View = ViewCompat.requireViewById(view, R.id.separator)
    val refreshButton: View = ViewCompat.requireViewById(view, R.id.refreshButton)
    val refreshIcon: View = ViewCompat.requireViewById(view, R.id.refreshIcon)
}
