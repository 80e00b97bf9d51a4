/*
 * Shows recently played songs (tab 0) and sheets (tab 1) in a pager, with one clear button whose
 * visibility and label follow the selected tab's fragment. setupTabs builds the pager on restore
 * and again after login, releasing the previous attachment first. Two view-model observers
 * recompute the button's visibility from the matching fragment's isEmpty, and they rebuild the
 * tabs while the user is logged out. The clear dialog acts on whichever tab was selected when it
 * opened.
 */
package com.daltatra.music.ui.recent

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.utils.UserSession
import com.daltatra.music.R
import com.daltatra.music.base.activity.SimpleActivity
import com.daltatra.music.databinding.ActivityRecentBinding
import com.daltatra.music.utils.PagerTabPresenter
import com.daltatra.music.viewmodel.SheetViewModel
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import app.message.TipDialog
import app.ad.click.ClickArea
import app.music.SongItemHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import page.ClearablePage

class RecentActivity : SimpleActivity<ActivityRecentBinding>() {

    private val songViewModel: SongViewModel by viewModels()
    private val sheetViewModel: SheetViewModel by viewModels()
    private var musicPlayerView: MusicPlayerView? = null
    /**
     * Built on first use, so binding must already be inflated at that point.
     */
    private val pagerPresenter by lazy {
        PagerTabPresenter(binding.recentTab, binding.recentPager)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setTitle(R.string.recent_play)
        titleBar.setDividerVisible(false)
        // Kept as the target of the add animation; it stays null until here, so earlier ClickArea
        // events are dropped.
        musicPlayerView = MusicPlayerView.createAndAttach(binding.root)
        ClickUtils.applySingleDebouncing(binding.deleteList) {
            showClearDialog()
        }
        setupTabs(0)
    }

    override fun onLoginSuccess() {
        setupTabs(0)
    }

    override fun onDestroy() {
        pagerPresenter.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // Returns early while the player view is null.
        musicPlayerView ?: return
        SongItemHelper.startAddAnimation(
            event.startLoc,
            event.clickSize,
            musicPlayerView!!,
            event.type,
            true
        )
    }

    override fun initView() {
        super.initView()
        songViewModel.likeState.observe(this) {
            // Like changes refresh the button for the music tab only. Comparing with == false
            // means a missing fragment (null) hides the button.
            if (pagerPresenter.tabLayout.selectedTabPosition != 1) {
                binding.deleteList.isVisible =
                    (pagerPresenter.getFragment(0) as ClearablePage?)?.isEmpty() == false
            }
            // A true second value while logged out resets the pager to tab 0.
            if (it.second && !UserSession.isLoggedIn()) {
                setupTabs(0)
            }
        }
        sheetViewModel.keysLiveData.observe(this) {
            if (pagerPresenter.tabLayout.selectedTabPosition == 1) {
                binding.deleteList.isVisible =
                    (pagerPresenter.getFragment(1) as ClearablePage?)?.isEmpty() == false
            }
            // Null or empty keys while logged out rebuild the pager opened on tab 1.
            if (it.isNullOrEmpty() && !UserSession.isLoggedIn()) {
                setupTabs(1)
            }
        }
    }

    private fun setupTabs(index: Int) {
        // Releasing first lets setupTabs run again without stacking attachments.
        pagerPresenter.release()
        val tabs = StringUtils.getStringArray(R.array.recent_types)
        pagerPresenter.attachActivity(this, tabs, object : PagerTabPresenter.TabListener {
            override fun createFragment(position: Int): Fragment {
                // Position 1 gives the sheet page; every other position gives the music page.
                return if (position == 1) RecentSheetFragment() else RecentMusicFragment()
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, selecting tab 1 while sheets exist shows the button labelled
                // clear_recent_sheet.
                binding.deleteList.isVisible =
                    (pagerPresenter.getFragment(position) as ClearablePage?)?.isEmpty() == false
                if (position == 1) {
                    binding.deleteList.setText(R.string.clear_recent_sheet)
                } else {
                    binding.deleteList.setText(R.string.clear_recent_music)
                }
            }
        }, index)
    }

    private fun showClearDialog() {
        // Read once, so the confirm action clears the tab shown when the dialog opened.
        val position = pagerPresenter.tabLayout.selectedTabPosition
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.clear)
        dialog.setMessage(if (position == 1) R.string.clear_recent_sheet_tip else R.string.clear_recent_music_tip)
        // Here the positive slot is cancel and the negative slot performs the clear.
        dialog.setPositiveButton(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.clear) {
            dialog.dismiss()
            val fragment = pagerPresenter.getFragment(position)
            // Only the two recent fragment types are cast and cleared; any other page is left
            // alone.
            if (fragment is RecentMusicFragment || fragment is RecentSheetFragment) {
                (fragment as ClearablePage).clearAll()
            }
        }
        dialog.show()
    }

}
