/*
 * Shows a swipeable full-screen pager of images and videos. launch packs the media list, a
 * page-label flag and a start index into the intent; onCreate reads them back, pads the status-bar
 * spacer, lets subclasses fill the top and bottom containers through open hooks, then builds one
 * fragment per entry. Each page selection updates currentPosition and the "n/total" label through
 * onPageChanged. Child fragments call showGoneAnim through IGallery to slide the header and bottom
 * bars in and out.
 */
package com.brilerex.lgsp.gallery

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.brilerex.lgsp.R
import com.brilerex.lgsp.medialoader.MediaType
import com.brilerex.library.base.BaseActivity

/**
 * Des: 图片浏览
 */
open class GalleryActivity : BaseActivity(), IGallery {
    companion object {
        const val SHOW_URL = "show_url"
        const val SHOW_PAGE_INDEX = "show_page_index"
        const val INDEX = "index"

        /**
         * The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
         * type. The page label is shown by default.
         */
        @JvmStatic
        fun launch(context: Context, position:Int,mediaList:List<MediaEntity>,showPageIndex:Boolean = true) {
            context.startActivity(Intent(context, GalleryActivity::class.java).apply {
                putParcelableArrayListExtra(SHOW_URL,ArrayList(mediaList))
                putExtra(SHOW_PAGE_INDEX,showPageIndex)
                putExtra(INDEX,position)
            })
        }
    }
    /**
     * True while the header and bottom bars are slid off screen; showGoneAnim reads it and flips
     * it on every call.
     */
    private var isMaskGone = false
    private var showPageIndex = true //显示页码

    /**
     * Zero-based index of the shown page, set first from the intent and then on each page
     * selection.
     */
    var currentPosition = 0
        private set

    lateinit var galleryAdapter: GalleryPagerAdapter
        private set

    var urls: List<MediaEntity>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.transparentStatusBar(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        setContentView(R.layout.activity_gallery)

        // This must run before initPager, which reads urls, currentPosition and showPageIndex.
        initExtraParam(intent)
        // The spacer takes the status bar height so the header sits below the transparent status
        // bar; the cast requires the spacer's parent to be a LinearLayout.
        val params =
            findViewById<View>(R.id.status_bar_view).layoutParams as LinearLayout.LayoutParams
        params.height = BarUtils.getStatusBarHeight()
        findViewById<View>(R.id.status_bar_view).layoutParams = params
        findViewById<ImageView>(R.id.leftImage).setOnClickListener {
            onBack()
        }

        initTopView(findViewById(R.id.headerContainer))
        initBottomView(findViewById(R.id.bottomContainer))
        initPager()
    }

    /**
     * Open so subclasses can read further extras; the values are read from the activity's own
     * intent.
     */
    open fun initExtraParam(extra: Intent?) {
        urls =  intent.getParcelableArrayListExtra(SHOW_URL)
        currentPosition = intent.getIntExtra(INDEX, 0)
        showPageIndex = intent.getBooleanExtra(SHOW_PAGE_INDEX, true)
    }


    private fun initPager() {
        findViewById<TextView>(R.id.pageIndex).visibility =
            if (showPageIndex) View.VISIBLE else View.GONE
        // The label is one-based: position 0 of 5 entries shows "1/5".
        setPageIndex(currentPosition + 1, urls?.size ?: 0)

        val fragments = ArrayList<Fragment>()
        // VIDEO entries get a video fragment and every other media type gets an image fragment,
        // each given its list index.
        urls?.forEachIndexed { index, mediaEntity ->
            if (mediaEntity.mediaType == MediaType.VIDEO) {
                fragments.add(GalleryVideoFragment.newInstance(index, mediaEntity.url))
            } else {
                fragments.add(GalleryImageFragment.newInstance(index, mediaEntity.url))
            }
        }

        galleryAdapter = GalleryPagerAdapter(fragments, this)
        findViewById<ViewPager2>(R.id.galleryPager).adapter = galleryAdapter
        // Keeps up to ten pages alive beside the current one: 3 pages give 3, 25 give 10, and an
        // empty list uses the ViewPager2 default.
        findViewById<ViewPager2>(R.id.galleryPager).offscreenPageLimit =
            if (fragments.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            else if (fragments.size <= 10) fragments.size else 10
        findViewById<ViewPager2>(R.id.galleryPager).registerOnPageChangeCallback(onPageChangeListener)
        // Jumps straight to the start page without a scroll animation.
        findViewById<ViewPager2>(R.id.galleryPager).setCurrentItem(currentPosition, false)

    }

    /**
     * Stores the new page and hands it to the onPageChanged hook, which subclasses can override.
     */
    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            onPageChanged(position)
        }
    }

    /**
     * Gives subclasses access to the bottom container outside initBottomView.
     */
    fun getBottomContainer(): FrameLayout {
        return findViewById(R.id.bottomContainer)
    }

    /**
     * Empty by default; subclasses add their own header content here.
     */
    open fun initTopView(topContainer: FrameLayout) {

    }

    open fun onBack() {
        finish()
    }

    /**
     * Empty by default; subclasses add their own footer content here.
     */
    open fun initBottomView(bottomContainer: FrameLayout) {

    }

    open fun onPageChanged(position: Int) {
        currentPosition = position
        setPageIndex(position + 1, urls?.size ?: 0)
    }

    private fun setPageIndex(index: Int, size: Int) {
        findViewById<TextView>(R.id.pageIndex).text = String.format("%d/%d", index, size)
    }

    /**
     * Toggles the bars over 200 ms. When hidden, both animate back to zero translation. Otherwise
     * the header moves up by its height plus the status bar height, e.g. 120 + 60 gives -180 px,
     * and the bottom container moves down by its own height.
     */
    override fun showGoneAnim() {
        val statusHeight = BarUtils.getStatusBarHeight()
        if (isMaskGone) {

            findViewById<LinearLayout>(R.id.headerLayout).animate()
                .translationY(-(findViewById<LinearLayout>(R.id.headerLayout).height + BarUtils.getStatusBarHeight()).toFloat())
                .translationY(0f)
                .setDuration(200).start()
            findViewById<FrameLayout>(R.id.bottomContainer).animate()
                .translationY(findViewById<FrameLayout>(R.id.bottomContainer).height.toFloat())
                .translationY(0f)
                .setDuration(200).start()
            isMaskGone = false
        } else {
            findViewById<LinearLayout>(R.id.headerLayout).animate()
                .translationY(-(findViewById<LinearLayout>(R.id.headerLayout).height + statusHeight).toFloat())
                .setDuration(200).start()
            findViewById<FrameLayout>(R.id.bottomContainer).animate()
                .translationY(findViewById<FrameLayout>(R.id.bottomContainer).height.toFloat())
                .setDuration(200)
                .start()
            isMaskGone = true
        }
    }

    /**
     * Removes the page callback registered in initPager.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<ViewPager2>(R.id.galleryPager).unregisterOnPageChangeCallback(onPageChangeListener)
    }
}
