/*
 * Covers the launch path from the splash screen. The splash stores the API base from the config
 * host and opens the main screen with its five tabs, and still reaches main without storing the
 * base when that host fails. A cached advert is shown, counted by the server and carried into
 * main, which opens its page. A device without telephony gets a tip dialog, and the splash closes.
 * The shared server is reset before every test, so failures and counts from earlier tests do not
 * carry over.
 */
package com.daltatra.ppcd.main

import com.daltatra.ppcd.main.mine.MineTestSupport
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import app.message.TipDialog
import com.daltatra.library.base.WebViewActivity
import com.daltatra.ppcd.bean.AdvertBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val server = StandIn.server

    @Before
    fun phone() {
        server.reset()
        StandIn.asPhone()
    }

    @After
    fun clear() {
        MineTestSupport.closeMains()
        SPUtils.getInstance().clear()
    }

    /** Runs the splash until it starts the next screen, and returns that screen's intent. */
    private fun runSplash(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        // Each poll advances the main looper by 100 ms before it checks whether the splash has
        // started its next screen, so the splash's timers get to run.
        StandIn.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        assertTrue(splash.isFinishing)
        return next!!
    }

    @Test
    fun startStoresApiBaseAndReachesMainTabs() {
        val next = runSplash()
        // On success the splash saves the base URL from the config answer under keyReleaseBaseUrl.
        assertEquals("https://api.example/", SPUtils.getInstance().getString("keyReleaseBaseUrl"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = MineTestSupport.main(next).get()
        val tabs = listOf(R.id.button_home, R.id.button_hot, R.id.button_find, R.id.button_music, R.id.button_mine)
            .map { main.findViewById<android.widget.RadioButton>(it)!! }
        assertEquals(listOf("Home", "Hot", "Find", "Music", "Mine"), tabs.map { it.text.toString() })
        // Home is checked first, and a tap on the music tab moves the check to it.
        assertTrue(tabs[0].isChecked)
        tabs[3].performClick()
        assertTrue(tabs[3].isChecked)
        // the main screen caches the splash adverts for the next launch
        StandIn.await { SPUtils.getInstance().getString("splashAdvert").isNotEmpty() }
        println("Start reached MainActivity with tabs " + tabs.map { it.text })
    }

    @Test
    fun configHostFailingStillReachesMain() {
        // With the config host failing, the key is absent altogether rather than stored empty.
        server.failHost("config.example")
        val next = runSplash()
        assertFalse(SPUtils.getInstance().contains("keyReleaseBaseUrl"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun cachedAdvertIsShownCountedAndOpensMain() {
        // Opening main once fills the splashAdvert cache, and the splash built next reads that
        // cache.
        MineTestSupport.main()
        StandIn.await { SPUtils.getInstance().getString("splashAdvert").isNotEmpty() }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the server has counted one view from the shown advert.
        StandIn.await { server.adViews(1) == 1 }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splashContent)!!.visibility)
        splash.findViewById<View>(R.id.splashImage)!!.performClick()
        // The tap starts the next screen with the AdvertBean as a serializable extra.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals("Stand-in splash", (next.getSerializableExtra("advertBean") as AdvertBean).title)
        // the main screen opens the advert's page
        val main = MineTestSupport.main(next).get()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Main opens the advert's page in WebViewActivity with the advert's URL.
        assertEquals("https://www.example/", page.getStringExtra("url"))
    }

    @Test
    fun deviceWithoutPhoneIsRefused() {
        // Turning off the telephony feature is what makes the splash refuse the device.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_TELEPHONY, false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the splash's own tip (a screen an earlier test left open may show a dialog of its own)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<TipDialog>().last()
        assertTrue(dialog.isShowing)
        // Confirming the tip closes the splash without starting any other screen.
        dialog.findViewById<View>(R.id.positiveButton)!!.performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
