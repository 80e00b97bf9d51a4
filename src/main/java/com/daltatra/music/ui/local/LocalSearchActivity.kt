/*
 * Searches the already downloaded songs locally by song or singer name and shows the matches in a
 * multi-type list. getContentView wraps the base list inside the page binding, and restoreState
 * wires the back and search buttons, the keyboard search key and the tips. A search click clears
 * the adapter and calls loadData, which filters MusicLibrary.getFinishedSongs and hands the result
 * to the overridden setData, which shows the count and appends an EmptyTipConfig footer. Tip items
 * and clickable spans open MusicSearchActivity for an online search. Deleting a song removes it
 * from the library, player, play queue and visible list, and ClickArea events drive an add
 * animation toward the player view.
 */
package com.daltatra.music.ui.local

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.NormalTipBinder
import app.ui.adapter.SongActionListener
import app.ui.adapter.SongItemBinder
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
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
import app.message.TipDialog
import app.ad.click.ClickArea
import app.ui.ext.removeFromParent
import app.music.EmptyTipConfig
import app.music.MusicTrack
import app.music.TimedTipItem
import app.music.MusicLibrary
import app.music.SongItemHelper
import app.select.AbstractSelectHandler
import app.storage.PlayQueueDao
import java.lang.reflect.Type
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list is redrawn with notifyDataSetChanged after deletions and playlist events.
 */
