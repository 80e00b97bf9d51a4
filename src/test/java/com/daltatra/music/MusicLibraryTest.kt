package com.daltatra.music

import com.daltatra.music.MusicTabTest.Companion.viewWithText
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.daltatra.library.utils.UserSession
import com.daltatra.music.MusicTabTest.Companion.texts
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.service.PlayerService
import com.daltatra.music.ui.collect.CollectSearchActivity
import com.daltatra.music.ui.collect.MusicCollectActivity
import com.daltatra.music.ui.recent.RecentActivity
import com.daltatra.music.ui.detail.MusicPlayDetailActivity
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.music.widget.MusicPlayerView
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.ppcd.main.MainActivity
import com.google.android.material.tabs.TabLayout
import com.daltatra.ppcd.main.mine.MineTestSupport
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn

/**
 * The music library of a logged-in user: recent plays recorded by the server (a guest's
 * go to the local DAO: MusicPlayerTest) and favourites, reached from the music tab's shortcuts.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class MusicLibraryTest {

    @Before
    fun phone() = MineTestSupport.phone()

    /** The next tests begin logged out, with the music player stopped. */
    @After
    fun logOut() {
        MineTestSupport.closeMains()
        PlayerManager.instance.stop()
        UserSession.logout()
    }

    /** Ann logged in from the mine tab, then the music tab. */
    private fun loggedInMusicTab(): MainActivity {
        val main = MineTestSupport.loggedInMineTab().get()
        MineTestSupport.click(main, com.brilerex.ifvod.R.id.button_music)
        StandIn.await { main.supportFragmentManager.fragments.isNotEmpty() && shortcut(main, "Recent") != null }
        return main
    }

    /** The music tab's shortcut with this label. */
    private fun shortcut(main: MainActivity, label: String): View? = viewWithText(main.window.decorView, label)

    /** The texts on screen (shown views only). */
    private fun shown(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps a row's text: the click goes to the nearest parent that takes clicks. */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        MineTestSupport.idle()
    }

    /** The player service started, playing a sheet's first song (a sheet loaded to play goes to the player) once its sources have come. */
    private fun playSheet(key: String): ServiceController<PlayerService> {
        val service = Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        SongViewModel().allSheetSongs(key)
        // a sheet's songs carry its key as songKey
        StandIn.await { PlayerManager.instance.run { playList.firstOrNull()?.songKey == key && currentMusic?.playList.isNullOrEmpty() == false } }
        StandIn.awaitAnswers() // the play is recorded
        return service
    }

    /** A sheet's page, opened as its tile opens it (opening it records it for a logged-in user). */
    private fun openSheet(main: MainActivity, key: String): SheetDetailActivity {
        SheetDetailActivity.start(main, key = key)
        return Robolectric.buildActivity(SheetDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The recent screen's clear button, confirmed in its dialog. */
    private fun clear(recent: RecentActivity) {
        recent.findViewById<View>(R.id.delete_list)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.daltatra.library.R.id.negativeButton)!!.performClick()
    }

    /** The floating player bar. */
    private fun playerBar(view: View): View? = when (view) {
        is MusicPlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerBar(view.getChildAt(it)) }
        else -> null
    }

    private fun <T : Activity> opened(from: Activity, type: Class<T>): T = MineTestSupport.next(from, type)

    @Test
    fun aLoggedInPlayIsRecordedByTheServerAndShowsInRecentPlaysAndClearingEmptiesThem() {
        val main = loggedInMusicTab()
        // the service fetches the song's sources, plays it and records the play
        playSheet("p2")

        tap(shortcut(main, "Recent")!!)
        val recent = opened(main, RecentActivity::class.java)
        StandIn.await { texts(recent.window.decorView).contains("Night Drive") }
        clear(recent)
        StandIn.await { shown(recent.window.decorView).contains("No songs here yet") }
        // the server's list is empty too: the screen opened again shows nothing
        val again = Robolectric.buildActivity(RecentActivity::class.java, Intent(main, RecentActivity::class.java)).setup().get()
        StandIn.await { shown(again.window.decorView).contains("No songs here yet") }
        assertFalse(shown(again.window.decorView).contains("Night Drive"))
    }

    @Test
    fun aSheetOpenedByALoggedInUserShowsInRecentSheetsAndClearingEmptiesThem() {
        val main = loggedInMusicTab()
        val sheet = openSheet(main, "p2")
        StandIn.await { texts(sheet.window.decorView).contains("Night Drive") }

        tap(shortcut(main, "Recent")!!)
        val recent = opened(main, RecentActivity::class.java)
        recent.findViewById<TabLayout>(R.id.recent_tab)!!.getTabAt(1)!!.select()
        StandIn.await { shown(recent.window.decorView).contains("Night Rides") }
        clear(recent)
        StandIn.await { !shown(recent.window.decorView).contains("Night Rides") }
    }

    @Test
    fun aCollectedSongShowsInFavouritesInTheChosenOrderAndTheFavouritesSearchFindsIt() {
        val main = loggedInMusicTab()
        // two songs of a sheet's page collected from their rows
        val sheet = openSheet(main, "p1")
        StandIn.await { texts(sheet.window.decorView).containsAll(listOf("Morning Light", "Light Years")) }
        val collectIcon = { name: String -> (viewWithText(sheet.window.decorView, name)!!.parent as View).findViewById<ImageView>(R.id.collect) }
        for (name in listOf("Light Years", "Morning Light")) {
            tap(collectIcon(name))
            StandIn.await { shadowOf(collectIcon(name).drawable).createdFromResId == R.mipmap.icon_notify_collect_selected }
        }

        tap(shortcut(main, "Favourites")!!)
        val favourites = opened(main, MusicCollectActivity::class.java)
        val names = { texts(favourites.window.decorView).filter { it in listOf("Morning Light", "Light Years", "Blue Hour") } }
        // newest first, then by song name as chosen in the order dialog
        StandIn.await { names() == listOf("Morning Light", "Light Years") }
        favourites.findViewById<View>(R.id.sort)!!.performClick()
        MineTestSupport.idle()
        tap(viewWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Song name")!!)
        StandIn.await { names() == listOf("Light Years", "Morning Light") }

        favourites.findViewById<View>(R.id.search)!!.performClick()
        val search = opened(favourites, CollectSearchActivity::class.java)
        search.findViewById<TextView>(R.id.search_input)!!.text = "years"
        search.findViewById<View>(R.id.search)!!.performClick()
        StandIn.await { texts(search.window.decorView).contains("Light Years") }
        assertFalse(texts(search.window.decorView).contains("Morning Light"))
    }

    @Test
    fun theNotificationAndNowPlayingToggleTheSameFavourite() {
        val main = loggedInMusicTab()
        val service = playSheet("p1")
        val app = main.application
        // the notification's collect: its icon shows the song collected
        shadowOf(app).clearStartedServices()
        app.sendBroadcast(Intent("music.player.collect").setPackage(app.packageName))
        MineTestSupport.idle()
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        StandIn.await { notifications.getNotification(273).actions[0].getIcon().resId == R.mipmap.icon_notify_collect_selected }

        // now playing, opened from the music tab's player bar, shows it collected; its collect button uncollects it
        tap(playerBar(main.window.decorView)!!)
        val nowPlaying = opened(main, MusicPlayDetailActivity::class.java)
        val collect = { nowPlaying.findViewById<TextView>(R.id.collect_state)!! }
        StandIn.await { collect().text.toString() == "Collected" }
        collect().performClick()
        StandIn.await { collect().text.toString() == "Collect" }
    }
}
