/*
 * Drives the main screen's home and hot tabs, the standalone hot screen and the dialogs that main
 * opens with, under Robolectric against the StandIn server. Each test opens a MainActivity at a
 * tab position and waits with StandIn.await until answers fill tabs or lists. It then checks tab
 * titles, adapter items, shown texts or the intent a click started. Setup resets the server, sets
 * phone mode, drains pending answers and clears SPUtils before each test, and teardown closes the
 * main screens. The currentPage, texts and feedItems helpers find the resumed inner page and its
 * list, which most tests share.
 */
package com.daltatra.ppcd.main.home

import com.daltatra.ppcd.main.mine.MineTestSupport
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.ItemTitleBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.main.MainActivity
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.daltatra.ppcd.video.player.BaseExoPlayerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.tabs.TabLayout
import com.daltatra.ppcd.views.dialog.UpdateDialog
import org.json.JSONObject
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
import com.daltatra.library.views.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class HomeAndHotTabsTest {
    /**
     * One server object shared by every test: a host failed with failHost stays failed until reset
     * is called, which the setup and the retry test both rely on.
     */
    private val server = StandIn.server

    @Before
    fun phone() {
        server.reset()
        StandIn.asPhone()
        // no answer of an earlier screen lands late and keeps a navigation version without its tabs
        StandIn.awaitAnswers()
        // The true flag commits the clear at once, so stored values such as versionNo are gone
        // before the next activity reads them.
        SPUtils.getInstance().clear(true)
    }

    @After
    fun clear() {
        // Closes the MainActivity instances opened through MineTestSupport.main. The dialog tests
        // still filter by context, because a screen from another test can still react to the
        // config answer.
        MineTestSupport.closeMains()
        SPUtils.getInstance().clear()
    }

    /**
     * The position extra picks the starting tab: 0 opens home (Recommend, Movies and so on) and 1
     * opens hot (Movies, Series), as the tests below check.
     */
    fun openMain(position: Int): MainActivity {
        return MineTestSupport.main(Intent().putExtra("position", position)).get()
    }

    /** The resumed page of the tab fragment (HomeFragment or HotFragment) showing in main. */
    private fun currentPage(main: MainActivity): Fragment {
        // The visible top-level fragment is the tab. Its children are the category pages, and only
        // the selected one is resumed. first throws if nothing matches, so this is only called
        // once main is set up.
        val tab = main.supportFragmentManager.fragments.first { it.isVisible }
        return tab.childFragmentManager.fragments.first { it.isResumed }
    }

    /**
     * The not-null assertion holds because every index lies in 0 until tabCount.
     */
    private fun tabTitles(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /**
     * Walks the tree depth-first in child order, collecting non-empty texts of shown TextViews,
     * which includes buttons. isShown also requires every ancestor to be visible, so text on
     * hidden pages or states is left out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotEmpty()) listOf(view.text.toString()) else listOf()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** Waits for the current page's list to fill and returns its adapter items. */
    fun feedItems(main: MainActivity): List<Any> {
        // Re-read on every poll, because the page's view and its adapter may not exist yet when
        // waiting starts.
        var list: RecyclerView? = null
        StandIn.await {
            list = currentPage(main).view?.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        // Cast to MultiTypeAdapter to reach its items. The home test reads this returned list
        // again later while waiting for more rows.
        return (list!!.adapter as MultiTypeAdapter).items
    }

    @Test
    fun homeListsCategoriesAndRecommendSections() {
        val main = openMain(0)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        StandIn.await { tabs.tabCount > 0 }
        // All five category tabs come from one navigation answer, in the server's order.
        assertEquals(listOf("Recommend", "Movies", "Series", "News", "Clips"), tabTitles(tabs))

        val items = feedItems(main)
        // the watching row joins after the titled list once its own request answers
        val titles = { items.filterIsInstance<ItemTitleBean>().map { it.itemName } }
        StandIn.await { titles().size == 4 }
        // The watching row's title sits second, between the picks and the category sections.
        assertEquals(listOf("Today's picks", "Watch history", "Movies", "Series"), titles())
        val page = currentPage(main)
        assertTrue(page is RecommendFragment)
        val shown = texts(page.requireView())
        assertTrue(shown.toString(), shown.contains("Harbor Lights"))

        // the header advert leads the feed; a tap opens its web page
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(shown.toString(), shown.contains("Stand-in header advert"))
        // Adapter position 0 is the header advert. Its click starts a screen whose url extra is
        // the advert's page.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://www.example/header-advert", shadowOf(main).nextStartedActivity.getStringExtra("url"))

        // a tapped banner page opens its video
        val bannerRow = items.indexOfFirst { it is com.daltatra.ppcd.delegate.util.HomeSection }
        val pages = ArrayList<View>()
        // The banner binds its pages after the row, so this polls. Matching on content description
        // finds the page that carries the title. pages keeps matches across polls, so pages[0] is
        // the first one found.
        StandIn.await {
            list.findViewHolderForAdapterPosition(bannerRow)!!.itemView
                .findViewsWithText(pages, "Harbor Lights", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            pages.isNotEmpty()
        }
        pages[0].performClick()
        assertEquals("Harbor Lights", (shadowOf(main).nextStartedActivity.getSerializableExtra("playVideoBean") as MovieModuleBean).title)

        // the watching row shows how far each followed series got; its title opens the full list
        val history = items.indexOfFirst { it is ItemTitleBean && it.itemName == "Watch history" }
        // The watching row may lie below the screen. Its holder stays null until scrolling lays it
        // out, hence the wait before reading its text.
        list.scrollToPosition(history + 1)
        StandIn.await { list.findViewHolderForAdapterPosition(history + 1) != null }
        StandIn.await { texts(list.findViewHolderForAdapterPosition(history + 1)!!.itemView).contains("Watched to Episode 3") }
        list.findViewHolderForAdapterPosition(history)!!.itemView.performClick()
        // Follows the started intent into the following list, built with that intent so it loads
        // the same data.
        val following = Robolectric.buildActivity(FollowingDetailsActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        val rows = following.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Three followed series; the first row pairs a title with its progress.
        StandIn.await { rows.childCount == 3 }
        val first = texts(rows.getChildAt(0))
        assertTrue(first.toString(), first.containsAll(listOf("Station Eleven Days", "Watched to Episode 3")))
        assertTrue(texts(following.window.decorView).contains("Following"))
    }

    @Test
    fun switchingCategoryLoadsThatCategory() {
        val main = openMain(0)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        StandIn.await { tabs.tabCount > 0 }
        feedItems(main)

        // Tab 2 is "Series"; its page is a MovieFragment that loads only that category.
        tabs.getTabAt(2)!!.view.performClick()
        StandIn.await { currentPage(main) is MovieFragment }
        val items = feedItems(main)
        val titles = items.filterIsInstance<ItemTitleBean>().map { it.itemName }
        assertEquals(listOf("Latest Series", "Series"), titles)
        val videos = items.filterIsInstance<MovieModuleBean>().map { it.title }.toSet()
        // The Recommend banner title must be absent, so the page cannot be showing the home feed.
        assertTrue(videos.toString(), "Copper Street" in videos && "Harbor Lights" !in videos)
    }

    @Test
    fun newsPageGroupsClipsAndATitleOpensItsSubCategory() {
        val main = openMain(0)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        StandIn.await { tabs.tabCount > 0 }
        // Tab 3 is "News", a NewsFragment that groups clips under sub-category titles.
        tabs.getTabAt(3)!!.view.performClick()
        StandIn.await { currentPage(main) is NewsFragment }
        val items = feedItems(main)
        assertEquals(listOf("World", "Tech"), items.filterIsInstance<ItemTitleBean>().map { it.itemName })
        // items[0] is the "World" title, so index 1 is that group's first clip.
        assertEquals("Harbour strike ends", (items[1] as MovieModuleBean).title)

        val list = currentPage(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The last title in the list is "Tech". The list is scrolled before clicking because its
        // holder may not be laid out.
        val tech = items.indexOfLast { it is ItemTitleBean }
        list.scrollToPosition(tech)
        StandIn.await { list.findViewHolderForAdapterPosition(tech) != null }
        list.findViewHolderForAdapterPosition(tech)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals("com.daltatra.ppcd.main.home.NewsSecondActivity", next.component!!.className)
        assertEquals("132", next.getStringExtra("subId"))
        assertEquals("Tech", next.getStringExtra("subTitle"))

        val second = Robolectric.buildActivity(NewsSecondActivity::class.java, next).setup().get()
        val page = second.supportFragmentManager.fragments.single { it is NewsSecondFragment }
        var clips: List<String> = listOf()
        StandIn.await {
            // Before the page loads, view or adapter may be null, which yields an empty list.
            // Every item is cast to MovieModuleBean, so any other item type would fail here.
            clips = ((page.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as MultiTypeAdapter?)?.items
                ?: listOf()).map { (it as MovieModuleBean).title }
            clips.isNotEmpty()
        }
        assertEquals(5, clips.size)
        assertEquals("Phone with a week of battery", clips[0])
        assertTrue(texts(second.window.decorView).contains("Tech"))
    }

    @Test
    fun hotActivityShowsTheSameRanking() {
        // Built on its own, outside main, to show it lists the same ranking as the hot tab.
        val hot = Robolectric.buildActivity(com.daltatra.ppcd.main.hot.HotActivity::class.java).setup().get()
        val tabs = hot.findViewById<TabLayout>(R.id.tabLayout)!!
        StandIn.await { tabs.tabCount > 0 }
        assertEquals(listOf("Movies", "Series"), tabTitles(tabs))
        StandIn.await { texts(hot.window.decorView).contains("Harbor Lights") }
    }

    @Test
    fun hotTabListsRankingMonthChangesItAndARankedVideoPlays() {
        val main = openMain(1)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        StandIn.await { tabs.tabCount > 0 }
        assertEquals(listOf("Movies", "Series"), tabTitles(tabs))

        // Lambdas re-read the page on every call, so each check sees the views after the last
        // click.
        val page = { currentPage(main).requireView() }
        val firstTitle = {
            page().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0)
                ?.findViewById<TextView>(R.id.hotTitle)?.text?.toString()
        }
        StandIn.await { firstTitle() == "Harbor Lights" }
        // Switching to the monthly ranking reloads the list. The switch is then marked selected.
        page().findViewById<View>(R.id.monthlyText)!!.performClick()
        StandIn.await { firstTitle() == "Northern Ledger" }
        assertTrue(page().findViewById<View>(R.id.monthlyText)!!.isSelected)
        // a ranked video opens the player with its bean, and it plays
        page().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(1).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayVerticalActivity::class.java.name, intent.component!!.className)
        assertEquals("Iron Orchard", (intent.getSerializableExtra("playVideoBean") as MovieModuleBean).title)
        val controller = Robolectric.buildActivity(VideoPlayVerticalActivity::class.java, intent).setup()
        val player = controller.get().binding.videoPlayer
        // a guest first gets the pre-roll advert; closed, the movie plays (the looper's clock drives the engine)
        StandIn.await { player.isAdShowing() }
        player.binding.layoutVideoAdvertisement.closeAd.performClick()
        // Each poll advances the main looper's clock by 10 ms so the player progresses.
        // AUTO_COMPLETE is accepted too, because a short video may finish between polls.
        StandIn.await {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            player.currentState == BaseExoPlayerView.CURRENT_STATE_PLAYING || player.currentState == BaseExoPlayerView.CURRENT_STATE_AUTO_COMPLETE
        }
        assertEquals("Iron Orchard 1", player.binding.layoutVideoTop.title.text.toString())
        // Takes the player screen down to destroy so its playback does not run on into later
        // tests.
        controller.pause().stop().destroy()
    }

    @Test
    fun failedRequestShowsFailedViewAndRetryLoads() {
        // Every request to this host now fails, so main's first load lands in the status view's
        // failed state.
        server.failHost("api.example")
        val main = openMain(0)
        val status = main.findViewById<View>(R.id.statusView)!!
        val retry = status.findViewById<View>(R.id.failedState)!!
        StandIn.await { retry.isShown }
        assertTrue(texts(status).contains("Could not load"))
        // Drains the failing answers before reset, so a late failure cannot replace the result of
        // the retry.
        StandIn.awaitAnswers()

        server.reset()
        // a home screen an earlier test left open may have stored the tabs' version meanwhile
        SPUtils.getInstance().remove("versionNo", true)
        retry.performClick()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)!!
        // Five tabs again, and the status view is hidden once the retry's answers arrive.
        StandIn.await { tabs.tabCount == 5 }
        assertEquals(View.GONE, status.visibility)
        assertTrue(feedItems(main).isNotEmpty())
    }

    // ---- rules the jobs rest on ----

    @Test
    fun openingMainShowsTheConfigNoticeAndUpdate() {
        val main = openMain(0)
        // screens opened by other tests hear the config too: only this one's dialogs count
        val dialogs = { ShadowDialog.getShownDialogs().filter { (it.context as android.content.ContextWrapper).baseContext === main } }
        StandIn.await { dialogs().size == 2 }
        // Destructuring takes the dialogs in the order shown: the notice comes first, then the
        // update.
        val (notice, update) = dialogs()
        assertEquals("Notice", notice.findViewById<TextView>(R.id.noticeTitle)!!.text.toString())
        assertEquals("Welcome to the stand-in server.", notice.findViewById<TextView>(R.id.noticeContent)!!.text.toString())
        notice.findViewById<View>(R.id.noticeCancel)!!.performClick()
        assertFalse(notice.isShowing)

        assertEquals("New version 1.1", update.findViewById<TextView>(R.id.updateVersion)!!.text.toString())
        // On a regular update leftButton dismisses the dialog; the forced case below hides it.
        update.findViewById<View>(R.id.leftButton)!!.performClick()
        assertFalse(update.isShowing)
    }

    @Test
    fun notificationTipShowsWhileNotificationsAreOffUntilRefused() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With app notifications off, main offers the tip dialog when it opens.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val tipOf = { main: MainActivity ->
            ShadowDialog.getShownDialogs().lastOrNull {
                (it.context as android.content.ContextWrapper).baseContext === main && it.findViewById<View>(R.id.forbid_tip) != null
            }
        }
        val main = openMain(0)
        val tip = tipOf(main)!!
        assertTrue(tip.isShowing)
        tip.findViewById<View>(R.id.forbid_tip)!!.performClick()
        assertFalse(tip.isShowing)
        // After the tip is refused with forbid_tip, a second main shows none, so lastOrNull finds
        // nothing.
        assertEquals(null, tipOf(openMain(0)))
    }

    @Test
    fun forcedUpdateHidesCancel() {
        val dialog = UpdateDialog(openMain(0))
        // With updateType 1 the dialog hides leftButton and keeps rightButton, so the update
        // cannot be put off.
        dialog.setUpdate(JSONObject().put("version", "2.0").put("updateType", 1))
        dialog.show()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.leftButton)!!.visibility)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rightButton)!!.visibility)
    }

    @Test
    fun sectionRefreshSwapsItsBatchAndMoreOpensItsCategory() {
        val main = openMain(0)
        val items = feedItems(main)
        // positions hold once the watching row is in
        StandIn.await { items.any { it is ItemTitleBean && it.itemName == "Watch history" } }
        val list = currentPage(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Titles of the videos in the section of type 11, which "More Movies" heads.
        val movies = { items.filterIsInstance<MovieModuleBean>().filter { it.type == 11 }.map { it.title } }
        val before = movies()
        // The action row is the HomeNetBean of the same type; it carries the refresh and more
        // buttons.
        val actionRow = items.indexOfFirst { it is com.daltatra.ppcd.bean.net.HomeNetBean && it.type == 11 }
        list.scrollToPosition(actionRow)
        StandIn.await { list.findViewHolderForAdapterPosition(actionRow) != null }
        val row = list.findViewHolderForAdapterPosition(actionRow)!!.itemView
        assertEquals("More Movies", row.findViewById<TextView>(R.id.moreText)!!.text.toString())

        // the next batch under the section's wide first video, new beside the first batch
        row.findViewById<View>(R.id.refreshButton)!!.performClick()
        StandIn.await { movies() != before }
        // Refreshing keeps only the first, wide video and replaces the other five, so the section
        // still holds six.
        assertEquals(listOf(before[0]), movies().filter { it in before })
        assertEquals(6, movies().size)

        row.findViewById<View>(R.id.moreButton)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // "More" switches main's ViewPager to item 1, the Movies category.
        assertEquals(1, main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem)
    }

    @Test
    fun reclickingTheHotTabRefreshesTheRanking() {
        val main = openMain(1)
        // More than three rows are needed so the fourth row, which shows a plain rank, exists.
        StandIn.await { (currentPage(main).view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 3 }
        val page = currentPage(main).requireView()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        // the top three get the badge layout, the rest their rank
        assertTrue(list.getChildAt(2).findViewById<View>(R.id.hotNumb) is android.widget.ImageView)
        assertEquals("4", list.getChildAt(3).findViewById<TextView>(R.id.hotNumb)!!.text.toString())

        val refresh = page.findViewById<RefreshLayout>(R.id.hotTabRefresh)!!
        // Tapping the hot tab button while hot is open starts a refresh right away.
        main.findViewById<View>(R.id.button_hot)!!.performClick()
        assertEquals(RefreshState.Refreshing, refresh.state)
        // Advances the clock 300 ms so the refresh can complete and return to None.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        StandIn.await { refresh.state == RefreshState.None }
    }
}
