package com.daltatra.ppcd.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.DynamicVideoPreviewActivity
import com.daltatra.ppcd.main.mine.MineDynamicActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.ReleaseDynamicVideoActivity
import com.daltatra.ppcd.upload.PreviewVideoPlayer
import com.daltatra.ppcd.video.player.BaseExoPlayerView
import com.daltatra.ppcd.video.player.DynamicVideoPlayer
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class DynamicVideoTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() {
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    /** Waits until the player plays (the looper's clock drives the engine). */
    private fun awaitPlaying(player: BaseExoPlayerView) = StandIn.await {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        player.currentState == BaseExoPlayerView.CURRENT_STATE_PLAYING
    }

    @Test
    fun aPickedVideoIsPlayedInItsPreviewBeforePosting() {
        MineTestSupport.loggedInMineTab()
        val mine = Robolectric.buildActivity(MineDynamicActivity::class.java).setup().get()
        click(mine, R.id.rightImage)
        val pick = shadowOf(mine).nextStartedActivityForResult
        val clip = File(mine.cacheDir, "clip.wav")
        StandIn.server.seedFile("static/episode.wav").toFile().copyTo(clip, overwrite = true)
        val video = LocalMediaBean().apply { path = clip.absolutePath; mimeType = "video/mp4" }
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("imagePathList", arrayListOf(video)))
        val release = MineTestSupport.next(mine, ReleaseDynamicVideoActivity::class.java)

        click(release, R.id.preview_video)
        val preview = MineTestSupport.nextController(release, DynamicVideoPreviewActivity::class.java)
        val player = preview.get().findViewById<PreviewVideoPlayer>(R.id.player)!!
        assertEquals(clip.absolutePath, player.url)
        awaitPlaying(player)
        preview.pause().stop().destroy()
    }

    @Test
    fun aVideoPostsDetailShowsThePostAndPlaysItsVideo() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DynamicDetailsActivity.Builder().setMediaKey("d2").start(from)
        val detail = Robolectric.buildActivity(DynamicDetailsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        StandIn.await { text(detail.get(), R.id.tv_user_name) == "Cat" }
        assertEquals("Morning run", text(detail.get(), R.id.fold_text))
        assertEquals("5", text(detail.get(), R.id.zanCount))
        val player = detail.get().findViewById<DynamicVideoPlayer>(R.id.video_player)!!
        awaitPlaying(player)
        detail.pause().stop().destroy()
    }
}
