/*
 * Robolectric tests of SearchActivity covering typed keywords, the Videos tab of the results
 * pager, and the saved search history. Every search goes through the search helper, which types
 * into the edit field, taps the search button and advances the main looper. The assertions then
 * wait on the Videos fragment's list or its empty tip. History lives in the
 * SearchHistoryRepository singleton, so @After deletes it to keep one test's keywords out of the
 * next.
 */
package com.daltatra.ppcd.search

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.views.FlowLayout
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import history.SearchHistoryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clearHistory() = SearchHistoryRepository.getInstance().deleteAll()

    @Test
    fun keywordListsMatchingVideosNoMatchShowsEmptyAndBothAreKept() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

        search(search, "kitchen")
        StandIn.await { videoTitles(search) == listOf("Midnight Kitchen Tales") }

        // A second search on the same activity replaces the results. The empty tip must then show,
        // and the list must have no rows.
        search(search, "zzzz")
        StandIn.await { videoTab(search).emptyLargeTip.isShown }
        assertEquals("No results", videoTab(search).emptyLargeTip.text.toString())
        assertTrue(videoTitles(search).isEmpty())

        val history = search.findViewById<FlowLayout>(R.id.historyWordLayout)!!
        // The newest keyword comes first. "kitchen" appears as "kitc...", so longer history
        // entries are cut to four characters followed by an ellipsis.
        assertEquals(listOf("zzzz", "kitc..."), (0 until history.childCount).map { (history.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun emptyKeywordIsRefused() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // A keyword made only of blanks leaves the result layout hidden and writes nothing to
        // history.
        search(search, "   ")
        assertEquals(View.GONE, search.findViewById<View>(R.id.searchResultLayout)!!.visibility)
        assertTrue(SearchHistoryRepository.getInstance().queryAll().isEmpty())
    }

    private fun search(search: SearchActivity, keyword: String) {
        type(search, R.id.searchEdit, keyword)
        search.findViewById<View>(R.id.searchText)!!.performClick()
        // Advancing the main looper lets the click's posted work run before callers start waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** The result tab "Videos" of the pager. */
    private fun videoTab(search: SearchActivity): NormalFragment {
        val pager = search.findViewById<ViewPager>(R.id.viewPager)!!
        // Picks the single SearchVideoFragment whose view is attached to a parent. The adapter
        // check only requires the pager to be set up. single throws if none or several match.
        return search.supportFragmentManager.fragments.filterIsInstance<SearchVideoFragment>().single { it.view?.parent != null && pager.adapter != null }
    }

    private fun videoTitles(search: SearchActivity): List<String> {
        val list = videoTab(search).requireView().findViewById<RecyclerView>(R.id.searchResultRecycle)!!
        return (0 until list.adapter!!.itemCount).map { item(list, it).findViewById<TextView>(R.id.searchResultTitle)!!.text.toString() }
    }
}
