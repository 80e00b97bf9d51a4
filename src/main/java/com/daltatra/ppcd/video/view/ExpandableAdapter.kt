package com.daltatra.ppcd.video.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.video.bean.VideoGroupBean
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder

/**
 * The episode menu's groups: a header per group (tap to open or close it) and, while open, its
 * episodes in columnCount columns; the selected episode is marked.
 */
class ExpandableAdapter(
    context: Context,
    private val groups: List<VideoGroupBean>,
    private val selectedVideo: VideoBaseBean?,
    val columnCount: Int
) : GroupedRecyclerViewAdapter(context) {

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int =
        if (isExpanded(groupPosition)) groups[groupPosition].itemList?.size ?: 0 else 0

    /** An unnamed group (one group of a short list) has no header. */
    override fun hasHeader(groupPosition: Int): Boolean = groups[groupPosition].groupName.isNotEmpty()

    override fun hasFooter(groupPosition: Int): Boolean = false

    override fun getHeaderLayout(viewType: Int): Int = R.layout.item_episode_group_header

    override fun getFooterLayout(viewType: Int): Int = 0

    override fun getChildLayout(viewType: Int): Int = R.layout.item_variety_anthology

    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        holder.setText(R.id.groupName, groups[groupPosition].groupName)
        holder.get<View>(R.id.groupName).isSelected = isExpanded(groupPosition)
    }

    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {}

    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        val item = groups[groupPosition].itemList!![childPosition]
        val selected = item.uniqueID == selectedVideo?.uniqueID
        holder.setText(R.id.anthologyNumb, item.episodeTitle ?: "")
        holder.get<TextView>(R.id.anthologyNumb).isSelected = selected
        holder.setVisible(R.id.playerImage, selected)
        holder.setVisible(R.id.vipImage, item.isLast)
        holder.setVisible(R.id.status_image, false)
    }

    fun isExpanded(groupPosition: Int): Boolean = groups[groupPosition].isExpand

    fun expandGroup(groupPosition: Int) {
        groups[groupPosition].expand = true
        notifyDataChanged()
    }

    fun collapseGroup(groupPosition: Int) {
        groups[groupPosition].expand = false
        notifyDataChanged()
    }
}
