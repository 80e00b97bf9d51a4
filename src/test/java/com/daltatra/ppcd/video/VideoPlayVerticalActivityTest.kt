/*
 * Robolectric tests that drive VideoPlayVerticalActivity through its own views and dialogs, then
 * check what it shows, what it stored on the local server and what it started: titles, episode
 * lists, danmaku, the pre-roll advert, downloads, the pay panel and casting. open() wraps the
 * player's listener so that `played` records, for each screen, the uniqueIDs of the episodes that
 * played; playing() reads that record for the current episode. Before each test the server is
 * reset and the device is made a phone. After each test every opened activity is torn down, and
 * cast state, preferences and the session are reset, so no test inherits another's state. waitFor
 * and StandIn.await repeat a condition while running the main looper, and give up after 30 s.
 */
package com.daltatra.ppcd.video

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.pay.polymerization.VCoinPayActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.dlna.CastManager
import com.daltatra.ppcd.dlna.ScreenShareNoStreamService
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.screenshare.ScreenShareActivity
import org.fourthline.cling.support.model.TransportState
import com.daltatra.ppcd.vip.OpenVipActivity
import app.message.TipDialog
import com.lzy.okgo.model.Progress
import com.daltatra.ppcd.video.player.BaseExoPlayerView
import com.daltatra.ppcd.video.player.LiteVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTv
import standin.VideoRoutes
import testutil.StandIn
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayVerticalActivityTest {
    private val server = StandIn.server
    /**
     * A getter, so each use calls VideoRoutes.of(server) afresh instead of keeping one result for
     * the whole class.
     */
    private val routes get() = VideoRoutes.of(server)


    @Before
    fun phone() {
        // Undoes what an earlier test wrote on the server, such as VIP levels set by makeVip, sent
        // danmaku, blocked words and orders.
        server.reset()
        // Also starts the server on first use, since asPhone touches the lazy StandIn.server.
        StandIn.asPhone()
    }

    /** For each opened screen, the episodes (uniqueID) that reached the playing state, in order. */
    private val played = HashMap<VideoPlayVerticalActivity, MutableList<Int>>()
    /**
     * Every controller open() builds, so that clear() can end each activity, including both
     * activities that nonVipGetsThePreRollAndVipDoesNot opens.
     */
    private val opened = ArrayList<org.robolectric.android.controller.ActivityController<VideoPlayVerticalActivity>>()

    @After
    fun clear() {
        // Runs the remaining lifecycle in its order (pause, then stop, then destroy) for each
        // activity the test opened.
        opened.forEach { it.pause().stop().destroy() }
        // The casting tests connect CastManager and drive StandInTv.TV; these three lines put them
        // back before the next test.
        CastManager.setMsubscription(null)
        CastManager.disconnect(null)
        StandInTv.TV.reset()
        // Removes stored preferences such as "autoSkip", which autoSkipSettingIsKept writes, and
        // the login that signInAsVip saves.
        SPUtils.getInstance().clear()
        // Comes after the clear, so the session is set up from the emptied preferences. Tests such
        // as nonVipGetsThePreRollAndVipDoesNot expect to start as a guest.
        UserSession.initialize()
    }

    /** Idles the main looper (and with it the clock the player's engine runs on) until condition holds. */
    fun waitFor(condition: () -> Boolean) = StandIn.await {
        // Each round moves the paused main looper's clock on by 10 ms. This lets timed posts,
        // including the player engine's, run. StandIn.await also idles the looper and sleeps 20 ms
        // of real time between rounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        condition()
    }

    /** A guest first sees the pre-roll advert; closing it starts the episode. */
    fun openPastTheAdvert(mediaKey: String = "show-1"): VideoPlayVerticalActivity = open(mediaKey).also { player ->
        waitFor { player.binding.videoPlayer.isAdShowing() }
        // Closing the advert is what lets the episode start. The second wait holds until the
        // listener from open() has recorded it.
        player.binding.videoPlayer.binding.layoutVideoAdvertisement.closeAd.performClick()
        waitFor { player.playing() }
    }

    /** Opens the player as a list does: by media key and video type. */
    fun open(mediaKey: String = "show-1", childKey: String? = null): VideoPlayVerticalActivity {
        // The extras a list would send. videoType is always 1 here, and childKey is null unless a
        // test picks an episode, as episodeMenuOpensWhenThePayPanelStandsForTheFirstEpisode does
        // with "show-1-e3".
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayVerticalActivity::class.java)
            .putExtra("playVideoMediaKey", mediaKey)
            .putExtra("videoType", 1)
            .putExtra("playChildMediaKey", childKey)
        // setup() takes the activity through create, start and resume. The controller is kept in
        // `opened` before the activity is returned.
        val player = Robolectric.buildActivity(VideoPlayVerticalActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // hears the player as the screen does, and notes each episode that plays: it reaches the
        // playing state, or (the test's clock runs the short clip through at once) plays to its end
        val screen = player.binding.videoPlayer.listener!!
        // One list per activity, the same list that playing() and the tests read through `played`.
        val played = this.played.getOrPut(player) { ArrayList() }
        // Kotlin delegation passes every callback not overridden here straight to the screen's own
        // listener. Both overrides call the screen's listener after recording, so the screen
        // behaves as before.
        player.binding.videoPlayer.listener = object : LiteVideoPlayer.PlayerListener by screen {
            override fun onPrepared() {
                // Only a prepare that finds the player playing counts, so a prepare that leaves it
                // in another state records nothing.
                if (player.binding.videoPlayer.currentState == BaseExoPlayerView.CURRENT_STATE_PLAYING) {
                    played.add(player.currentBean!!.uniqueID)
                }
                screen.onPrepared()
            }

            override fun onComplete() {
                // Prevents a double entry. If onPrepared already recorded 101, the end of 101
                // leaves the list [101]. This is why choosingAnotherEpisodePlaysIt can expect
                // exactly [101, 102].
                if (played.lastOrNull() != player.currentBean!!.uniqueID) played.add(player.currentBean!!.uniqueID)
                screen.onComplete()
            }
        }
        return player
    }

    fun signInAsVip() {
        // Level 2 on the server's viewer record for "token-ana". The saved login below uses the
        // same token, so the app's requests are answered for that VIP viewer.
        StandIn.makeVip(routes.viewer("token-ana"), 2)
        UserSession.saveLogin(UserInfoBean().apply { id = 7; token = "token-ana" })
    }

    /**
     * True only when the current episode's uniqueID is in this screen's record. With no
     * currentBean, it looks for null among Ints and gives false.
     */
    private fun VideoPlayVerticalActivity.playing() = played[this].orEmpty().contains(currentBean?.uniqueID)

    private fun VideoPlayVerticalActivity.title() =
        binding.videoPlayer.binding.layoutVideoTop.title.text.toString()

    private fun VideoPlayVerticalActivity.episodeTexts(): List<String> {
        // `!!` fails the test at once if the episode list isn't in this layout.
        val list = findViewById<RecyclerView>(R.id.anthologyRecycle)!!
        // A RecyclerView creates and binds rows only when laid out; childCount then counts the
        // rows that fit in 1080×1600.
        list.layOut()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.anthologyNumb)!!.text.toString() }
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Danmaku settings, then the danmaku list: the texts it shows. */
    private fun VideoPlayVerticalActivity.danmakuListTexts(): List<String> {
        // Opens the danmaku settings dialog. Tapping its list entry opens a second dialog, which
        // then becomes the latest dialog.
        binding.videoPlayer.binding.layoutVideoBottom.bulletSetting.performClick()
        latestDialog().findViewById<View>(R.id.wellefenList)!!.performClick()
        val dialog = latestDialog()
        // Lets the list's contents, posted to the main looper, arrive before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.findViewById<RecyclerView>(R.id.wellefenList)!!
        list.layOut()
        // Dismissing matters because waitFor calls this repeatedly; each call otherwise leaves
        // another dialog open.
        return texts(list).also { dialog.dismiss() }
    }

    @Test
    fun mediaKeyOpensTitleEpisodesAndPlays() {
        val player = openPastTheAdvert()
        assertEquals("Harbour Lights 1", player.title())
        assertEquals(listOf("1", "2", "3"), player.episodeTexts())
        // 101 is the uniqueID of episode 1 of "show-1", so opening by media key alone starts at
        // the first episode.
        assertEquals(101, player.currentBean!!.uniqueID)
        println("Player opened \"${player.title()}\" with episodes ${player.episodeTexts()}, state playing")
    }

    @Test
    fun choosingAnotherEpisodePlaysIt() {
        signInAsVip()
        val player = open()
        waitFor { player.playing() }
        val list = player.findViewById<RecyclerView>(R.id.anthologyRecycle)!!
        player.episodeTexts()
        // Row index 1 is episode "2", whose uniqueID is 102. It becomes current at once, before it
        // plays.
        list.getChildAt(1).findViewById<View>(R.id.anthologyNumb)!!.performClick()
        assertEquals(102, player.currentBean!!.uniqueID)
        waitFor { player.playing() }
        assertEquals("Harbour Lights 2", player.title())
        assertEquals(listOf(101, 102), played[player])
        player.episodeTexts()
        // The selection marker moves with the choice: row 0 is cleared and row 1 is set.
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.anthologyNumb)!!.isSelected)
        assertTrue(list.getChildAt(1).findViewById<View>(R.id.anthologyNumb)!!.isSelected)

        // the episode menu lists them in a group, and one more is a tap away
        player.binding.videoPlayer.binding.layoutVideoBottom.videoEpisode.performClick()
        val menu = latestDialog()
        val menuList = menu.findViewById<RecyclerView>(R.id.menuList)!!
        menuList.layOut()
        // Empty texts are dropped. The group header "1 - 3集" comes first, so in the rows episode
        // "3" sits at child index 3.
        assertEquals(listOf("1 - 3集", "1", "2", "3"), texts(menuList).filter { it.isNotEmpty() })
        // Tapping that row closes the menu and starts 103, which becomes the third recorded
        // episode.
        menuList.getChildAt(3).performClick()
        assertFalse(menu.isShowing)
        waitFor { player.playing() }
        assertEquals(listOf(101, 102, 103), played[player])
    }

    @Test
    fun sentDanmakuIsStoredAndListed() {
        signInAsVip()
        val player = open()
        // the episode's list has come, so its answer can't replace the sent danmaku
        waitFor { player.danmakuListTexts().contains("What a view of the harbour") }
        player.binding.videoPlayer.binding.layoutVideoBottom.bulletEdit.performClick()
        val input = latestDialog()
        // VIP level 2 is offered every colour
        assertEquals(8, input.findViewById<RecyclerView>(R.id.colorList)!!.adapter!!.itemCount)
        input.findViewById<EditText>(R.id.inputEdit)!!.setText("Lovely boats")
        input.findViewById<View>(R.id.sendBullet)!!.performClick()
        assertFalse(input.isShowing)
        // Reads the barrages the server stored for episode 101, showing the danmaku was sent, not
        // only shown.
        waitFor { routes.storedBarrages(101).contains("Lovely boats") }
        waitFor { player.danmakuListTexts().contains("Lovely boats") }
    }

    @Test
    fun blockedWordHidesMatchingDanmaku() {
        signInAsVip()
        val player = open()
        waitFor { player.danmakuListTexts().contains("Spoiler: the lighthouse keeper did it") }
        player.binding.videoPlayer.binding.layoutVideoBottom.bulletSetting.performClick()
        latestDialog().findViewById<View>(R.id.keywordForbidden)!!.performClick()
        latestDialog().findViewById<View>(R.id.addWord)!!.performClick()
        val input = latestDialog()
        input.findViewById<EditText>(R.id.inputEdit)!!.setText("Spoiler")
        input.findViewById<View>(R.id.addKeyWord)!!.performClick()
        // The blocked word must reach the server before the list is checked for the hidden
        // danmaku.
        waitFor { routes.blockedWords() == listOf("Spoiler") }
        waitFor { !player.danmakuListTexts().contains("Spoiler: the lighthouse keeper did it") }
        assertTrue(player.danmakuListTexts().contains("What a view of the harbour"))
    }

    @Test
    fun touchingADanmakuBlocksItsSender() {
        signInAsVip()
        val player = open()
        waitFor { player.danmakuListTexts().contains("Spoiler: the lighthouse keeper did it") }
        // the danmaku layer at 1.5 s, as drawn: the user touches Tom's danmaku
        val view = player.findViewById<com.daltatra.ppcd.video.danmaku.ClickDanmakuView>(R.id.danmakuView)!!
        // Seeking to 1500 ms and drawing the view into a 1080×400 bitmap gives each shown danmaku
        // a rect to hit.
        view.danmakuPlayer!!.seekTo(1500)
        view.layout(0, 0, 1080, 400)
        view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        val spot = view.danmakuPlayer!!.getShownItems().first { it.data.content.startsWith("Spoiler") }.rect
        // A single ACTION_DOWN at the centre of the "Spoiler" item's rect is the touch that opens
        // the sender's popup.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, spot.centerX(), spot.centerY(), 0))
        val menu = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).latestPopupWindow
        assertEquals("Tom", menu.contentView.findViewById<TextView>(R.id.name)!!.text.toString())
        // Blocking the sender removes Tom's danmaku, while other senders' danmaku stay listed.
        menu.contentView.findViewById<View>(R.id.shield)!!.performClick()
        waitFor { !player.danmakuListTexts().contains("Spoiler: the lighthouse keeper did it") }
        assertTrue(player.danmakuListTexts().contains("What a view of the harbour"))
    }

    @Test
    fun nonVipGetsThePreRollAndVipDoesNot() {
        val guest = open()
        waitFor { guest.binding.videoPlayer.isAdShowing() }
        assertEquals(View.VISIBLE, guest.binding.videoPlayer.binding.layoutVideoAdvertisement.root.visibility)
        // While the advert shows, the episode has not started playing.
        assertTrue(guest.binding.videoPlayer.currentState != BaseExoPlayerView.CURRENT_STATE_PLAYING)

        signInAsVip()
        val vip = open()
        waitFor { vip.playing() }
        assertTrue(UserSession.isVip())
        assertFalse(vip.binding.videoPlayer.isAdShowing())
        // A VIP has no advert at all, not just one that is hidden.
        assertNull(vip.binding.videoPlayer.getShowingAdvert())
    }

    @Test
    fun emptyDanmakuIsRefused() {
        val player = openPastTheAdvert()
        val before = routes.storedBarrages(101)
        player.binding.videoPlayer.binding.layoutVideoBottom.bulletEdit.performClick()
        val input = latestDialog()
        // without VIP only white is offered
        assertEquals(1, input.findViewById<RecyclerView>(R.id.colorList)!!.adapter!!.itemCount)
        val edit = input.findViewById<EditText>(R.id.inputEdit)!!
        // Text is set and then cleared, so the text change callback sees an empty text after a
        // non-empty one.
        edit.setText("x")
        edit.setText("")
        assertFalse(input.findViewById<View>(R.id.sendBullet)!!.isEnabled)
        input.findViewById<View>(R.id.sendBullet)!!.performClick()
        // The dialog closes even when there is nothing to send.
        assertFalse(input.isShowing)
        // Moves the clock on 500 ms, then gives other threads 200 ms of real time. A request the
        // app sent by mistake would have reached the server before the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, routes.storedBarrages(101))
    }

    @Test
    fun autoSkipSettingIsKept() {
        signInAsVip()
        val player = open()
        waitFor { player.playing() }
        player.binding.videoPlayer.binding.layoutVideoTop.screenOption.performClick()
        val setting = latestDialog()
        val skip = setting.findViewById<android.widget.CompoundButton>(R.id.skipState)!!
        assertTrue(skip.isChecked)
        skip.performClick()
        // Reads with default true, the state the switch showed before. Only a stored false passes.
        assertFalse(SPUtils.getInstance().getBoolean("autoSkip", true))
    }

    @Test
    fun audioTracksAreListedByNameAndChosen() {
        signInAsVip()
        val player = open()
        waitFor { player.playing() }
        player.binding.videoPlayer.binding.layoutVideoBottom.videoLanguage.performClick()
        val menu = latestDialog()
        val list = menu.findViewById<RecyclerView>(R.id.wellefenList)!!
        list.layOut()
        // Row 0 is the track now playing. Row 1 names a track by its channels and bitrate.
        assertEquals(listOf("Playing", "Mono, 0.13 Mbps"), texts(list))
        list.getChildAt(0).performClick()
        assertFalse(menu.isShowing)
    }

    /** The player's settings, its download button, then the episode at index in the picker. */
    fun VideoPlayVerticalActivity.chooseToDownload(index: Int) {
        binding.videoPlayer.binding.layoutVideoTop.screenOption.performClick()
        latestDialog().findViewById<View>(R.id.download)!!.performClick()
        // single() fails when there is no AnthologyFragment or more than one, so the picker must
        // be open exactly once.
        val picker = supportFragmentManager.fragments.filterIsInstance<AnthologyFragment>().single()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.anthologyRecycle)!!
        list.layOut()
        list.getChildAt(index).findViewById<View>(R.id.anthologyNumb)!!.performClick()
    }

    @Test
    fun downloadButtonQueuesTheChosenEpisode() {
        signInAsVip()
        // Lantern House, a series of the home feed
        val player = open("v11")
        waitFor { player.playing() }
        // off Wi-Fi the picker asks first, and the user downloads anyway
        player.getSystemService(android.net.wifi.WifiManager::class.java).isWifiEnabled = false
        player.chooseToDownload(1)
        // "v11-e2" is the tag for episode 2 of v11, the row at index 1 chosen above.
        val queued = { DownloadManager2.getTasks().firstOrNull { it.tag == "v11-e2" } }
        waitFor { latestDialog() is TipDialog && latestDialog().isShowing }
        // The negative button of the TipDialog is the choice to download anyway.
        latestDialog().findViewById<View>(R.id.negativeButton)!!.performClick()
        waitFor { queued()?.status == Progress.FINISH }
        // A finished task must have written a non-empty file.
        assertTrue(java.io.File(queued()!!.filePath).length() > 0)
        // extra1 holds the episode as JSON, which is parsed back to check its uniqueID, 11002.
        assertEquals(11002, GsonProvider.getGson().fromJson(queued()!!.extra1.toString(), VideoBaseBean::class.java).uniqueID)
    }

    @Test
    fun downloadingNeedsVip() {
        val player = openPastTheAdvert()
        player.chooseToDownload(0)
        // A non-VIP is sent to OpenVipActivity. pathInfo names the screen that sent them.
        val vipPage = shadowOf(player).nextStartedActivity
        assertEquals(OpenVipActivity::class.java.name, vipPage.component!!.className)
        assertEquals("VideoPlayVerticalActivity", vipPage.getStringExtra("pathInfo"))
        // Nothing was queued for the first episode of "show-1".
        assertTrue(DownloadManager2.getTasks().none { it.tag == "show-1-e1" })
    }

    @Test
    fun vipEpisodeShowsThePayPanelToANonVipUser() {
        // Signed in but not VIP, since no makeVip call is made for "token-ana" in this test.
        UserSession.saveLogin(UserInfoBean().apply { id = 7; token = "token-ana" })
        val player = openPastTheAdvert()
        player.episodeTexts()
        // Row index 2 is episode 3, a VIP episode. The current episode stays 101 while the pay
        // panel shows.
        player.findViewById<RecyclerView>(R.id.anthologyRecycle)!!.getChildAt(2).findViewById<View>(R.id.anthologyNumb)!!.performClick()
        assertEquals(101, player.currentBean!!.uniqueID)
        waitFor { player.findViewById<TextView>(R.id.tvTitle)?.text.toString() == "Monthly VIP" }
        assertEquals("6.99", player.findViewById<TextView>(R.id.price)!!.text.toString())
        // paying opens the way to pay's screen, whose order the stand-in keeps unpaid: no VIP comes of it
        player.findViewById<View>(R.id.tv_sure_pay)!!.performClick()
        val payScreen = shadowOf(player).nextStartedActivity
        // Building the pay screen from the started intent runs its setup, which places the order
        // counted below.
        Robolectric.buildActivity(VCoinPayActivity::class.java, payScreen).setup()
        waitFor { routes.orders().size == 1 }
        assertFalse(routes.orders()[0].getBoolean("paid"))
        assertFalse(UserSession.isVip())
    }

    @Test
    fun episodeMenuOpensWhenThePayPanelStandsForTheFirstEpisode() {
        // a guest comes straight to the VIP episode 3: after the pre-roll the pay panel shows, nothing plays
        val player = open(childKey = "show-1-e3")
        waitFor { player.binding.videoPlayer.isAdShowing() }
        player.binding.videoPlayer.binding.layoutVideoAdvertisement.closeAd.performClick()
        waitFor { player.findViewById<TextView>(R.id.tvTitle)?.text.toString() == "Monthly VIP" }
        // The pay panel stands in for the episode, so no episode is current.
        assertNull(player.currentBean)
        // the episode menu still opens, its one group closed
        player.binding.videoPlayer.binding.layoutVideoBottom.videoEpisode.performClick()
        val menu = latestDialog()
        assertTrue(menu is com.daltatra.ppcd.video.view.VideoExpandMenu && menu.isShowing)
        val menuList = menu.findViewById<RecyclerView>(R.id.menuList)!!
        menuList.layOut()
        assertEquals(listOf("1 - 3集"), texts(menuList).filter { it.isNotEmpty() })
    }

    @Test
    fun unknownVideoShowsTheLoadError() {
        val player = open("no-such-show")
        // An unknown media key shows the full loading view with the server's error text, and the
        // player never leaves its normal state.
        waitFor { player.binding.fullLoading.visibility == View.VISIBLE }
        assertTrue(texts(player.binding.fullLoading).contains("no such video"))
        assertEquals(BaseExoPlayerView.CURRENT_STATE_NORMAL, player.binding.videoPlayer.currentState)
    }

    /**
     * From the player's settings to the cast screen: the search finds the stand-in TV, tapping it
     * connects, and the screen's result makes the player cast the current episode.
     */
    private fun VideoPlayVerticalActivity.castToTheTv() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric doesn't run bound services: the service's binder is handed over as the system would
        val service = Robolectric.setupService(ScreenShareNoStreamService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, ScreenShareNoStreamService::class.java), service.onBind(null)
        )
        binding.videoPlayer.binding.layoutVideoTop.screenOption.performClick()
        latestDialog().findViewById<View>(R.id.shareScreen)!!.performClick()
        // The cast screen is started for a result, which is handed back to the player below.
        val request = shadowOf(this).nextStartedActivityForResult
        assertEquals(ScreenShareActivity::class.java.name, request.intent.component!!.className)
        val share = Robolectric.buildActivity(ScreenShareActivity::class.java, request.intent).setup().get()
        val list = share.findViewById<RecyclerView>(R.id.shareMachineList)!!
        // Waits for the device search to list at least one machine.
        waitFor { list.adapter!!.itemCount > 0 }
        list.layOut()
        assertEquals(listOf("Living Room TV"), texts(list.getChildAt(0)).take(1))
        list.getChildAt(0).performClick()
        waitFor { share.isFinishing }
        // Hands the cast screen's result code and data to the player, as the system would on
        // return.
        shadowOf(this).receiveResult(request.intent, shadowOf(share).resultCode, shadowOf(share).resultIntent)
    }

    @Test
    fun castingPlaysTheEpisodeOnTheTv() {
        signInAsVip()
        val player = open()
        waitFor { player.playing() }
        player.castToTheTv()
        waitFor { StandInTv.TV.state == TransportState.PLAYING }
        assertEquals(player.currentBean!!.mediaUrl, StandInTv.TV.uri)
        assertEquals(View.VISIBLE, player.binding.shareContent.visibility)
        // playState 1 means playing. "0:00:10" is the cast episode's 10-second length, as the
        // player reports it.
        waitFor { player.playState == 1 && player.binding.shareTotal.text.toString() == "0:00:10" }
        // another episode chosen while cast (the TV paused) plays on the TV
        player.binding.playStatus.performClick()
        player.episodeTexts()
        player.findViewById<RecyclerView>(R.id.anthologyRecycle)!!.getChildAt(1).findViewById<View>(R.id.anthologyNumb)!!.performClick()
        assertEquals(102, player.currentBean!!.uniqueID)
        waitFor { StandInTv.TV.uri == player.currentBean!!.mediaUrl && StandInTv.TV.state == TransportState.PLAYING }
    }

    @Test
    fun pauseAndSeekFromThePlayerChangeTheTv() {
        signInAsVip()
        val player = open()
        waitFor { player.playing() }
        player.castToTheTv()
        waitFor { player.playState == 1 && player.binding.shareTotal.text.isNotEmpty() }
        player.binding.playStatus.performClick()
        assertEquals(TransportState.PAUSED_PLAYBACK, StandInTv.TV.state)
        // playState 0 goes with the TV's paused state.
        assertEquals(0, player.playState)
        player.binding.shareProgress.progress = 50
        // Setting progress in code doesn't call onStopTrackingTouch, so the listener is called
        // directly.
        shadowOf(player.binding.shareProgress).onSeekBarChangeListener.onStopTrackingTouch(player.binding.shareProgress)
        // Progress 50 of the 10-second clip is expected to give 5 s, so the bar reads as a
        // percentage of the length.
        assertEquals(5L, StandInTv.TV.position)
        player.binding.playStatus.performClick()
        assertEquals(TransportState.PLAYING, StandInTv.TV.state)
    }
}

/** Lays a list out on a phone-sized area, so its rows are bound. */
internal fun View.layOut() {
    // EXACTLY specs force 1080×1600 whatever the view asks for. Layout then places it in the same
    // box.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1600)
}

/** The texts a view shows, its children's in order. */
internal fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
