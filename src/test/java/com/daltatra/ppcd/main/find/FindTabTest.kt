/*
 * Covers the find tab and user pages. Logged out, the tab offers a login entry. Following a
 * recommended user shows the follow page, whose post and album count a new like. A user page shows
 * names, counts and tabs, and unfollowing lowers its fan count. The user page's list of all
 * resources pages in thirties and retries a page that failed. An unblock in the blacklist is kept
 * by the server. UpperRoutes.current() is read to check the follow state on the server side.
 * @After waits for outstanding answers before it closes the screens and ends the session, so no
 * reply is still pending at teardown.
 */
package com.daltatra.ppcd.main.find

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.music.MusicTabTest.Companion.viewWithText
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.MainActivity
import com.daltatra.ppcd.main.mine.BlackListManager
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.SettingActivity
import com.daltatra.ppcd.upper.AllResourceFragment
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.Handler
import standin.Reply
import standin.StandInServer
import standin.UpperRoutes
import testutil.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FindTabTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() {
        StandIn.awaitAnswers()
        MineTestSupport.closeMains()
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    /** The logged-in user's find tab with its recommended users listed (Dana Films and Eli Travels under the header; Fay Sketches is on her blacklist). */
    private fun recommendedUsers(): Pair<MainActivity, RecyclerView> {
        // The list's three rows are a header at position 0 and two users, so users start at
        // position 1.
        val main = loggedInMineTab().get()
        click(main, R.id.button_find)
        StandIn.await { main.findViewById<RecyclerView>(R.id.recyclerLayout)!!.adapter!!.itemCount == 3 }
        return main to main.findViewById(R.id.recyclerLayout)
    }

    @Test
    fun loggedOutTheFindTabShowsTheLoginPage() {
        val main = MineTestSupport.main().get()
        click(main, R.id.button_find)
        click(main, R.id.attentionLogin)
        next(main, LoginActivity::class.java)
    }

    @Test
    fun followingARecommendedUserShowsTheFollowPageWithTheirItemsAndHerPostAndLikedAlbumOpen() {
        val (main, list) = recommendedUsers()
        val dana = item(list, 1)
        assertEquals("Dana Films", dana.findViewById<TextView>(R.id.nickName).text.toString())
        // Tapping attentionText follows the user and switches the tab to the follow page.
        dana.findViewById<View>(R.id.attentionText).performClick()
        // the follow page: Dana in the row of followed users, over her four items
        val feed = { main.findViewById<View>(R.id.attentionContainer)!!.findViewById<RecyclerView>(R.id.recyclerView)!! }
        StandIn.await { feed().adapter!!.itemCount == 4 }
        assertEquals("Dana Films", main.findViewById<TextView>(R.id.userName).text.toString())
        // The server's follow set for 1001 now holds only 2001.
        assertEquals(setOf(2001), UpperRoutes.current().follows(1001))

        // her post (newest) opens its detail, whose like is counted on the post's five
        item(feed(), 0).performClick()
        val post = MineTestSupport.nextController(main, DynamicDetailsActivity::class.java)
        StandIn.await { text(post.get(), R.id.fold_text) == "Behind the scenes" }
        click(post.get(), R.id.like_container)
        // The like raises the post's count from 5 to 6.
        StandIn.await { text(post.get(), R.id.zanCount) == "6" }
        // Closes the detail before the test goes back to the feed.
        post.pause().stop().destroy()

        // her pictures item (third, by date), liked here, opens the album: her name over its four pictures, the like counted
        item(feed(), 2).findViewById<View>(R.id.likeLayout).performClick()
        // The like's answer is awaited before the album opens, so the album reads the count that
        // includes it.
        StandIn.awaitAnswers()
        item(feed(), 2).performClick()
        val album = MineTestSupport.nextController(main, PictureListActivity::class.java)
        val grid = { album.get().findViewById<RecyclerView>(R.id.recyclerView)!! }
        // Five rows: a header, which carries the owner's name, above the four pictures.
        StandIn.await { grid().adapter!!.itemCount == 5 }
        assertEquals("Dana Films", item(grid(), 0).findViewById<TextView>(R.id.nickName).text.toString())
        StandIn.await { text(album.get(), R.id.zanCheck) == "4" }
        album.pause().stop().destroy()
    }

    @Test
    fun aUserPageFromTheListShowsNameCountsAndTabsAndUnfollowingChangesTheCount() {
        val (main, list) = recommendedUsers()
        item(list, 1).findViewById<View>(R.id.attentionText).performClick()
        // Waits for the follow to be answered before the user page opens, so the page shows
        // Followed.
        StandIn.awaitAnswers()
        item(list, 1).findViewById<View>(R.id.itemLayout).performClick()
        val page = next(main, UpperActivity::class.java)
        StandIn.await { text(page, R.id.upperName) == "Dana Films" }
        assertEquals("121 fans", text(page, R.id.upperFansNumber))
        assertEquals("1 following", text(page, R.id.upperAttentionNumber))
        assertEquals("Followed", text(page, R.id.upperAttention))
        // The user page's pager holds three tabs, one of them titled Episodes.
        assertEquals(3, page.findViewById<ViewPager2>(R.id.upList).adapter!!.itemCount)
        assertNotNull(viewWithText(page.window.decorView, "Episodes"))

        click(page, R.id.upperAttention)
        // Unfollowing lowers the fans from 121 to 120 and empties the server's follow set.
        StandIn.await { text(page, R.id.upperFansNumber) == "120 fans" }
        assertTrue(UpperRoutes.current().follows(1001).isEmpty())
    }

    @Test
    fun aUserPageLoadsTheNextPageOfAllHerResourcesAndAsksAgainForOneThatFailed() {
        // thirty-two clips: a full page of thirty and two more
        val clips = (1..32).map { JSONObject().put("userId", 2001).put("itemType", 1).put("title", "Clip $it") }
        var down = false
        // Fetches the route's usual handler through the server's private apiRoute method, so the
        // finally block can put it back. Without that, later tests would keep this override.
        val standard = StandInServer::class.java.getDeclaredMethod("apiRoute", String::class.java)
            .apply { isAccessible = true }.invoke(StandIn.server, "upper/resource") as Handler
        // Answers 500 while down is set, otherwise the page of clips that req.page picks for the
        // request.
        StandIn.server.api("upper/resource") { req ->
            if (down) Reply.fail(500, "down") else Reply.ok(JSONObject().put("list", JSONArray(req.page(clips, 30))))
        }
        try {
            val page = Robolectric.buildActivity(UpperActivity::class.java, Intent().putExtra("upperId", 2001)).setup().get()
            // Looked up on each call. single() fails if there is not exactly one
            // AllResourceFragment.
            val all = { page.supportFragmentManager.fragments.filterIsInstance<AllResourceFragment>().single() }
            val rows = { all().requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount }
            // Each poll advances the looper by 100 ms until the first page's 30 rows are shown.
            StandIn.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); rows() == 30 }
            val refresh = all().refreshLayout!!
            down = true
            refresh.autoLoadMore()
            StandIn.awaitAnswers()
            MineTestSupport.idle()
            // A failed load-more leaves the 30 rows as they were.
            assertEquals(30, rows())
            // the next load-more asks for page 2 again: the last two clips, and the load-more ends
            down = false
            // autoLoadMore returns true when it starts a load, which shows the earlier failure did
            // not stop further load-mores.
            assertTrue(refresh.autoLoadMore())
            StandIn.awaitAnswers()
            MineTestSupport.idle()
            assertEquals(32, rows())
            // With all 32 clips shown, the refresh layout has returned to its idle None state.
            assertEquals(RefreshState.None, refresh.state)
        } finally {
            StandIn.server.api("upper/resource", standard)
        }
    }

    @Test
    fun theBlacklistListsABlockedUserAndUnblockingRemovesThem() {
        val main = loggedInMineTab().get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // The last entry of the person menu opens the settings screen.
        item(menu, menu.adapter!!.itemCount - 1).performClick()
        val settings = next(main, SettingActivity::class.java)
        click(settings, R.id.blackListText)
        val blacklist = next(settings, BlackListManager::class.java)
        val list = blacklist.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.await { list.adapter!!.itemCount == 1 }
        assertEquals("Fay Sketches", item(list, 0).findViewById<TextView>(R.id.nickName).text.toString())

        // Removing the row empties the list at once, and the awaited answers let the server apply
        // the unblock.
        item(list, 0).findViewById<View>(R.id.removeText).performClick()
        StandIn.await { list.adapter!!.itemCount == 0 }
        StandIn.awaitAnswers()
        // the server keeps it: a fresh list is empty
        val again = Robolectric.buildActivity(BlackListManager::class.java).setup().get()
        val fresh = again.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.awaitAnswers()
        MineTestSupport.idle()
        assertEquals(0, fresh.adapter!!.itemCount)
        // a tap on the empty page asks again, showing the loading state meanwhile
        again.findViewById<View>(R.id.emptyState)!!.performClick()
        // The loading state is visible straight after the tap, before any answer has arrived.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.loadingState)!!.visibility)
    }
}
