/*
 * Shows the recently played tracks as a multi-type list of MusicTrack rows followed by one tip
 * row. Logged-in users get a paged server list from the recent-play request. Logged-out users get
 * local RecentSongDao entries with refresh and load-more turned off, and when that store is empty
 * the list view is wrapped in a login layout. Shared SongViewModel LiveData drives row removal,
 * collection flags and selection dispatch. likeState is reset to an empty, false pair after each
 * refresh and each empty page, so a removal is applied only once.
 */
package com.daltatra.music.ui.recent

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.RecentSongAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import com.daltatra.music.databinding.LayoutRecentEmptyBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import java.lang.reflect.Type
import app.music.EmptyTipConfig
import app.music.MusicTrack
import page.ClearablePage
import app.select.AbstractSelectHandler
import app.shape.ShadowStyleBuilder
import app.storage.RecentSongDao

/**
 * 最近播放音乐界面
 */
class RecentMusicFragment : DefaultMultiListFragment<MusicTrack>(), ClearablePage {

    /**
     * Activity-scoped, so the instance observed here is the same one handed to RecentSongAdapter.
     */
    val songViewModel by activityViewModels<SongViewModel>()

    /**
     * Set only by createItemView when logged out with an empty local store; onPageEmpty checks it.
     */
    private var emptyBinding: LayoutRecentEmptyBinding? = null

    /**
     * Stale tip rows are removed from dataList, and one new tip is appended to the incoming list
     * before the base call, so 3 tracks reach super as 4 items. A null or empty list only turns
     * load-more off.
     */
    override fun applyData(fromRefresh: Boolean, list: MutableList<Any>?) {
        if (!list.isNullOrEmpty()) {
            // 去掉多余的空占位的数据
            dataList.removeAll { it is EmptyTipConfig }
            adapter.notifyDataSetChanged()

            if (UserSession.isLogin()) {
                // 在列表末尾添加提示项
                val emptyTipConfig = EmptyTipConfig(getString(R.string.recent_music_tip))
                list.add(emptyTipConfig)

                // Only the logged-in branch turns load-more on; the logged-out path keeps it off
                // as restoreItemState left it.
                setLoadMoreEnabled(true)
            } else {
                val emptyTipConfig = EmptyTipConfig(
                    getString(R.string.recent_music_tip_not_login),
                    getString(R.string.login_music_recent)
                )
                emptyTipConfig.action = {
                    UserSession.login()
                }
                list.add(emptyTipConfig)
            }
        } else {
            setLoadMoreEnabled(false)
        }

        super.applyData(fromRefresh, list)

        if (fromRefresh) {
            // 重置待移除歌曲的状态
            songViewModel.likeState.value = Pair(arrayOf<String>(), false)
        }
    }

    override fun initData() {
        super.initData()

        // 观察并接收音乐播放状态
        PlayerManager.instance.playListLiveData.observe(this) {
            // Only events whose eventId is 2 redraw the rows; all other events are ignored.
            if (it.eventId == 2) {
                // 收到音乐播放状态后刷新界面中的数据列表
                adapter.notifyDataSetChanged()
            }
        }

        // 观察是否有歌曲需要从列表中移除
        songViewModel.likeState.observe(this) {
            // first holds media keys, second is the apply flag: (["a","b"], true) drops tracks
            // keyed a or b, (empty, true) clears everything, and any pair with false is ignored.
            if (it.second) {
                if (!it.first.isNullOrEmpty()) {
                    // 移除指定的歌曲
                    dataList.removeAll { item -> item is MusicTrack && it.first.contains(item.mediaKey) }
                } else {
                    // 清空列表数据
                    dataList.clear()
                    // 显示空状态
                    onPageEmpty()
                }
                // 刷新数据列表
                adapter.notifyDataSetChanged()
            }
        }

        songViewModel.downloadState.observe(this) {
            // first is a mediaKey and second the new isCollected value; only the first matching
            // track changes, and no match means no redraw.
            val track = dataList.firstOrNull { item ->
                item is MusicTrack && item.mediaKey == it.first
            }
            if (track is MusicTrack) {
                // 更新收藏状态
                track.isCollected = it.second
                // 刷新数据列表
                adapter.notifyDataSetChanged()
            }
        }

        songViewModel.mediaUrls.observe(this) {
            AbstractSelectHandler.dispatch(requireContext(), it!!)
        }
    }

