package com.daltatra.ppcd.delegate

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

/**
 * A section's action row of layout_type_action: "more" and "refresh", with a separator between.
 */
class TypeActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val moreButton: View = view.findViewById(R.id.moreButton)
    val moreText: TextView = view.findViewById(R.id.moreText)
    val separator: View = view.findViewById(R.id.separator)
    val refreshButton: View = view.findViewById(R.id.refreshButton)
    val refreshIcon: View = view.findViewById(R.id.refreshIcon)
}
