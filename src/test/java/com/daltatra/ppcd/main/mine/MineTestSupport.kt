package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brilerex.ifvod.R
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.AccountRoutes
import testutil.StandIn

/** The mine tab as the user reaches it, and the login screen it opens, against the stand-in. */
object MineTestSupport {
    private val mains = mutableListOf<ActivityController<MainActivity>>()

    /** MainActivity as the app starts it with intent; [closeMains] closes it. */
    fun main(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { mains += it }

    /**
     * The test's main screens closed: one left resumed would answer later tests' home feed events.
     * Those of earlier tests that did not close theirs belong to a gone application and are dropped.
     */
    fun closeMains() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        mains.filter { it.get().application === app && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        mains.clear()
    }

    fun phone() {
        StandIn.server.reset()
        StandIn.asPhone()
    }

    fun accounts(): AccountRoutes = AccountRoutes.current()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun text(a: Activity, id: Int): String = a.findViewById<TextView>(id)!!.text.toString()

    fun type(a: Activity, id: Int, value: String) = a.findViewById<EditText>(id)!!.setText(value)

    fun click(a: Activity, id: Int) {
        a.findViewById<View>(id)!!.performClick()
        idle()
    }

    /** MainActivity with the mine tab chosen. */
    fun mineTab(): ActivityController<MainActivity> {
        val main = main()
        click(main.get(), R.id.button_mine)
        return main
    }

    /** The screen a click started, launched the way the app launches it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T = nextController(from, type).get()

    fun <T : Activity> nextController(from: Activity, type: Class<T>): ActivityController<T> {
        val intent: Intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Fills the login form (phone mode) once the dialing code is known, and taps log in. */
    fun submitLogin(login: LoginActivity, phone: String, password: String) {
        StandIn.await { text(login, R.id.loginAreaNumb) == "+1" }
        type(login, R.id.phoneNumbEdit, phone)
        type(login, R.id.loginEditPassword, password)
        click(login, R.id.loginBtn)
    }

    /** Logs a seeded user (Ann unless told) in from the mine tab and comes back to it. */
    fun loggedInMineTab(phone: String = "5550100", password: String = "secret1", name: String = "Ann"): ActivityController<MainActivity> {
        val main = mineTab()
        click(main.get(), R.id.nickName)
        val login = next(main.get(), LoginActivity::class.java)
        submitLogin(login, phone, password)
        StandIn.await { login.isFinishing }
        main.pause().resume()
        StandIn.await { text(main.get(), R.id.nickName) == name }
        return main
    }

    /** From the mine tab through the task centre to the newcomer task at position, tapped. */
    fun startNewcomerTask(main: MainActivity, position: Int): NewHandTaskActivity {
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        item(menu, 0).performClick()
        val centre = next(main, TaskCenterActivity::class.java)
        click(centre, R.id.newHandEntry)
        val newcomer = next(centre, NewHandTaskActivity::class.java)
        val list = newcomer.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { list.adapter!!.itemCount > position }
        item(list, position).findViewById<View>(R.id.goToFinish)!!.performClick()
        return newcomer
    }

    /** The item view at position of a list, laid out. */
    fun item(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
