/*
 * Shows song sheets from SheetViewModel on a three-column staggered grid. Each sheetListLiveData
 * emission rebuilds the whole list: an optional title row per group, then either one HomeSection
 * row or separate SongSheet cells, and finally one EmptyTipConfig row. Paged batches that arrive
 * in refreshData replace earlier paged sheets, while sheets from the groups are marked isPage =
 * false and kept. A player list event with eventId 2 redraws everything.
 */
package com.daltatra.music.ui.main

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SheetGridAdapter
import app.ui.adapter.TitleAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.music.EmptyTipConfig
import app.music.HomeItemType
import app.music.HomeSection
import app.music.LocalMenuItem
import app.music.SongSheet
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.library.views.CustomStaggeredGridLayoutManager
import com.daltatra.music.base.fragment.MultiTypePageListFragment
import com.daltatra.music.delegate.SheetItemDelegate
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SheetViewModel
import com.daltatra.music.viewmodel.SongViewModel
import app.shape.SizeBuilder
import events.TabClickEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 歌单页面
class MusicSheetFragment : MultiTypePageListFragment<SheetViewModel>() {

    private val songViewModel: SongViewModel by activityViewModels<SongViewModel>()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Three spans, laid out vertically.
        val layoutManager = CustomStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the layout manager does not shift items between spans to fill
        // gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return layoutManager
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SizeBuilder(context)
            .setHeight(15f)
            .setWidth(10f)
            .setChecked(true)
            .build()
    }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        super.restoreItemState(view, savedInstanceState)
        // Adds 10dp of top padding, converted to pixels.
        loadingRecyclerView.setPadding(0, SizeUtils.dp2px(10f), 0, 0);
        loadingRecyclerView.setHasFixedSize(true)
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(LocalMenuItem::class.java, TitleAdapter())
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
        // Passes the activity-scoped SongViewModel into the section delegate, with a 130 item
        // width and at most 2 lines.
        val config = SheetItemDelegate(itemWidth = 130f, maxLines = 2, songViewModel = songViewModel)
        multiTypeAdapter.register(HomeSection::class.java, config)
        multiTypeAdapter.register(SongSheet::class.java, SheetGridAdapter())
    }

    override fun applyData(isRefresh: Boolean, list: MutableList<Any>?) {
        // A non-empty batch first clears existing tip rows and then ends with its own tip, so the
        // list keeps a single tip at the end; a null or empty batch goes to super unchanged.
        if (!list.isNullOrEmpty()) {
            dataList.removeAll { it is EmptyTipConfig }
            adapter.notifyDataSetChanged()
            list.add(EmptyTipConfig())
        }
        super.applyData(isRefresh, list)
    }

    override fun refreshData(list: MutableList<Any>?) {
        if (!list.isNullOrEmpty()) {
            // Drops only the earlier paged sheets; group sheets, titles and sections stay, and the
            // new page is appended after them.
            dataList.removeAll { it is SongSheet && it.isPage }
            adapter.appendData(list)
        } else if (dataList.isEmpty()) {
            onPageEmpty()
        }
        // Runs in every branch, so the load-more indicator always stops.
        refreshLayout.finishLoadMore()
    }

    override fun onVisibleExtra() {
        super.onVisibleExtra()
        // Redraws every row each time the page becomes visible.
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        PlayerManager.instance.playListLiveData.observe(this, { event ->
            if (event.eventId == 2) {
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.sheetListLiveData.observe(this, { list ->
            dataList.clear()
            adapter.notifyDataSetChanged()
            val values = ArrayList<Any>()
            list.forEach {
                // A group with null or empty rows is skipped entirely, including its title.
                if (!it.rows.isNullOrEmpty()) {
                    if (it.showTitle) {
                        values.add(LocalMenuItem().also { v -> v.title = it.title })
                    }
                    // Rows are converted to SongSheet by writing them to JSON and reading them
                    // back.
                    val listValue = GsonUtils.fromJson<List<SongSheet>>(
                        GsonUtils.toJson(it.rows), object : TypeToken<List<SongSheet>>() {}.type
                    )
                    // Coordinate 1 puts all of a group's sheets into one HomeSection row; for
                    // example, 4 rows with a title become a title and one section, while 3 rows
                    // under another coordinate become a title and 3 separate grid cells.
                    if (it.coordinate == 1) {
                        val homeSection = HomeSection()
                        homeSection.listType = HomeItemType.TYPE_SHEET_ALL
                        homeSection.value = listValue
                        values.add(homeSection)
                    } else {
                        // Marking these sheets as not paged keeps refreshData from removing them.
                        listValue.forEach { sheet -> sheet.isPage = false }
                        values.addAll(listValue)
                    }
                }
            }
            values.add(EmptyTipConfig())
            // Replaces the adapter's contents with the rebuilt list in one step.
            adapter.replaceData(values)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // Acts only while the fragment is visible and already holds data.
        if (visibleState && dataList.isNotEmpty()) {
            // Attaches this fragment's refreshLayout to the list.
            loadingRecyclerView.attachRefreshLayout(refreshLayout)
        }
    }

}
