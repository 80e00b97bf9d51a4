/*
 * Tests downloading episodes and playing them offline, using VideoPlayVerticalActivityTest as a
 * helper. The helper sets up the phone, signs in as VIP, opens show-1 and drives its download
 * picker. Tasks queue in DownloadManager2 and are removed before and after each test, so every
 * count starts at zero. VideoDownloadRoutes controls the transfers and can hold them so a task
 * stays running. Every activity built here is recorded in built and torn down in @After, before
 * the downloads are removed and the server is reset.
 */
package com.daltatra.ppcd.offline

import com.daltatra.ppcd.video.layOut
import android.app.Activity
import android.net.Uri
import android.view.View
import app.message.TipDialog
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltatra.music.MusicTabTest.Companion.viewWithText
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.daltatra.ppcd.video.VideoPlayVerticalActivityTest
import com.daltatra.ppcd.video.player.BaseExoPlayerView
import com.lzy.okgo.model.Progress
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
import org.robolectric.shadows.ShadowDialog
import standin.VideoDownloadRoutes
import testutil.StandIn
import java.io.File
import java.net.URL

/** Video downloads and offline play, queued from the player's download picker as a VIP. */
@RunWith(RobolectricTestRunner::class)
class OfflineTest {
    /**
     * Used as a helper object, not run as a test. Its phone and clear bracket each test in this
     * class.
     */
    private val player = VideoPlayVerticalActivityTest()
    private val downloads get() = VideoDownloadRoutes.of(StandIn.server)
    private val built = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @Before
    fun phone() {
        player.phone()
        removeVideoDownloads()
    }

    @After
    fun clear() {
        // Screens are torn down first, before the downloads they list are removed.
        built.forEach { it.pause().stop().destroy() }
        removeVideoDownloads()
        player.clear()
        StandIn.server.reset()
    }

    private fun removeVideoDownloads() = DownloadManager2.getTasks().forEach { DownloadManager2.remove(it.tag, true) }

    /** A VIP opens show-1 and queues the episodes at these places of the download picker. */
    private fun queue(vararg indexes: Int) {
        player.signInAsVip()
        val screen = player.open()
        player.waitFor { screen.currentBean != null }
        // off Wi-Fi the picker asks first, and the user downloads anyway
        screen.getSystemService(android.net.wifi.WifiManager::class.java).isWifiEnabled = false
        // Each index goes through the picker on its own: choose the episode, wait for the Wi-Fi
        // TipDialog, then tap its negative button, which goes ahead with the download.
        indexes.forEach {
            with(player) { screen.chooseToDownload(it) }
            player.waitFor { (ShadowDialog.getLatestDialog() as? TipDialog)?.isShowing == true }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        }
    }

    private fun queueTwoAndWait() {
        queue(0, 1)
        // Waits until DownloadManager2 reports progress for both episodes before any offline
        // screen is built.
        player.waitFor { DownloadManager2.allProgress.size == 2 }
    }

    /**
     * Consumes the shadow's next started intent, checks that it targets type, and builds that
     * screen from the same intent so its extras carry over.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return build(type, intent)
    }

    private fun <T : Activity> build(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { built.add(it) }.get()

    /** The texts a row shows (its check box has none). */
    private fun shownTexts(row: View) = com.daltatra.ppcd.video.texts(row).filter { it.isNotEmpty() }

