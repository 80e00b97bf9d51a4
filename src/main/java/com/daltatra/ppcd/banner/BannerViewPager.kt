/*
 * Wraps a banner widget in a FrameLayout and acts as its page-change listener, so selecting a page
 * shows that advert's title in the caption text view; lifecycle and current-item calls pass
 * straight through to the inner banner.
 */
package com.daltatra.ppcd.banner

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.LayoutBannerViewBinding
import com.youth.banner.listener.OnPageChangeListener

@SuppressLint("ViewConstructor")
class BannerViewPager protected constructor() : FrameLayout(null), OnPageChangeListener {
    val mContext: Context? = null
    val bannerData: List<AdvertBean>? = null
    private lateinit var binding: LayoutBannerViewBinding

    fun setBannerLifecycle(owner: LifecycleOwner) {
        binding.banner.addBannerLifecycleObserver(owner)
    }

    fun setCurrentItem(position: Int) {
        binding.banner.setCurrentItem(position)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // The page position indexes bannerData directly, so the list must hold one entry for every
        // page.
        binding.text.text = bannerData!![position].title
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