@SuppressLint("NotifyDataSetChanged")
class LocalSearchActivity : DefaultMultiListActivity<MusicTrack>(),
        View.OnClickListener, SongActionListener {

    private var pageBinding: ActivityCollectSearchBinding? = null

    private var playerView: MusicPlayerView? = null

    val songViewModel: SongViewModel by viewModels()

    /**
     * -1 is MATCH_PARENT, so the view fills the area below bottom_line, and constrainedHeight
     * keeps it within those constraints; both the list and the loading view use these params.
     */
    private fun createListParams(): ConstraintLayout.LayoutParams {
        val params = ConstraintLayout.LayoutParams(-1, -1)
        params.topToBottom = R.id.bottom_line
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.constrainedHeight = true
        return params
    }

    /** Makes the text from [start] to the end a link to the online search. */
    private fun createClickableText(text: String, start: Int): Spannable {
        val str = SpannableStringBuilder(text)
        // The span covers start to the end of the text, and SPAN_EXCLUSIVE_INCLUSIVE extends it
        // over text later inserted at the end.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@LocalSearchActivity, MusicSearchActivity::class.java))
            }

            // The link is drawn in blue with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorUtils.getColor(R.color.blue)
                ds.isUnderlineText = false
            }
        }, start, str.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return str
    }

    private fun showTips() {
        val timedTip = TimedTipItem()
        timedTip.mTips = getString(R.string.download_search_normal_tip)
        // start is fixed at 10 and end is the full tip length, and action opens the online search.
        timedTip.start = 10
        timedTip.end = timedTip.mTips!!.length
        timedTip.action = { startActivity(Intent(this, MusicSearchActivity::class.java)) }
        // super.setData is called directly, bypassing this class's override, so the tip gets no
        // result count or footer.
        super.setData(true, mutableListOf<Any>(timedTip))
    }

    private fun setupSearchTip() {
        // Without LinkMovementMethod, taps never reach the ClickableSpan's onClick.
        pageBinding?.searchTip?.movementMethod = LinkMovementMethod.getInstance()
        // The link begins at character 8 of the tip string.
        pageBinding?.searchTip?.text = createClickableText(getString(R.string.collect_search_tip), 8)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        pageBinding?.let {
            playerView = MusicPlayerView.createAndAttach(it.root)
        }
        // Single debouncing keeps a fast double tap from finishing or searching twice.
        ClickUtils.applySingleDebouncing(arrayOf<View?>(pageBinding?.imageBack, pageBinding?.search), this)
        pageBinding?.searchInput?.requestFocus()
        // The keyboard search key goes through the search button's click, so it takes the same
        // path of clearing focus, hiding the keyboard and reloading; returning true consumes the
        // action.
        pageBinding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pageBinding?.search?.performClick()
                true
            } else {
                false
            }
        }
        setupSearchTip()
        showTips()
    }

    override fun setData(refresh: Boolean, data: MutableList<Any>?) {
        // With 3 matches, the header shows 3 and the list becomes 3 tracks plus an EmptyTipConfig
        // footer, 4 items in all; null or empty data only hides the result group.
        if (!(data.isNullOrEmpty())) {
            pageBinding?.resultGroup?.visibility = View.VISIBLE
            pageBinding?.searchResult?.text = StringUtils.getString(R.string.collect_search_result, data.size)
            data.add(EmptyTipConfig())
        } else {
            pageBinding?.resultGroup?.visibility = View.GONE
        }
        super.setData(refresh, data)
    }

    /**
     * Each item class shown in the list is mapped to its binder here: tracks, the footer and the
     * timed tip.
     */
    override fun setupAdapter(adapter: BaseMultiTypeAdapter) {
        adapter.register(MusicTrack::class.java,
                SongItemBinder(this, songViewModel, true, this))
        adapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
        adapter.register(TimedTipItem::class.java, NormalTipBinder())
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the generic MutableList<MusicTrack> type at
        // runtime, which a plain class literal would lose.
        return object : TypeToken<MutableList<MusicTrack>>(){}.type
    }

    override fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {
        super.onPageLoadingCreated(pageLoadingView)
        // The loading view is moved out of its default parent into the binding root with the same
        // params, so it sits over the list area.
        pageLoadingView.removeFromParent()
        pageBinding?.root?.addView(pageLoadingView, createListParams())
    }

    override fun needTitleBar(): Boolean = false

    override fun onSongRemoved(songModel: MusicTrack) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.delete)
        dialog.setMessage(StringUtils.getString(R.string.delete_sure_tip, "<" + songModel.musicName + ">"))
        // The positive button, labelled cancel, only dismisses; the delete work is on the negative
        // button.
        dialog.setPositiveButton(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.delete) {
            dialog.dismiss()
            // The song is removed from the library, the player and the stored play queue, then
            // from this screen's list.
            MusicLibrary.deleteMusic(songModel.mediaKey.orEmpty())
            PlayerManager.instance.removeByMediaKey(songModel.mediaKey)
            PlayQueueDao.removeByMediaKey(songModel.mediaKey)
            // Every MusicTrack with that media key is removed, while tip and footer items stay.
            data.removeAll { it is MusicTrack && it.mediaKey == songModel.mediaKey }
            adapter.notifyDataSetChanged()
        }
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_back -> finish()
            R.id.search -> {
                pageBinding?.searchInput?.clearFocus()
                pageBinding?.searchInput?.let { KeyboardUtils.hideSoftInput(it) }
                // Clearing first means old results vanish even when the key is blank and loadData
                // does nothing.
                adapter.replaceData(null)
                loadData(true)
            }
        }
    }

    /**
     * Runs on the main thread because it animates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(e: ClickArea) {
        // Without a player view there is no target, so no animation is started.
        val mp = playerView ?: return
        val helper = SongItemHelper
        helper.startAddAnimation(e.startLoc, e.clickSize, mp, e.type)
    }

    override fun initView() {
        super.initView()
        PlayerManager.instance.playListLiveData.observe(this, Observer {
            // Only playlist events with eventId 2 trigger a full list redraw.
            if (it.eventId == 2) {
                adapter.notifyDataSetChanged()
            }
        })
        songViewModel.mediaUrls.observe(this, Observer {
            // A null URL list is passed on as an empty one.
            AbstractSelectHandler.dispatch(this, it.orEmpty())
        })
    }

    override fun getContentView(): View? {
        val contentView = super.getContentView()
        // The base content view is placed inside the inflated binding root, and that root becomes
        // the page.
        pageBinding = ActivityCollectSearchBinding.inflate(layoutInflater)
        pageBinding?.root?.addView(contentView, createListParams())
        return pageBinding?.root
    }

    override fun loadData(refresh: Boolean) {
        // The input is trimmed, so blank input leaves the page unchanged.
        val key = pageBinding?.searchInput?.text?.trim()
        if (!key.isNullOrEmpty()) {
            pageLoadingView.hide()
            // The empty-state text is prepared before filtering, with the key in the message and a
            // link to the online search from character 3.
            val baseTip = StringUtils.getString(R.string.search_empty_tip, key, StringUtils.getString(R.string.song))
            showEmptyTips(baseTip,
                    createClickableText(getString(R.string.download_search_empty_tip), 3))
            // viewBinding.d needs LinkMovementMethod so the span in the empty tip can receive
            // taps.
            pageLoadingView.viewBinding.d.movementMethod = LinkMovementMethod.getInstance()
            // The match is a case-sensitive substring test, so the key "Li" matches singer "Lily"
            // but not "lily", and a null name or singer never matches.
            val result = MusicLibrary.getFinishedSongs().filter { song ->
                song.musicName?.contains(key) == true || song.singerName?.contains(key) == true
            }
            val list = ArrayList<Any>()
            list.addAll(result)
            // refresh true replaces the list, and going through the override adds the count header
            // and footer.
            setData(true, list)
        }
    }
}
