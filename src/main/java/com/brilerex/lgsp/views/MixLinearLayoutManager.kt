/*
 * Reports that it can't scroll vertically, so its RecyclerView never scrolls vertically.
 */
package com.brilerex.lgsp.views

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

class MixLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
