/*
 * Robolectric tests of the details panel in VideoPlayVerticalActivity: introduction, comment list,
 * the comment dialog with standard and VIP emoji, polls, and reports. The open helper may save a
 * login, then starts the activity for media key show-1 and waits until comments are loaded and
 * StandIn has no answers pending. Every controller it builds goes into opened so that teardown can
 * pause, stop and destroy it. Extension helpers lay out lists before reading rows and find the
 * comment dialog by its fragment tag. Teardown also clears preferences and re-initialises the
 * session.
 */
package com.daltatra.ppcd.video

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.CommentBean
import com.daltatra.ppcd.main.mine.MineVoteActivity
import com.daltatra.ppcd.main.mine.PartakeVoteFragment
import com.daltatra.ppcd.utils.VipEmotionSelector
import com.daltatra.ppcd.views.dialog.CommentEditDialog
import com.daltatra.ppcd.views.dialog.VoteOptionDialog
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.CommentRoutes
import testutil.StandIn

/** The player's details panel: introduction, likes, comments with emoji, votes and reports. */
@RunWith(RobolectricTestRunner::class)
class VideoCommentsTest {
    private val opened = ArrayList<ActivityController<VideoPlayVerticalActivity>>()

    @Before
    fun phone() {
        // Reset so that answers and stored reports from one test do not carry into the next.
        StandIn.server.reset()
        StandIn.asPhone()
    }

    @After
    fun clear() {
        opened.forEach { it.pause().stop().destroy() }
        SPUtils.getInstance().clear()
        UserSession.initialize()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The player as a list opens it, its comments loaded. */
    private fun open(signedIn: Boolean = true): VideoPlayVerticalActivity {
        // User id 7 with a token serves for posting, voting and reporting. open(signedIn = false)
        // skips this for read-only checks.
        if (signedIn) UserSession.saveLogin(UserInfoBean().apply { id = 7; token = "token-ana" })
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayVerticalActivity::class.java)
            .putExtra("playVideoMediaKey", "show-1")
            .putExtra("videoType", 1)
        val player = Robolectric.buildActivity(VideoPlayVerticalActivity::class.java, intent).setup().also { opened.add(it) }.get()
        // Waits first for the comment page, then for all outstanding answers, so later requests
        // start from a quiet state.
        StandIn.await { player.commentPanel.comments.isNotEmpty() }
        StandIn.awaitAnswers()
        return player
    }

    private fun VideoPlayVerticalActivity.commentList(): RecyclerView =
        commentPanel.binding.commentRecycle.also { it.layOut() }

    /** Row index of the list, as shown. */
    private fun VideoPlayVerticalActivity.row(index: Int): View = commentList().getChildAt(index)

    /** Taps the input (or a row's reply) and returns the comment dialog it opens. */
    private fun VideoPlayVerticalActivity.editDialog(open: View): View {
        open.performClick()
        idle()
        // The cast fails if the tap did not add a dialog under this tag.
        val dialog = supportFragmentManager.findFragmentByTag("commentEditDialog") as CommentEditDialog
        return dialog.requireView().also { it.layOut() }
    }

    /** The emoji panel of the dialog at tab (0: standard, then the VIP groups): its first grid. */
    private fun emojiGrid(dialog: View, tab: Int): GridView {
        dialog.findViewById<View>(R.id.emojiImage).performClick()
        idle()
        // The tab is chosen before the page is read: tab 0 shows the standard emotionPager, and
        // other tabs show the VIP tab pager.
        dialog.findViewById<ViewPager>(R.id.vipEmotionViewPager).currentItem = tab
        idle()
        dialog.layOut()
        val page = dialog.findViewById<ViewPager>(if (tab == 0) R.id.emotionPager else R.id.vipEmotionTabPager)
        page.layOut()
        return page.getChildAt(0) as GridView
    }

    /**
     * performItemClick calls the grid's item click listener as a tap on that cell would.
     */
    private fun GridView.tap(position: Int) = performItemClick(getChildAt(position), position, position.toLong())

    @Test
    fun openingAVideoShowsItsIntroductionAndComments() {
        val player = open(signedIn = false)
        assertEquals("Harbour Lights", player.introductionBinding.videoName.text.toString())
        assertEquals("A stand-in series of three short episodes.", player.introductionBinding.videoDetail.text.toString())
        val shown = texts(player.commentList())
        // The list is passed as the message, so a failure prints what was shown.
        assertTrue(shown.toString(), shown.contains("Lovely first episode (:smile)") && shown.contains("Agreed"))
    }

    @Test
    fun commentWithEmojiGoesOnTopAndAReplyShowsInItsThread() {
        val player = open()
        val dialog = player.editDialog(player.commentPanel.binding.commentEdit)
        dialog.findViewById<EditText>(R.id.commentEdit).setText("Great ")
        // The cursor is placed after "Great ", so the first standard emoji is inserted at the end,
        // giving "Great (:smile)".
        dialog.findViewById<EditText>(R.id.commentEdit).setSelection(6)
        emojiGrid(dialog, 0).tap(0)
        dialog.findViewById<View>(R.id.commentSend).performClick()
        // A new comment is expected at index 0.
        StandIn.await { player.commentPanel.comments[0].contxt == "Great (:smile)" }

        // The top row's reply button opens the same dialog tag, and sending from it adds to that
        // comment's replyList.
        val reply = player.editDialog(player.row(0).findViewById(R.id.commentReply))
        reply.findViewById<EditText>(R.id.commentEdit).setText("Thanks")
        reply.findViewById<View>(R.id.commentSend).performClick()
        StandIn.await { player.commentPanel.comments[0].replyList.map { it.contxt } == listOf("Thanks") }
        assertTrue(texts(player.row(0)).contains("Thanks"))
    }

