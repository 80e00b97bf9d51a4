/*
 * Fills imageUrls from the intent, hands it to a pager adapter, and keeps the "n/total" label in
 * step with the page. Subclasses can override initView and showBottomContent, and reach the
 * binding and the list through the getters. They can add pictures and then call onImagesChanged,
 * which refreshes the pager and puts it on the start page once that page exists.
 */
package com.daltatra.ppcd.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.databinding.ActivityPictureViewerBinding
import com.daltatra.ppcd.databinding.LayoutPictureViewBinding

/**
 * Pictures full screen, swiped one by one: extras "showUrls" (the pictures), "showIndex" (the one
 * shown first) and "showCounts" (how many there are in all, for the "3/12" index).
 */
open class PictureViewerActivity : BaseActivity() {

    private lateinit var binding: ActivityPictureViewerBinding
    private val imageUrls = mutableListOf<String>()
    private var totalCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPictureViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    open fun initView() {
        intent.getStringArrayListExtra("showUrls")?.let { imageUrls.addAll(it) }
        // Defaults to the list's size when no count is given.
        totalCount = intent.getIntExtra("showCounts", imageUrls.size)
        binding.pictureLarge.adapter = PicturesAdapter()
        binding.pictureLarge.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showIndex(position)
        })
        val index = intent.getIntExtra("showIndex", 0)
        // Set without animation, and the label is then written directly.
        binding.pictureLarge.setCurrentItem(index, false)
        showIndex(index)
    }

    fun getBinding(): ActivityPictureViewerBinding = binding

    fun getImageUrls(): MutableList<String> = imageUrls

    /**
     * The larger of the given count and the loaded pictures: with showCounts 12 and 3 loaded it is
     * 12, and with 15 loaded it is 15.
     */
    fun getTotalCount(): Int = maxOf(totalCount, imageUrls.size)

    /** The bottom bar (the album's counts, a selection) is shown under the pictures. */
    open fun showBottomContent(): Boolean = true

    /** Called after pictures were added to getImageUrls(). */
    fun onImagesChanged() {
        binding.pictureLarge.adapter?.notifyDataSetChanged()
        val index = intent.getIntExtra("showIndex", 0)
        // The start page can only be set once enough pictures have arrived; e.g. showIndex 7 waits
        // until the list holds at least 8.
        if (binding.pictureLarge.currentItem != index && index < imageUrls.size) {
            binding.pictureLarge.setCurrentItem(index, false)
        }
        showIndex(binding.pictureLarge.currentItem)
    }

    private fun showIndex(position: Int) {
        binding.pageIndex.text = getString(R.string.gallery_index, position + 1, getTotalCount())
    }

    private inner class PicturesAdapter : PagerAdapter() {
        /**
         * Pages are built from the shared list, so changes to it show only after
         * notifyDataSetChanged.
         */
        override fun getCount() = imageUrls.size

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LayoutPictureViewBinding.inflate(layoutInflater, container, false)
            page.pictureGif.visibility = View.GONE
            page.debugRatio.visibility = View.GONE
            ImageLoader.loadImage(this@PictureViewerActivity, imageUrls[position], page.pictureImage)
            container.addView(page.root)
            // The root view is the page's key, which is why isViewFromObject compares by identity.
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        /**
         * Marks every page as changed, so notifyDataSetChanged rebuilds all of them rather than
         * keeping the old ones.
         */
        override fun getItemPosition(item: Any) = POSITION_NONE
    }
}
