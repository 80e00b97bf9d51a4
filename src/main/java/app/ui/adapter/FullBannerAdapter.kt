/*
 * Shows a home section as an auto-playing, full-width carousel inside a RecyclerView, and ties the
 * carousel's playback to whether its row is on screen. Attaching a row widens it to the full span,
 * re-selects the current page and starts the banner; detaching re-selects the page the same way
 * and stops it. Binding fills the banner from the section's list of BannerModel entries. A tag on
 * the banner stops a repeat bind of an equal section from stacking listeners and lifecycle
 * observers.
 */
package app.ui.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import debug.Debug
import app.music.BannerModel
import app.music.HomeSection
import com.base.library.base.adapter.ViewBindingHolder
import com.daltatra.music.adapter.MusicBannerAdapter
import com.daltatra.music.databinding.LayoutFullBannerBinding
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class FullBannerAdapter(private val owner: LifecycleOwner) : FullSpanAdapter<LayoutFullBannerBinding, HomeSection>() {

    /**
     * Routes attach through applyFullSpan so the base attach handling, the full-span flag and the
     * banner restart run in that order.
     */
    override fun onViewAttachedToWindow(holder: ViewBindingHolder) {
        applyFullSpan(holder)
    }

    override fun onViewDetachedFromWindow(holder: ViewBindingHolder) {
        detachBanner(holder)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindBanner(
        holder: ViewBindingHolder,
        binding: LayoutFullBannerBinding,
        item: HomeSection,
        position: Int
    ) {
        // The tag holds the section this banner was last bound for. Rebinding the same section
        // returns here, so the listener, indicator and lifecycle observer are not added twice.
        if (binding.banner.tag == item) return
        binding.banner.tag = item
        // Clears the indicator view left from an earlier bind before the new indicator's view is
        // added at the end of this block, so only one indicator shows.
        binding.indicatorLayout.removeAllViews()
        binding.banner.apply {
            setIndicator(RectangleIndicator(binding.root.context), false)
            setLoopTime(8000)
            addBannerLifecycleObserver(owner)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    val value = item.value
                    Debug.log(value?.get(position))
                    binding.indicatorText.text = null
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            binding.indicatorLayout.addView(indicator.indicatorView)
        }
        // item.value must be a non-null list; the cast does not check that its elements are
        // BannerModel.
        val list = item.value as MutableList<BannerModel>
        val adapter = MusicBannerAdapter(list, binding.root.context)
        binding.banner.setAdapter(adapter)
        // Logs the banner entry at the row's adapter position, not at the banner's current page.
        Debug.log(adapter.getData(position))
    }

    override fun applyFullSpan(holder: ViewBindingHolder) {
        super.applyFullSpan(holder)
        // Re-selects the page already shown, with no animation, then starts auto-play from that
        // page.
        val position = (holder.binding as LayoutFullBannerBinding).banner.currentItem
        (holder.binding as LayoutFullBannerBinding).banner.setCurrentItem(position, false)
        (holder.binding as LayoutFullBannerBinding).banner.start()
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindBanner(holder, binding as LayoutFullBannerBinding, item as HomeSection, position)
    }

    fun detachBanner(holder: ViewBindingHolder) {
        val position = (holder.binding as LayoutFullBannerBinding).banner.currentItem
        (holder.binding as LayoutFullBannerBinding).banner.setCurrentItem(position, false)
        (holder.binding as LayoutFullBannerBinding).banner.stop()
        super.onViewDetachedFromWindow(holder)
    }
}
