package com.daltatra.ppcd.main.mine

import android.graphics.drawable.BitmapDrawable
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class InvitationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StandIn.server
        }
    }

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun inviteTaskShowsTheCodeCardWithItsQrCode() {
        val newcomer = startNewcomerTask(loggedInMineTab().get(), 1)
        val invite = next(newcomer, PoliteInvitationActivity::class.java)
        StandIn.await { text(invite, R.id.inviteCode) == "INV1001" }
        click(invite, R.id.inviteButton)
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing)
        assertEquals("INV1001", card.findViewById<TextView>(R.id.inviteCode)!!.text.toString())
        assertNotNull((card.findViewById<ImageView>(R.id.downloadImage)!!.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun aFriendEnteringTheCodePaysTheInviter() {
        val newcomer = startNewcomerTask(loggedInMineTab("5550111", "meow123", "Cat").get(), 1)
        val invite = next(newcomer, PoliteInvitationActivity::class.java)
        StandIn.await { text(invite, R.id.inviteCode) == "INV1003" }
        click(invite, R.id.rightText)
        val write = next(invite, WriteInviteCodeActivity::class.java)
        type(write, R.id.inviteCode, "inv1001")
        click(write, R.id.sureClick)
        StandIn.await { write.isFinishing }
        // Ann's newcomer invite task paid her 50 coins
        assertEquals(170, MineTestSupport.accounts().user(1001).getInt("gold"))
    }
}
