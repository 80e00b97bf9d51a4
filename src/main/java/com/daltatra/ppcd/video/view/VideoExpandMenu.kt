/*
 * A bottom dialog that lists video groups in a grouped grid, lets the user expand or collapse each
 * group header, and reports a tapped video to a listener. Callers set the groups, the current
 * video and the listener before the dialog is first shown, because onCreate builds the adapter
 * from them only once. onCreate also records where the current video sits in the first expanded
 * group, and show() then scrolls the list to that position.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.os.Bundle
import app.wellefen.ui.BaseBottomDialog
import app.shape.ShapeBuilder
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.LayoutVideoExpandMenuBinding
import com.daltatra.ppcd.video.bean.VideoGroupBean

class VideoExpandMenu(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: LayoutVideoExpandMenuBinding
    /**
     * Adapter position that show() scrolls to. A value of -1 means no scroll, and it stays -1 when
     * the groups are empty or no group is expanded.
     */
    private var selectedPosition = -1

    private var listener: VideoSelectListener? = null

    private var selectedVideo: VideoBaseBean? = null
    fun setSelectedVideo(selectedVideo: VideoBaseBean?) {
        this.selectedVideo = selectedVideo
    }

    private var groups: List<VideoGroupBean>? = null
    fun setGroups(groups: List<VideoGroupBean>?) {
        this.groups = groups
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVideoExpandMenuBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        setupAdapter()
    }

    private fun setupAdapter() {
        // With null or empty groups no adapter is installed, so the list stays blank.
        if (this.groups.isNullOrEmpty()) {
            return
        }

        val adapter = ExpandableAdapter(context, this.groups!!, this.selectedVideo, getColumnCount())
        adapter.setOnHeaderClickListener { adapter1: GroupedRecyclerViewAdapter, holder: BaseViewHolder, groupPosition: Int ->
            toggleHeader(adapter1, holder, groupPosition)
        }
        adapter.setOnChildClickListener { adapter1: GroupedRecyclerViewAdapter, holder: BaseViewHolder, groupPosition: Int, childPosition: Int ->
            selectChild(adapter1, holder, groupPosition, childPosition)
        }
        binding.menuList.layoutManager = GroupedGridLayoutManager(context, getColumnCount(), adapter)
        binding.menuList.addItemDecoration(
            ShapeBuilder(context)
                .setStrokeWidth(10f)
                .setCornerRadius(10f)
                .build()
        )
        binding.menuList.setAdapter(adapter)

        // Remember the adapter position of the selected video in the expanded group so show() can scroll to it
        val expandedIndex = this.groups!!.indexOfFirst { it.isExpand }
        // With no expanded group there is nothing to scroll to, so selectedPosition keeps -1.
        if (expandedIndex == -1) {
            return
        }
        val headerIndex = adapter.getPositionForGroupHeader(expandedIndex)
        // Items are matched by uniqueID. If no video is selected, every item compares false.
        val childPosition = this.groups!![expandedIndex].itemList
            ?.indexOfFirst { item ->
                this.selectedVideo?.let { item.uniqueID == it.uniqueID } ?: false
            }
        // A null item list gives -1, so show() skips scrolling.
        selectedPosition = if (childPosition != null) adapter.getPositionForChild(expandedIndex, childPosition) else -1
    }

    private fun selectChild(
        adapter: GroupedRecyclerViewAdapter,
        holder: BaseViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        val info = this.groups!![groupPosition].itemList!![childPosition]
        // Tapping the video that is already selected does nothing. A different video closes the
        // dialog before the listener hears of it.
        if (this.selectedVideo?.uniqueID != info.uniqueID) {
            val episodeInfo = info
            dismiss()
            this.listener?.onVideoSelected(episodeInfo)
        }
    }

    private fun toggleHeader(
        adapter: GroupedRecyclerViewAdapter,
        holder: BaseViewHolder,
        groupPosition: Int
    ) {
        // This cast holds because setupAdapter registers this handler only on an
        // ExpandableAdapter.
        val ea = adapter as ExpandableAdapter
        if (ea.isExpanded(groupPosition)) {
            ea.collapseGroup(groupPosition)
        } else {
            ea.expandGroup(groupPosition)
        }
    }

    fun setItemClickListener(listener: VideoSelectListener) {
        this.listener = listener
    }

    /**
     * Both setters replace the same single listener, so the later call wins. Only this one accepts
     * null, which clears the listener.
     */
    fun setListener(listener: VideoSelectListener?) {
        this.listener = listener
    }

    override fun show() {
        super.show()
        // super.show() runs onCreate on the first display, which sets binding and
        // selectedPosition, so the scroll must come after it.
        if(selectedPosition != -1)
            binding.menuList.scrollToPosition(selectedPosition)
    }

    interface VideoSelectListener {
        fun onVideoSelected(info: VideoBaseBean)
    }
}
