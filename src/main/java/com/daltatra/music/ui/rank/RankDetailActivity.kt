/*
 * Shows the detail screen for one ranking playlist, whose PlaylistDetail arrives in the "tank"
 * extra written by Launcher.start. restoreState attaches a floating MusicPlayerView and then
 * builds one pager tab per category, and each tab hosts a RankListFragment for that category. The
 * tab presenter is created lazily on first use in setupTabs and is released in onDestroy.
 * Main-thread ClickArea events animate a song flying into the player view.
 */
package com.daltatra.music.ui.rank

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ad.click.ClickArea
import app.music.PlaylistDetail
import app.music.SongItemHelper
import com.blankj.utilcode.util.ColorUtils
import com.daltatra.music.R
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivityRankingDetailBinding
import com.daltatra.music.utils.PagerTabPresenter
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankDetailActivity : BaseActivity<SongViewModel, ActivityRankingDetailBinding>() {
    private var musicPlayer: MusicPlayerView? = null

    override fun restoreState(savedInstanceState: Bundle?) {
        // musicPlayer stays null until this runs, and onMusicAdd does nothing while it is null.
        musicPlayer = MusicPlayerView.createAndAttach(viewBinding.root)
        setupTabs()
    }

    private val presenter: PagerTabPresenter by lazy {
        PagerTabPresenter(viewBinding.rankTab, viewBinding.tabContainer)
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // Events that arrive while isPaused is true draw no animation.
        if (isPaused) return
        musicPlayer?.let {
            SongItemHelper.startAddAnimation(
                event.startLoc,
                event.clickSize,
                it,
                event.type,
                true
            )
        }
    }


    private fun setupTabs() {
        // The key must match the one written in Launcher.start.
        val detail = intent.getSerializableExtra("tank") as PlaylistDetail?
        setTitle(detail?.title)
        presenter.unselectedTextSize = 14f
        val categories = detail?.category
        // A null detail or an empty category list hides the tab strip and creates no pages.
        if (categories.isNullOrEmpty()) {
            viewBinding.rankTab.visibility = View.GONE
            return
        }
        // mapNotNull drops categories with a null name, so names can hold fewer entries than
        // categories.
        val names = categories.mapNotNull { it.name }.toTypedArray()
        // With exactly one category the strip is hidden, but that category's page is still created
        // and shown.
        viewBinding.rankTab.visibility = if (categories.size > 1) View.VISIBLE else View.GONE
        presenter.attachActivity(this, names, object : PagerTabPresenter.TabListener {
            override fun createFragment(position: Int): Fragment =
                RankListFragment.newInstance(categories[position])
            override fun getUnselectedTextColor(): Int = ColorUtils.getColor(R.color.orange)
        })
    }

    /**
     * A null detail is accepted: the title is then null and no tabs are built.
     */
    companion object Launcher {
        fun start(context: Context, detail: PlaylistDetail?) {
            val intent = Intent(context, RankDetailActivity::class.java)
            intent.putExtra("tank", detail)
            context.startActivity(intent)
        }
    }
}
