/*
 * Robolectric tests of the upload centre and of a user's uploaded short videos: marking an upload
 * hot, deleting one, filtering by channel, uploading with a cover, and tapping an empty list to
 * reload. Setup gives account 1001 group 101 and signs in through MineTestSupport. Teardown logs
 * out and clears SPUtils so neither the session nor the preferences carry into the next test. Row
 * actions go through moreAction, which opens a row's more menu, taps an entry of the latest dialog
 * and idles. The titles helper reads titles from the bound rows.
 */
package com.daltatra.ppcd.upload

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class UploadedShortVideoTest {

    @Before
    fun loggedIn() {
        MineTestSupport.phone()
        // Ann's group may mark her uploads hot
        MineTestSupport.accounts().user(1001).put("gid", 101)
        MineTestSupport.loggedInMineTab()
    }

    @After
    fun clear() {
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { item(list, it).findViewById<TextView>(R.id.shortVideoTitle).text.toString() }

    private fun moreAction(list: RecyclerView, position: Int, action: Int) {
        item(list, position).findViewById<View>(R.id.moreImage).performClick()
        // At this point the more menu is the latest dialog. action is a view id inside it, such as
        // hotLayout or deleteLayout.
        ShadowDialog.getLatestDialog().findViewById<View>(action)!!.performClick()
        MineTestSupport.idle()
    }

    @Test
    fun markingOneHotAndDeletingAnotherChangeTheUploadedList() {
        val centre = Robolectric.buildActivity(UploadCenterActivity::class.java).setup().get()
        // The centre's upload count of "3" is awaited before the list is opened, and it matches
        // the three rows checked below.
        StandIn.await { MineTestSupport.text(centre, R.id.uploadCounts) == "3" }
        click(centre, R.id.mineVideo)
        val uploaded = MineTestSupport.next(centre, UploadedShortVideoActivity::class.java)
        val list = uploaded.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Blurry sunset", "Street music", "Cat jumps"), titles(list))

        moreAction(list, 1, R.id.hotLayout)
        // Only row 1 gains the hot badge. Row 2 must stay INVISIBLE, not GONE, so the check
        // compares the exact visibility.
        StandIn.await { item(list, 1).findViewById<View>(R.id.isHot).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, item(list, 2).findViewById<View>(R.id.isHot).visibility)

        moreAction(list, 0, R.id.deleteLayout)
        // Deleting asks for confirmation. Here the library's negativeButton is the one that goes
        // ahead, after which the first row leaves the list.
        ShadowDialog.getLatestDialog().findViewById<View>(com.daltatra.library.R.id.negativeButton)!!.performClick()
        StandIn.await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("Street music", "Cat jumps"), titles(list))

        // the channel picker (all, then the home tabs' News and Clips): Clips
        uploaded.channelClick(uploaded.findViewById(R.id.channelText))
        // setDefaultPosition(2) selects the third wheel entry directly. sure then applies it, and
        // the list reloads with only that channel's upload.
        ShadowDialog.getLatestDialog().findViewById<com.github.gzuliyujiang.wheelview.widget.WheelView>(R.id.scrollPickerView)!!.setDefaultPosition(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sure)!!.performClick()
        StandIn.await { titles(list) == listOf("Cat jumps") }
    }

    @Test
    fun anUploadedVideoIsListedInReviewWithTheCoverItWasSent() {
        val dir = File(System.getProperty("java.io.tmpdir"))
        // Small temporary files are enough, because the test checks only that the cover's bytes
        // come back unchanged.
        val video = File(dir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
        val cover = File(dir, "cover.png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // formType 0 and videoPath are the extras the info screen is started with for this upload.
        val info = Robolectric.buildActivity(ShortVideoInfoActivity::class.java,
            Intent().putExtra("formType", 0).putExtra("videoPath", video.path)).setup().get()
        click(info, R.id.selectFaceImage)
        // The cover picker is answered with receiveResult instead of being run. The result carries
        // the cover path as a LocalMediaBean list in imagePathList.
        val pick = shadowOf(info).nextStartedActivityForResult
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("imagePathList", arrayListOf(LocalMediaBean().apply { path = cover.path })))
        MineTestSupport.type(info, R.id.editTitle, "Harbour at dusk")
        click(info, R.id.uploadBtn)
        // The info screen finishing is the sign that the upload was accepted.
        StandIn.await { info.isFinishing }

        val uploaded = Robolectric.buildActivity(UploadedShortVideoActivity::class.java).setup().get()
        val list = uploaded.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The newest upload is expected first in the list.
        StandIn.await { titles(list).firstOrNull() == "Harbour at dusk" }
        @Suppress("UNCHECKED_CAST")
        val row = (list.adapter as BaseQuickAdapter<ShortVideoBean, *>).data[0]
        // Fetching coverImgUrl and comparing bytes proves that the cover stored is exactly the one
        // that was sent.
        assertArrayEquals(cover.readBytes(), URL(row.coverImgUrl).readBytes())
    }

    @Test
    fun aTapOnAnEmptyUploadListAsksAgain() {
        // Replaces the setup's account with another one whose upload list comes back empty.
        UserSession.logout()
        MineTestSupport.loggedInMineTab("5550111", "meow123", "Cat")
        val uploaded = Robolectric.buildActivity(UploadedShortVideoActivity::class.java).setup().get()
        val page = uploaded.supportFragmentManager.fragments.filterIsInstance<UploadedShortVideoFragment>().single()
        StandIn.await { page.emptyLargeTip.isShown }
        // Tapping the empty state asks again, and the loading state becomes visible straight away.
        page.requireView().findViewById<View>(R.id.emptyState)!!.performClick()
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.loadingState)!!.visibility)
    }
}
