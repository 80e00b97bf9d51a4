/*
 * Binds a section title row whose optional action runs on tap.
 */
package app.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.ItemTitleBean
import com.daltatra.ppcd.delegate.ItemTitleViewHolder
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate

class TitleDelegate : FullSpanItemDelegate<ItemTitleBean, ItemTitleViewHolder>() {

    override fun onBindViewHolder(holder: ItemTitleViewHolder, item: ItemTitleBean) {
        bind(holder, item)
    }

    private fun bind(holder: ItemTitleViewHolder, item: ItemTitleBean) {
        holder.titleView.text = item.itemName
        // The listener is set even when action is null, and then a tap does nothing. The arrow
        // below is shown only when there is an action to run, so it marks rows that respond.
        holder.itemView.setOnClickListener { item.action?.invoke() }
        if (item.action == null) {
            holder.arrowView.visibility = View.GONE
        } else {
            holder.arrowView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemTitleViewHolder {
        val view = inflater.inflate(R.layout.layout_item_title, parent, false)
        return ItemTitleViewHolder(view)
    }
}
