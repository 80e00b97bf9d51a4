/*
 * Robolectric tests that drive the category guide from its two-column lists into the two filter
 * screens it opens. Each test builds CategoryActivity, waits with StandIn.await until the category
 * data has filled the lists, taps rows, and then picks up the next started activity through
 * MineTestSupport.nextController. The helpers texts and shownTitles read titles straight from the
 * bound RecyclerView rows, so the assertions check what is on screen rather than adapter data. The
 * @Before hook applies the phone setup before each test.
 */
package com.daltatra.ppcd.search

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.CategoryBean
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.nextController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CategoryBrowseTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @Test
    fun guideListsCategoriesAndSubCategoryOpensShortFilterWhoseListFollowsTheTab() {
        // setup() takes the activity through create, start and resume, so the wait dialog is
        // already showing when the next line looks it up.
        val guide = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        // the wait dialog shown while the categories load has its spinner and tip
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.progress_tip))
        val left = guide.findViewById<RecyclerView>(R.id.leftCategory)!!
        // Waiting for four left entries ensures the category answer has been bound before the
        // names are read.
        StandIn.await { left.adapter!!.itemCount == 4 }
        assertEquals(listOf("Movies", "Series", "News", "Clips"), texts(left, R.id.category_name))

        // Tapping the fourth left entry, "Clips", refills the right column with that category's
        // children, so the right list is read only after this click.
        item(left, 3).findViewById<TextView>(R.id.category_name)!!.performClick()
        val right = guide.findViewById<RecyclerView>(R.id.rightCategory)!!
        assertEquals(listOf("Funny", "Sports"), texts(right, R.id.right_category_name))
        item(right, 1).findViewById<TextView>(R.id.right_category_name)!!.performClick()

        // The clip filter opens on its default tab, and its titles are captured before the
        // play-count tab is chosen. The same set in a different order shows that the tab changes
        // only the sort, and the first title after the switch is the most played clip.
        val filter = nextController(guide, ShortVideoFilterActivity::class.java).get()
        val hot = shownTitles(filter)
        filter.findViewById<TextView>(R.id.filterPlayMore)!!.performClick()
        val mostPlayed = shownTitles(filter)
        assertEquals(hot.toSet(), mostPlayed.toSet())
        assertNotEquals(hot, mostPlayed)
        assertEquals("Tennis rally of the year", mostPlayed.first())
    }

    @Test
    fun genreOpensCategoryFilterWhoseRowsNarrowTheList() {
        val guide = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val right = guide.findViewById<RecyclerView>(R.id.rightCategory)!!
        // The wait is on the first right name rather than on a count, because the default
        // category's children arrive later. "Drama" at index 0 is the genre tapped next.
        StandIn.await { texts(right, R.id.right_category_name).first() == "Drama" }
        item(right, 0).findViewById<TextView>(R.id.right_category_name)!!.performClick()

        val filter = nextController(guide, CategoryFilterActivity::class.java).get()
        val list = filter.findViewById<RecyclerView>(R.id.filterResult)!!
        StandIn.await { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("Harbor Lights", "Quiet Engines", "The Salt Road", "Blue Vineyard"), texts(list, R.id.itemTitle))
        // The tag line joins the chosen path with " · ". It gains one segment when a filter row
        // choice is made below.
        assertEquals("Movies · Drama", filter.findViewById<TextView>(R.id.classifyTags)!!.text.toString())

        // the region row: its choice "US"
        val regions = (filter.findViewById<ViewGroup>(R.id.topFilterContent)!!.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup
        regions.children.first { (it.tag as CategoryBean).classifyName == "US" }.performClick()
        StandIn.await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Harbor Lights", "Quiet Engines"), texts(list, R.id.itemTitle))
        assertEquals("Movies · Drama · US", filter.findViewById<TextView>(R.id.classifyTags)!!.text.toString())
    }

    /** The clip titles of the filter tab on show, once its list has loaded. */
    private fun shownTitles(filter: ShortVideoFilterActivity): List<String> {
        // Advancing the main looper by 200 ms lets the tab switch and its fragment transaction run
        // before the visible fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        var titles = emptyList<String>()
        StandIn.await {
            // single() throws unless exactly one fragment is visible.
            val fragment = filter.supportFragmentManager.fragments.single { it.isVisible }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            titles = texts(list, R.id.shortVideoTitle)
            // The block returns true only once the visible tab has rows, so an empty list keeps
            // the wait going. titles keeps the last read.
            titles.isNotEmpty()
        }
        return titles
    }

    /**
     * Each row is read through the given text view id. A row without that view fails on the null
     * assertion.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.adapter!!.itemCount).map { item(list, it).findViewById<TextView>(id)!!.text.toString() }
}
