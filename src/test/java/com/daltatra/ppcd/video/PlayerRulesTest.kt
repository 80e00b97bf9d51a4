/*
 * Tests of player rules that need no activity: mid-roll advert timing in AdvertPlaybackController,
 * episode grouping in EpisodeGrouper, and stopping a DelayedLoopHandler from inside its own tick.
 * Each test gets a fresh LiteVideoPlayer, a hidden LiteVideoAdPlayer and a controller holding one
 * banner advert. Progress is fed by calling onProgress with a position in seconds and a duration
 * in milliseconds, and the tip and advert player visibility are checked after the calls. Teardown
 * clears SPUtils and re-initialises UserSession.
 */
package com.daltatra.ppcd.video

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.ad.player.AdvertPlaybackController
import com.blankj.utilcode.util.SPUtils
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.video.player.LiteVideoAdPlayer
import com.daltatra.ppcd.video.player.LiteVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn
import java.time.Duration

/** The rules the player rests on: mid-roll advert points, episode groups and its progress ticks. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var player: LiteVideoPlayer
    private lateinit var adPlayer: LiteVideoAdPlayer
    private lateinit var controller: AdvertPlaybackController

    @Before
    fun players() {
        // Resets StandIn.server before each test so earlier answers do not leak in.
        StandIn.server.reset()
        player = LiteVideoPlayer(context)
        // The advert player starts GONE, so a later VISIBLE shows that the controller started the
        // advert.
        adPlayer = LiteVideoAdPlayer(context).apply { visibility = View.GONE }
        controller = AdvertPlaybackController(player, adPlayer)
        // One banner advert gives the mid-roll something to play. The bare controller in a later
        // test has none.
        controller.setBannerAds(listOf(AdvertBean().apply { bannerId = 32 }))
    }

    @After
    fun clear() {
        SPUtils.getInstance().clear()
        UserSession.initialize()
    }

    /**
     * One hour in milliseconds. onProgress takes the position in seconds and the duration in
     * milliseconds, as the calls below show.
     */
    private val hour = 60 * 60 * 1000L

    @Test
    fun midRollCountsDownFromFiveThenPlaysTheAdvertAtHalfTime() {
        // an hour gives one point at 1800 s; it is announced from 5 s before
        controller.onProgress(1700, hour, false)
        assertEquals(View.GONE, player.binding.videoTopTip.visibility)
        controller.onProgress(1795, hour, false)
        assertEquals("The advert starts in 5 s", player.binding.videoTopTip.text.toString())
        // Each second lowers the tip by one: 1795 gives 5 s, 1796 gives 4 s, and 1799 gives 1 s.
        for (second in 1796L..1799L) controller.onProgress(second, hour, false)
        assertEquals("The advert starts in 1 s", player.binding.videoTopTip.text.toString())
        controller.onProgress(1800, hour, false)
        assertEquals(View.VISIBLE, adPlayer.visibility)
        assertEquals(View.GONE, player.binding.videoTopTip.visibility)
        // the point is used up
        adPlayer.visibility = View.GONE
        // The ad player was hidden by hand, so it staying GONE at 1801 shows that each point plays
        // at most once.
        controller.onProgress(1801, hour, false)
        assertEquals(View.GONE, adPlayer.visibility)
    }

    @Test
    fun withNoBannerAdsThePointIsUsedUpAndTheTipGoes() {
        // the server sent no banner adverts: the point at 1800 s is announced, then used up all the same
        val bare = AdvertPlaybackController(player, adPlayer)
        // The countdown runs the same without adverts. After 1800 the tip must be hidden and the
        // advert player never shown.
        for (second in 1795L..1799L) bare.onProgress(second, hour, false)
        assertEquals("The advert starts in 1 s", player.binding.videoTopTip.text.toString())
        for (second in 1800L..1810L) bare.onProgress(second, hour, false)
        assertEquals(View.GONE, player.binding.videoTopTip.visibility)
        assertEquals(View.GONE, adPlayer.visibility)
    }

    @Test
    fun shortVideosHaveNoMidRoll() {
        // A 14-minute video, fed every 5 s over its first ten minutes, gets neither an
        // announcement nor an advert.
        for (second in 0L..600L step 5) controller.onProgress(second, 14 * 60 * 1000L, false)
        assertEquals(View.GONE, adPlayer.visibility)
        assertEquals(View.GONE, player.binding.videoTopTip.visibility)
    }

    @Test
    fun episodesGroupByFiftyAndTheCurrentGroupIsOpen() {
        val episodes = (1..120).map { n ->
            VideoBaseBean().apply { uniqueID = n; episodeTitle = n.toString() }
        }
        // 120 episodes, first argument 1, current id 75. Groups of 50 give sizes 50, 50 and 20,
        // and 75 lies in 51–100, so only the second group is open.
        val groups = EpisodeGrouper.groupEpisodes(1, episodes, 75)
        assertEquals(listOf(50, 50, 20), groups.map { it.itemList.size })
        assertEquals(listOf("1 - 50集", "51 - 100集", "101 - 120集"), groups.map { it.groupName })
        assertEquals(listOf(false, true, false), groups.map { it.isExpand })
        // by year: short lists stay one unnamed group
        assertTrue(EpisodeGrouper.groupEpisodes(0, episodes.take(10), 3).single().groupName.isEmpty())
    }

    @Test
    fun aTickThatStopsTheProgressLoopEndsIt() {
        // as when a tick's progress releases the player, which cancels the ticker
        var ticks = 0
        lateinit var ticker: DelayedLoopHandler
        // lateinit lets the lambda refer to the ticker it belongs to, so the first tick cancels
        // its own loop.
        ticker = DelayedLoopHandler(100) { ticks++; ticker.cancel() }
        ticker.scheduleDelayed()
        // One second at a 100 ms delay would allow about ten ticks, so exactly one proves that the
        // cancel inside the tick stopped the loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, ticks)
    }
}
