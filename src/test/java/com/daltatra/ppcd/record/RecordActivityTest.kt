/*
 * Tests watch history and favourites, covering episodes watched or collected in the player and
 * posts and albums opened from search. It checks how each item shows in the tabs of RecordActivity
 * or UserCollectActivity, and in RecordRoutes on the server. HomeAndHotTabsTest provides the phone
 * setup and the home feed, and VideoPlayVerticalActivityTest opens and collects media. Signed-in
 * tests call signIn first and expect the records on the server. Guest tests expect the records
 * only on the device, and the server's history stays empty. @After clears episode records, search
 * history and the server, so each test starts with no records.
 */
package com.daltatra.ppcd.record

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilerex.ifvod.R
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.utils.UserSession
import callback.HttpCallback
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.search.SearchActivity
import com.daltatra.ppcd.search.SearchAlbumFragment
import com.daltatra.ppcd.search.SearchDynamicFragment
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject
import com.daltatra.ppcd.delegate.util.HomeSection
import com.daltatra.ppcd.main.home.HomeAndHotTabsTest
import com.daltatra.ppcd.main.mine.UserCollectActivity
import com.daltatra.ppcd.video.VideoPlayVerticalActivityTest
import history.LocalDatabase
import history.SearchHistoryRepository
import history.WatchRecordHelper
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
import org.robolectric.shadows.ShadowDialog
import standin.RecordRoutes
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {
    /**
     * Helper instances, not run as tests here, used for their setup, teardown and navigation.
     */
    private val player = VideoPlayVerticalActivityTest()
    private val home = HomeAndHotTabsTest()

    @Before
    fun phone() = home.phone()

    @After
    fun clear() {
        // The player and home teardown run first, then the local records, the search history and
        // the server are cleared.
        player.clear()
        home.clear()
        WatchRecordHelper.getInstance().clearEpisodeRecords()
        SearchHistoryRepository.getInstance().deleteAll()
        StandIn.server.reset()
    }

    /**
     * Stores a session in UserSession. Tests call this before opening media so the viewing happens
     * while signed in.
     */
    private fun signIn() = UserSession.saveLogin(UserInfoBean().apply { id = 7; token = "token-ana" })

    /** A screen as the app starts it (no extras), with its first tab's page shown. */
    private fun <T : Activity> launch(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(ApplicationProvider.getApplicationContext(), type)).setup().get()

    /** The titles in the episodes tab, once it has loaded. */
    private fun Activity.episodeTitles(): List<String> {
        // Takes the first attached EpisodeFragment. A screen without one fails at first().
        val page = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EpisodeFragment>().first()
        val list = page.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list is measured and laid out at 1080 by 1600 so its rows exist as children. Only
        // rows that fit are read, and rows without a film_name view are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1600)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.film_name)?.text?.toString() }
    }

    private fun Activity.clickText(text: String) {
        // Searches depth-first from the decor view for a shown TextView with exactly this text.
        // Hidden matches are skipped, and the !! at the call fails the test when none is shown.
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
        else if (v is android.view.ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(window.decorView)!!.performClick()
    }

    /** Edit mode, the first row checked, delete confirmed in the dialog. */
    private fun Activity.deleteFirstRow() {
        findViewById<View>(R.id.rightText)!!.performClick()
        val page = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<EpisodeFragment>().first()
        // getChildAt(0) needs rows that were already laid out, which the caller's earlier
        // episodeTitles wait provides.
        page.view!!.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0).performClick()
        clickText(getString(R.string.delete))
        // In this dialog the negative button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
    }

    @Test
    fun watchedEpisodesNewestFirstThenDeleteOneAndClear() {
        signIn()
        player.openPastTheAdvert("show-1")
        // a show of the home feed, not of the player's own seed
        player.openPastTheAdvert("v11")
        // Waits for the answers to the player's requests before the home feed is opened.
        StandIn.awaitAnswers()

        // the home feed's watching row lists them, newest first
        val items = home.feedItems(home.openMain(0))
        StandIn.await { items.any { it is HomeSection && it.type == -2 } }
        val row = items.first { it is HomeSection && it.type == -2 } as HomeSection
        // v11, Lantern House, was watched after show-1, Harbour Lights, so newest-first puts it
        // first.
        assertEquals(listOf("Lantern House", "Harbour Lights"), row.items!!.map { (it as MovieModuleBean).title })

        val record = launch(RecordActivity::class.java)
        player.waitFor { record.episodeTitles() == listOf("Lantern House", "Harbour Lights") }
        record.deleteFirstRow()
        player.waitFor { record.episodeTitles() == listOf("Harbour Lights") }

        record.clickText(record.getString(R.string.clear_all))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        player.waitFor { record.episodeTitles().isEmpty() }
        // Clearing all must empty the server's history as well as the screen.
        assertEquals(listOf<String>(), RecordRoutes.of(StandIn.server).history())
    }

    @Test
    fun favouriteFromThePlayerShowsInEpisodesTabAndIsDeletedThere() {
        collectInThePlayer("v11")
        val favourites = launch(UserCollectActivity::class.java)
        player.waitFor { favourites.episodeTitles() == listOf("Lantern House") }
        favourites.deleteFirstRow()
        player.waitFor { favourites.episodeTitles().isEmpty() }
        assertEquals(listOf<String>(), RecordRoutes.of(StandIn.server).favourites())
    }

    /** Signed in, the show or clip of mediaKey is collected in the player. */
    private fun collectInThePlayer(mediaKey: String) {
        signIn()
        val screen = player.open(mediaKey)
        // collect is called only once the introduction exists, and the helper returns only after
        // the player shows the item as collected.
        StandIn.await { screen.playerView.getIntroduction() != null }
        screen.collect()
        StandIn.await { screen.playerView.isCollected() }
    }

    /** The history's or favourites' tab at index, shown, and its list. */
    private inline fun <reified F : Fragment> FragmentActivity.tab(index: Int): RecyclerView {
        // The pager is moved to index before F is looked up, so that tab's fragment is attached
        // and first() finds it.
        findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = index
        return supportFragmentManager.fragments.filterIsInstance<F>().first().view!!.findViewById(R.id.recyclerView)!!
    }

    /** The names a history tab's rows show, once it has loaded. */
    private fun RecyclerView.names(): List<String> =
        (0 until adapter!!.itemCount).map { MineTestSupport.item(this, it).findViewById<TextView>(R.id.short_video_name).text.toString() }

    /** "harbour" searched, the first result of the search tab page tapped, and the screen it starts (type) shown. */
    private fun <T : Activity> openFromSearch(page: Class<out Fragment>, type: Class<T>): T {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        MineTestSupport.type(search, R.id.searchEdit, "harbour")
        search.findViewById<View>(R.id.searchText)!!.performClick()
        // the result pages load once the refresh's start has run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Waits until a fragment of type page exists and has a view before its list is read.
        StandIn.await { search.supportFragmentManager.fragments.filterIsInstance(page).firstOrNull()?.view != null }
        val list = search.supportFragmentManager.fragments.filterIsInstance(page).first().view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { (list.adapter?.itemCount ?: 0) > 0 }
        MineTestSupport.item(list, 0).performClick()
        // awaitAnswers runs after the opened screen is built, so its requests have been answered
        // before any history is read.
        return MineTestSupport.next(search, type).also { StandIn.awaitAnswers() }
    }

    @Test
    fun postOpenedFromTheSearchIsInAGuestsHistory() {
        // the device's history outlives earlier tests
        LocalDatabase.getInstance().clearRecordsByType(0)
        openFromSearch(SearchDynamicFragment::class.java, DynamicDetailsActivity::class.java)
        // Index 2 is the posts tab. A guest's post is kept on the device, so the server's history
        // must stay empty.
        val posts = launch(RecordActivity::class.java).tab<DynamicRecordFragment>(2)
        StandIn.await { posts.adapter!!.itemCount == 1 }
        assertEquals(listOf("Harbour sunset from the pier"), posts.names())
        assertTrue(RecordRoutes.of(StandIn.server).history().isEmpty())
    }

    @Test
    fun postAndAlbumOpenedFromTheSearchAreInASignedInUsersHistory() {
        signIn()
        openFromSearch(SearchAlbumFragment::class.java, PictureListActivity::class.java)
        openFromSearch(SearchDynamicFragment::class.java, DynamicDetailsActivity::class.java)
        val record = launch(RecordActivity::class.java)
        val posts = record.tab<DynamicRecordFragment>(2)
        StandIn.await { posts.adapter!!.itemCount == 1 }
        assertEquals(listOf("Harbour sunset from the pier"), posts.names())
        // Index 3 is the albums tab, and the favourites screen uses the same index for albums.
        val albums = record.tab<AlbumRecordFragment>(3)
        StandIn.await { albums.adapter!!.itemCount == 1 }
        assertEquals(listOf("Harbour days"), albums.names())
        // a row opens what it lists
        MineTestSupport.item(albums, 0).performClick()
        // The row's tap may start its screen later, so the test waits until an intent has been
        // recorded.
        StandIn.await { shadowOf(record).peekNextStartedActivity() != null }
        assertEquals(PictureListActivity::class.java.name, shadowOf(record).nextStartedActivity.component!!.className)
    }

    @Test
    fun albumCollectedFromItsBarIsInTheFavouritesAlbumsTab() {
        signIn()
        // picturesPid picks album a1. The controller is kept so the test can destroy this screen
        // at the end.
        val screen = Robolectric.buildActivity(PictureListActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), PictureListActivity::class.java)
            .putExtra("picturesPid", "a1")).setup()
        val album = screen.get()
        StandIn.await { MineTestSupport.text(album, R.id.nickName) == "Bob" }
        album.findViewById<View>(R.id.collectContent)!!.performClick()
        // collectStatus must show the collected string before favourites are opened, so the
        // collect tap has taken effect.
        StandIn.await { MineTestSupport.text(album, R.id.collectStatus) == album.getString(R.string.collected) }

        val albums = launch(UserCollectActivity::class.java).tab<AlbumRecordFragment>(3)
        StandIn.await { albums.adapter!!.itemCount == 1 }
        assertEquals("Autumn", (MineTestSupport.item(albums, 0).findViewById<TextView>(R.id.short_video_name)).text.toString())
        // This screen was built outside launch, so the test destroys it itself.
        screen.pause().stop().destroy()
    }

    @Test
    fun shortVideoFavouriteOpensItsClip() {
        // a clip of the home feed
        collectInThePlayer("s01")
        val favourites = launch(UserCollectActivity::class.java)
        // Index 1 is the short-video tab.
        val shorts = favourites.tab<com.daltatra.ppcd.main.mine.ShortVideoFragment>(1)
        StandIn.await { shorts.adapter!!.itemCount == 1 }
        MineTestSupport.item(shorts, 0).performClick()
        StandIn.awaitAnswers()
        val started = shadowOf(favourites).nextStartedActivity
        assertEquals(VideoPlayVerticalActivity::class.java.name, started.component!!.className)
        // The clip is passed in the playVideoBean extra as a ShortVideoBean, and its mediaKey must
        // match the clip that was collected.
        assertEquals("s01", (started.extras!!.get("playVideoBean") as ShortVideoBean).mediaKey)
    }

    @Test
    fun guestHistoryStaysOnTheDevice() {
        player.openPastTheAdvert("show-1")
        StandIn.awaitAnswers()
        // A guest's viewing of show-1 is recorded through WatchRecordHelper on the device.
        assertEquals(listOf("show-1"), WatchRecordHelper.getInstance().getRecords(0).map { it.mediaKey })

        val record = launch(RecordActivity::class.java)
        player.waitFor { record.episodeTitles() == listOf("Harbour Lights") }
        assertTrue(RecordRoutes.of(StandIn.server).history().isEmpty())
    }
}
