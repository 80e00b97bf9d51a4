/*
 * Runs a keyword search over collected songs and shows the results in an inherited paged list,
 * with a mini player view attached over the page. The inherited list and loading views are placed
 * below the search bar, and the IME search key and the search button both lead to onClick, which
 * clears the list and calls loadData. setData appends one EmptyTipConfig footer to non-empty
 * results and updates a visible count of MusicTrack rows. LiveData observers and an EventBus
 * subscriber refresh the list or animate the player as external events arrive.
 */
package com.daltatra.music.ui.collect

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout

import app.music.SongItemHelper
import api.ApiUrls
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.NormalTipBinder
import app.ui.adapter.SongActionListener
import app.ui.adapter.SongItemBinder
import app.ad.click.ClickArea
import app.ui.ext.removeFromParent
import app.music.EmptyTipConfig
import app.music.MusicTrack
import app.music.TimedTipItem
import app.select.AbstractSelectHandler

import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.base.library.view.PageLoadingView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.music.R
import com.daltatra.music.base.activity.DefaultMultiListActivity
import com.daltatra.music.databinding.ActivityCollectSearchBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.search.MusicSearchActivity
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView

import java.lang.reflect.Type

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectSearchActivity : DefaultMultiListActivity<MusicTrack>(), View.OnClickListener, SongActionListener {

    private val songViewModel: SongViewModel by viewModels()
    private var musicPlayerView: MusicPlayerView? = null
    private var pageBinding: ActivityCollectSearchBinding? = null

    fun getViewModel(): SongViewModel {
        return songViewModel
    }

    override fun getDataType(): Type {
        return object : TypeToken<List<MusicTrack>>() {}.type
    }

    override fun getContentView(): View? {
        val sourceView = super.getContentView()
        pageBinding = ActivityCollectSearchBinding.inflate(layoutInflater)
        // The inherited list view is nested inside this screen's root, so the root returned here
        // is what the screen displays.
        pageBinding?.root?.addView(sourceView, createBottomLayoutParams())
        return pageBinding?.root
    }

    override fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {
        super.onPageLoadingCreated(pageLoadingView)
        // A view that already has a parent cannot be added to another one, so it is detached
        // before being placed under the search bar.
        pageLoadingView.removeFromParent()
        pageBinding?.root?.addView(pageLoadingView, createBottomLayoutParams())
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    override fun restoreState(bundle: Bundle?) {
        val source = ApiUrls.collectSearchUrl()
        // The request source is set before super.restoreState, so anything the base does there
        // already sees this endpoint.
        setRequest(source)
        super.restoreState(bundle)
        pageBinding?.root?.let { root ->
            musicPlayerView = MusicPlayerView.createAndAttach(root)
        }
        // Single debouncing drops rapid repeat taps on the back and search buttons; both are
        // handled in onClick.
        ClickUtils.applySingleDebouncing(arrayOf<View?>(pageBinding?.imageBack, pageBinding?.search), this)
        pageBinding?.searchInput?.requestFocus()
        pageBinding?.searchInput?.setOnEditorActionListener { _, id, _ ->
            return@setOnEditorActionListener if (id == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard's search action reuses the search button's click, so both go
                // through the same keyword check and reload.
                pageBinding?.search?.performClick()
                true
            } else {
                false
            }
        }
        setupSearchTip()
        showNormalTip()
    }

    private fun setupSearchTip() {
        val text = SpannableStringBuilder(getString(R.string.collect_search_tip))
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(Intent(this@CollectSearchActivity, MusicSearchActivity::class.java))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.blue)
                ds.isUnderlineText = false
            }
        }
        // The link covers the tip text from this index to its end
        val startIndex = 8
        text.setSpan(span, startIndex, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        pageBinding?.searchTip?.movementMethod = LinkMovementMethod.getInstance()
        pageBinding?.searchTip?.text = text
    }

    private fun showNormalTip() {
        val item = TimedTipItem().apply {
            mTips = getString(R.string.collect_search_normal_tip)
            start = 11
            end = mTips!!.length
            action = {
                startActivity(Intent(this@CollectSearchActivity, MusicSearchActivity::class.java))
            }
        }
        // This calls super.setData directly, skipping this class's override, so the starting tip
        // gets no footer and no result count.
        super.setData(true, mutableListOf<Any>(item))
    }

    override fun setData(isRefresh: Boolean, data: MutableList<Any>?) {
        // The old size is read before removal, so the footer's old index is reported; with four
        // items, index 3 is removed.
        val initializeSize = getData().size
        // Keep only one footer item, always at the end of the list
        if (getData().isNotEmpty()) {
            // The old footer is removed only when new data is arriving; an empty page leaves it in
            // place.
            if (!data.isNullOrEmpty() && getData().lastOrNull() is EmptyTipConfig) {
                getData().removeLast()
                createAdapter().notifyItemRemoved(initializeSize - 1)
            }
        }
        if (!data.isNullOrEmpty()) {
            (data as MutableList<Any>).add(EmptyTipConfig())
        }
        super.setData(isRefresh, data)
        pageBinding?.resultGroup?.visibility = View.VISIBLE
        pageBinding?.searchResult?.text = StringUtils.getString(
            R.string.collect_search_result,
            getData().filterIsInstance<MusicTrack>().size
        )
    }

    private fun createBottomLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            topToBottom = R.id.bottom_line
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Fills the space from below bottom_line to the bottom of the parent, across its full
            // width.
            constrainedHeight = true
        }
    }

    override fun setupAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        // Passing this as removeListener routes row removals to onSongRemoved.
        val songItemBinder = SongItemBinder(this, getViewModel(), removeListener = this)
        multiTypeAdapter.let {
            it.register(MusicTrack::class.java, songItemBinder)
            it.register(EmptyTipConfig::class.java, EmptyTipBinder())
            it.register(TimedTipItem::class.java, NormalTipBinder())
        }
    }

    override fun initView() {
        super.initView()
        PlayerManager.instance.playListLiveData.observe(this) {
            // Only playlist events with id 2 rebind every row.
            if (it.eventId == 2) {
                createAdapter().notifyDataSetChanged()
            }
        }
        getViewModel().mediaUrls.observe(this) {
            // A null URL list is passed on as an empty list.
            AbstractSelectHandler.dispatch(this, it.orEmpty())
        }
        getViewModel().downloadState.observe(this) { state ->
            getData().removeAll {
                it is MusicTrack && it.mediaKey == state.first
            }
            createAdapter().notifyDataSetChanged()
        }
    }

    override fun loadData(isRefresh: Boolean) {
        val keyword = pageBinding?.searchInput?.text?.trim()
        // A blank keyword trims to empty, so no request is made and the list is left unchanged.
        if (keyword.isNullOrEmpty()) {
            return
        }
        setRequestParams(
            mapOf(
                "keyWord" to keyword,
                "sortType" to 0
            )
        )
        val emptyTip = StringUtils.getString(
            R.string.search_empty_tip,
            keyword,
            StringUtils.getString(R.string.song)
        )
        // The empty tip names the searched keyword and is set before the request begins.
        showEmptyTip(emptyTip)
        super.loadData(isRefresh)
    }

    override fun onSongRemoved(songModel: MusicTrack) {
        // The removed track is not taken out of the list here; only its media key is handed to the
        // view model.
        getViewModel().loadMediaExtra(songModel.mediaKey)
    }

    /**
     * EventBus calls this on the main thread; if the player view has not been created yet, no
     * animation runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(e: ClickArea) {
        musicPlayerView?.let { player ->
            SongItemHelper.startAddAnimation(e.startLoc, e.clickSize, player, e.type)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.image_back -> finish()
            R.id.search -> {
                val keyword = pageBinding?.searchInput?.text?.trim()
                if (!keyword.isNullOrEmpty()) {
                    pageBinding?.searchInput?.clearFocus()
                    pageBinding?.searchInput?.let { KeyboardUtils.hideSoftInput(it) }
                    // Old results are cleared first, so the refresh load starts from an empty
                    // list.
                    createAdapter().replaceData(null)
                    loadData(true)
                }
            }
        }
    }
}
