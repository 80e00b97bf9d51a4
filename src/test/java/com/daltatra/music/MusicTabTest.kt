package com.daltatra.music

import com.daltatra.ppcd.main.mine.MineTestSupport
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.daltatra.music.ui.main.MusicFragment
import com.daltatra.music.ui.main.MusicHomeFragment
import com.daltatra.music.ui.search.MusicSearchActivity
import com.daltatra.music.ui.sheet.SheetListFragment
import com.daltatra.music.ui.singer.SingerListFragment
import com.daltatra.music.ui.singer.SongListFragment
import androidx.fragment.app.Fragment
import com.daltatra.music.viewmodel.SearchViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.StandIn

/** The music tab: its recommend page's sections; its header opens music search, a search lists songs, singers and sheets and is kept in history. */
@RunWith(RobolectricTestRunner::class)
class MusicTabTest {
    companion object {
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** MainActivity on its music tab, as a user opens it. */
        fun musicTab(): MusicHomeFragment {
            val main = MineTestSupport.main().get()
            main.findViewById<View>(com.brilerex.ifvod.R.id.button_music)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.fragments.filterIsInstance<MusicHomeFragment>().single()
        }

        /** The first text view under view that shows text. */
        fun viewWithText(view: View, text: String): TextView? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
            else -> null
        }

        /** Taps the row or button that shows text, as a user does. */
        fun click(view: View, text: String) {
            var target: View = viewWithText(view, text)!!
            while (!target.isClickable) target = target.parent as View
            target.performClick()
        }
    }

    @Before
    fun phone() {
        StandIn.asPhone()
        SPUtils.getInstance().clear()
    }

    @After
    fun closeMains() = MineTestSupport.closeMains()

    /** A tall screen, so the whole recommend page is laid out. */
    @Config(qualifiers = "w360dp-h3000dp")
    @Test
    fun theRecommendPageShowsItsSectionsFromTheStandIn() {
        val page = musicTab().childFragmentManager.fragments.filterIsInstance<MusicFragment>().single()
        // the sections come from parallel requests: wait for a sheet, a guessed song and the recommended songs
        StandIn.await { texts(page.requireView()).containsAll(listOf("Light and Easy", "River Song", "Recommended songs")) }
        val shown = texts(page.requireView())
        val titles = listOf("Recommended sheets", "Guess you like", "Recommended songs")
        // each section under its title, in the page's order, whichever answer came first
        assertEquals(titles, shown.filter { it in titles })
        assertTrue(shown.dropWhile { it != "Recommended songs" }.containsAll(listOf("Morning Light", "Night Drive", "Blue Hour")))
    }

    @Test
    fun theMusicTabHasAViewAgainAfterItsViewIsDestroyedAndRebuilt() {
        val home = musicTab()
        val fragments = home.parentFragmentManager
        // detach destroys the page's view but keeps the page; attach builds its view again
        fragments.beginTransaction().detach(home).commitNow()
        assertEquals(null, home.view)
        fragments.beginTransaction().attach(home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.requireView().findViewById<View>(R.id.header_text) != null)
    }

    private fun searchFromTheMusicTab(): MusicSearchActivity {
        val home = musicTab()
        val main = home.requireActivity()
        home.requireView().findViewById<View>(R.id.header_text)!!.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(MusicSearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MusicSearchActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSearchListsSongsSingersAndSheetsIsKeptInHistoryAndAnEmptyKeywordIsRefused() {
        val search = searchFromTheMusicTab()
        val input = search.findViewById<TextView>(R.id.search_input)!!
        // an empty keyword is refused: nothing is searched
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val viewModel = search.viewModel as SearchViewModel
        assertEquals(null, viewModel.itemData.value)

        input.text = "light"
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("light", viewModel.itemData.value?.name)
        assertTrue(SPUtils.getInstance().getString("history_search_words").startsWith("light"))
        // the result tabs: songs, singers and sheets whose names hold the word
        fun page(type: Class<out Fragment>) = search.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
        StandIn.await { texts(page(SongListFragment::class.java)).contains("Morning Light") }
        val tabs = search.findViewById<TabLayout>(R.id.search_result_tab)!!
        tabs.getTabAt(1)!!.view.performClick()
        StandIn.await { texts(page(SingerListFragment::class.java)).contains("Cleo Lights") }
        tabs.getTabAt(3)!!.view.performClick()
        StandIn.await { texts(page(SheetListFragment::class.java)).contains("Light and Easy") }
    }
}
