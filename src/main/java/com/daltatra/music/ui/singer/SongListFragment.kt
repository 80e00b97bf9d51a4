/*
 * Shows a paged list of music tracks with a trailing tip row and mirrors the loaded tracks into an
 * activity-scoped SongViewModel so other screens share them. Each page goes through applyData,
 * which drops the old tip row, updates the shared sheetSongs list, re-adds the tip and passes the
 * rows to the base list fragment. Observers started in initData refresh rows on playlist events,
 * set a track's isCollected flag and dispatch media URLs. initView reads the arguments and sets
 * searchWord and songAddType before super.initView, because configAdapter copies both values into
 * the song adapter.
 */
package com.daltatra.music.ui.singer

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SingerSongAdapter
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.music.R
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import app.shape.ShadowStyleBuilder
import app.music.EmptyTipConfig
import app.music.MusicTrack
import app.select.AbstractSelectHandler
import state.ArgKeys
import app.music.SongItemHelper
import java.lang.reflect.Type

class SongListFragment : DefaultMultiListFragment<MusicTrack>() {

    companion object Companion {
    }

    private var searchWord: String? = null

    val songViewModel: SongViewModel by activityViewModels()

    /**
     * Replaced from the arguments in initView; the value stays 100 only when the fragment has no
     * arguments bundle.
     */
    private var songAddType: Int = 100

    override fun applyData(refresh: Boolean, list: MutableList<Any>?) {
        // Example: 10 tracks plus the tip make 11 rows; a new page of 5 removes the tip at index
        // 10 and then hands super 6 rows, the 5 tracks and a fresh tip. An empty page leaves the
        // existing tip in place.
        if (dataList.isNotEmpty()) {
            //有新数据时先移除末尾的提示项
            val removeLastItem =
                !list.isNullOrEmpty() && dataList.last() is EmptyTipConfig
            if (removeLastItem) {
                dataList.removeLast()
                // After removeLast, dataList.size equals the index the tip occupied.
                adapter.notifyItemRemoved(dataList.size)
            }
        }
        if (!list.isNullOrEmpty()) {
            // This local list shadows the fragment's dataList, so the tip row never reaches
            // sheetSongs.
            val dataList = arrayListOf<Any>()
            if (refresh) {
                // A refresh replaces the shared list, while a further page is appended to it, and
                // nothing is appended if no list was set yet.
                songViewModel.sheetSongs.value = list as MutableList<MusicTrack>
            } else {
                (songViewModel.sheetSongs.value as MutableList<MusicTrack>?)?.addAll(list as MutableList<MusicTrack>)
            }
            dataList.addAll(list)
            //末尾追加提示项
            dataList.add(EmptyTipConfig())
            super.applyData(refresh, dataList)
        } else {
            super.applyData(refresh, list)
        }
    }

    override fun initData() {
        super.initData()
        PlayerManager.instance.playListLiveData.observe(this) {
            // Any other eventId is ignored.
            if (it.eventId == 2) {
                adapter.notifyDataSetChanged()
            }
        }
        //按 mediaKey 更新对应歌曲的收藏状态
        songViewModel.downloadState.observe(this) { pair ->
            val item = dataList.firstOrNull { dataItem ->
                dataItem is MusicTrack && dataItem.mediaKey == pair.first
            }
            if (item is MusicTrack) {
                item.isCollected = pair.second
                adapter.notifyDataSetChanged()
            }
        }
        // Empty or null URL lists are skipped, including the null written in onDestroy.
        songViewModel.mediaUrls.observe(this) { urls ->
            if (urls?.isNotEmpty() == true) {
                AbstractSelectHandler.dispatch(requireContext(), urls)
            }
        }
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        // searchWord and songAddType are passed by value here, so assigning the fields after this
        // call does not reach the adapter.
        val songAdapter = SingerSongAdapter(
            requireContext(),
            songViewModel,
            false,
            searchWord,
            songAddType,
        )
        multiTypeAdapter.register(MusicTrack::class.java, songAdapter)
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type that Gson needs to parse the
     * list.
     */
    override fun getDataType(): Type = object : TypeToken<List<MusicTrack>>() {}.type

    override fun onVisibleExtra() {
        super.onVisibleExtra()
        adapter.notifyDataSetChanged()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ShadowStyleBuilder(context).setShadowRadius(12f)//阴影半径
            .setShadowOffset(12f)//阴影Y轴偏移量
            .setDashed(false)//是否虚线
            .setGradientEnabled(false)//是否渐变
            .setStrokeWidth(0.5f)//线宽
            .setColorResId(R.color.divider_color).build()
    }

    override fun onDestroy() {
        songViewModel.mediaUrls.removeObservers(this)
        // The view model is scoped to the activity and LiveData replays its last value to new
        // observers, so clearing it stops a later fragment from dispatching stale URLs again.
        songViewModel.mediaUrls.value = null
        super.onDestroy()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val argument = arguments
        argument?.getString(ArgKeys.requestKey())
            ?.apply {
                setRequest(this, SongItemHelper.readSerializableMap(arguments))
            }
        val searchType = argument?.getString("search_type_name") ?: ""
        val word = argument?.getString("search_word") ?: ""
        val emptyText = argument?.getString("empty_tip") ?: ""
        // Bundle.getInt returns 0 for a missing key, so the 100 default applies only when the
        // arguments are null.
        songAddType = argument?.getInt("song_add_type") ?: 100
        // With no custom text, the tip is formatted from the search word and the search type.
        if (emptyText.isEmpty()) {
            setEmptyTips(
                StringUtils.getString(R.string.search_empty_tip, word, searchType), ""
            )
        } else {
            setEmptyLargeTip(emptyText)
        }
        searchWord = word
        super.initView(view, savedInstanceState)

        // For these two add types, the loading view is centred at the top, 60dp down, with no
        // padding.
        if (songAddType == 110 || songAddType == 115) {
            pageLoadingView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                topMargin = SizeUtils.dp2px(60f)
            }
            pageLoadingView.setPadding(0, 0, 0, 0)
        }
        loadingRecyclerView.isNestedScrollingEnabled = true
    }
}
