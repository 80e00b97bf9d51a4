package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageBubbleManager
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import com.daltatra.library.bean.ChatMessageBean
import com.daltatra.library.network.BaseUrls
import com.daltatra.ppcd.upper.chat.ChatActivity
import com.daltatra.ppcd.upper.chat.ComplaintActivity
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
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
import standin.MessageRoutes
import standin.UpperRoutes
import testutil.StandIn

/** The message centre from the mine tab's message entry (Ann, 1001), its lists and the chat. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {
    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() {
        // the popup manager is app-wide and would keep this test's popup
        MessageBubbleManager.clearAll()
        // Wipes the default SPUtils store so nothing saved by this test is still there when the
        // next one starts.
        SPUtils.getInstance().clear()
    }

    private fun messageCentre(): MessageActivity {
        val main = loggedInMineTab().get()
        click(main, R.id.messageLayout)
        val centre = next(main, MessageActivity::class.java)
        StandIn.await { text(centre, R.id.fansCount) == "2" }
        return centre
    }

    /**
     * Returns only once the adapter reports exactly count rows. A caller asking for 0 after a
     * delete therefore waits for the removal instead of reading the list too early.
     */
    private fun list(activity: android.app.Activity, id: Int, count: Int): RecyclerView {
        val list = activity.findViewById<RecyclerView>(id)!!
        StandIn.await { list.adapter!!.itemCount == count }
        return list
    }

    /** A request from another user's own device, straight to the stand-in. */
    private fun post(path: String, token: String, form: Map<String, String>) = JSONObject(com.lzy.okgo.OkGo.getInstance()
        .okHttpClient.newCall(okhttp3.Request.Builder().url(BaseUrls.getBaseUrl() + path).header("token", token)
            .post(okhttp3.FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()).build())
        .execute().body!!.string()).getJSONObject("data")

    @Test
    fun messageCentreShowsTheCountsHeld() {
        val centre = messageCentre()
        // The expected values are in the order private, system, comment, likes, fans, and the
        // private line shows the text of the private message.
        assertEquals(listOf("1", "2", "1", "2", "2"), listOf(R.id.privateCount, R.id.systemCount, R.id.commentCount,
            R.id.fabulousCount, R.id.fansCount).map { text(centre, it) })
        assertEquals("Thanks for watching my films!", text(centre, R.id.privateTxt))
    }

    @Test
    fun chatSendsInOrderAndTheOtherSeesItUnread() {
        // Logs user 1001 in first, so the chat screen sends as that user.
        loggedInMineTab()
        // as the user page and the conversation list open it
        val intent = Intent().putExtra("userId", "1002").putExtra("nickName", "Bob").putExtra("userImage", "")
        // setClassName gives the intent the component the screen is registered under, and setup
        // takes the screen through to resumed.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent.setClassName("com.brilerex.ifvod",
            ChatActivity::class.java.name)).setup().get()
        // Lets the chat's opening requests be answered before anything is typed.
        StandIn.awaitAnswers()
        // A whitespace-only message is tried first. The record ending with exactly two rows shows
        // that it was not added.
        type(chat, R.id.inputMsg, "   ")
        click(chat, R.id.sendMsg)
        StandIn.awaitAnswers()
        // Each send is answered before the next one is typed, so the server stores the two texts
        // in the order they were sent.
        for (message in listOf("Hello Bob", "Are you there?")) {
            type(chat, R.id.inputMsg, message)
            click(chat, R.id.sendMsg)
            StandIn.awaitAnswers()
        }
        val record = list(chat, R.id.messageRecord, 2)
        assertEquals("Are you there?", (item(record, 1).findViewById<TextView>(R.id.message)).text.toString())
        // chat(1001, 1002) lists the texts between the pair in order. unread(1002, 1001) counts
        // what 1002 has not read from 1001, which here is both messages.
        assertEquals(listOf("Hello Bob", "Are you there?"), MessageRoutes.current().chat(1001, 1002))
        assertEquals(2, MessageRoutes.current().unread(1002, 1001))
    }

    @Test
    fun deletingAConversationRemovesIt() {
        val centre = messageCentre()
        click(centre, R.id.privateLayout)
        val conversations = next(centre, PrivateMessageActivity::class.java)
        list(conversations, R.id.swipeRecyclerView, 1)
        // Asks to delete row 0, which opens a confirm dialog, and the test confirms through the
        // dialog's negativeButton.
        conversations.onDeleteClick(0)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).performClick()
        list(conversations, R.id.swipeRecyclerView, 0)
        // Reloading from the server and still finding 0 rows shows that the delete was stored, not
        // only dropped from the local list.
        conversations.onRefresh()
        StandIn.awaitAnswers()
        assertEquals(0, conversations.findViewById<RecyclerView>(R.id.swipeRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aNewChatMessageShowsItsCountAndAvatarInThePopup() {
        val main = loggedInMineTab().get()
        // delivered as EventBus delivers it to the shown screen (a post would also reach the screens earlier tests left)
        main.onNewMessage(ChatMessageBean().apply { fromUid = 1002; nickname = "Bob"; messageCount = 1 })
        // The popup is read from the application's shadow, where Robolectric records the latest
        // popup window.
        val bubble = shadowOf(main.application).latestPopupWindow.contentView
        assertEquals("1", bubble.findViewById<TextView>(R.id.totalNumber).text.toString())
        // One sender gives a total of 1 and a single avatar in the container.
        assertEquals(1, bubble.findViewById<ViewGroup>(R.id.imageContainer).childCount)
    }

    @Test
    fun deletingAConversationAfterANewMessageDeletesTheOneChosen() {
        val centre = messageCentre()
        click(centre, R.id.privateLayout)
        val conversations = next(centre, PrivateMessageActivity::class.java)
        list(conversations, R.id.swipeRecyclerView, 1)
        // The delete target is fixed here as row 0, the only conversation, before the list
        // changes.
        conversations.onDeleteClick(0)
        // while the dialog is open, Bob writes to Ann and his conversation comes first
        val bob = post("user/login", "", mapOf("RegType" to "1", "AccountName" to "bob@mail.example", "Password" to "hunter22"))
        post("chat/send", bob.getString("token"), mapOf("ToUID" to "1001", "context" to "Hi Ann"))
        // An empty bean is enough to make the list reload. It then holds two rows, with the new
        // sender's conversation first.
        conversations.onNewMessage(ChatMessageBean())
        list(conversations, R.id.swipeRecyclerView, 2)
        // Confirming now must delete the conversation chosen before the reload, not the one that
        // moved into row 0. The chat with 1002 survives and the one with 2001 is emptied.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).performClick()
        val rows = list(conversations, R.id.swipeRecyclerView, 1)
        assertEquals("Bob", item(rows, 0).findViewById<TextView>(R.id.nickName).text.toString())
        assertEquals(listOf("Hi Ann"), MessageRoutes.current().chat(1001, 1002))
        assertEquals(emptyList<String>(), MessageRoutes.current().chat(1001, 2001))
    }

    @Test
    fun aReceivedLikeOpensThePlayerAtItsComment() {
        val centre = messageCentre()
        (centre.findViewById<View>(R.id.fabulousCount).parent as View).performClick()
        val likes = next(centre, ReceivedFabulousActivity::class.java)
        val rows = list(likes, R.id.recyclerView, 2)
        // Row 1 is expected to start nothing. Row 0 opens the vertical player on its media key
        // with comment id 11.
        item(rows, 1).performClick()
        assertEquals(null, shadowOf(likes).nextStartedActivity)
        item(rows, 0).performClick()
        val player = shadowOf(likes).nextStartedActivity
        assertEquals(VideoPlayVerticalActivity::class.java.name, player.component!!.className)
        assertEquals("show-2", player.getStringExtra("playVideoMediaKey"))
        assertEquals(11, player.getIntExtra("commentId", 0))
    }

    @Test
    fun aReplyToMyCommentIsAmongMyReceivedComments() {
        // Bob, signed in on his own device, replies to Ann's comment 11
        val bob = post("user/login", "", mapOf("RegType" to "1", "AccountName" to "bob@mail.example", "Password" to "hunter22"))
        // The reply is sent before the centre opens, so the centre's comment count already
        // includes it and reads 2.
        post("comment/send", bob.getString("token"), mapOf("replyID" to "11", "contxt" to "Episode two too", "videoType" to "1"))
        val centre = messageCentre()
        assertEquals("2", text(centre, R.id.commentCount))
        (centre.findViewById<View>(R.id.commentCount).parent as View).performClick()
        // Row 0 holds the reply, showing the replier's nickname, the reply text and then the
        // comment it answers.
        val row = item(list(next(centre, CommentAndReplyActivity::class.java), R.id.recyclerView, 2), 0)
        assertEquals(listOf("Bob", "Episode two too", "Great first episode"), listOf(R.id.nickName, R.id.replyContent, R.id.comment)
            .map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aUserReportIsStored() {
        loggedInMineTab()
        val intent = Intent().putExtra("userId", "2001").putExtra("nickName", "Dana Films")
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent.setClassName("com.brilerex.ifvod",
            ChatActivity::class.java.name)).setup().get()
        // The title bar's right icon opens the report screen.
        chat.onRightClick(chat.rightImageView)
        val report = next(chat, ComplaintActivity::class.java)
        click(report, R.id.advertising)
        // The text is padded with spaces, and the Reason assertion below expects it stored
        // trimmed.
        type(report, R.id.editContext, " sells things ")
        click(report, R.id.submit)
        // Finishing is taken as the sign that the submit was answered. single() then requires
        // exactly one stored complaint, holding the sender, the target, the type of the chosen
        // reason and the text.
        StandIn.await { report.isFinishing }
        val stored = MessageRoutes.current().complaints().single()
        assertEquals(listOf(1001, 2001, 3, "sells things"), listOf(stored.getInt("from"), stored.getInt("ToUID"),
            stored.getInt("InfoType"), stored.getString("Reason")))
    }

    @Test
    fun followingBackAFanChangesTheirState() {
        val centre = messageCentre()
        (centre.findViewById<View>(R.id.fansCount).parent as View).performClick()
        val fans = next(centre, MineFansActivity::class.java)
        val rows = list(fans, R.id.recyclerView, 2)
        item(rows, 0).findViewById<View>(R.id.attentionText).performClick()
        StandIn.await { item(rows, 0).findViewById<View>(R.id.attentionText).isSelected }
        assertTrue(UpperRoutes.current().follows(1001).contains(2001))
    }
}
