/*
 * Shows one singer's detail page. The singer id arrives as an intent extra and drives two things:
 * a singer load in the activity's view model, and a song-list fragment placed in the scroll
 * container. The loaded singer then fills the header views through a LiveData observer. Collapsing
 * the app bar cross-fades the title bar against the background image. Clicks go through one
 * debounced listener, and a main-thread event subscription animates added songs toward a player
 * view attached outside the bound layout.
 */
package com.daltatra.music.ui.singer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.ad.click.ClickArea
import app.music.SongItemHelper
import state.ArgKeys
import api.ApiUrls
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.music.R
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivitySingerDetailBinding
import com.daltatra.music.viewmodel.SingerViewModel
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import java.io.Serializable
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SingerDetailActivity : BaseActivity<SingerViewModel, ActivitySingerDetailBinding>(),
    View.OnClickListener {
    private val songViewModel by viewModels<SongViewModel>()
    private var singerId: String? = null
    private var musicPlayerView: MusicPlayerView? = null

    companion object SingerDetailLauncher {
        private const val singerKeyExtra = "singerKey"

        /**
         * Shared by start and restoreState, so the writer and reader of the extra can never use
         * different keys.
         */
        val extraKey: String
            get() = singerKeyExtra

        fun start(context: Context, singerId: String?) {
            // A null id opens nothing, so the page is never started without a singer id.
            if (singerId == null) return
            val intent = Intent(context, SingerDetailActivity::class.java)
            intent.putExtra(extraKey, singerId)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTranslucentStatusBar(this, 0)
        window.decorView.apply {
            // Assigning the field replaces any other system UI flags with hide-navigation alone.
            systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * The status bar is translucent, so the background image is pushed down and the title bar
     * padded by its height to keep both below it.
     */
    private fun setupToolbarInsets() {
        val statusHeight = StatusBarHelper.getStatusBarHeight(this)
        // 应用状态栏高度作为顶部边距
        binding.backgroundImage.apply {
            // The cast requires backgroundImage to sit directly in a CoordinatorLayout, otherwise
            // it throws ClassCastException.
            layoutParams = (layoutParams as CoordinatorLayout.LayoutParams).also {
                it.topMargin = statusHeight
            }
            ClickUtils.applySingleDebouncing(this, this@SingerDetailActivity)
        }
        binding.apply {
            titleBar.setPadding(0, statusHeight, 0, 0)
            titleBar.setOnTitleClickListener(this@SingerDetailActivity)
        }
    }

    private fun setupAppBarListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            updateTitleAlpha(appBarLayout, verticalOffset)
        })
    }

    /**
     * verticalOffset is 0 when expanded and grows negative while collapsing. The title bar height
     * is subtracted so the title is fully opaque once only its height of header remains. Example:
     * a scroll range of 500 with a title bar of 100 gives 400, so any offset of -400 or beyond
     * counts as collapsed.
     */
    private fun updateTitleAlpha(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Before layout the measured height is 0, so the full scroll range is used.
        val titleBarHeight = binding.titleBar.measuredHeight
        val totalScrollRange = appBarLayout.totalScrollRange - titleBarHeight

        when {
            // 完全折叠状态
            abs(verticalOffset) >= totalScrollRange -> {
                binding.titleBar.alpha = 1f
                binding.backgroundImage.alpha = 0f
            }
            // 中间状态，渐变
            abs(verticalOffset) >= totalScrollRange / 2 -> {
                // Integer halving. With totalScrollRange 400, the fade starts at offset 200 and an
                // offset of 250 gives (250 - 200) / 200 = 0.25.
                binding.titleBar.alpha = (abs(verticalOffset) - totalScrollRange / 2) / (totalScrollRange / 2f)
                // The two alphas always sum to 1 during the fade.
                binding.backgroundImage.alpha = 1 - binding.titleBar.alpha
            }
            // 展开状态
            else -> {
                binding.titleBar.alpha = 0f
                binding.backgroundImage.alpha = 1f
            }
        }
    }

    /**
     * Insets and the app-bar listener are set up before data loads. With no id extra, nothing is
     * loaded and the header keeps its layout defaults.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        setupToolbarInsets()
        setupAppBarListener()
        (binding.root.parent as? ViewGroup)?.let {
            // If the root has no ViewGroup parent, musicPlayerView stays null and onMusicAdd does
            // nothing.
            musicPlayerView = MusicPlayerView.createAndAttach(it)
        }
        ClickUtils.applySingleDebouncing(arrayOf<View>(binding.singerInfo, binding.playAll), this)
        singerId = intent.getStringExtra(SingerDetailLauncher.extraKey)
        singerId?.let {
            viewModel.loadSinger(it)
            showSongList(it)
        }
    }

    override fun initView() {
        super.initView()
        // playAll is made visible here, only once a singer has arrived. The singer is also stored
        // as the singerInfo tag.
        viewModel.singerLiveData.observe(this) { singer ->
            singer.let {
                binding.singerInfo.tag = it
                ImageLoader.load(this, singer.singerImage, binding.avatarImage, 0, ImageView.ScaleType.CENTER_CROP, R.mipmap.image_music_default)
                binding.titleBar.setTitleText(singer.singerName)
                binding.introText.text = singer.singerName
                binding.nameText.text = singer.singerDesc
                binding.followText.text = StringUtils.getString(R.string.total_music, it.singerMusicNum)
                binding.playAll.visibility = View.VISIBLE
                binding.playAll.text = StringUtils.getString(R.string.play_all_with_number, it.singerMusicNum)
            }
        }
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    private fun showSongList(key: String) {
        // Skips adding when the container already holds a fragment, so a second restore cannot
        // stack two song lists.
        if (supportFragmentManager.findFragmentById(R.id.scroll_container) != null) return
        val newFragment: Fragment = SongListFragment()
        val bundle = Bundle().apply {
            putInt("song_add_type", 115)
            putString(ArgKeys.requestKey(), ApiUrls.singerSongs())
            putString("empty_tip", getString(R.string.sheet_empty))
            // The song list request gets the singer id under "key"; the map is cast to
            // Serializable to go into the bundle.
            putSerializable(ArgKeys.paramsKey(), mapOf("key" to key) as Serializable)
        }
        newFragment.arguments = bundle
        // The commit runs synchronously, so the fragment is in place before restoreState returns.
        supportFragmentManager.beginTransaction().add(R.id.scroll_container, newFragment).commitNowAllowingStateLoss()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back, R.id.title_bar -> {
                finish()
            }
            R.id.play_all -> {
                // singerId is null here if the page was opened without the extra.
                songViewModel.allSingerSongs(singerId)
                SongItemHelper.postFlyEvent(binding.playAll, 0)
            }
            R.id.singer_info -> {
                // Does nothing until the singer has loaded.
                viewModel.singerLiveData.value?.let {
                    SingerIntroDetailActivity.start(this, it)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(event: ClickArea) {
        // Events still arrive while paused, so the fly-in animation is skipped then.
        if (isPaused) return
        musicPlayerView?.let {
            SongItemHelper.startAddAnimation(
                event.startLoc, event.clickSize, it, event.type, true)
        }
    }
}
