package com.daltatra.music

import com.daltatra.ppcd.main.mine.MineTestSupport
import android.content.Intent
import android.view.View
import com.daltatra.music.MusicTabTest.Companion.click
import com.daltatra.music.MusicTabTest.Companion.musicTab
import com.daltatra.music.MusicTabTest.Companion.texts
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.main.MusicRankingFragment
import com.daltatra.music.ui.rank.RankDetailActivity
import com.daltatra.music.ui.sheet.SheetDetailActivity
import com.daltatra.music.ui.singer.SingerDetailActivity
import com.daltatra.music.ui.singer.SingerIntroDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.StandIn

/** Song lists: a ranking, a sheet and a singer page list their songs from the stand-in. */
/** A tall phone, so the sheet header leaves room for its song list. */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class MusicListsTest {

    @Before
    fun phone() {
        StandIn.asPhone()
    }

    @After
    fun closeMains() = MineTestSupport.closeMains()

    @Test
    fun aSheetPageListsItsSongs() {
        val main = MineTestSupport.main().get()
        // opened as a sheet tile opens it
        SheetDetailActivity.start(main, key = "p2")
        val intent: Intent = shadowOf(main).nextStartedActivity
        val sheet = Robolectric.buildActivity(SheetDetailActivity::class.java, intent).setup().get()
        StandIn.await { texts(sheet.window.decorView).containsAll(listOf("Night Drive", "River Song")) }
        assertTrue(texts(sheet.window.decorView).contains("Night Rides"))

        // a tapped row queues the sheet from that song; "play all" queues it again
        val player = PlayerManager.instance.apply { clearQueue() }
        val queued = { player.playList.map { it.mediaKey } == listOf("m3", "m2") }
        click(sheet.window.decorView, "River Song")
        StandIn.await { queued() && player.currentIndex == 1 }
        player.clearQueue()
        // the screen's own click handler: a second tap within a second is debounced away
        sheet.onClick(sheet.findViewById<View>(R.id.play_all))
        StandIn.await { queued() }
        player.clearQueue() // stops playback, whose stream would hold the host's connections for later tests
    }

    @Test
    fun aRankingListsItsSongsAndATappedOneIsQueued() {
        val home = musicTab()
        home.requireView().findViewById<TabLayout>(R.id.music_tabs)!!.getTabAt(1)!!.view.performClick()
        val rankings = { home.childFragmentManager.fragments.filterIsInstance<MusicRankingFragment>().single().requireView() }
        StandIn.await { texts(rankings()).contains("Top Songs") }
        click(rankings(), "Top Songs")
        val intent: Intent = shadowOf(home.requireActivity()).nextStartedActivity
        val rank = Robolectric.buildActivity(RankDetailActivity::class.java, intent).setup().get()
        // the first category's songs, in rank order
        StandIn.await { texts(rank.window.decorView).containsAll(listOf("Light Years", "Morning Light", "Night Drive")) }

        // a tapped row queues the ranking from that song
        val player = PlayerManager.instance.apply { clearQueue() }
        click(rank.window.decorView, "Morning Light")
        StandIn.await { player.playList.map { it.mediaKey } == listOf("m4", "m1", "m3") && player.currentIndex == 1 }
        player.clearQueue()
    }

    @Test
    fun aSingerPageListsTheSingersSongsAndOpensTheBiography() {
        val main = MineTestSupport.main().get()
        // opened as a singer row or a song's singer opens it
        SingerDetailActivity.start(main, "g1")
        val singer = Robolectric.buildActivity(SingerDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        StandIn.await { texts(singer.window.decorView).containsAll(listOf("Ada Stone", "Morning Light", "River Song")) }
        assertTrue(!texts(singer.window.decorView).contains("Night Drive"))
        singer.findViewById<View>(R.id.singer_info)!!.performClick()
        val intro = Robolectric.buildActivity(SingerIntroDetailActivity::class.java, shadowOf(singer).nextStartedActivity).setup().get()
        assertTrue(texts(intro.window.decorView).contains("Folk singer from the coast."))
    }
}
