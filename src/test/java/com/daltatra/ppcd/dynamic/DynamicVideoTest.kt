/*
 * Covers video posts: a picked clip is played in its preview before posting, the posted video is
 * played from the server's upload path afterwards, a server post plays in its detail, and a post
 * still being sent plays and is deleted from the local cache. The players only advance when the
 * main looper's clock moves, so awaitPlaying ticks the looper on every poll. Screens that must
 * stay open are kept in opened and torn down in @After. The same teardown also empties
 * HistoryStore, logs out and clears preferences, so the next test starts with no cached posts and
 * no session.
 */
package com.daltatra.ppcd.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.DynamicLocalVideoDetailActivity
import com.daltatra.ppcd.main.mine.DynamicVideoPreviewActivity
import com.daltatra.ppcd.main.mine.MineDynamicActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.ReleaseDynamicVideoActivity
import com.daltatra.ppcd.upload.PreviewVideoPlayer
import com.daltatra.ppcd.video.player.BaseExoPlayerView
import com.daltatra.ppcd.video.player.DynamicVideoPlayer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import history.HistoryStore
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class DynamicVideoTest {

    @Before
    fun phone() = MineTestSupport.phone()

    /** The screens a test opened that stay open, closed after it (they listen on the event bus). */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun clear() {
        // Steps each controller through the rest of its lifecycle in order.
        opened.forEach { it.pause().stop().destroy() }
        // Deletes every cached post by its id, so the next test's list of posts being sent starts
        // empty.
        HistoryStore.getInstance().getCacheList(0).forEach { HistoryStore.getInstance().delete(it.id) }
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    /** Waits until the player plays (the looper's clock drives the engine). */
    private fun awaitPlaying(player: BaseExoPlayerView) = StandIn.await {
        // Each poll advances the main looper by 10 ms before it checks the state, so the engine
        // gets time to reach playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        player.currentState == BaseExoPlayerView.CURRENT_STATE_PLAYING
    }

    /** A short clip on the device, as the picker finds it. */
    private fun clip(activity: Activity): File =
        StandIn.server.seedFile("static/episode.wav").toFile().copyTo(File(activity.cacheDir, "clip.wav"), overwrite = true)

    @Test
    fun aPickedVideoIsPlayedInItsPreviewBeforePostingAndFromTheServerAfter() {
        // The logged-in mine tab goes into opened as well, so it is destroyed after the test.
        opened.add(MineTestSupport.loggedInMineTab())
        val mine = Robolectric.buildActivity(MineDynamicActivity::class.java).setup().also { opened.add(it) }.get()
        click(mine, R.id.rightImage)
        // The rightImage tap starts the picker for a result. The test answers that request itself
        // with the clip, in imagePathList, as the picker would.
        val pick = shadowOf(mine).nextStartedActivityForResult
        val clip = clip(mine)
        val video = LocalMediaBean().apply { path = clip.absolutePath; mimeType = "video/mp4" }
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("imagePathList", arrayListOf(video)))
        // With a video picked, the mine screen goes on to the video release screen.
        val release = MineTestSupport.next(mine, ReleaseDynamicVideoActivity::class.java)

        click(release, R.id.preview_video)
        val preview = MineTestSupport.nextController(release, DynamicVideoPreviewActivity::class.java)
        val player = preview.get().findViewById<PreviewVideoPlayer>(R.id.player)!!
        // Before posting, the preview plays the local file path itself.
        assertEquals(clip.absolutePath, player.url)
        awaitPlaying(player)
        // The preview is closed here by hand and is not added to opened.
        preview.pause().stop().destroy()

        // posted with a picked cover: its detail plays the uploaded file that the server keeps
        click(release, R.id.add_cover_container)
        // Copies the seeded picture's bytes into a local cover file, which is the path the cover
        // picker hands back.
        val cover = File(release.cacheDir, "cover.png").apply { writeBytes(StandIn.server.seedFile("static/cover.png").toFile().readBytes()) }
        // Answers the cover picker's pending request the same way as the video pick.
        shadowOf(release).receiveResult(shadowOf(release).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("imagePathList", arrayListOf(LocalMediaBean().apply { path = cover.absolutePath })))
        click(release, R.id.rightText)
        val posts = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Posting is asynchronous, so the test waits until the mine list shows the one post.
        StandIn.await { posts.adapter!!.itemCount == 1 }
        MineTestSupport.item(posts, 0).performClick()
        val detail = MineTestSupport.nextController(mine, DynamicDetailsActivity::class.java).also { opened.add(it) }
        val posted = detail.get().findViewById<DynamicVideoPlayer>(R.id.video_player)!!
        // Once posted, the detail's url points under the server's static/upload/ path rather than
        // at the local clip.
        StandIn.await { posted.url.startsWith(StandIn.server.baseUrl() + "static/upload/") }
        awaitPlaying(posted)
    }

    @Test
    fun aVideoPostsDetailShowsThePostAndPlaysItsVideo() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No setAutoPlay call is made here, so the detail uses its default and is expected to
        // start playing by itself.
        DynamicDetailsActivity.Builder().setMediaKey("d2").start(from)
        val detail = Robolectric.buildActivity(DynamicDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        StandIn.await { text(detail.get(), R.id.tv_user_name) == "Cat" }
        assertEquals("Morning run", text(detail.get(), R.id.fold_text))
        assertEquals("5", text(detail.get(), R.id.zanCount))
        val player = detail.get().findViewById<DynamicVideoPlayer>(R.id.video_player)!!
        awaitPlaying(player)
        // Closed directly, since this screen was never added to opened.
        detail.pause().stop().destroy()
    }

    @Test
    fun aVideoPostBeingSentOpensItsLocalDetailThatPlaysItAndDeletesIt() {
        // Must come first, because the cached post below reads its uid from the logged-in user and
        // would fail on the non-null assertion otherwise.
        opened.add(MineTestSupport.loggedInMineTab())
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sending = DynamicCacheBean().apply {
            uid = UserSession.getUserInfo()!!.id
            dynamicType = 2
            description = "Bike ride"
            createTime = "2026-12-16 09:30:00"
            videoPath = clip(from).absolutePath
        }
        // Saved before the mine screen is built, so its list of posts being sent includes this
        // entry when the screen is created.
        HistoryStore.getInstance().save(sending)
        val mine = Robolectric.buildActivity(MineDynamicActivity::class.java).setup().also { opened.add(it) }.get()
        // Row 0 of the list of posts being sent is the cached entry, and tapping it opens the
        // local video detail instead of the server detail.
        MineTestSupport.item(mine.findViewById<RecyclerView>(R.id.rv_releasing_dynamic)!!, 0).performClick()
        val local = MineTestSupport.nextController(mine, DynamicLocalVideoDetailActivity::class.java)
        assertEquals("Bike ride", text(local.get(), R.id.fold_text))
        val player = local.get().findViewById<DynamicVideoPlayer>(R.id.video_player)!!
        // The local detail plays the cached videoPath unchanged.
        assertEquals(sending.videoPath, player.url)
        awaitPlaying(player)

        // user_action opens a popup whose deleteDynamic entry opens a confirm dialog. The
        // assertion below shows that in this dialog the negativeButton carries out the delete.
        click(local.get(), R.id.user_action)
        shadowOf(local.get().application).latestPopupWindow.contentView.findViewById<View>(R.id.deleteDynamic)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.daltatra.library.R.id.negativeButton)!!.performClick()
        // Deleting from the local detail removes the entry from the HistoryStore cache.
        assertTrue(HistoryStore.getInstance().getCacheList(0).isEmpty())
        local.pause().stop().destroy()
    }
}