    private fun rows(list: RecyclerView): List<View> {
        // The list is laid out first so its rows exist as children. Only rows that were laid out
        // are returned.
        list.layOut()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The offline list's row of show-1, tapped: its episodes. */
    private fun episodeDetail(): EpisodeDetailActivity {
        val offline = build(OfflineActivity::class.java)
        rows(offline.findViewById(R.id.recyclerView)!!).single().performClick()
        return next(offline, EpisodeDetailActivity::class.java)
    }

    @Test
    fun twoQueuedEpisodesReachTheOfflineList() {
        queueTwoAndWait()
        val offline = build(OfflineActivity::class.java)
        val row = rows(offline.findViewById(R.id.recyclerView)!!).single()
        assertEquals(listOf("Harbour Lights", "2 videos"), shownTexts(row).take(2))
        // offline.also performs the tap before next reads the intent the tap started.
        val detail = next(offline.also { row.performClick() }, EpisodeDetailActivity::class.java)
        assertEquals(listOf("1", "2"), rows(detail.findViewById(R.id.detailList)!!).map { shownTexts(it)[0] })
    }

    @Test
    fun theOfflineListEmptiesWhenItsDownloadsAreGone() {
        queue(0)
        player.waitFor { DownloadManager2.allProgress.size == 1 }
        val offline = Robolectric.buildActivity(OfflineActivity::class.java).setup().also { built.add(it) }
        val list = offline.get().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(1, rows(list).size)
        // the download is deleted elsewhere; back on the screen, the list reloads empty
        removeVideoDownloads()
        // Pausing and then resuming runs the screen's resume path, after which the adapter must be
        // empty.
        offline.pause().resume()
        assertEquals(0, list.adapter!!.itemCount)
        // nothing left to edit
        assertEquals(View.GONE, offline.get().findViewById<View>(R.id.rightText)!!.visibility)
    }

    @Test
    fun aPausedTaskResumesAndFinishes() {
        // hold keeps the transfer from finishing, so the task stays LOADING long enough for it to
        // be paused.
        downloads.hold()
        queue(0)
        val task = { DownloadManager2.getTasks().single() }
        player.waitFor { task().status == Progress.LOADING }
        val queue = build(DownloadingActivity::class.java)
        val list = queue.findViewById<RecyclerView>(R.id.downloadingList)!!
        // Tapping a running row pauses it, and tapping it again resumes it. release then lets the
        // held transfer reach FINISH.
        rows(list).single().performClick()
        assertEquals(Progress.PAUSE, task().status)
        assertTrue(com.daltatra.ppcd.video.texts(rows(list).single()).contains("Paused"))
        rows(list).single().performClick()
        downloads.release()
        player.waitFor { task().status == Progress.FINISH }
        // A finished task must have a non-empty file at its filePath.
        assertTrue(File(task().filePath).length() > 0)
    }

    @Test
    fun deletingTheRunningDownloadRemovesItsRecord() {
        downloads.hold()
        queue(0, 1)
        player.waitFor { DownloadManager2.getTasks().any { it.status == Progress.LOADING } }
        // single() also checks that only one of the two queued tasks is running while the
        // transfers are held.
        val running = DownloadManager2.getTasks().single { it.status == Progress.LOADING }.tag
        val queue = build(DownloadingActivity::class.java)
        queue.findViewById<View>(R.id.rightText)!!.performClick()
        val list = queue.findViewById<RecyclerView>(R.id.downloadingList)!!
        // The row is found by the running tag's index in the adapter's data, so the tapped row is
        // the running task's wherever it sits.
        rows(list)[(list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as Progress).tag == running }].performClick()
        viewWithText(queue.findViewById(R.id.editContent)!!, "Delete")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        // the next transfer runs once the cancelled one has ended
        downloads.release()
        player.waitFor { DownloadManager2.allProgress.isNotEmpty() }
        // Removing the running tag from both tags leaves the other episode. For example, if
        // show-1-e1 was running and deleted, only show-1-e2 may remain as a task.
        assertEquals(listOf("show-1-e1", "show-1-e2") - running, DownloadManager2.getTasks().map { it.tag })
    }

    @Test
    fun deletingOneEpisodeKeepsTheOther() {
        queueTwoAndWait()
        val detail = episodeDetail()
        // The path is read before the delete so the file's removal can be checked afterwards.
        val first = DownloadManager2.allProgress.first { it.tag == "show-1-e1" }.filePath
        detail.findViewById<View>(R.id.rightText)!!.performClick()
        rows(detail.findViewById(R.id.detailList)!!)[0].performClick()
        viewWithText(detail.findViewById(R.id.editContent)!!, "Delete")!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        assertEquals(listOf("2"), rows(detail.findViewById(R.id.detailList)!!).map { shownTexts(it)[0] })
        assertFalse(File(first).exists())
        assertEquals(listOf("show-1-e2"), DownloadManager2.allProgress.map { it.tag })
    }

    @Test
    fun aDownloadedEpisodePlaysFromItsFileOffline() {
        queue(0)
        player.waitFor { DownloadManager2.allProgress.size == 1 }
        val detail = episodeDetail()
        // offline: neither the API nor the episode files can be reached
        StandIn.server.failHost(Uri.parse(ApiUrls.playInfo()).host)
        StandIn.server.failHost("episodes")
        rows(detail.findViewById(R.id.detailList)!!).single().performClick()
        val screen = next(detail, VideoPlayVerticalActivity::class.java)
        player.waitFor { screen.binding.videoPlayer.currentState in listOf(BaseExoPlayerView.CURRENT_STATE_PLAYING, BaseExoPlayerView.CURRENT_STATE_AUTO_COMPLETE) }
        val url = screen.binding.videoPlayer.url
        // The player gets a loopback URL, so playback never goes to the hosts that were just made
        // unreachable.
        assertEquals("127.0.0.1", Uri.parse(url).host)
        // the proxy hands the player the file decrypted: the episode as the server holds it
        assertArrayEquals(downloads.episodeAudio(), URL(url).readBytes())
    }
}
