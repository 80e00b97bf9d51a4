package com.daltatra.music

import com.daltatra.music.MusicTabTest.Companion.viewWithText
import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import app.select.AbstractSelectHandler
import app.state.QueueHolder
import com.daltatra.library.utils.UserSession
import com.daltatra.music.MusicTabTest.Companion.texts
import com.daltatra.music.player.MusicPlayer
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.service.PlayerService
import com.daltatra.music.ui.local.LocalMusicActivity
import com.daltatra.music.ui.local.LocalSearchActivity
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.widget.dialog.ItemMenuDialog
import com.daltatra.ppcd.main.MainActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.views.dialog.UpdateDialog
import com.google.android.exoplayer2.ExoPlayer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.DownloadRoutes
import testutil.StandIn
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Local music and downloads: a VIP's download shows in local music, is found by local search and plays offline through the proxy; a non-VIP is sent to music VIP. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class LocalMusicTest {

    @Before
    fun loggedOut() {
        MineTestSupport.phone()
        UserSession.logout()
        QueueHolder.queue = null
    }

    /** Leaves no playing, failing host or logged-in VIP to the tests that follow in this JVM. */
    @After
    fun stopPlayingAndBackOnline() {
        MineTestSupport.closeMains()
        PlayerManager.instance.stop()
        StandIn.server.reset()
        UserSession.logout()
        QueueHolder.queue = null
    }

    /** Runs the main looper, a frame on, so shown dialogs lay out their rows. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /** Ann logged in from the mine tab, then the music tab, whose user card brings her music VIP state. */
    private fun musicTab(vipLevel: Int): MainActivity {
        val main = MineTestSupport.loggedInMineTab().get()
        if (vipLevel > 0) StandIn.makeVip(MineTestSupport.accounts().user(1001), vipLevel)
        main.findViewById<View>(com.brilerex.ifvod.R.id.button_music)!!.performClick()
        StandIn.await { QueueHolder.queue?.vipLevel == vipLevel }
        return main
    }

    /** The row of a list that shows this text. */
    private fun row(root: View, text: String): View {
        idle()
        var view: View = viewWithText(root, text) ?: error("no $text")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun clickRow(root: View, text: String) {
        row(root, text).performClick()
        idle()
    }

    private fun <T : Activity> next(from: Activity, type: Class<T>): T = MineTestSupport.next(from, type)

    /** Sheet p2, as a sheet tile opens it, and the "more" menu of its song River Song, on "Download". */
    private fun askToDownloadRiverSong(main: MainActivity): SheetDetailActivity {
        SheetDetailActivity.start(main, key = "p2")
        val sheet = next(main, SheetDetailActivity::class.java)
        StandIn.await { texts(sheet.window.decorView).contains("River Song") }
        row(sheet.window.decorView, "River Song").findViewById<View>(R.id.more_button)!!.performClick()
        idle()
        val menu = ShadowDialog.getLatestDialog() as ItemMenuDialog
        clickRow(menu.window!!.decorView, "Download")
        return sheet
    }

    /** A VIP downloads River Song in standard quality from the sheet's song menu. */
    private fun downloadRiverSong(main: MainActivity) {
        askToDownloadRiverSong(main)
        StandIn.await { ShadowDialog.getLatestDialog() is AbstractSelectHandler }
        val choice: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(choice.window!!.decorView).containsAll(listOf("Download quality", "Standard", "High quality")))
        clickRow(choice.window!!.decorView, "Standard")
        StandIn.await { app.music.MusicLibrary.findFinishedSong("m2") != null }
    }

    /** Local music, opened from the music tab's "Local" shortcut. */
    private fun localMusic(main: MainActivity): LocalMusicActivity {
        clickRow(main.window.decorView, "Local")
        return next(main, LocalMusicActivity::class.java)
    }

    private fun exoPlayer(): ExoPlayer {
        val controller = PlayerManager::class.java.getDeclaredField("playbackController").apply { isAccessible = true }
            .get(PlayerManager.instance) as MusicPlayer
        return MusicPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(controller) as ExoPlayer
    }

    @Test
    fun aDownloadedSongIsInLocalMusicAndPlaysOfflineThroughTheProxy() {
        val main = musicTab(vipLevel = 1)
        downloadRiverSong(main)
        val local = localMusic(main)
        assertTrue(texts(local.window.decorView).contains("River Song"))

        // offline: the server can't be reached, so the player falls back to the downloaded file
        StandIn.server.failHost(Uri.parse(ApiUrls.playable()).host)
        Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        local.findViewById<View>(R.id.play_all)!!.performClick()
        StandIn.await { exoPlayer().currentMediaItem?.localConfiguration != null }
        val uri = exoPlayer().currentMediaItem!!.localConfiguration!!.uri
        assertEquals("127.0.0.1", uri.host)
        // the proxy hands the player the file decrypted: the song's audio as the server holds it
        assertArrayEquals(DownloadRoutes.audio(), URL(uri.toString()).readBytes())
        // a file of the app's that is no download is not served
        val note = File(main.cacheDir, "note.txt").apply { writeText("not a song") }
        val other = URL(uri.buildUpon().clearQuery().appendQueryParameter("path", note.path).build().toString())
        assertEquals(404, (other.openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun localSearchFindsADownloadedSong() {
        val main = musicTab(vipLevel = 1)
        downloadRiverSong(main)
        val local = localMusic(main)
        local.findViewById<View>(R.id.search)!!.performClick()
        val search = next(local, LocalSearchActivity::class.java)
        search.findViewById<TextView>(R.id.search_input)!!.text = "River"
        search.findViewById<View>(R.id.search)!!.performClick()
        idle()
        assertTrue(texts(search.window.decorView).contains("River Song"))
    }

    @Test
    fun aNonVipAskingForADownloadIsSentToMusicVip() {
        val main = musicTab(vipLevel = 0)
        val sheet = askToDownloadRiverSong(main)
        assertEquals(MusicVipActivity::class.java.name, shadowOf(sheet).nextStartedActivity.component?.className)
    }

    // ---- the rule the downloads rest on ----

    /** The app update downloads through the same engine (OkDownload's names): a file it can't get frees the forced-update dialog. */
    @Test
    fun anUpdateThatFailsToDownloadLetsTheForcedUpdateDialogGo() {
        val main = MineTestSupport.main().get()
        val dialog = UpdateDialog(main)
        dialog.setUpdate(JSONObject().put("version", "2.0").put("updateType", 1).put("updateUrl", "https://www.example/download/missing-2.0.apk"))
        dialog.show()
        dialog.findViewById<View>(com.brilerex.ifvod.R.id.rightButton)!!.performClick()
        StandIn.await { dialog.findViewById<TextView>(com.brilerex.ifvod.R.id.progressText)!!.text.toString() == "Download failed" }
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
    }
}
