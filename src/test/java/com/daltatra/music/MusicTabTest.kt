package com.daltatra.music

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.daltatra.music.ui.main.MusicHomeFragment
import com.daltatra.music.ui.search.MusicSearchActivity
import com.daltatra.music.viewmodel.SearchViewModel
import com.daltatra.ppcd.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn

/** The music tab (issue 3): the tab's header opens music search; a search is kept in history. */
@RunWith(RobolectricTestRunner::class)
class MusicTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StandIn.server
        }

        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }

    @Before
    fun phone() {
        StandIn.asPhone()
        SPUtils.getInstance().clear()
    }

    private fun searchFromTheMusicTab(): MusicSearchActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(com.brilerex.ifvod.R.id.button_music)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.fragments.filterIsInstance<MusicHomeFragment>().single()
        home.requireView().findViewById<View>(R.id.header_text)!!.performClick()
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(MusicSearchActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MusicSearchActivity::class.java, intent).setup().get()
    }

    @Test
    fun aSearchIsSentAndKeptInHistoryAndAnEmptyKeywordIsRefused() {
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
        StandIn.await { texts(search.window.decorView).contains("light") }
    }
}
