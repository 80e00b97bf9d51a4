package com.daltatra.music

import android.content.Intent
import com.daltatra.music.MusicTabTest.Companion.texts
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.ppcd.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.StandIn

/** Song lists (issue 3): a sheet's page lists its songs from the stand-in. */
/** A tall phone, so the sheet header leaves room for its song list. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class MusicListsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            StandIn.server
        }
    }

    @Before
    fun phone() {
        StandIn.asPhone()
    }

    @Test
    fun aSheetPageListsItsSongs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // opened as a sheet tile opens it
        SheetDetailActivity.start(main, key = "p2")
        val intent: Intent = shadowOf(main).nextStartedActivity
        val sheet = Robolectric.buildActivity(SheetDetailActivity::class.java, intent).setup().get()
        StandIn.await { texts(sheet.window.decorView).containsAll(listOf("Night Drive", "River Song")) }
        assertTrue(texts(sheet.window.decorView).contains("Night Rides"))
    }
}
