/*
 * Tests the mine tab's invite task, the help centre feedback form and entering a friend's invite
 * code, under Robolectric against the StandIn server. Each test opens a mine tab, logged in or
 * not, and follows the screen each click starts with next. It waits with StandIn.await for answers
 * to fill views. The feedback and invite tests then check what the server side recorded, through
 * MineTestSupport.accounts(). Setup puts the app in phone mode, and teardown clears SPUtils.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daltatra.ppcd.bean.LocalMediaBean
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.startNewcomerTask
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class InviteAndFeedbackTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun inviteTaskShowsTheCodeCardWithItsQrCode() {
        // Newcomer task 1 is the invite task, opened from a logged-in mine tab.
        val newcomer = startNewcomerTask(loggedInMineTab().get(), 1)
        val invite = next(newcomer, PoliteInvitationActivity::class.java)
        StandIn.await { text(invite, R.id.inviteCode) == "INV1001" }
        click(invite, R.id.inviteButton)
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing)
        assertEquals("INV1001", card.findViewById<TextView>(R.id.inviteCode)!!.text.toString())
        // The card renders the QR code into a bitmap, so a BitmapDrawable with a bitmap shows it
        // was drawn.
        assertNotNull((card.findViewById<ImageView>(R.id.downloadImage)!!.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun helpCentreFeedbackWithThreeImagesIsStored() {
        val main = MineTestSupport.mineTab().get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // Menu entry 3 opens the help centre.
        MineTestSupport.item(menu, 3).performClick()
        val help = next(main, HelpCenterActivity::class.java)
        assertEquals("Help centre", text(help, R.id.headerTitle))
        // the page is served at the address the app builds (the host goes where the app's client sends it)
        val page = java.net.URL(help.intent.getStringExtra("url")!!.replace("https://", StandIn.server.baseUrl())).readText()
        assertTrue(page, page.contains("Telegram: Replies within an hour"))
        // the feedback bar is the last view under the page
        val root = help.getRootLayout()
        root.getChildAt(root.childCount - 1).performClick()
        // Idles the main looper so the screen the bar starts is recorded before next reads it.
        MineTestSupport.idle()
        val feedback = next(help, FeedBackActivity::class.java)
        // The country field is filled from an answer, so the form is ready once it shows.
        StandIn.await { text(feedback, R.id.country) == "United States" }
        // Picks the first choice of the internet environment group.
        feedback.findViewById<ViewGroup>(R.id.internetEnvironment)!!.getChildAt(0).performClick()
        type(feedback, R.id.questionDesc, "The video stops at 10 minutes")

        val grid = feedback.findViewById<RecyclerView>(R.id.imageSelected)!!
        MineTestSupport.item(grid, 0).performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        // The add cell opens the picker for at most three images.
        assertEquals(3, pick.intent.getIntExtra("maxCount", 0))
        // Writes three small PNG files and wraps them as the picker's imagePathList result.
        val images = ArrayList((1..3).map { n ->
            val file = File(feedback.cacheDir, "shot$n.png")
            FileOutputStream(file).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            LocalMediaBean().apply { path = file.absolutePath }
        })
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("imagePathList", images))
        // three images and no add cell: up to three only
        assertEquals(3, grid.adapter!!.itemCount)

        click(feedback, R.id.buttonSubmit)
        StandIn.await { feedback.isFinishing }
        val stored = MineTestSupport.accounts().feedback().single()
        assertEquals("The video stops at 10 minutes", stored.getString("Describe"))
        // The stored record joins the uploaded images with commas, one entry for each of the
        // three.
        assertEquals(3, stored.getString("Image").split(",").size)
    }

    @Test
    fun aFriendEnteringTheCodePaysTheInviter() {
        // Logs in as a second account, whose own invite code differs from the first.
        val newcomer = startNewcomerTask(loggedInMineTab("5550111", "meow123", "Cat").get(), 1)
        val invite = next(newcomer, PoliteInvitationActivity::class.java)
        StandIn.await { text(invite, R.id.inviteCode) == "INV1003" }
        click(invite, R.id.rightText)
        val write = next(invite, WriteInviteCodeActivity::class.java)
        // The first account's code is typed in lower case and still accepted.
        type(write, R.id.inviteCode, "inv1001")
        click(write, R.id.sureClick)
        StandIn.await { write.isFinishing }
        // Ann's newcomer invite task paid her 50 coins
        assertEquals(170, MineTestSupport.accounts().user(1001).getInt("gold"))
    }
}
