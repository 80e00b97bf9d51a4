/*
 * Walks the music VIP purchase path. MusicVipActivity's view model loads the plans and payment
 * methods. VCoinPayActivity is then opened with one chosen plan and method, and it places an
 * order. A signed-in user is saved before the test and logged out after it, since an order
 * requires one. After the pay tap, the order is reported unpaid, the screen does not finish and it
 * returns no RESULT_OK.
 */
package com.daltatra.music

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.library.pay.polymerization.VCoinPayActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.MusicVipViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn

/** Music VIP: the plans and ways to pay come from the server; an order placed stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class MusicVipTest {

    @Before
    fun phone() {
        StandIn.asPhone()
        // an order needs a signed-in user: the player's seeded viewer
        UserSession.saveLogin(UserInfoBean().apply { id = 7; token = "token-ana" })
    }

    @After
    fun logout() = UserSession.logout()

    @Test
    fun musicVipListsThePlansAndAnOrderStaysUnpaid() {
        // the screen a non-VIP user's download request opens
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val vip = Robolectric.buildActivity(MusicVipActivity::class.java, Intent(app, MusicVipActivity::class.java)).setup().get()
        val viewModel = vip.viewModel as MusicVipViewModel
        // Plans and payment methods come from separate requests, so both are awaited.
        StandIn.await { viewModel.vipClassifyList.value != null && viewModel.vipPayList.value != null }
        assertEquals(listOf("1 month", "12 months"), viewModel.vipClassifyList.value!!.map { it.name })
        assertEquals(listOf("V coins", "Alipay"), viewModel.vipPayList.value!!.map { it.title })

        // paying with V coins opens the pay screen as purchaseVip does; the order is placed and stays unpaid
        val plan: VipClassifyBean = viewModel.vipClassifyList.value!![1]
        // Index 1 is the 12 months plan and index 0 is the V coins method, matching the lists
        // checked above.
        val pay: VipPayBean = viewModel.vipPayList.value!![0]
        val intent = Intent(vip, VCoinPayActivity::class.java).putExtra("vipClassifyBean", plan).putExtra("vipPayBean", pay)
        val payScreen = Robolectric.buildActivity(VCoinPayActivity::class.java, intent).setup().get()
        // orderId is filled in once the order request answers; until then the pay screen has no
        // order.
        StandIn.await { payScreen.orderId != null }
        // The 12 months plan is shown at 29.99.
        assertEquals("29.99", payScreen.findViewById<TextView>(com.daltatra.library.R.id.money)!!.text.toString())
        payScreen.findViewById<TextView>(com.daltatra.library.R.id.surePay)!!.performClick()
        // The balance view reports the order's state, which turns to unpaid after the pay tap.
        StandIn.await { payScreen.binding.tgcBalance.text.toString() == "unpaid" }
        assertFalse(payScreen.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(payScreen).resultCode)
    }
}
