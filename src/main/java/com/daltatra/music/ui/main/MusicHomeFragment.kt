/*
 * Builds the music home screen: it pads the root below the status bar, attaches a floating player
 * view, sets up a three-page tab pager and hands the stored play queue to the shared player. The
 * pager pages come from a position switch, and user swiping is turned off, so pages change through
 * the tabs or through IntBox events. EventBus events on the main thread drive both page switching
 * and an add animation that flies toward the player view. The tab presenter is created lazily on
 * first use and released in onDestroy.
 */
package com.daltatra.music.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.music.R
import com.daltatra.music.base.fragment.SimpleFragment
import com.daltatra.music.databinding.LayoutFragmentMusicHomeBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.search.MusicSearchActivity
import com.daltatra.music.utils.PagerTabPresenter
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import app.ad.click.ClickArea
import app.ad.click.IntBox
import app.music.SongItemHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.PlayQueueDao

class MusicHomeFragment : SimpleFragment<LayoutFragmentMusicHomeBinding>() {

    /**
     * Set in onViewCreated only when the root view is a ViewGroup; while it stays null, onMusicAdd
     * plays no animation.
     */
    private var playerView: MusicPlayerView? = null

    private val songViewModel: SongViewModel by activityViewModels()
    /**
     * Lazy, so the binding is not read until setupTabs runs after the view exists.
     */
    private val presenter by lazy { PagerTabPresenter(binding.musicTabs, binding.musicPager) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, StatusBarHelper.getStatusBarHeight(requireContext()), 0, 0)
        if (view is ViewGroup) {
            playerView = MusicPlayerView.createAndAttach(view)
        }
        setupTabs()
        // 获取当前播放歌曲信息
        val playQueue = PlayQueueDao.getAll()
        // Resumes at the queue entry flagged as playing; with flags [false, true, false] this
        // gives 1, and with no flagged entry the -1 result falls back to 0.
        var position = playQueue.indexOfFirst { it.isPlaying }
        if (position == -1) position = 0
        songViewModel.syncLocalSongs()
        PlayerManager.instance.playMusicList(playQueue, position)
    }

    private fun setupTabs() {
        val tabs = StringUtils.getStringArray(R.array.music_home_tabs)
        presenter.attachFragment(this, tabs, object : PagerTabPresenter.TabListener {
            // Position 1 gives rankings and 2 gives sheets; 0 or any other value gives
            // MusicFragment, so the order of the tab titles array must match.
            override fun createFragment(position: Int): Fragment = when (position) {
                1 -> MusicRankingFragment()
                2 -> MusicSheetFragment()
                else -> MusicFragment()
            }
        })
    }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        PlayerManager.instance.initialize(requireContext())
        // Swiping between pages is disabled.
        binding.musicPager.isUserInputEnabled = false
        // Debounced, so several quick taps on the header open the search screen only once.
        ClickUtils.applySingleDebouncing(binding.headerText) { openSearch(it) }
    }

    private fun openSearch(view: View) {
        startActivity(Intent(context, MusicSearchActivity::class.java))
    }

    override fun onLoggedOut() {
        super.onLoggedOut()
        // Logging out resets the shared player.
        PlayerManager.instance.reset()
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // The animation runs only while this fragment is visible and the player view exists.
        if (visibleState && playerView != null) {
            SongItemHelper.startAddAnimation(event.startLoc, event.clickSize, playerView!!, event.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChange(event: IntBox) {
        // Ignores indexes outside the tab range; with 3 tabs only 0 to 2 switch pages, and -1 or 3
        // do nothing.
        if (event.value >= 0 && event.value < binding.musicTabs.tabCount) {
            binding.musicPager.setCurrentItem(event.value, true)
        }
    }

}
