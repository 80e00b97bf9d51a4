/*
 * Lists the songs MusicLibrary reports as finished downloading, followed by one EmptyTipConfig
 * footer item, under a header with play-all, sort, search and download-queue controls.
 * getContentView builds its own ConstraintLayout root, and onPageLoadingCreated moves the loading
 * view and a MusicPlayerView into that root. A DownloadQueue, given this activity through
 * setListener, calls back with counts and progress; those callbacks update the downloading banner
 * and reload the list. LiveData from songViewModel and PlayerManager refresh rows in place, and an
 * EventBus subscription animates added songs toward the player view. The queue is reloaded from
 * the database on every resume and is stopped and cleared in onDestroy.
 */
package com.daltatra.music.ui.local

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ad.click.ClickArea
import app.music.EmptyTipConfig
import app.music.MusicTrack
import app.message.TipDialog
import app.music.MusicLibrary
import app.music.SongItemHelper
import app.select.AbstractSelectHandler
import app.state.QueueHolder
import app.storage.PlayQueueDao
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SongActionListener
import app.ui.adapter.SongItemBinder
import app.ui.ext.removeFromParent
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.base.library.view.PageLoadingView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.lzy.okgo.model.Progress
import com.daltatra.library.base.BaseBean
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.activity.MultiTypePageListActivity
import com.daltatra.music.base.viewmodel.DefaultRefreshViewModel
import com.daltatra.music.databinding.ActivityMusicCollectBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import com.daltatra.music.widget.dialog.OrderDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocalMusicActivity : MultiTypePageListActivity<DefaultRefreshViewModel<BaseBean>>(),
    View.OnClickListener, SongActionListener, LocalMusicCallbacks {
    val songViewModel by viewModels<SongViewModel>()
    /**
     * Download queue for this screen; its callbacks arrive through the overrides at the bottom of
     * the class.
     */
    private val downloadQueue = DownloadQueue()
    private var pageBinding: ActivityMusicCollectBinding? = null
    private var playerView: MusicPlayerView? = null
    /**
     * Current order, passed to OrderDialog as its starting selection. Orders 1, 2 and 3 sort the
     * tracks; 0 and any other value reload the library order.
     */
    private var sortType = 0
    override fun restoreState(data: Bundle?) {
        super.restoreState(data)
        // Paging and pull-to-refresh are off because loadData reads the whole list from
        // MusicLibrary in one call.
        setLoadMoreEnabled(false)
        setRefreshEnabled(false)
        setTitle(R.string.local_downloaded)
        showEmptyInfo(R.string.collect_empty)
        ClickUtils.applySingleDebouncing(
            arrayOf(pageBinding?.playAll, pageBinding?.sort, pageBinding?.search, pageBinding?.downloadAction),
            this
        )
        downloadQueue.setListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // Animates only while the activity is not paused, so an event posted while another screen
        // is in front is ignored here.
        if (!isPause()) {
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
    }

    override fun onResume() {
        super.onResume()
        // Rebinds rows that are already shown before the list is rebuilt, then clears the
        // library's new flags and reloads the queue from the database.
        if (!createAdapter().items.isNullOrEmpty())
            createAdapter().notifyDataSetChanged()
        MusicLibrary.clearNewFlags()
        downloadQueue.loadFromDatabase()
    }

    override fun loadData(isRefresh: Boolean) {
        val newData = mutableListOf<Any>()
        val songs = MusicLibrary
        newData.addAll(songs.getFinishedSongs())
        // When there are no finished songs and none downloading, the list is cleared and the
        // action group hidden, with no footer. If some songs are still downloading, the footer
        // path runs even with zero tracks.
        if (newData.isEmpty() && songs.getDownloadingSongs().isNullOrEmpty()) {
            createAdapter().replaceData(newData)
            showPageContent()
            pageBinding?.actionGroup?.visibility = View.GONE
            return
        }
        pageLoadingView.hide()
        // trailing footer item, excluded from the song count below
        newData.add(EmptyTipConfig())
        createAdapter().replaceData(newData)
        pageBinding?.actionGroup?.visibility = View.VISIBLE
        // The footer is the last item, so it is not counted: 3 tracks plus the footer make 4
        // items, and the label shows 3.
        pageBinding?.playAll?.text = StringUtils.getString(R.string.play_all_with_number, (newData.size - 1))
    }

    override fun getContentView(): View? {
        val view = super.getContentView()
        pageBinding = ActivityMusicCollectBinding.inflate(layoutInflater)
        // Width and height of -1 mean MATCH_PARENT. The list sits below bottom_line and reaches
        // the parent's bottom, and constrainedHeight keeps it inside those bounds.
        pageBinding?.root?.addView(
            view, ConstraintLayout.LayoutParams(-1, -1).apply {
                topToBottom = R.id.bottom_line
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                constrainedHeight = true
            })
        return pageBinding?.root
    }

    override fun onPageLoadingCreated(pageLoadingView: PageLoadingView) {
        super.onPageLoadingCreated(pageLoadingView)
        // The loading view is taken out of its default parent and placed in the same slot as the
        // list, so it covers only the list area. The player view is attached after it.
        pageLoadingView.removeFromParent()
        pageBinding?.root?.addView(
            pageLoadingView, ConstraintLayout.LayoutParams(-1, -1).apply {
                topToBottom = R.id.bottom_line
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                constrainedHeight = true
            }
        )
        pageBinding?.root?.let {
            playerView = MusicPlayerView.createAndAttach(it)
        }
    }

    override fun setupAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        // One binder per item type: MusicTrack rows and the trailing footer.
        multiTypeAdapter.register(
            MusicTrack::class.java,
            SongItemBinder(this, songViewModel, true, this)
        )
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    override fun initView() {
        super.initView()
        PlayerManager.instance.playListLiveData.observe(this) {
            if (it.eventId == 2) {
                createAdapter().notifyDataSetChanged()
            }
        }
        // Media URLs from the view model go to AbstractSelectHandler; a null value is sent as an
        // empty list.
        songViewModel.mediaUrls.observe(this) {
            AbstractSelectHandler.dispatch(this, it.orEmpty())
        }
        // Each pair carries a media key and a flag. The flag is written to isCollected on the
        // first track with that key, then the search stops.
        songViewModel.downloadState.observe(this) {
            val datas = getData()
            for (i in datas) {
                if (i is MusicTrack) {
                    if (i.mediaKey == it.first) {
                        i.isCollected = it.second
                        createAdapter().notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.play_all) {
            // Only MusicTrack items are played, so the footer is skipped. With no tracks, nothing
            // is played; otherwise playback starts at index 0.
            val songs = getData().filterIsInstance<MusicTrack>()
            val list = songs.toMutableList().ifEmpty {
                return
            }
            PlayerManager.instance.playMusicList(list, 0)
            SongItemHelper.postFlyEvent(pageBinding?.playAll, list.size)
        } else if (id == R.id.sort) {
            OrderDialog.show(this, sortType, object : OrderDialog.OnSelectListener {
                override fun onSelect(order: Int) {
                    sortType = order
                    val songs = getData().filterIsInstance<MusicTrack>()
                    val currentList =
                        songs.toMutableList()
                    // Orders 1 to 3 sort a copy of the tracks by a single key. sortBy is stable,
                    // so equal keys keep their current relative order. The new list holds only
                    // tracks, so the footer is absent until loadData runs again.
                    val sortedList = when (order) {
                        1 -> currentList.also {
                            if (it.size > 1) {
                                it.sortBy { song ->
                                    song.musicFirstChar
                                }
                            }
                        }

                        2 -> currentList.also {
                            if (it.size > 1) {
                                it.sortBy { song ->
                                    song.singerFirstChar
                                }
                            }
                        }

                        3 -> currentList.also {
                            if (it.size > 1) {
                                it.sortBy { song ->
                                    song.hot
                                }
                            }
                        }

                        else -> {
                            MusicLibrary.getFinishedSongs()
                        }
                    }
                    createAdapter().replaceData(sortedList)
                }
            })
        } else if (id == R.id.search) {
            startActivity(Intent(this, LocalSearchActivity::class.java))
        } else if (id == R.id.download_action) {
            // Does nothing when the user is logged out. When QueueHolder has items, the current
            // download is toggled; otherwise MusicVipActivity opens.
            if (UserSession.isLoggedIn()) {
                if (QueueHolder.hasItems()) {
                    downloadQueue.toggleCurrent()
                } else {
                    MusicVipActivity.start(this)
                }
            }
        }
    }

    override fun onCountChange(count: Int) {
        updateDownloadInfo(count)
    }

    override fun onSongRemoved(songModel: MusicTrack) {
        // The positive button is labelled cancel and only dismisses the dialog; the negative
        // button labelled delete performs the removal.
        val tipDialog = TipDialog(this)
        tipDialog.setDialogTitle(R.string.delete)
        tipDialog.setMessage(
            StringUtils.getString(
                R.string.delete_sure_tip,
                "<" + songModel.musicName + ">"
            )
        )
        tipDialog.setPositiveButton(R.string.cancel) { _ ->
            tipDialog.dismiss()
        }
        tipDialog.setNegativeButton(R.string.delete) { _ ->
            tipDialog.dismiss()
            // The song is removed by media key from the library, the player and the stored play
            // queue, and the list is then rebuilt.
            MusicLibrary.deleteMusic(songModel.mediaKey.orEmpty())
            PlayerManager.instance.removeByMediaKey(songModel.mediaKey)
            PlayQueueDao.removeByMediaKey(songModel.mediaKey)
            loadData(false)
        }
        tipDialog.show()
    }

    private fun updateDownloadInfo(count: Int) {
        // A count of zero or less hides the downloading banner.
        if (count <= 0) {
            pageBinding?.downloadingContent?.visibility = View.GONE
        } else {
            pageBinding?.downloadingContent?.visibility = View.VISIBLE
            pageBinding?.downloadStatusImage?.setImageResource(R.mipmap.icon_music_downloading)
            pageBinding?.downloadInfo?.text = getString(R.string.downloading_music_numbers, count)
            // The button shows pause while the queue reports a download running, and start
            // otherwise.
            if (downloadQueue.isCurrentDownloading())
                pageBinding?.downloadAction?.setText(R.string.pause_download_music)
            else
                pageBinding?.downloadAction?.setText(R.string.start_download_music)
            val datas = getData()
            val newData = datas.filterIsInstance<MusicTrack>()
            // With no tracks in the list, the page switches to its content view so the banner can
            // be seen.
            if (newData.isEmpty()) {
                showPageContent()
            }
        }
    }

    override fun onStart(progress: Progress?) {
        pageBinding?.downloadAction?.setText(R.string.pause_download_music)
    }

    /**
     * Every progress or finish callback updates the banner and rebuilds the whole list, so newly
     * finished songs and the play-all count appear as downloads complete.
     */
    override fun onProgress(count: Int, progress: Progress?) {
        updateDownloadInfo(count)
        loadData(true)
    }

    override fun onFinish(count: Int, progress: Progress?) {
        updateDownloadInfo(count)
        loadData(true)
    }

    override fun onStop(progress: Progress?) {
        pageBinding?.downloadAction?.setText(R.string.start_download_music)
    }

    override fun onDestroy() {
        // Stops the queue before the base class tears the activity down.
        downloadQueue.stopAndClear()
        super.onDestroy()
    }
}
