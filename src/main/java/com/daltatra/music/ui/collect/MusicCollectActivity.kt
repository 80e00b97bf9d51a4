/*
 * Shows the user's collected tracks as a paged multi-type list, with play-all, sort and search
 * actions and a floating player view over the page. getContentView inflates the page layout and
 * nests the base content view under its bottom_line view. restoreState sets the request endpoint
 * and the current sort before the base class restores. setData keeps exactly one EmptyTipConfig
 * footer after the loaded tracks and updates the play-all count. LiveData observers and an
 * EventBus subscriber refresh rows, dispatch media URLs, drop tracks by media key and animate
 * added songs into the player view.
 */
package com.daltatra.music.ui.collect

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import api.ApiUrls
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SongActionListener
import app.ui.adapter.SongItemBinder
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.music.R
import com.daltatra.music.base.activity.DefaultMultiListActivity
import com.daltatra.music.databinding.ActivityMusicCollectBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import com.daltatra.music.widget.dialog.OrderDialog
import app.ad.click.ClickArea
import app.select.AbstractSelectHandler
import app.music.SongItemHelper
import app.music.EmptyTipConfig
import app.music.MusicTrack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

class MusicCollectActivity : DefaultMultiListActivity<MusicTrack>(), View.OnClickListener,
    SongActionListener {

    /**
     * Null until getContentView inflates it; every use goes through safe calls, so any view access
     * before then is skipped.
     */
    private var pageBinding: ActivityMusicCollectBinding? = null
    val viewModel2 by viewModels<SongViewModel>()
    /**
     * Attached to the page root in restoreState; while null, onMusicAdd does nothing.
     */
    private var playerView: MusicPlayerView? = null

    /**
     * Sent to the server as "sortType"; starts at 0 and changes only through the sort dialog.
     */
    private var sortType: Int = 0

    override fun restoreState(savedInstanceState: Bundle?) {
        // Set before super.restoreState so the base class has the endpoint and sort parameters
        // when it restores.
        setRequest(ApiUrls.collectList(), buildSortParams(sortType))
        super.restoreState(savedInstanceState)
        setTitle(R.string.music_collect)
        showEmptyInfo(R.string.collect_empty)
        pageBinding?.root?.let { playerView = MusicPlayerView.createAndAttach(it) }
        ClickUtils.applySingleDebouncing(arrayOf<View?>(pageBinding?.playAll, pageBinding?.sort, pageBinding?.search), this)
    }

    override fun setData(isRefresh: Boolean, data: MutableList<Any>?) {
        // Captured before removal so the notify call gets the old last index.
        val beforeSize = this.data.size
        val data2 = this.data
        // Keep only one footer item at the end of the list
        if (data2.isNotEmpty()) {
            // The old footer is removed only when the incoming page has items. Example: current
            // [t1, t2, tip] and page [t3] removes tip at index 2, then the page becomes [t3, tip].
            if (!data.isNullOrEmpty() && this.data.last() is EmptyTipConfig) {
                this.data.removeLast()
                adapter.notifyItemRemoved(beforeSize - 1)
            }
        }
        if (!data.isNullOrEmpty()) {
            // This mutates the incoming page list itself.
            data.add(EmptyTipConfig())
        }
        super.setData(isRefresh, data)
        if (this.data.isNotEmpty()) {
            pageBinding?.actionGroup?.visibility = View.VISIBLE
            pageBinding?.playAll?.text = StringUtils.getString(
                R.string.play_all_with_number,
                this.data.filterIsInstance<MusicTrack>().size
            )
        } else {
            pageBinding?.actionGroup?.visibility = View.GONE
        }
    }

    override fun setupAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(
            MusicTrack::class.java,
            SongItemBinder(this, viewModel2, removeListener = this)
        )
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    override fun getDataType(): Type {
        return object : TypeToken<List<MusicTrack>>() {}.type
    }

    override fun onSongRemoved(songModel: MusicTrack) {
        // Passes only the track's media key to the view model; the list is not edited here.
        viewModel2.loadMediaExtra(songModel.mediaKey)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.play_all -> {
                val list =
                    data.filterIsInstance<MusicTrack>().filter { it.isShow == 1 }.toList()
                PlayerManager.instance.playMusicList(list, 0)
                SongItemHelper.postFlyEvent(pageBinding?.playAll, list.size)
            }

            R.id.sort -> {
                OrderDialog.show(this, sortType, object : OrderDialog.OnSelectListener {

                    override fun onSelect(type: Int) {
                        sortType = type
                        setRequestParams(buildSortParams(sortType))
                        // true reloads as a refresh, so paging starts over in the new order.
                        loadData(true)
                    }
                })
            }

            R.id.search -> {
                startActivity(Intent(this, CollectSearchActivity::class.java))
            }
        }
    }

    private fun buildSortParams(type: Int): Map<String, Int> {
        return mapOf("sortType" to type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // Events that arrive while paused are dropped, not queued.
        if (isPaused) return
        playerView?.let {
            SongItemHelper.startAddAnimation(
                event.startLoc,
                event.clickSize,
                it,
                event.type,
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val data = adapter.items
        if (data != null && data.isNotEmpty()) {
            // Full rebind so rows pick up any state that changed while the page was hidden.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        PlayerManager.instance.playListLiveData.observe(this) { event ->
            if (event.eventId == 2) {
                adapter.notifyDataSetChanged()
            }
        }
        viewModel2.mediaUrls.observe(this) { item ->
            AbstractSelectHandler.dispatch(this, item.orEmpty())
        }
        viewModel2.downloadState.observe(this) { c ->
            data.removeAll { it is MusicTrack && it.mediaKey == c.first }
            adapter.notifyDataSetChanged()
        }
    }

    override fun getContentView(): View? {
        val contentView = super.getContentView()
        pageBinding = ActivityMusicCollectBinding.inflate(layoutInflater)
        // -1 is MATCH_PARENT; with constrainedHeight, the content fills from bottom_line to the
        // parent bottom without overflowing.
        val params = ConstraintLayout.LayoutParams(-1, -1)
        params.topToBottom = R.id.bottom_line
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.constrainedHeight = true
        pageBinding?.root?.addView(contentView, params)
        // The base content now sits inside this root, so the root becomes the activity's view.
        return pageBinding?.root
    }
}
