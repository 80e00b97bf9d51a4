/*
 * Hosts the emoji panel's tab strip. The first tab shows the standard emoji pages from
 * EmotionFragment. Unless the isEditVip argument turns them off, each further tab shows one group
 * from EmojiDataStore.getVipEmojis() through VipEmotionTabFragment. tabTitles drives the tab
 * count, the page titles and the title argument each group page uses to find its emojis.
 */
package com.daltatra.ppcd.views.emotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseFragment
import com.daltatra.ppcd.databinding.ItemTabViewBinding
import com.daltatra.ppcd.databinding.LayoutVipEmotionFragmentBinding
import com.daltatra.ppcd.utils.EmojiDataStore

class MessageEmotionFragment : BaseFragment() {
    private lateinit var binding: LayoutVipEmotionFragmentBinding
    private var tabTitles = mutableListOf<String>()
    private var vipEmotion = true

    /**
     * drawableSpace controls only whether the vip badge image is shown, and GONE removes its space
     * from the tab layout.
     */
    private fun createTabView(drawableSpace: Boolean, text: String): View {
        val binding = ItemTabViewBinding.inflate(layoutInflater)
        if (drawableSpace) {
            binding.vipImage.visibility = View.VISIBLE
        } else {
            binding.vipImage.visibility = View.GONE
        }
        binding.itemTitle.text = text
        return binding.root
    }

    private fun initTabTitles() {
        // Replaced with a new list so a repeat call does not append duplicate titles; its order
        // fixes the tab order.
        tabTitles = mutableListOf()
        tabTitles.add(StringUtils.getString(R.string.emoji))
        if (vipEmotion) {
            tabTitles.addAll(EmojiDataStore.getVipEmojis().keys)
        }
        initViewPager()
    }

    private fun initViewPager() {
        binding.vipEmotionViewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = tabTitles.size

                override fun getItem(position: Int): Fragment {
                    val fragment = if (position == 0) {
                        EmotionFragment()
                    } else {
                        VipEmotionTabFragment().apply {
                            arguments = Bundle().apply {
                                putString("title", tabTitles[position])
                            }
                        }
                    }
                    return fragment
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }

                // Pages are kept alive; nothing is detached here
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

                }
            }
        // Tabs are created from the adapter here, so custom views can only be set afterward; index
        // 0 gets no badge.
        binding.vipEmotionTabLayout.setupWithViewPager(binding.vipEmotionViewPager)
        tabTitles.forEachIndexed { index, title ->
            binding.vipEmotionTabLayout.getTabAt(index)
                ?.customView = createTabView(index != 0, title)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = LayoutVipEmotionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to true only when there is no arguments bundle; a bundle without the key gives
        // false from getBoolean.
        vipEmotion = arguments?.getBoolean("isEditVip") ?: true
        initTabTitles()
    }
}
