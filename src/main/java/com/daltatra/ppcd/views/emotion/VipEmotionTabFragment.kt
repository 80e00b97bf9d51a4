/*
 * Shows one VIP emoji group as swipeable pages. The title argument selects a group in
 * EmojiDataStore.getVipEmojis(), and that group's keys go to EmotionUrlAdapter in 5-column grids
 * of at most 10 cells each. One indicator dot per page follows the selected page. Content is built
 * once in onViewCreated, after the binding is inflated and the title is read.
 */
package com.daltatra.ppcd.views.emotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseFragment
import com.daltatra.ppcd.adapter.EmotionUrlAdapter
import com.daltatra.ppcd.databinding.LayoutVipEmotionTabFragmentBinding
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.VipEmotionSelector

class VipEmotionTabFragment : BaseFragment() {

    private lateinit var binding: LayoutVipEmotionTabFragmentBinding
    private var title = ""

    /**
     * Same construction as the standard emoji grid, but with 5 columns, 12dp side padding and
     * tighter spacing. The keys are handed to EmotionUrlAdapter as its urls list, and taps go to a
     * listener from VipEmotionSelector.
     */
    private fun createGridView(
        urls: List<String>,
        maxWidth: Int,
        itemWidth: Int
    ): GridView {
        return GridView(activity).apply {
            setSelector(R.color.transparent)
            numColumns = 5
            setPadding(SizeUtils.dp2px(12.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(12.0F), 0)
            horizontalSpacing = SizeUtils.dp2px(13.0F)
            verticalSpacing = SizeUtils.dp2px(10.0F)
            layoutParams = ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            adapter = EmotionUrlAdapter(requireContext(), urls, itemWidth)
            onItemClickListener = VipEmotionSelector.get().createItemClickListener(requireContext())
        }
    }

    private fun initEmotion() {
        val maxWidth = ScreenUtils.getAppScreenWidth()
        val itemWidth = SizeUtils.dp2px(60.0F)
        val gridViewList = mutableListOf<GridView>()
        // Replaced, not cleared, after each full page, so each grid is handed its own list object.
        var keys = mutableListOf<String>()
        // title must name an existing group, or the !! lookup throws.
        for (key in EmojiDataStore.getVipEmojis()[title]!!.keys) {
            keys.add(key)
            if (keys.size == 10) {

                val gridView = createGridView(keys, maxWidth, itemWidth)
                gridViewList.add(gridView)
                keys = mutableListOf()
            }
        }
        // Remaining keys become a final short page; for example, 23 keys give pages of 10, 10 and
        // 3.
        if (keys.isNotEmpty()) {
            val gridView = createGridView(keys, maxWidth, itemWidth)
            gridViewList.add(gridView)
        }

        binding.vipEmotionIndicatorView.setCount(gridViewList.size)

        // Prebuilt grids are reused. destroyItem detaches a grid that gridViewList still holds,
        // and the grid itself is the page object, so an identity comparison matches it.
        binding.vipEmotionTabPager.adapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(gridViewList[position])
            }

            override fun getCount(): Int {
                return gridViewList.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(gridViewList[position])
                return gridViewList[position]
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }
        }
    }

    private fun initPageListener() {
        binding.vipEmotionTabPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Previous page index, starting at 0 because setCount selects dot 0 first.
            var currentPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.vipEmotionIndicatorView.switchSelected(currentPosition, position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    private fun setupContent() {
        // initEmotion must precede initPageListener so the indicator has its dots before
        // switchSelected can be called.
        initEmotion()
        initPageListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LayoutVipEmotionTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before setupContent because initEmotion looks up the group by it.
        title = arguments?.getString("title") ?: ""
        setupContent()
    }

}
