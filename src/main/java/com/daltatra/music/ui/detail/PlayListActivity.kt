/*
 * Presents the player's play queue as a bottom panel, listing PlayerManager.instance.playList in a
 * RecyclerView through a MultiTypeAdapter whose PlayListAdapter gets the SongViewModel.
 * restoreState builds the adapter, click handlers and decoration. initView subscribes to the
 * player's playListLiveData and to the view model's downloadState and songInfo. Each of these
 * refreshes the list, and some also recompute the header's mode label, song count and VIP count
 * from the shared play list. The panel closes itself when the list empties, or when the user
 * confirms clearing, which also wipes the stored queue and stops playback.
 */
package com.daltatra.music.ui.detail

import app.ui.adapter.PlayListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.daltatra.music.R
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivityPlayListBinding
import com.daltatra.music.player.PlayMode
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import app.select.AbstractSelectHandler
import app.message.TipDialog
import app.music.MusicTrack
import app.shape.ShadowStyleBuilder
import app.storage.PlayQueueDao

class PlayListActivity : BaseActivity<SongViewModel, ActivityPlayListBinding>() {

    override fun needTitleBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown as a bottom panel covering 70% of the screen height
        val window = window
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Integer math: with ScreenUtils.getScreenHeight() at 2340 the height is 2340 * 7 / 10 = 1638.
        // Multiplying first keeps the fraction from being dropped before scaling.
        lp.height = ScreenUtils.getScreenHeight() * 7 / 10
        // Reassigning the attributes is what applies the changed gravity, width and height to the
        // window.
        window.attributes = lp
        // Hides the navigation bar while this window is shown.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        val adapter = MultiTypeAdapter()
        adapter.register(MusicTrack::class.java, PlayListAdapter(viewModel))
        val playerManager = PlayerManager.instance
        // Items are set only here; later handlers just call notifyDataSetChanged, so they rely on
        // this list reflecting the player's later changes.
        adapter.items = playerManager.playList

        // Tapping the title shows the label for the player's nextRepeatMode.
        ClickUtils.applySingleDebouncing(viewBinding.titleText) { v ->
            updatePlayModeView(playerManager.nextRepeatMode)
        }
        // The initial label reflects the current mode.
        updatePlayModeView(playerManager.playMode)

        // Tapping the cover image asks before clearing the whole queue.
        ClickUtils.applySingleDebouncing(viewBinding.coverImage) { v ->
            showClearDialog()
        }

        ClickUtils.applySingleDebouncing(viewBinding.playAllButton) { v ->
            startActivity(Intent(this, MusicVipActivity::class.java))
        }

        val rv: RecyclerView = viewBinding.songRecycler
        rv.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))

        // Dashed divider drawn between rows by the decoration.
        val decoration = ShadowStyleBuilder(this)
            .setShadowRadius(12f)
            .setShadowOffset(12f)
            .setDashed(true)
            .setGradientEnabled(false)
            .setStrokeWidth(0.5f)
            .setColorResId(R.color.divider_color)
            .build()
        rv.addItemDecoration(decoration)
        rv.setAdapter(adapter)

        // Each media URL value is handed to AbstractSelectHandler.dispatch along with this
        // activity.
        viewModel.mediaUrls.observe(
            this,
            Observer { AbstractSelectHandler.dispatch(this, it!!) })

        updateVipSongTip()
    }

    override fun initView() {
        super.initView()
        // Event id 2 refreshes the list and then either closes the panel or redraws the header; id
        // 11 only refreshes; other ids are ignored.
        PlayerManager.instance.playListLiveData.observe(this, Observer {
            when (it.eventId) {
                2 -> {
                    viewBinding.songRecycler.adapter?.notifyDataSetChanged()
                    // Close the panel once the play list has been emptied
                    if ((viewBinding.songRecycler.adapter as MultiTypeAdapter).items
                            .isEmpty()
                    ) {
                        finish()
                    } else {
                        updatePlayModeView(PlayerManager.instance.playMode)
                    }
                }
                11 -> {
                    viewBinding.songRecycler.adapter?.notifyDataSetChanged()
                }
            }
        })
        // The pair's first value is matched against mediaKey and its second is stored as
        // isCollected on the first match; with no match nothing is redrawn.
        viewModel.downloadState.observe(this,
            Observer<Pair<String, Boolean>> {
                val first = it.first
                val mediaUrls = PlayerManager.instance.playList
                mediaUrls.firstOrNull { media ->
                    val url = media.mediaKey
                    first == url
                }?.let { media ->
                    media.isCollected = it.second
                    viewBinding.songRecycler.adapter?.notifyDataSetChanged()
                }
            })
        // A removed song is taken out of both the player and the persisted queue, then the list,
        // song count and VIP count are all redrawn.
        viewModel.songInfo.observe(this, Observer {
            val manager = PlayerManager.instance
            manager.removeAt(manager.playList.indexOfFirst { media ->
                media.mediaKey == it.mediaKey
            })
            PlayQueueDao.removeByMediaKey(it.mediaKey)
            viewBinding.songRecycler.adapter?.notifyDataSetChanged()
            updatePlayModeView(PlayerManager.instance.playMode)
            updateVipSongTip()
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the panel shows the playing song.
        scrollToCurrentSong()
    }

    /**
     * The stored queue is cleared before playback stops and the panel closes.
     */
    private fun stopAndFinish() {
        PlayQueueDao.clearAll()
        PlayerManager.instance.stop()
        finish()
    }

    private fun scrollToCurrentSong() {
        val repeatIndex = PlayerManager.instance.currentIndex
        // currentIndex works as an adapter position because the adapter's items come from the same
        // playList.
        viewBinding.songRecycler.scrollToPosition(repeatIndex)
    }

    private fun updatePlayModeView(playMode: PlayMode) {
        val strId: Int
        val iconId: Int
        // Any mode other than RANDOM or SINGLE_CYCLE falls back to the list-cycle label and icon.
        when (playMode) {
            PlayMode.RANDOM -> {
                strId = R.string.play_random_num
                iconId = R.mipmap.icon_random
            }
            PlayMode.SINGLE_CYCLE -> {
                strId = R.string.play_single_cycle
                iconId = R.mipmap.icon_single_cycle
            }
            else -> {
                strId = R.string.play_list_cycle
                iconId = R.mipmap.icon_list_cycle
            }
        }
        // The string is formatted with the queue size, e.g. 12 queued tracks give the list-cycle
        // text with 12.
        viewBinding.titleText.text =
            StringUtils.getString(strId, PlayerManager.instance.playList.size)
        viewBinding.titleText
            .setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    /**
     * Counts only tracks with isVipSong set; for example 3 VIP tracks among 10 shows 3.
     */
    private fun updateVipSongTip() {
        viewBinding.countText
            .text = getString(
            R.string.num_of_vip_song_tip,
            PlayerManager.instance.playList.filter { it.isVipSong }.size
        )
    }

    private fun showClearDialog() {
        val dialog = TipDialog(this)
        // The positive button only dismisses; clearing is on the negative button.
        dialog.setPositiveButton(R.string.cancel) { v -> dialog.dismiss() }
        dialog.setNegativeButton(R.string.clear) { v ->
            dialog.dismiss()
            stopAndFinish()
        }
        dialog.setDialogTitle(R.string.clear)
        dialog.setMessage(R.string.clear_playing_tip)
        dialog.show()
    }
}
