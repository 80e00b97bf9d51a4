/*
 * Full-screen player detail screen: two tab pages driven by a PagerTabPresenter, over a blurred
 * singer image. initData offsets the guideline for the status bar, makes the cover image a back
 * button and builds the tabs. showPageLoading subscribes to player events and draws the first
 * background. Event 2 redraws the background and event 9 closes the screen.
 */
package com.daltatra.music.ui.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.music.R
import com.daltatra.music.base.activity.SimpleActivity
import com.daltatra.music.databinding.ActivityMusicPlayDetailBinding
import com.daltatra.music.player.PlayerEvent
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.utils.PagerTabPresenter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class MusicPlayDetailActivity : SimpleActivity<ActivityMusicPlayDetailBinding>() {

    override fun needTitleBar(): Boolean {
        return false
    }

    /**
     * When the current track has a singer image, the loaded file is decoded, blurred by
     * ImageUtils.fastBlur at scale 0.1 and radius 10, and set as the backImage background;
     * otherwise the static play_detail_background is used.
     */
    private fun updateBackground() {
        val music = PlayerManager.instance.currentMusic
        if (!music?.singerImage.isNullOrEmpty()) {
            ImageLoader.load(this, music!!.singerImage!!, object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    val options = BitmapFactory.Options()
                    options.outWidth = 150
                    options.outHeight = 150
                    val blur: Bitmap? = ImageUtils.fastBlur(BitmapFactory.decodeFile(resource.absolutePath, options), 0.1f, 10f)
                    viewBinding.backImage.background = BitmapDrawable(resources, blur)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            viewBinding.backImage.setBackgroundResource(R.drawable.play_detail_background)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Every close path goes through here, including the back tap and player event 9, so each one
     * gets no enter animation and R.anim.bottom_out as the exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.bottom_out)
    }

    override fun onDestroy() {
        presenter.release()
        super.onDestroy()
    }

    /**
     * Created on first access, which is normally setupTabs, and binds the tab strip to the pager.
     */
    private val presenter by lazy { PagerTabPresenter(viewBinding.tab, viewBinding.pager) }

    override fun showPageLoading() {
        super.showPageLoading()
        // Uses the activity as lifecycle owner, so events stop once it is destroyed; the trailing
        // call paints the background at once instead of waiting for event 2.
        PlayerManager.instance.playListLiveData.observe(
            this, MusicPlayDetailObserver(function = {
                val event = it as PlayerEvent
                val eventId = event.eventId
                when (eventId) {
                    2 -> {
                        updateBackground()
                    }

                    9 -> {
                        finish()
                    }
                }
        }))

        updateBackground()
    }

    private fun setupTabs() {
        var data = StringUtils.getStringArray(R.array.music_detail)
        // Throws if the music_detail array is null; its entries are passed as tab data, and
        // PagerTabListener supplies the fragment for each index.
        presenter.attachActivity(this, data!!, PagerTabListener())
        // Casts the tab view's first child to LinearLayout, which throws for any other type. This
        // must run after attachActivity.
        val layout = (viewBinding.tab.getChildAt(0)) as LinearLayout
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        layout.dividerPadding =  SizeUtils.dp2px(15F)
        layout.dividerDrawable = ResourceUtils.getDrawable(R.drawable.tab_divider)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Pushes the guideline down by the status bar height, because onCreate made the status bar
        // translucent and content would otherwise start underneath it.
        val params = viewBinding.guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guideBegin = StatusBarHelper.getStatusBarHeight(this)
        viewBinding.guideline.layoutParams = params

        // Single debouncing drops rapid repeat taps, so one burst of taps calls finish only once.
        ClickUtils.applySingleDebouncing(
            viewBinding.coverImage
        ) { view -> onBackClick(view) }
        setupTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.addTranslucentView(this, 0)
    }
}
