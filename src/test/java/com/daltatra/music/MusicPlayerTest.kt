/*
 * Drives the shared PlayerManager singleton through Robolectric. Each test builds a queue from a
 * sheet's songs fetched through SongViewModel, plays it, then checks one of these: the current
 * track, the play mode, the stored queue, the lyrics, the now-playing screen, broadcast actions or
 * the preview cut-off. The manager is one process-wide instance, so setup brings it to a stopped
 * LIST_CYCLE state before every test. Several tests also wait for the track they just started
 * rather than one an earlier test left behind. Reflection reaches the ExoPlayer inside the manager
 * so tests can see exactly what was handed to it.
 */
package com.daltatra.music

import com.daltatra.ppcd.main.mine.MineTestSupport
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.lyrics.LyricsFileReader
import app.music.MusicTrack
import app.storage.PlayQueueDao
import app.storage.RecentSongDao
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.daltatra.music.MusicTabTest.Companion.musicTab
import com.daltatra.music.MusicTabTest.Companion.texts
import com.daltatra.music.lrc.widget.ManyLyricsView
import com.daltatra.music.ui.detail.MusicPlayDetailActivity
import com.daltatra.music.ui.detail.PlayDetailFragment
import com.daltatra.music.ui.detail.PlayLrcFragment
import com.daltatra.music.widget.MusicPlayerView
import com.google.android.material.tabs.TabLayout
import com.daltatra.music.player.MusicPlayer
import com.daltatra.music.player.PlayMode
import com.daltatra.music.player.PlayerEvent
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.service.PlayerService
import com.daltatra.music.viewmodel.SongViewModel
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn
import java.io.File

