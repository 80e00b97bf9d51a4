/*
 * Shows the standard emoji set as swipeable pages. Keys from EmojiDataStore.getEmojis() are cut
 * into pages of up to 20, and each page is a 7-column GridView inside a ViewPager. One indicator
 * dot per page follows the selected page. All setup runs once, on first visibility, after the view
 * binding is attached.
 */
package com.daltatra.ppcd.views.emotion

import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.ppcd.adapter.EmotionNameAdapter
import com.daltatra.ppcd.databinding.LayoutEmotionFragmentBinding
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.VipEmotionSelector

class EmotionFragment : NormalFragment() {
    private lateinit var binding: LayoutEmotionFragmentBinding

    /**
     * Builds one page. maxWidth makes the grid span the screen, itemWidth is handed to the adapter
     * for each cell, and taps go to a listener from VipEmotionSelector.
     */
    private fun createEmotionGrid(
        indexs: List<String>,
        maxWidth: Int,
        itemWidth: Int
    ): GridView {
        return GridView(activity).apply {
            setSelector(R.color.transparent)
            numColumns = 7
            setPadding(SizeUtils.dp2px(20.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(20.0F), 0)
            horizontalSpacing = SizeUtils.dp2px(19.0F)
            verticalSpacing = SizeUtils.dp2px(15.0F)
            layoutParams = ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

            adapter = EmotionNameAdapter(requireContext(), indexs, itemWidth)
            onItemClickListener = VipEmotionSelector.get().createItemClickListener(requireActivity())
        }
    }

    private fun initEmotion() {
        val maxWidth = ScreenUtils.getAppScreenWidth()
        val itemWidth = SizeUtils.dp2px(32.0F)
        val gridViewList = mutableListOf<GridView>()
        // A fresh list is assigned after each full page, so every grid is handed its own list
        // object rather than one that is refilled later.
        var keys = mutableListOf<String>()
        for (key in EmojiDataStore.getEmojis().keys) {
            keys.add(key)
            if (keys.size == 20) {

                val gridView = createEmotionGrid(keys, maxWidth, itemWidth)
                gridViewList.add(gridView)
                keys = mutableListOf()
            }
        }
        // Leftover keys form a short last page. For example, 45 keys give pages of 20, 20 and 5,
        // so three grids and three dots.
        if (keys.isNotEmpty()) {
            val gridView = createEmotionGrid(keys, maxWidth, itemWidth)
            gridViewList.add(gridView)
        }

        binding.emotionIndicatorView.setCount(gridViewList.size)

        // The adapter reuses the prebuilt grids. destroyItem only detaches a grid, which stays in
        // gridViewList for instantiateItem to add back. The grid itself is returned as the page
        // object, so isViewFromObject compares by identity.
        binding.emotionPager.adapter = object : PagerAdapter() {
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
        binding.emotionPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Starts at 0 to match the first dot that setCount marks selected, and afterwards
            // holds the previous page for the next switch.
            var currentPosition = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.emotionIndicatorView.switchSelected(currentPosition, position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_emotion_fragment
    }

    override fun onAfterFirstVisible() {
        // Binding must happen first because initEmotion and initPageListener both read it.
        // initEmotion also runs first, so the dots exist before any page change reaches
        // switchSelected.
        binding = LayoutEmotionFragmentBinding.bind(dynamicView!!)
        initEmotion()
        initPageListener()
    }
}
