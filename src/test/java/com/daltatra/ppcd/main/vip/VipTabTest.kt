/*
 * Tests the VIP tab and the buy flows that start from it, using a logged-in or logged-out main
 * screen from MineTestSupport. Each flow clicks through the app's activities and picks up each
 * started screen with next. It then checks the orders that VideoRoutes holds on StandIn.server. No
 * test pays, so every order checked is unpaid and UserSession stays non-VIP. The @After logout and
 * preference clear keep one test's session out of the next.
 */
package com.daltatra.ppcd.main.vip

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.vip.VipItemDialog
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.pay.polymerization.NotPayMoneyActivity
import com.daltatra.library.pay.polymerization.VCoinPayActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.MainActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.mineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import com.daltatra.ppcd.main.mine.VIPOrderActivity
import com.daltatra.ppcd.vip.HelpFriendOpenVip
import com.daltatra.ppcd.vip.OpenVipActivity
import com.daltatra.ppcd.vip.SaleOffVIPFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.VideoRoutes
import testutil.StandIn

/** The VIP button's page and paying for VIP: every order stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class VipTabTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() {
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    /** The VIP page the VIP button shows. */
    private fun vipPage(main: MainActivity): View {
        // Switching to the VIP button attaches VIPFragment, and single() fails the test unless
        // exactly one is present.
        click(main, R.id.button_vip)
        return main.supportFragmentManager.fragments.filterIsInstance<VIPFragment>().single().requireView()
    }

    /**
     * The !! fails the test at once when id is not inside view.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * Read again on every call, so each assertion sees the orders as the server holds them after
     * the latest request.
     */
    private fun orders() = VideoRoutes.of(StandIn.server).orders()

    /** The text of the latest toast (ToastUtils draws it in its own view). */
    private fun toast(): String? {
        // The main looper is idled first, so a toast posted from a callback is already the latest
        // one when it is read.
        MineTestSupport.idle()
        // Yields null when no toast has been shown or when its view has no standard message
        // TextView.
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** The plans reached from the page's buy button: Ann's plan (the first unless told) paid with the default way, V coins. */
    private fun orderFirstPlan(from: android.app.Activity, button: View, plan: Int = 0): VCoinPayActivity {
        button.performClick()
        val plans = next(from, OpenVipActivity::class.java)
        // The plans load asynchronously. Waiting until the title reads "Monthly VIP" makes sure
        // the list is filled before item() indexes into it.
        StandIn.await { text(plans, R.id.tvTitle) == "Monthly VIP" }
        item(plans.findViewById(R.id.vip_classify)!!, plan).performClick()
        click(plans, R.id.tv_sure_pay)
        // The pay screen creates its order asynchronously. A non-null orderId means the order
        // exists, so callers can read orders() straight away.
        return next(plans, VCoinPayActivity::class.java).also { pay -> StandIn.await { pay.orderId != null } }
    }

    @Test
    fun vipButtonShowsTheUsersStateAndThePerks() {
        val main = loggedInMineTab().get()
        val vip = vipPage(main)
        assertEquals("Ann", text(vip, R.id.userName))
        assertEquals("Get VIP", text(vip, R.id.btnRight))
        assertEquals("Get VIP for every episode without adverts", text(vip, R.id.userTip))
        assertEquals(View.GONE, vip.findViewById<View>(R.id.vipInfoLayout).visibility)
        val perks = vip.findViewById<RecyclerView>(R.id.vipIntro)
        // The perk list must hold exactly nine entries. The second entry's dialog is then
        // identified by the name it shows.
        assertEquals(9, perks.adapter!!.itemCount)
        item(perks, 1).performClick()
        val perk = ShadowDialog.getLatestDialog() as VipItemDialog
        assertEquals("No adverts", perk.findViewById<TextView>(R.id.itemName).text.toString())
    }

    @Test
    fun anOrderStaysUnpaidShowsInVipOrdersAndIsCancelledWithAReason() {
        val main = loggedInMineTab().get()
        orderFirstPlan(main, vipPage(main).findViewById(R.id.btnRight))
        // Creating the order does not pay it, so the order is unpaid and the session is still not
        // VIP.
        assertFalse(orders().single().getBoolean("paid"))
        assertFalse(UserSession.isVip())

        // the mine menu's third entry: VIP orders
        click(main, R.id.button_mine)
        // Index 2 depends on the menu layout of a logged-in user. The same menu is opened at index
        // 4 for wanted videos.
        item(main.findViewById(R.id.personMenu)!!, 2).performClick()
        val orderList = next(main, VIPOrderActivity::class.java)
        val list = orderList.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list loads asynchronously. Waiting for exactly one row also shows that no other
        // order was listed.
        StandIn.await { list.adapter!!.itemCount == 1 }
        val row = item(list, 0)
        assertEquals("Monthly VIP", text(row, R.id.orderName))
        assertEquals("Not paid", text(row, R.id.orderStatus))
        row.performClick()
        val unpaid = next(orderList, NotPayMoneyActivity::class.java)
        click(unpaid, R.id.cancelOrder)
        // The test waits for backLayout to show before reading the order, so the cancel call has
        // been answered by the time the server's record is checked.
        StandIn.await { unpaid.findViewById<View>(R.id.backLayout)!!.visibility == View.VISIBLE }
        assertEquals("cancelled", orders().single().getString("status"))
        assertEquals("1", orders().single().getString("cancelReason"))
    }

    @Test
    fun theShareOfferIsCopiedThenItsPlanIsOrderedUnpaid() {
        val main = loggedInMineTab().get()
        vipPage(main).findViewById<View>(R.id.btnRight).performClick()
        val plans = next(main, OpenVipActivity::class.java)
        // The category tabs arrive asynchronously, so the second tab can only be tapped once both
        // exist.
        StandIn.await { plans.findViewById<android.view.ViewGroup>(R.id.vipCategoryTab)!!.childCount == 2 }
        plans.findViewById<android.view.ViewGroup>(R.id.vipCategoryTab)!!.getChildAt(1).performClick()
        // This is a lambda, not a value. Each use looks up the fragment attached at that moment,
        // nested in the plans screen's single fragment, and gets null before it is attached.
        val offer = { plans.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<SaleOffVIPFragment>().singleOrNull()?.view }
        // The looper is idled on every check so the tab switch's pending work can run between
        // polls.
        StandIn.await { MineTestSupport.idle(); offer() != null }
        offer()!!.findViewById<View>(R.id.copy).performClick()
        // copied, the app says so; shared, the plan is bought with its ways to pay
        val copied = ShadowDialog.getLatestDialog() as app.message.TipDialog
        assertTrue(copied.isShowing)
        copied.dismiss()
        offer()!!.findViewById<View>(R.id.confirm_share).performClick()
        offer()!!.findViewById<View>(R.id.purchase).performClick()
        click(plans, R.id.tv_sure_pay)
        val pay = next(plans, VCoinPayActivity::class.java)
        StandIn.await { pay.orderId != null }
        // The offer orders the yearly package, not the first plan that orderFirstPlan would pick.
        assertEquals("vip-year", orders().single().getString("packageId"))
        assertFalse(orders().single().getBoolean("paid"))
    }

    @Test
    fun theYearlyPlansPayScreenShowsItsDiscountedPrice() {
        val main = loggedInMineTab().get()
        // plan = 1 taps the second entry of vip_classify. Its price shows on the pay screen and is
        // also carried on the order.
        val pay = orderFirstPlan(main, vipPage(main).findViewById(R.id.btnRight), plan = 1)
        // Currency and amount sit in separate views, so "$" and "59.99" are joined and checked as
        // one string.
        assertEquals("$59.99", text(pay, com.daltatra.library.R.id.moneyUnit) + text(pay, com.daltatra.library.R.id.money))
        assertEquals("59.99", orders().single().getString("price"))
    }

    @Test
    fun aRedeemCodeIsRefusedAndAnEmptyOneIsAskedFor() {
        loggedInMineTab()
        val exchange = Robolectric.buildActivity(ExchangeVipActivity::class.java).setup().get()
        val button = exchange.findViewById<View>(R.id.exchangeButton)!!
        // The button starts disabled when no code has been entered. Calling the handler directly
        // still runs its empty-code check, which shows the toast.
        assertFalse(button.isEnabled)
        exchange.exchangeVipSubmit(button)
        assertEquals("Enter your redeem code", toast())
        type(exchange, R.id.exchangeCode, "VIP-2026")
        assertTrue(button.isEnabled)
        button.performClick()
        // The refusal comes back asynchronously, so the toast is polled. After the refusal the
        // screen stays open and the user is still not VIP.
        StandIn.await { toast() == "This redeem code is not valid" }
        assertFalse(exchange.isFinishing)
        assertFalse(UserSession.isVip())
    }

    @Test
    fun payingForAFriendNeedsTheirAccountAndOrdersForThem() {
        val main = loggedInMineTab().get()
        // the tap is debounced app-wide (ClickUtils' global flag); an earlier test's tap may have left the
        // flag off, its re-enabling having been posted to that test's looper
        ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled").apply { isAccessible = true }.setBoolean(null, true)
        vipPage(main).findViewById<View>(R.id.rechargeOther).performClick()
        // The debounced listener starts HelpFriendOpenVip later, so the test waits for a recorded
        // intent before next consumes it.
        StandIn.await { shadowOf(main).peekNextStartedActivity() != null }
        val friend = next(main, HelpFriendOpenVip::class.java)
        click(friend, R.id.rightText)
        // Without a phone number, the friend screen only shows a toast and does not move on to the
        // plans.
        assertEquals("Please enter your phone number", toast())
        type(friend, R.id.phoneNumbEdit, "5550111")
        click(friend, R.id.rightText)
        StandIn.await { text(friend, R.id.tvTitle) == "Monthly VIP" }
        click(friend, R.id.tv_sure_pay)
        val pay = next(friend, VCoinPayActivity::class.java)
        StandIn.await { pay.orderId != null }
        // The order's targetUid holds the friend's account, which the typed number was resolved
        // to, not the signed-in user.
        assertEquals(1003, orders().single().getInt("targetUid"))
        assertFalse(orders().single().getBoolean("paid"))
    }

    @Test
    fun loggedOutTheBuyButtonOpensLogin() {
        val main = mineTab().get()
        val vip = vipPage(main)
        assertEquals("Not logged in", text(vip, R.id.userName))
        vip.findViewById<View>(R.id.btnRight).performClick()
        // When logged out, the buy button starts LoginActivity instead of the plans screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
