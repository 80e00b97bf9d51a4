/*
 * Lays out area entries as letter-headed groups for a RecyclerView: each group gets one header row
 * showing its letter and one child row per country, with no footers. The isEnglish flag set at
 * construction picks the child text, either the English name alone or the Chinese name plus a
 * "+"-prefixed dialing code.
 */
package com.daltatra.library.pay.area

import android.content.Context
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.daltatra.library.R
import com.daltatra.library.bean.AreaGroupBean

class AreaSelectAdapter(context: Context,
                        private val isEnglish: Boolean
) : GroupedRecyclerViewAdapter(context) {
    private var groups: MutableList<AreaGroupBean> = ArrayList()

    /**
     * Returns the same list the adapter reads, so edits made through it show up only after a
     * notify call.
     */
    fun getGroups(): List<com.daltatra.library.bean.AreaGroupBean> {
        return groups
    }

    fun setGroups(data: MutableList<AreaGroupBean>?) {
        // The identity check means passing the current list again skips the refresh, even if it
        // was edited in place; null is replaced by an empty list.
        if (data !== groups) {
            groups = data ?: ArrayList()
            notifyDataChanged()
        }
    }

    fun insertGroup(position: Int, newData: AreaGroupBean) {
        // Position must lie in 0..size, or MutableList.add throws.
        groups.add(position, newData)
        notifyDataChanged()
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose countries list is null counts as having no child rows.
        return groups[groupPosition].countries?.size ?: 0
    }

    override fun hasHeader(groupPosition: Int): Boolean {
        return true
    }

    override fun hasFooter(groupPosition: Int): Boolean {
        return false
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.layout_area_header
    }

    override fun getFooterLayout(viewType: Int): Int {
        // There is no footer layout; hasFooter returns false for every group.
        return 0
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.layout_area_item
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        val group = groups[groupPosition]
        holder.setText(R.id.group_name, group.letter)
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}

    override fun onBindChildViewHolder(
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        // The assertion throws if the entry at this index is null; a null countries list already
        // gives zero rows through getChildrenCount.
        val country = groups[groupPosition].countries?.get(childPosition)!!
        if (isEnglish) {
            holder.setText(R.id.area_name, country.english)
            // In English mode the code view is hidden; otherwise code_Tel "44" is shown as "+44".
            holder.setVisible(R.id.area_code, false)
        } else {
            holder.setText(R.id.area_name, country.chinese)
            holder.setVisible(R.id.area_code, true)
            holder.setText(R.id.area_code, "+" + country.code_Tel)
        }
    }
}
