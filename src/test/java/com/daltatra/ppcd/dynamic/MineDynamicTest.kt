/*
 * Covers a picture post from picking to deletion, plus the refusal of an empty post. Along the way
 * it sets the text, picks a nearby place and then a searched place, posts, and checks my posts and
 * the detail before the owner deletes the post. Each sub-screen is built by the test from the
 * intent its parent started for a result. returnResult then carries the child's result back to the
 * parent, innermost first. @Before logs in, grants the location permissions and resets the
 * LocationHelper singleton, and @After resets it again along with the session and preferences, so
 * no earlier state reaches the next test.
 */
package com.daltatra.ppcd.dynamic

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.main.mine.DynamicLocationActivity
import com.daltatra.ppcd.main.mine.LocationSearchActivity
import com.daltatra.ppcd.main.mine.MineDynamicActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.text
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import com.daltatra.ppcd.main.mine.ReleaseDynamicActivity
import com.daltatra.ppcd.utils.LocationHelper
import history.HistoryStore
import java.io.File
import java.io.FileOutputStream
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
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class MineDynamicTest {

    @Before
    fun loggedIn() {
        MineTestSupport.phone()
        MineTestSupport.loggedInMineTab()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // LocationHelper is fetched through getInstance and outlives a single screen, so it is
        // reset before each test.
        LocationHelper.getInstance(ApplicationProvider.getApplicationContext()).reset()
    }

    @After
    fun clear() {
        MineTestSupport.closeMains()
        UserSession.logout()
        SPUtils.getInstance().clear()
        LocationHelper.getInstance(ApplicationProvider.getApplicationContext()).reset()
    }

    /** The result the started screen set, handed back to the screen that started it. */
    private fun returnResult(from: Activity, to: Activity) {
        // Pops the parent's pending for-result request and answers it with whatever the child set
        // through setResult. It must be called after the child has set its result, or the code and
        // intent read here are the defaults.
        val started = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(started.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    @Test
    fun aPostWithTwoPicturesAndAPlaceShowsInMyPostsAndItsDetail() {
        val mine = Robolectric.buildActivity(MineDynamicActivity::class.java).setup().get()
        click(mine, R.id.rightImage)
        val pick = shadowOf(mine).nextStartedActivityForResult
        // Writes two real 4x4 PNG files, so the picked paths point at images that can be decoded.
        val pictures = ArrayList((1..2).map { n ->
            val file = File(mine.cacheDir, "post$n.png")
            FileOutputStream(file).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            LocalMediaBean().apply { path = file.absolutePath; mimeType = "image/png" }
        })
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("imagePathList", pictures))
        val release = MineTestSupport.next(mine, ReleaseDynamicActivity::class.java)
        // The release screen lists both picked pictures.
        assertEquals(2, release.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        type(release, R.id.editContent, "Sunset by the water")

        // the place: the location screen with the places near the device's position, its search, a found place
        val device = shadowOf(release.getSystemService(LocationManager::class.java))
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 40.7812; longitude = -73.9665 })
        click(release, R.id.location)
        // peekNextStartedActivityForResult leaves the request pending, so returnResult can still
        // take it later with nextStartedActivityForResult.
        val location = Robolectric.buildActivity(DynamicLocationActivity::class.java,
            shadowOf(release).peekNextStartedActivityForResult().intent).setup().get()
        val nearby = location.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Four nearby places are expected around the simulated position.
        StandIn.await { nearby.adapter!!.itemCount == 4 }
        assertEquals("United States·Springfield·Riverside Park, 1 River Road, ", item(nearby, 0)
            .findViewById<android.widget.TextView>(R.id.resultName).text.toString())
        // Calls the screen's right-button handler directly with its right image view, which starts
        // the search screen.
        location.onRightClick(location.rightImageView)
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java,
            shadowOf(location).peekNextStartedActivityForResult().intent).setup().get()
        type(search, R.id.searchEdit, "river")
        click(search, R.id.searchText)
        val found = search.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The search for river returns two places.
        StandIn.await { found.adapter!!.itemCount == 2 }
        // Tapping the first result sets the search screen's result. That result is then passed
        // from search to location, and from location to release.
        item(found, 0).performClick()
        returnResult(search, location)
        returnResult(location, release)
        // The release screen shows the chosen place as its name and address joined by a middle
        // dot.
        assertEquals("Riverside Park·1 River Road", text(release, R.id.location))

        click(release, R.id.rightText)
        // Posting closes the release screen at once, before the server has answered.
        assertTrue(release.isFinishing)
        val posts = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { posts.adapter!!.itemCount == 1 }
        // Once all answers are in, the pending cache is empty, so the post is no longer kept
        // locally.
        StandIn.awaitAnswers()
        assertTrue(HistoryStore.getInstance().getCacheList(0).isEmpty())
        val row = item(posts, 0)
        assertEquals("Sunset by the water", row.findViewById<android.widget.TextView>(R.id.item_des).text.toString())
        row.performClick()
        val detail = MineTestSupport.next(mine, DynamicDetailsActivity::class.java)
        StandIn.await { text(detail, R.id.tv_location) == "Riverside Park·1 River Road" }
        assertEquals("Sunset by the water", text(detail, R.id.fold_text))
        // The gallery starts at the first of the two pictures.
        assertEquals("1/2", text(detail, R.id.tv_gallery_index))

        // its owner deletes it from the detail, and my posts no longer list it
        click(detail, R.id.user_action)
        // The same delete path as the local detail: popup entry, then the dialog's negativeButton.
        // This time the detail closes and my posts drops the row.
        shadowOf(detail.application).latestPopupWindow.contentView.findViewById<android.view.View>(R.id.deleteDynamic)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.daltatra.library.R.id.negativeButton)!!.performClick()
        StandIn.await { detail.isFinishing }
        StandIn.await { posts.adapter!!.itemCount == 0 }
    }

    @Test
    fun aPostWithoutTextOrPictureIsRefused() {
        // Built directly, without going through the picker, so the post has no pictures.
        val release = Robolectric.buildActivity(ReleaseDynamicActivity::class.java).setup().get()
        // Whitespace-only text is treated as no text.
        type(release, R.id.editContent, "   ")
        click(release, R.id.rightText)
        assertFalse(release.isFinishing)
        // blankj's ToastUtils shows its text in a view of its own
        val toast = ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals("Write something or add a picture", toast.text.toString())
        // A refused post puts nothing into the cache.
        assertTrue(HistoryStore.getInstance().getCacheList(0).isEmpty())
    }
}
