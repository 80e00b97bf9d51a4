/*
 * Checks what the QR scanner does with each kind of scanned code. A login code opens an approval
 * screen whose approval the server records, and a play code opens the vertical player with keys
 * taken from the path and the query. A code from another host opens nothing, and other pages under
 * the web base open in WebViewActivity. No camera is involved: frameOf draws the code into a
 * luminance plane, and scan reaches the analyser through reflection and hands it the frame.
 * @Before grants the camera permission, and @After closes the main screens, clears preferences and
 * initialises UserSession again.
 */
package com.daltatra.ppcd.main

import android.Manifest
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.test.core.app.ApplicationProvider
import app.scan.camera.BarcodeCameraController
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.barcode_scan.analyser.BarcodeAnalyser
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.network.BaseUrls
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.login.ScanAuthActivity
import com.daltatra.ppcd.main.mine.MineTestSupport
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ScanLoginRoutes
import testutil.StandIn
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class ScanQrActivityTest {

    @Before
    fun phone() {
        MineTestSupport.phone()
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun clear() {
        MineTestSupport.closeMains()
        SPUtils.getInstance().clear()
        UserSession.initialize()
    }

    /** A camera frame (YUV, its luminance plane) showing a QR code of text on a white ground. */
    private fun frameOf(text: String): ImageProxy {
        // The 480-pixel square frame holds a 240-pixel code offset by 120 on both axes, which
        // leaves a 120-pixel white margin on every side. For example, the module at column 0, row
        // 0 lands at index 120 * 480 + 120 = 57720.
        val size = 480
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val y = ByteArray(size * size) { 0xFF.toByte() }
        for (r in 0 until matrix.height) for (c in 0 until matrix.width) {
            // BitMatrix is indexed column first, so matrix[c, r] is column c of row r. Dark
            // modules become 0 on the 0xFF ground.
            if (matrix[c, r]) y[(r + 120) * size + c + 120] = 0
        }
        // The row stride equals the width and the pixel stride is 1, so the buffer holds the rows
        // back to back with no padding.
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = size
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, size, size)
            override fun setCropRect(rect: Rect?) {}
            override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
            override fun getHeight() = size
            override fun getWidth() = size
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            /**
             * This throws, so the test depends on the analyser never asking for image info.
             */
            override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
            override fun getImage(): android.media.Image? = null
        }
    }

    /** Opens the scanner and hands its analyser a frame with the code, as the camera would. */
    private fun scan(code: String): ScanQrActivity {
        val scanner = Robolectric.buildActivity(ScanQrActivity::class.java).setup().get()
        // Both private fields are read by name, so renaming scanner or barcodeAnalyser breaks
        // these tests.
        val controller = ScanQrActivity::class.java.getDeclaredField("scanner").apply { isAccessible = true }.get(scanner)
        val analyser = BarcodeCameraController::class.java.getDeclaredField("barcodeAnalyser")
            .apply { isAccessible = true }.get(controller) as BarcodeAnalyser
        analyser.analyze(frameOf(code))
        // Runs the work the analyser posted, so the scanner has reacted before the caller asserts
        // anything.
        MineTestSupport.idle()
        return scanner
    }

    @Test
    fun scannedLoginCodeOpensApprovalAndApprovingIsStored() {
        MineTestSupport.loggedInMineTab()
        // The key is checked again at the end, where the server reports who approved it.
        val scanner = scan(BaseUrls.webBaseUrl + "qrlogin?type=1&key=web-4711")
        // The scanner closes itself once it has handed a login code on to the approval screen.
        assertTrue(scanner.isFinishing)
        val approval = MineTestSupport.next(scanner, ScanAuthActivity::class.java)
        assertEquals("Ann", MineTestSupport.text(approval, R.id.userAccount))
        MineTestSupport.click(approval, R.id.loginButton)
        StandIn.await { approval.isFinishing }
        // After approval, the server records the logged-in user's id against the scanned key.
        assertEquals(UserSession.getUserInfo()!!.id, ScanLoginRoutes.current().approvedBy("web-4711"))
    }

    @Test
    fun playCodeOpensThePlayerForItsKey() {
        val scanner = scan(BaseUrls.webBaseUrl + "play/show-1?id=3")
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(VideoPlayVerticalActivity::class.java.name, intent.component!!.className)
        // The path segment after play/ becomes the media key, and the id query value becomes the
        // child key.
        assertEquals("show-1", intent.getStringExtra("playVideoMediaKey"))
        assertEquals("3", intent.getStringExtra("playChildMediaKey"))
    }

    @Test
    fun otherSitesOpenNothingAndOurOtherPagesOpenAsWebPages() {
        val elsewhere = scan("https://elsewhere.example/play/show-1")
        // For a foreign host nothing is started and the scanner stays open.
        assertNull(shadowOf(elsewhere).nextStartedActivity)
        assertFalse(elsewhere.isFinishing)

        val page = BaseUrls.webBaseUrl + "activity/spring?from=qr"
        val scanner = scan(page)
        val intent = shadowOf(scanner).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // The full URL, query included, is passed on unchanged.
        assertEquals(page, intent.getStringExtra("url"))
    }
}
