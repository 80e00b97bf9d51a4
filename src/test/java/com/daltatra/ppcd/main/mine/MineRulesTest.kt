package com.daltatra.ppcd.main.mine

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import androidx.test.core.app.ApplicationProvider
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.base.AuthWebViewActivity
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.mine.MineTestSupport.submitLogin
import java.net.URL
import java.util.Locale
import com.daltatra.library.utils.LocaleHelper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import com.daltatra.ppcd.login.RetrievePassword
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.mineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class MineRulesTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    /**
     * Opens the grade screen and counts the rows whose lock icon is visible, laying each row out
     * through item. The grid is read straight after setup with no wait, and an empty grid counts
     * 0.
     */
    private fun lockedGrades(main: android.app.Activity): Int {
        click(main, R.id.mineGrade)
        val grade = next(main, MineGradeActivity::class.java)
        val grid = grade.findViewById<RecyclerView>(R.id.gradeRecycler)!!
        return (0 until grid.adapter!!.itemCount).count { item(grid, it).findViewById<View>(R.id.gradeLock)!!.visibility == View.VISIBLE }
    }

    @Test
    fun gradesAboveTheLevelStayLockedWithoutVip() {
        // Ann is level 3: perks of levels 4 to 8 are locked
        assertEquals(5, lockedGrades(loggedInMineTab().get()))
    }

    @Test
    fun vipUnlocksEveryGrade() {
        // The account is made VIP on the server before login, so the session the login brings
        // already carries it.
        StandIn.makeVip(MineTestSupport.accounts().user(1001))
        assertEquals(0, lockedGrades(loggedInMineTab().get()))
    }

    @Test
    fun emptyFieldsAreRefused() {
        val main = mineTab().get()
        click(main, R.id.nickName)
        val login = next(main, LoginActivity::class.java)
        // Waits for the dialing code so the form is in phone mode before the number is typed.
        StandIn.await { text(login, R.id.loginAreaNumb) == "+1" }
        type(login, R.id.phoneNumbEdit, "5550100")
        // With a phone number but no password, the screen refuses with a tip.
        click(login, R.id.loginBtn)
        assertEquals("Please enter the password", text(login, R.id.errorTips))

        click(login, R.id.editTipsText)
        val retrieve = next(login, RetrievePassword::class.java)
        // With no number typed, the next button stays disabled and clicking it starts nothing.
        assertFalse(retrieve.findViewById<View>(R.id.nextBtn)!!.isEnabled)
        click(retrieve, R.id.nextBtn)
        assertNull(shadowOf(retrieve).nextStartedActivity)

        // Builds a fresh logged-in main screen for the nickname check.
        val mine = loggedInMineTab().get()
        click(mine, R.id.nickName)
        val edit = next(mine, EditUserInfoActivity::class.java)
        click(edit, R.id.nickLayout)
        val set = next(edit, SetUserInfoActivity::class.java)
        // A whitespace-only nickname is refused with a tip, and the screen stays open.
        type(set, R.id.editText, "  ")
        click(set, R.id.rightText)
        assertEquals("The nickname can't be empty", text(set, R.id.textTips))
        assertFalse(set.isFinishing)
    }

    @Test
    fun wrongPasswordsBringTheChallengeAndLoginGoesOnOncePassed() {
        val main = mineTab().get()
        // The config is awaited first, because the challenge address checked below carries a
        // config parameter.
        StandIn.await { ConfigRepository.configLiveData.value != null }
        click(main, R.id.nickName)
        val login = next(main, LoginActivity::class.java)
        // Three wrong passwords are tried, each waited for until its error tip shows. The right
        // password after them starts the challenge instead of finishing login.
        repeat(3) {
            submitLogin(login, "5550100", "wrong-one")
            StandIn.await { text(login, R.id.errorTips).isNotEmpty() }
        }
        submitLogin(login, "5550100", "secret1")
        // The challenge is started from the application context, so it is read from the
        // application's shadow, not the login screen's.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var challenge: Intent? = null
        StandIn.await { challenge = shadowOf(app).nextStartedActivity; challenge != null }
        assertEquals(AuthWebViewActivity::class.java.name, challenge!!.component!!.className)
        assertTrue(challenge!!.getStringExtra("url")!!.startsWith("https://api.example/app/assets/challenge.html?config="))
        val auth = Robolectric.buildActivity(AuthWebViewActivity::class.java, challenge).setup().get()
        // what the page's button hands over through the app's JavaScript bridge
        val page = URL(StandIn.server.baseUrl() + "api.example/app/assets/challenge.html").readText()
        // The key is taken from the served challenge page and handed over in the JSON shape the
        // bridge receives. Once it is accepted, both the challenge and the login screen finish and
        // the session holds the user.
        val key = Regex("token:'([^']+)'").find(page)!!.groupValues[1]
        auth.handleCaptchaResult("{\"token\":\"$key\",\"publicKey\":\"standin\"}")
        StandIn.await { login.isFinishing }
        assertTrue(auth.isFinishing)
        assertEquals("Ann", UserSession.getUserInfo()!!.nickName)
    }

    @Test
    fun aWatchTaskLeadsBackToTheHomeTab() {
        val main = loggedInMineTab().get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        item(menu, 0).performClick()
        // The menu's first entry opens the task centre for a result. Building the centre from that
        // intent lets the result be handed back by hand.
        val started = shadowOf(main).nextStartedActivityForResult
        val centre = Robolectric.buildActivity(TaskCenterActivity::class.java, started.intent).setup().get()
        val daily = centre.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { daily.adapter!!.itemCount == 3 }
        // The first daily task's button closes the centre with a result. Main receives it through
        // receiveResult, and after the looper idles the home tab button is checked.
        item(daily, 0).findViewById<View>(R.id.finishBtn)!!.performClick()
        assertTrue(centre.isFinishing)
        shadowOf(main).receiveResult(started.intent, shadowOf(centre).resultCode, shadowOf(centre).resultIntent)
        MineTestSupport.idle()
        assertTrue(main.findViewById<android.widget.RadioButton>(R.id.button_home)!!.isChecked)
    }

    @Test
    fun languageChosenInSettingsIsKeptAndShown() {
        val main = mineTab().get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // The menu's last entry opens the settings.
        item(menu, menu.adapter!!.itemCount - 1).performClick()
        val settings = next(main, SettingActivity::class.java)
        assertEquals("Follow system", text(settings, R.id.current_language))
        // Opens the language dialog. Choosing simplified Chinese and confirming with rightButton
        // sets both the locale and the label once the looper idles.
        click(settings, R.id.simple_to_traditional)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.simple_chinese)!!.performClick()
        dialog.findViewById<View>(R.id.rightButton)!!.performClick()
        MineTestSupport.idle()
        assertEquals(Locale.CHINESE, LocaleHelper.getLocale())
        assertEquals("Simplified Chinese", text(settings, R.id.current_language))
    }

    @Test
    fun settingsOfferTheConfigsNewerVersion() {
        val main = mineTab().get()
        // With the config loaded, the update tag shows, and the version row's parent opens a
        // dialog naming version 1.1.
        StandIn.await { ConfigRepository.configLiveData.value != null }
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        item(menu, menu.adapter!!.itemCount - 1).performClick()
        val settings = next(main, SettingActivity::class.java)
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.updateTag)!!.visibility)
        (settings.findViewById<View>(R.id.versionName)!!.parent as View).performClick()
        val update = ShadowDialog.getLatestDialog()
        assertTrue(update.isShowing)
        assertTrue(update.findViewById<TextView>(R.id.updateVersion)!!.text.contains("1.1"))
    }

    @Test
    fun customerServiceListsTheServersChannelsAndOpensOne() {
        val main = mineTab().get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // without creator verification the menu holds 7 entries; customer service is the 6th
        item(menu, 5).performClick()
        // the main screen's notice and update dialogs may show too: the service one is picked by its list
        val serviceDialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.service_list) != null } }
        // Waits for a showing dialog that contains the service list.
        StandIn.await { serviceDialog() != null }
        val dialog: Dialog = serviceDialog()!!
        val list = dialog.findViewById<RecyclerView>(R.id.service_list)!!
        // Two channels are listed, and tapping the first starts a view intent for its address.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Telegram", item(list, 0).findViewById<TextView>(R.id.service_name)!!.text.toString())
        item(list, 0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://t.me/example_support", opened.dataString)
    }
}
