/*
 * Shows two tabs, each hosting a PartakeVoteFragment that differs only in the formType and URL
 * passed as its arguments. The tabs list supplies these values, and TabLayout takes its titles
 * from getPageTitle.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityMineVoteBinding

/**
 * The user's votes (settings' vote row): the polls they voted in, and the polls they started
 * (which they may delete).
 */
class MineVoteActivity : NormalActivity() {
    private lateinit var binding: ActivityMineVoteBinding

    override fun getLayoutRes(): Int = R.layout.activity_mine_vote

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.voteManager)
        binding = ActivityMineVoteBinding.bind(dynamicView!!)
        // Each entry is (title, formType, URL). The pager's count, pages and titles all read this
        // list, so adding a tab needs only a new entry.
        val tabs = listOf(
            Triple(R.string.vote_partake, 0, ApiUrls.partakeVoteUrl()),
            Triple(R.string.vote_mine, 1, ApiUrls.mineVoteUrl()),
        )
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed.
        // getItem runs only when the adapter has no fragment for that position yet.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = tabs.size

            override fun getItem(position: Int): Fragment = PartakeVoteFragment().apply {
                arguments = Bundle().apply {
                    putInt("formType", tabs[position].second)
                    putString("httpUrl", tabs[position].third)
                }
            }

            override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].first)
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
