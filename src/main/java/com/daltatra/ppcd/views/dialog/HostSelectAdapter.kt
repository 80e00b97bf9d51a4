/*
 * Binds each string to text1 of the platform's simple one-item list row; it is created with null
 * data.
 */
package com.daltatra.ppcd.views.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HostSelectAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(android.R.id.text1, item)
    }
}
