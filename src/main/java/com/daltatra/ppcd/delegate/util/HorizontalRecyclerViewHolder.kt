/*
 * Row holder that looks up its inner RecyclerView once, when it is created.
 */
package com.daltatra.ppcd.delegate.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R

class HorizontalRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
}
