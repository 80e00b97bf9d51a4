/*
 * Supplies the detail pager's pages with default tab views: index 1 gets PlayLrcFragment, and
 * every other index gets PlayDetailFragment.
 */
package com.daltatra.music.ui.detail

import androidx.fragment.app.Fragment
import com.daltatra.music.utils.PagerTabPresenter

class PagerTabListener : PagerTabPresenter.TabListener {
    override fun useCustomTabView(): Boolean {
        return false
    }

    override fun createFragment(index: Int): Fragment {
        return if (index == 1) PlayLrcFragment() else PlayDetailFragment()
    }
}