/** Playing music: queue and modes, lyrics, the now-playing screen, notification actions, the VIP preview cut-off. */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so every use reads the same singleton; all tests share one player, its queue and
     * its mode.
     */
    private val manager get() = PlayerManager.instance

    @After
    fun closeMains() = MineTestSupport.closeMains()

    @Before
    fun phone() {
        // The order matters: the phone setup first, then the manager is bound to the application,
        // then any playback from a previous test is stopped.
        StandIn.asPhone()
        manager.initialize(app)
        manager.stop()
        // Reading nextRepeatMode advances the mode, as the mode test shows with list, random and
        // single returned in turn. From any of those three modes this loop stops after at most two
        // reads.
        while (manager.playMode != PlayMode.LIST_CYCLE) manager.nextRepeatMode
    }

    /** The sheet's songs from the stand-in, each with its play sources, as the service fills them in. */
    private fun sheetSongs(key: String): List<MusicTrack> {
        val viewModel = SongViewModel()
        viewModel.allSheetSongs(key)
        StandIn.await { viewModel.songs.value != null }
        // Songs are resolved one after another. Playables is reset to null before each
        // loadPlayable so the await cannot be satisfied by the previous song's sources.
        return viewModel.songs.value!!.map { song ->
            viewModel.playables.value = null
            viewModel.loadPlayable(song.mediaKey!!)
            StandIn.await { viewModel.playables.value != null }
            song.apply { playList = viewModel.playables.value!!.toMutableList() }
        }
    }

    private fun exoPlayer(): ExoPlayer {
        // Reads two private fields by name, playbackController in PlayerManager and player in
        // MusicPlayer; renaming either fails these tests at runtime, not at compile time.
        val controller = PlayerManager::class.java.getDeclaredField("playbackController").apply { isAccessible = true }
            .get(manager) as MusicPlayer
        return MusicPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(controller) as ExoPlayer
    }

    @Test
    fun playingASheetStartsTheFirstSongAndNextPreviousFollowTheMode() {
        val songs = sheetSongs("p1")
        manager.playMusicList(songs, 0)
        assertEquals("m1", manager.currentMusic?.mediaKey)
        // what reaches ExoPlayer: the default source's URL, keyed by the source
        val item = exoPlayer().currentMediaItem!!
        assertEquals("m1-std", item.mediaId)
        assertEquals(StandIn.server.baseUrl() + "api.example/music/audio.wav?mediaKey=m1", item.localConfiguration!!.uri.toString())

        // Sheet p1 queues m1, m4, m5. Next from m1 gives m4, and two previous steps go m4 to m1,
        // then wrap from the first song to the last, m5.
        manager.playNext()
        assertEquals("m4", manager.currentMusic?.mediaKey)
        manager.playPrevious()
        manager.playPrevious()
        assertEquals("m5", manager.currentMusic?.mediaKey)

        // the mode cycles list -> random -> single; random picks within the queue, single repeats the track in ExoPlayer
        assertEquals(PlayMode.RANDOM, manager.nextRepeatMode)
        // Random may pick any queued song, the current one included, so only membership in the
        // queue is checked.
        manager.playNext()
        assertTrue(manager.currentMusic?.mediaKey in listOf("m1", "m4", "m5"))
        assertEquals(PlayMode.SINGLE_CYCLE, manager.nextRepeatMode)
        // Single cycle is left to ExoPlayer's REPEAT_MODE_ONE, and going back to list cycle resets
        // it to REPEAT_MODE_OFF.
        assertEquals(Player.REPEAT_MODE_ONE, exoPlayer().repeatMode)
        assertEquals(PlayMode.LIST_CYCLE, manager.nextRepeatMode)
        assertEquals(Player.REPEAT_MODE_OFF, exoPlayer().repeatMode)
    }

    @Test
    fun theQueueIsKeptThroughPlayQueueDaoWithThePlayingSongMarked() {
        val songs = sheetSongs("p2")
        // Emptied first so rows from other tests cannot come before p2's two songs, m3 and m2.
        PlayQueueDao.clearAll()
        songs.forEach { PlayQueueDao.addSong(it) }
        manager.playMusicList(songs, 1)
        // a restart reads the queue back from the database
        val restored = PlayQueueDao.getAll()
        assertEquals(listOf("m3", "m2"), restored.map { it.mediaKey })
        // Playing from index 1 marks only the second stored row as playing.
        assertEquals(listOf(false, true), restored.map { it.isPlaying })
        // Removal by key drops only that row; the playing song m2 remains.
        PlayQueueDao.removeByMediaKey("m3")
        assertEquals(listOf("m2"), PlayQueueDao.getAll().map { it.mediaKey })
    }

    @Test
    fun theLyricsOfThePlayingSongAreDownloadedAndParsed() {
        val songs = sheetSongs("p1")
        manager.playMusicList(songs, 0)
        // the song just started, not one an earlier test left playing
        StandIn.await { manager.currentMusic?.mediaKey == songs[0].mediaKey && manager.currentMusic?.localLrcPath != null }
        val reader = LyricsFileReader()
        // localLrcPath is set once the lyric file is on disk, which is why the await above waits
        // for it before the file is opened.
        reader.load(File(manager.currentMusic!!.localLrcPath!!))
        val lines = reader.lines!!.values.map { it.text }
        assertEquals(listOf("Morning Light 1", "Morning Light 2", "Morning Light 3"), lines)
        // Each line's start time is in milliseconds, here one line every two seconds: 0, 2000,
        // 4000.
        assertEquals(listOf(0L, 2000L, 4000L), reader.lines!!.values.map { it.startTime })
    }

    /** Sheet p1 played from its first song, lyrics loaded, and the now-playing screen opened from the music tab's bar. */
    private fun nowPlayingOfSheetP1(): MusicPlayDetailActivity {
        val home = musicTab()
        val songs = sheetSongs("p1")
        manager.playMusicList(songs, 0)
        // the song just started, not one an earlier test left playing
        StandIn.await { manager.currentMusic?.mediaKey == songs[0].mediaKey && manager.currentMusic?.localLrcPath != null }
        (home.requireView() as ViewGroup).children.filterIsInstance<MusicPlayerView>().single().performClick()
        // Robolectric records the started activity instead of launching it, so the now-playing
        // screen is built from the captured intent.
        val intent: Intent = shadowOf(home.requireActivity()).nextStartedActivity
        return Robolectric.buildActivity(MusicPlayDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun theNowPlayingScreenOpenedFromTheBarShowsTheSongAndItsLyrics() {
        val detail = nowPlayingOfSheetP1()
        val lines = listOf("Morning Light 1", "Morning Light 2", "Morning Light 3")
        val song = detail.supportFragmentManager.fragments.filterIsInstance<PlayDetailFragment>().single().requireView()
        assertTrue(texts(song).contains("Morning Light"))
        // The song page's own lyrics view already holds the parsed lines before the lyrics tab is
        // opened.
        assertEquals(lines, song.findViewById<ManyLyricsView>(R.id.lyrics_view)!!.lyricLines)
        // the lyrics tab shows them in full
        detail.findViewById<TabLayout>(R.id.tab)!!.getTabAt(1)!!.view.performClick()
        // Idling the main looper lets the tab switch's fragment transaction run before
        // PlayLrcFragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val lyrics = detail.supportFragmentManager.fragments.filterIsInstance<PlayLrcFragment>().single().requireView()
        assertEquals(lines, lyrics.findViewById<ManyLyricsView>(R.id.lyrics_view)!!.lyricLines)
    }

    @Test
    fun draggingTheLyricsKeepsTheQueueAndTheSong() {
        val detail = nowPlayingOfSheetP1()
        detail.findViewById<TabLayout>(R.id.tab)!!.getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val lyrics = detail.supportFragmentManager.fragments.filterIsInstance<PlayLrcFragment>().single()
            .requireView().findViewById<ManyLyricsView>(R.id.lyrics_view)!!
        // a finger drags the lyrics up by a few lines, to seek
        lyrics.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 300f, 0))
        // Down at y 300, then a move to y 100 fifty milliseconds later, drags the lyrics 200 px
        // upward. The asserts check that the drag alone neither rebuilds the queue nor changes the
        // song.
        lyrics.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("m1", "m4", "m5"), manager.playList.map { it.mediaKey })
        assertEquals("m1", manager.currentMusic?.mediaKey)
    }

    @Test
    fun theBarLeavesTheLyricsLayoutForASongWithoutLyricsAndADetachedBarNoLongerFollows() {
        val home = musicTab()
        val songs = sheetSongs("p1")
        // the second song has no lyrics
        songs[1].playList!!.forEach { it.lrcUrl = null }
        // Only m4's sources lose their lyric URL, so m1 still gets lyrics and the await below can
        // pass.
        manager.playMusicList(songs, 0)
        StandIn.await { manager.currentMusic?.mediaKey == songs[0].mediaKey && manager.currentMusic?.localLrcPath != null }
        val bar = (home.requireView() as ViewGroup).children.filterIsInstance<MusicPlayerView>().single()
        // the player reports that it plays
        manager.playListLiveData.value = PlayerEvent(2, true, manager.currentMusic)
        // The event is posted straight into playListLiveData, as the player would post it. While a
        // song with lyrics plays, the bar shows its lyric line in place of the artist.
        assertEquals(View.VISIBLE, bar.binding.musicLrc.visibility)
        assertEquals(View.GONE, bar.binding.artistName.visibility)

        manager.playNext()
        shadowOf(Looper.getMainLooper()).idle()
        manager.playListLiveData.value = PlayerEvent(2, true, manager.currentMusic)
        // For m4, which has no lyrics, the bar swaps back to the artist name.
        assertEquals(View.GONE, bar.binding.musicLrc.visibility)
        assertEquals(View.VISIBLE, bar.binding.artistName.visibility)

        // taken off the screen while the screen lives, the bar no longer follows the player
        (bar.parent as ViewGroup).removeView(bar)
        manager.playNext()
        shadowOf(Looper.getMainLooper()).idle()
        // The manager has moved on to m5, yet the removed bar still shows the second song's name:
        // once detached, it no longer observes the player.
        assertEquals(songs[1].musicName, bar.binding.musicName.text.toString())
    }

    @Test
    fun removingAnEarlierSongKeepsThePlayingOneCurrent() {
        val songs = sheetSongs("p1")
        manager.playMusicList(songs, 1)
        assertEquals("m4", manager.currentMusic?.mediaKey)
        // as local music asks when a downloaded song that is queued is deleted
        manager.removeByMediaKey(songs[0].mediaKey)
        // m4 stays current even though removing m1 ahead of it moves it from position 1 to 0.
        assertEquals(listOf("m4", "m5"), manager.playList.map { it.mediaKey })
        assertEquals("m4", manager.currentMusic?.mediaKey)
    }

    @Test
    fun theNotificationsActionsReachThePlayer() {
        manager.playMusicList(sheetSongs("p3"), 0)
        app.sendBroadcast(Intent("music.player.next").setPackage(app.packageName))
        // The broadcast is delivered on the main looper, so idling it lets the action reach the
        // player. In p3's queue, next from m6 gives m5 and previous returns to m6.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("m5", manager.currentMusic?.mediaKey)
        app.sendBroadcast(Intent("music.player.previous").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("m6", manager.currentMusic?.mediaKey)
    }

    @Test
    fun aVipSongStopsAtItsPreviewForANonVipUser() {
        val songs = sheetSongs("p3") // m6 is a VIP song (type 1)
        manager.playMusicList(songs, 0)
        // PlayerService is created and started before any event is posted, since the asserts that
        // follow depend on its reaction to those events.
        Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        // With a total of 200,000 ms, a position of 59,000 ms leaves m6 playing. At 60,000 ms the
        // song is cut off and the player moves on to m5.
        val vipSong = manager.currentMusic!!.apply { totalTime = 200_000; playerPosition = 59_000 }
        manager.playListLiveData.value = PlayerEvent(1, true, vipSong)
        assertEquals("m6", manager.currentMusic?.mediaKey)
        vipSong.playerPosition = 60_000
        manager.playListLiveData.value = PlayerEvent(1, true, vipSong)
        assertEquals("m5", manager.currentMusic?.mediaKey)
    }

    @Test
    fun aPlayIsRecordedInRecentPlaysForAGuestAndClearingEmptiesThem() {
        RecentSongDao.clearAll()
        // The service is started before playback so that each play it sees is recorded.
        Robolectric.buildService(PlayerService::class.java).create().startCommand(0, 1)
        manager.playMusicList(sheetSongs("p1"), 0)
        manager.playNext()
        StandIn.await { RecentSongDao.getAll().size == 2 }
        // Newest first: m1 played, then m4, so the list reads m4, m1.
        assertEquals(listOf("m4", "m1"), RecentSongDao.getAll().map { it.mediaKey })
        val viewModel = SongViewModel()
        // As the last assert shows, refreshing like states for a guest ends with the recent plays
        // emptied.
        viewModel.refreshLikeStates()
        StandIn.await { viewModel.likeState.value != null }
        assertEquals(emptyList<String>(), RecentSongDao.getAll().map { it.mediaKey })
    }
}
