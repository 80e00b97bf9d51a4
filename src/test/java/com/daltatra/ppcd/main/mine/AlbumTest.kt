package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.uploadPicture.UploadFile
import com.daltatra.library.uploadPicture.UploadManager
import com.daltatra.library.uploadPicture.UploadState
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.main.mine.MineTestSupport.click
import com.daltatra.ppcd.main.mine.MineTestSupport.item
import com.daltatra.ppcd.main.mine.MineTestSupport.type
import com.lzy.okgo.model.HttpParams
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.StandIn

@RunWith(RobolectricTestRunner::class)
class AlbumTest {
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun loggedIn() {
        MineTestSupport.phone()
        opened += MineTestSupport.loggedInMineTab()
    }

    @After
    fun clear() {
        // the screens leave EventBus, which outlives the test
        opened.forEach { it.pause().stop().destroy() }
        UserSession.logout()
        SPUtils.getInstance().clear()
    }

    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** The screen a click started, launched the way the app launches it. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T =
        MineTestSupport.nextController(from, type).also { opened += it }.get()

    /** The screen started for a result, launched with the intent it was started with. */
    private fun <T : Activity> forResult(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).peekNextStartedActivityForResult().intent
        check(intent.component?.className == type.name) { "started ${intent.component?.className}" }
        return open(type, intent)
    }

    /** The result the started screen set, handed back to the screen that started it. */
    private fun returnResult(from: Activity, to: Activity) {
        val started = shadowOf(to).nextStartedActivityForResult
        shadowOf(to).receiveResult(started.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    private fun albumRow(albums: RecyclerView, position: Int) =
        item(albums, position).let { text(it, R.id.picture_name) to text(it, R.id.picture_size) }

    private fun text(view: View, id: Int) = view.findViewById<android.widget.TextView>(id)!!.text.toString()

    /** The text of the toast shown last (the app's toasts have a view of their own). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.let { text(it, android.R.id.message) }

    /** The "new album" header opens the form; an album "Trip" is created there and listed on return. Its id. */
    private fun createTrip(mine: MineAlbumActivity, albums: RecyclerView): String {
        item(albums, 0).performClick()
        val create = started(mine, CreateAlbumActivity::class.java)
        type(create, R.id.editTitle, "Trip")
        click(create, R.id.sureCreate)
        StandIn.await { create.isFinishing }
        val trip = shadowOf(create).nextStartedActivity.getStringExtra("albumId")!!
        StandIn.await { albums.adapter!!.itemCount == 2 }
        return trip
    }

    /** A picture uploaded into the album, as an album's upload task sends it. */
    private fun uploadPicture(mine: MineAlbumActivity, album: String) {
        val picture = File(mine.cacheDir, "trip.png")
        FileOutputStream(picture).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        UploadManager.addTask(UploadFile(picture.absolutePath, ApiUrls.getUploadImageUrl(), album).apply {
            requestUrl = ApiUrls.saveAlbumImageUrl()
            params = HttpParams().apply { put("mediaKey", album); put("imageKey", "imgPath") }
        })
    }

    @Test
    fun aPictureMovedToASecondAlbumStaysThereWhenTheFirstIsDeleted() {
        val mine = open(MineAlbumActivity::class.java)
        val albums = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.awaitAnswers()
        // listed on return, without a pull-to-refresh
        val trip = createTrip(mine, albums)
        assertEquals("Trip" to "0", albumRow(albums, 1))

        // a picture uploaded into the album, as an album's upload task sends it
        uploadPicture(mine, trip)
        StandIn.await { albumRow(albums, 1) == "Trip" to "1" }

        // managing the album's pictures (opened with the extras the album's manage menu sends): tick
        // the picture, move it to a new album made on the way
        val manage = open(SelectAlbumImageActivity::class.java, android.content.Intent(mine, SelectAlbumImageActivity::class.java)
            .putExtra("isManager", true).putExtra("mediaKey", trip).putExtra("pictureCount", 1))
        val pictures = manage.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.await { pictures.adapter!!.itemCount == 1 }
        item(pictures, 0).findViewById<View>(R.id.checkbox)!!.performClick()
        // downloaded, the ticked picture lands among the device's pictures as the JPEG it is written as
        (manage.findViewById<View>(R.id.download)!!.parent as View).performClick()
        StandIn.await { toast() == manage.getString(R.string.download_finish) }
        val saved = shadowOf(manage.contentResolver).insertStatements.single().contentValues
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE))
        (manage.findViewById<View>(R.id.transfer)!!.parent as View).performClick()
        val transfer = forResult(manage, TransferAlbumActivity::class.java)
        val targets = transfer.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.awaitAnswers()
        // the album the picture comes from is no target: only the "new album" header is offered
        assertEquals(1, targets.adapter!!.itemCount)
        // the adapter holds its header in a layout of its own
        item(targets, 0).findViewById<View>(R.id.rootLayout)!!.performClick()
        val second = forResult(transfer, CreateAlbumActivity::class.java)
        type(second, R.id.editTitle, "Home")
        click(second, R.id.sureCreate)
        StandIn.await { second.isFinishing }
        returnResult(second, transfer)
        StandIn.await { transfer.isFinishing }
        returnResult(transfer, manage)
        assertTrue(manage.isFinishing)

        // the first album deleted from its edit screen: the list reloads with the second holding the picture
        val edit = open(EditAlbumActivity::class.java, android.content.Intent(mine, EditAlbumActivity::class.java)
            .putExtra("mediaKey", trip).putExtra("pictureCount", 0).putExtra("title", "Trip"))
        edit.deleteClick(edit.findViewById(R.id.editTitle)!!) // the delete button
        ShadowDialog.getLatestDialog().findViewById<View>(com.daltatra.library.R.id.negativeButton)!!.performClick()
        StandIn.await { edit.isFinishing }
        StandIn.await { albums.adapter!!.itemCount == 2 && albumRow(albums, 1).first == "Home" }
        assertEquals("Home" to "1", albumRow(albums, 1))
    }

    @Test
    fun aFailedUploadDoesNotHoldUpTheNextOne() {
        val mine = open(MineAlbumActivity::class.java)
        val albums = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        StandIn.awaitAnswers()
        val trip = createTrip(mine, albums)

        // a picture that is gone by the time its upload starts fails
        val gone = UploadFile(File(mine.cacheDir, "gone.png").absolutePath, ApiUrls.getUploadImageUrl(), trip)
        UploadManager.addTask(gone)
        StandIn.await { gone.status == UploadState.ERROR }
        // the picture queued next is still uploaded into the album
        uploadPicture(mine, trip)
        StandIn.await { albumRow(albums, 1) == "Trip" to "1" }
    }

    @Test
    fun anAlbumNeedsAName() {
        val create = open(CreateAlbumActivity::class.java)
        type(create, R.id.editTitle, "   ")
        click(create, R.id.sureCreate)
        assertFalse(create.isFinishing)
        assertEquals("Please enter the album name", toast())
    }
}