    /**
     * Tracks bind through RecentSongAdapter, and tip rows through EmptyTipBinder.
     */
    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(
            MusicTrack::class.java,
            RecentSongAdapter(
                requireContext(),
                songViewModel
            )
        )
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    /**
     * The anonymous TypeToken subclass keeps the List<MusicTrack> element type that erasure would
     * otherwise drop.
     */
    override fun getDataType(): Type =
        object : TypeToken<List<MusicTrack>>() {}.type

    /**
     * Resetting likeState at the end makes the observer that called this see a false flag and skip
     * it.
     */
    override fun onPageEmpty() {
        if (!UserSession.isLogin() && emptyBinding != null) {
            // binding is null unless the wrapper layout was created; without it the default
            // empty state is shown.
            emptyBinding?.emptyContainer?.visibility = View.VISIBLE
        } else {
            super.onPageEmpty()
        }
        songViewModel.likeState.value = Pair(arrayOf<String>(), false)
    }

    override fun onVisibleExtra() {
        super.onVisibleExtra()
        // Redraws the rows each time the page becomes visible again.
        adapter.notifyDataSetChanged()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        ShadowStyleBuilder(context)
            .setShadowRadius(12F)
            .setShadowOffset(12F)
            .setDashed(false)
            .setGradientEnabled(false)
            .setStrokeWidth(0.5F)
            .setColorResId(R.color.divider_color)
            .build()

    /**
     * The request URL is set only for logged-in users, and before the base call runs.
     */
    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        if (UserSession.isLogin()) {
            // 设置数据请求地址
            setRequest(ApiUrls.recentPlayList())
        }

        super.restoreItemState(view, savedInstanceState)

        pageLoadingView.setEmptyInfo(R.string.collect_empty)

        // 本地数据
        if (UserSession.isLogin()) {
            return
        }

        // 下拉刷新 和 加载更多 禁用
        setRefreshEnabled(false)
        setLoadMoreEnabled(false)

        // 直接获取本地数据
        val list = RecentSongDao.getAll()
        // With an empty local store the page stays as the base call left it.
        if (list.isNullOrEmpty()) {
            return
        }

        // Copied into a MutableList<Any> because applyData appends the tip row to it.
        val songList =  ArrayList<Any>(list)
        applyData(true, songList)
    }

    /**
     * 用户未登录且本地最近播放列表为空时，用空布局包裹列表视图
     */
    override fun createItemView(parent: ViewGroup?): View? {
        val itemView = super.createItemView(parent)
        if (UserSession.isLogin()) {
            return itemView
        }
        val list = RecentSongDao.getAll()
        if (list.isNullOrEmpty()) {
            val binding = LayoutRecentEmptyBinding.inflate(LayoutInflater.from(context))
            // Kept so onPageEmpty can later reveal emptyContainer instead of the default empty
            // view.
            this.emptyBinding = binding

            // 点击登录
            com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(binding.loginButton) { UserSession.login() }

            // 将列表视图加入空布局
            binding.root.addView(itemView, 0)
            // The list view sits at index 0 of the wrapper's root.
            return binding.root
        }
        return itemView
    }

    override fun isEmpty(): Boolean {
        // Tip rows count as data, so a list that holds only a tip row is not empty.
        return dataList.isNullOrEmpty()
    }

    override fun clearAll() {
        // Only asks the view model to refresh like states; dataList is not touched here.
        songViewModel.refreshLikeStates()
    }
}