    @Test
    fun anEmptyCommentIsRefused() {
        val player = open()
        val dialog = player.editDialog(player.commentPanel.binding.commentEdit)
        dialog.findViewById<View>(R.id.commentSend).performClick()
        idle()
        // The dialog still being added shows that sending with no text was refused.
        assertTrue(player.supportFragmentManager.findFragmentByTag("commentEditDialog")!!.isAdded)
        StandIn.awaitAnswers()
        // Top-level comments plus their replies come to 3 as loaded, unchanged by the refused
        // send.
        assertEquals(3, player.commentPanel.comments.size + player.commentPanel.comments.sumOf { it.replyList.size })
    }

    @Test
    fun aNonVipUserCannotPickAVipEmoji() {
        val player = open()
        val dialog = player.editDialog(player.commentPanel.binding.commentEdit)
        emojiGrid(dialog, 1).tap(0)
        // For a user without VIP, tapping the first VIP emoji leaves the selection empty and the
        // VIP layout hidden.
        assertTrue(VipEmotionSelector.get().selected.isEmpty())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.vipEmotionLayout).visibility)
    }

    @Test
    fun votingRaisesTheOptionOnceAndShowsInTheUsersVotes() {
        val player = open()
        // A voteType above zero marks a poll. Its list index is also used as the row index.
        val poll = player.commentPanel.comments.indexOfFirst { it.voteType > 0 }
        player.row(poll).findViewById<View>(R.id.voteButton).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vote).performClick()
        StandIn.await { player.commentPanel.comments[poll].voteStatus }
        // The first option ends with one vote and the second with none, and the vote button is
        // then disabled.
        assertEquals(listOf(1, 0), player.commentPanel.comments[poll].voteItem.map { it.count })
        assertFalse(player.row(poll).findViewById<View>(R.id.voteButton).isEnabled)

        // The server counts one vote per user: a reload shows the same count.
        player.commentPanel.load()
        StandIn.awaitAnswers()
        idle()
        assertEquals(listOf(1, 0), player.commentPanel.comments[poll].voteItem.map { it.count })
        assertEquals(1, player.commentPanel.comments[poll].participateCount)

        // The settings' vote row opens the user's votes: the poll is among those they joined.
        val votes = Robolectric.buildActivity(MineVoteActivity::class.java).setup()
        // Searches the PartakeVoteFragment pages for the first whose adapter has data. The result
        // stays null until one loads, which the wait below relies on.
        val joined = { votes.get().supportFragmentManager.fragments.filterIsInstance<PartakeVoteFragment>().firstNotNullOfOrNull { it.adapter?.data?.takeIf { d -> d.isNotEmpty() } } }
        StandIn.await { joined() != null }
        assertEquals(listOf("Which episode did you like best?"), joined()!!.map { it.contxt })
        assertEquals(listOf(1, 0), joined()!![0].voteItem.map { it.count })
        // This controller is not in opened, so it is torn down here.
        votes.pause().stop().destroy()
    }

    @Test
    fun aMultipleChoiceVoteTicksAndSendsEveryPickedOption() {
        val player = open()
        // The stand-in's poll is single choice: a multiple-choice one as the server sends it, with more options than
        // the list keeps spare rows for (5), and its dialog built as the comment panel builds it.
        val items = (1..6).joinToString(",") { """{"id":$it,"option":"Option $it"}""" }
        // The JSON builds six options with ids 1 to 6, one more than the five spare rows mentioned
        // above.
        val poll = Gson().fromJson("""{"replyID":2,"voteType":2,"contxt":"Which ones?","voteItem":[$items]}""", CommentBean::class.java)
        var sent: List<Int>? = null
        VoteOptionDialog(player, poll, 1, object : VoteOptionDialog.OnVoteSuccessListener {
            // The listener records the ids of options whose count rose above zero.
            override fun onVoteSuccess(comment: CommentBean) { sent = comment.voteItem.filter { it.count > 0 }.map { it.id } }
        }).show()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val options = dialog.findViewById<RecyclerView>(R.id.recyclerOptionView)
        // Rows 0 and 1 are tapped. Row 2 is then checked as unselected, which shows that ticks do
        // not spread to other rows.
        for (row in 0..1) {
            options.getChildAt(row).performClick()
            idle()
        }
        assertEquals(listOf(true, true, false), (0..2).map { options.getChildAt(it).findViewById<View>(R.id.itemCheck).isSelected })
        dialog.findViewById<View>(R.id.vote).performClick()
        StandIn.await { sent != null }
        // Ids 1 and 2 are those of the two tapped rows.
        assertEquals(listOf(1, 2), sent)
    }

    @Test
    fun reportingACommentIsStored() {
        val player = open()
        // A long press opens a menu AlertDialog, whose item 0 leads to the report dialog.
        player.row(0).performLongClick()
        idle()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        menu.listView.performItemClick(null, 0, 0)
        idle()
        val report = ShadowDialog.getLatestDialog()
        val reasons = report.findViewById<RecyclerView>(R.id.reasonList).also { it.layOut() }
        // The second reason is ticked, so the stored reason must equal entry 1 of the
        // comment_report_reasons array.
        reasons.getChildAt(1).findViewById<View>(R.id.item_check).performClick()
        report.findViewById<View>(R.id.report).performClick()
        StandIn.await { CommentRoutes.of(StandIn.server).reports().isNotEmpty() }
        val stored = CommentRoutes.of(StandIn.server).reports()[0]
        // The stored report holds the comment's replyID as a string under "id".
        assertEquals(player.commentPanel.comments[0].replyID.toString(), stored["id"])
        assertEquals(player.resources.getStringArray(R.array.comment_report_reasons)[1], stored["reason"])
    }
}
