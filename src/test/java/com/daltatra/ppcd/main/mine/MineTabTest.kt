package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.login.AccountVerificationActivity
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.login.ResetPassword
import com.daltatra.ppcd.login.RetrievePassword
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.loggedInMineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.mineTab
import com.daltatra.ppcd.main.mine.MineTestSupport.next
import com.daltatra.ppcd.main.mine.MineTestSupport.submitLogin
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.StandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Before
    fun phone() = MineTestSupport.phone()

    @After
    fun clear() = SPUtils.getInstance().clear()

    @Test
    fun loginFillsMineTabAndWrongPasswordShowsServerMessage() {
        val main = mineTab().get()
        // While logged out, the nickname view shows the sign-in prompt.
        assertEquals("Log in / Sign up", text(main, R.id.nickName))
        click(main, R.id.nickName)
        val login = next(main, LoginActivity::class.java)
        // A wrong password shows the server's message and leaves no session.
        submitLogin(login, "5550100", "wrong-one")
        StandIn.await { text(login, R.id.errorTips).isNotEmpty() }
        assertEquals("Wrong account or password", text(login, R.id.errorTips))
        assertFalse(UserSession.isLoggedIn())

        // A new main screen logs in as user 1001, and its profile figures come from the seeded
        // account.
        val mine = loggedInMineTab().get()
        assertEquals("Watches everything twice", text(mine, R.id.upperDesc))
        assertEquals("12", text(mine, R.id.attentionNumber))
        assertEquals("1234", text(mine, R.id.fansNumber))
        assertEquals("Lv3", text(mine, R.id.userLevel))
        assertEquals("120", text(mine, R.id.userGold))
    }

    @Test
    fun logoutEmptiesMineTab() {
        val controller = loggedInMineTab()
        val main = controller.get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // the last entry of the menu opens the settings
        item(menu, menu.adapter!!.itemCount - 1).performClick()
        val settings = next(main, SettingActivity::class.java)
        // Logging out closes settings at once.
        click(settings, R.id.loginOut)
        assertTrue(settings.isFinishing)
        // Pausing and resuming makes the tab read the session again, and the prompt and dashes
        // replace the user's figures.
        controller.pause().resume()
        StandIn.await { text(main, R.id.nickName) == "Log in / Sign up" }
        assertEquals("-", text(main, R.id.userGold))
        assertEquals("-", text(main, R.id.fansNumber))
    }

    @Test
    fun editedNicknameIsStoredAndShownAgain() {
        val controller = loggedInMineTab()
        val main = controller.get()
        click(main, R.id.userLogo)
        val edit = next(main, EditUserInfoActivity::class.java)
        click(edit, R.id.nickLayout)
        val set = next(edit, SetUserInfoActivity::class.java)
        type(set, R.id.editText, "Annie")
        // Saving returns RESULT_OK. The result is handed to the edit screen by hand together with
        // the intent it started, and the edit screen then shows the new name.
        click(set, R.id.rightText)
        val result = shadowOf(set)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        StandIn.await { text(edit, R.id.nickName) == "Annie" }

        // stored by the server: a new session reads it back
        UserSession.getUserInfo()!!.nickName = "stale"
        // The local copy was overwritten just above, so the tab can show the new name again only
        // by reading it back.
        controller.pause().resume()
        StandIn.await { text(main, R.id.nickName) == "Annie" }
    }

    @Test
    fun aJpegAvatarUploadShowsTheNewAvatar() {
        val main = loggedInMineTab().get()
        click(main, R.id.userLogo)
        val edit = next(main, EditUserInfoActivity::class.java)
        click(edit, R.id.changePhoto)
        // Changing the photo starts the picker for a result, and its answer is faked below with a
        // file's clip path.
        val pick = shadowOf(edit).nextStartedActivityForResult
        // the cropped photo the picker hands back: a JPEG, with a comment holding a '%' byte
        val compressed = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Splices a comment segment in after the first two bytes. Its length field of 6 counts its
        // own two bytes plus the four bytes of "100%".
        val jpeg = compressed.copyOfRange(0, 2) + byteArrayOf(0xFF.toByte(), 0xFE.toByte(), 0, 6) + "100%".toByteArray() +
            compressed.copyOfRange(2, compressed.size)
        val photo = File(edit.cacheDir, "avatar.jpg").apply { writeBytes(jpeg) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("clipPath", photo.path))

        StandIn.await { UserSession.getUserInfo()!!.avatar.orEmpty().startsWith(StandIn.server.baseUrl()) }
        // the server keeps the file and serves it at the address it stored
        assertArrayEquals(jpeg, URL(UserSession.getUserInfo()!!.avatar).readBytes())
        // shown in place of the layout's placeholder
        val logo = edit.findViewById<ImageView>(R.id.userLogo)!!
        // The drawable stops being the placeholder resource once the new avatar has loaded.
        StandIn.await { shadowOf(logo.drawable).createdFromResId != R.mipmap.icon_circle_logo }
    }

    @Test
    fun retrievePasswordWithCodeThenLogInWithTheNewOne() {
        val main = mineTab().get()
        click(main, R.id.nickName)
        val login = next(main, LoginActivity::class.java)
        click(login, R.id.editTipsText)
        val retrieve = next(login, RetrievePassword::class.java)
        // Waits for the dialing code, as the login form does.
        StandIn.await { text(retrieve, R.id.areaNumb) == "+1" }
        type(retrieve, R.id.phoneNumbEdit, "5550100")
        click(retrieve, R.id.nextBtn)
        // The next screen starts only after the server answers.
        StandIn.await { shadowOf(retrieve).peekNextStartedActivity() != null }
        val verify = next(retrieve, AccountVerificationActivity::class.java)
        // The account is shown masked, so 5550100 becomes 555**00.
        assertEquals("555**00", text(verify, R.id.accountText))
        click(verify, R.id.getVerificationCode)
        // the countdown starts once the server has sent the code
        StandIn.await { !verify.findViewById<TextView>(R.id.getVerificationCode)!!.isEnabled }
        type(verify, R.id.verificationCodeEdit, MineTestSupport.accounts().lastCode("+1 5550100")!!)
        click(verify, R.id.confirmButton)
        val reset = next(verify, ResetPassword::class.java)
        // Both fields hold the same new password, and the screen finishes once the reset is
        // stored.
        type(reset, R.id.editOne, "brandnew")
        type(reset, R.id.editTwo, "brandnew")
        click(reset, R.id.resetPassword)
        StandIn.await { reset.isFinishing }

        // Logs in with the new password on the login screen still open beneath.
        submitLogin(login, "5550100", "brandnew")
        StandIn.await { login.isFinishing }
        assertEquals("Ann", UserSession.getUserInfo()!!.nickName)
    }

    @Test
    fun taskCentreListsTasksAndFinishingOneChangesTheCoins() {
        val controller = loggedInMineTab()
        val main = controller.get()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        item(menu, 0).performClick()
        val centre = next(main, TaskCenterActivity::class.java)
        val daily = centre.findViewById<RecyclerView>(R.id.recyclerView)!!
        // There are three daily tasks; the first needs three videos and none are watched yet.
        StandIn.await { daily.adapter!!.itemCount == 3 }
        assertEquals("Watch 3 videos", item(daily, 0).findViewById<TextView>(R.id.taskName)!!.text.toString())
        assertEquals("(0/3)", item(daily, 0).findViewById<TextView>(R.id.taskSignCounts)!!.text.toString())

        click(centre, R.id.newHandEntry)
        // Kept as a controller so the newcomer list can be paused and resumed later.
        val newcomerScreen = MineTestSupport.nextController(centre, NewHandTaskActivity::class.java)
        val newcomer = newcomerScreen.get()
        val list = newcomer.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { list.adapter!!.itemCount == 2 }
        val nickTask = item(list, 0)
        assertEquals("Set your nickname", nickTask.findViewById<TextView>(R.id.taskName)!!.text.toString())
        nickTask.findViewById<TextView>(R.id.goToFinish)!!.performClick()
        val edit = next(newcomer, EditUserInfoActivity::class.java)
        click(edit, R.id.nickLayout)
        // The nickname screen's answer is faked with a nickname extra, and the edit screen takes
        // it and shows it without that screen being opened.
        shadowOf(edit).receiveResult(
            shadowOf(edit).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("nickname", "Annie")
        )
        StandIn.await { text(edit, R.id.nickName) == "Annie" }

        // back on the newcomer list the task reads done, and the mine tab shows the coins it paid
        newcomerScreen.pause().resume()
        // Resuming reloads the list, after which the task's button is disabled and reads done.
        StandIn.await { !item(list, 0).findViewById<TextView>(R.id.goToFinish)!!.isEnabled }
        assertEquals("Done", item(list, 0).findViewById<TextView>(R.id.goToFinish)!!.text.toString())
        controller.pause().resume()
        // The seeded 120 coins plus the task's 20 give 140.
        StandIn.await { text(main, R.id.userGold) == "140" }
        // and the coin records list what paid them
        click(main, R.id.mineCoin)
        val coins = next(main, MineCoinActivity::class.java)
        val records = coins.findViewById<RecyclerView>(R.id.recyclerView)!!
        // There are two coin records, and row 1 is the nickname task's +20.
        StandIn.await { records.adapter!!.itemCount == 2 }
        val record = item(records, 1)
        assertEquals("Set your nickname", record.findViewById<TextView>(R.id.name)!!.text.toString())
        assertEquals("+20", record.findViewById<TextView>(R.id.coinValue)!!.text.toString())
    }

    @Test
    fun aRebuiltMineTabOpensSettingsAndThePlayChoicesAreKept() {
        val main = mineTab().get()
        // the mine tab's view is destroyed and built again, as on coming back to it
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
        // commitNow applies each step at once, so the menu found below belongs to the rebuilt
        // view.
        main.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        main.supportFragmentManager.beginTransaction().attach(mine).commitNow()
        val menu = main.findViewById<RecyclerView>(R.id.personMenu)!!
        // While logged out the menu has seven entries, and the last one, at position 6, opens
        // settings.
        assertEquals(7, menu.adapter!!.itemCount)
        item(menu, 6).performClick()
        val settings = next(main, SettingActivity::class.java)
        click(settings, R.id.showData)
        val choices = next(settings, PlayAndDownloadSetting::class.java)
        // Both play choices are switched on, and then settings opens the choices screen a second
        // time.
        click(choices, R.id.switchAutoPlayNext)
        click(choices, R.id.autoPlayNoWifi)
        click(settings, R.id.showData)
        val again = next(settings, PlayAndDownloadSetting::class.java)
        // The new screen shows both choices switched on, so they were stored rather than kept only
        // by the first screen.
        assertTrue(again.findViewById<android.widget.CompoundButton>(R.id.switchAutoPlayNext)!!.isChecked)
        assertTrue(again.findViewById<android.widget.CompoundButton>(R.id.autoPlayNoWifi)!!.isChecked)
    }
}
