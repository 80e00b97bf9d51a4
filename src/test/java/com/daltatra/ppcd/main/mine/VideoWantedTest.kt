/*
 * Drives a wanted-video request from start to finish. A logged-in main screen opens the request
 * form from its menu, and the form is built by hand from the intent the main screen recorded. The
 * form is then filled and sent, and the stored request is read back from SearchRoutes. The test
 * passes the form's result back to the main screen itself, and SPUtils is cleared after each test.
 */
package com.daltatra.ppcd.main.mine

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.views.FlowLayout
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.SearchRoutes
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class VideoWantedTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun wantedVideoRequestIsStoredAndLeadsToTheHomeTab() {
        val main = loggedInMineTab().get()
        // the menu's fifth entry (no creator entry): wanted videos
        item(main.findViewById<RecyclerView>(R.id.personMenu)!!, 4).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        // The recorded intent is not launched by itself, so building the activity from
        // started.intent gives the form the extras the menu passed.
        val wanted = Robolectric.buildActivity(VideoWantedActivity::class.java, started.intent).setup().get()
        type(wanted, R.id.videoName, "Harbour Lights 2")
        type(wanted, R.id.videoYear, "2027")
        wanted.findViewById<FlowLayout>(R.id.videoType)!!.getChildAt(1).performClick()
        textView(wanted.findViewById(R.id.toolbar)!!, "Send").performClick()

        // Sending is asynchronous, so the stored request is read only once the form has begun
        // finishing.
        StandIn.await { wanted.isFinishing }
        val stored = SearchRoutes.current().wanted(1001).single()
        assertEquals("Harbour Lights 2", stored.getString("name"))
        assertEquals("2027", stored.getString("year"))
        assertEquals("Series", stored.getString("type"))
        shadowOf(main).receiveResult(started.intent, shadowOf(wanted).resultCode, shadowOf(wanted).resultIntent)
        MineTestSupport.idle()
        assertTrue(main.findViewById<RadioButton>(R.id.button_home)!!.isChecked)
    }

    /**
     * Searches depth-first for the first TextView whose text equals text. Inside a group with no
     * match, firstNotNullOf throws, and runCatching turns that into null so the search moves on to
     * the next sibling. Only a miss at the top level escapes and fails the test.
     */
    private fun textView(root: ViewGroup, text: String): View = root.children.firstNotNullOf { child ->
        when {
            child is TextView && child.text.toString() == text -> child
            child is ViewGroup -> runCatching { textView(child, text) }.getOrNull()
            else -> null
        }
    }
}
