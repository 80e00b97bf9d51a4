/*
 * Runs a camera QR scanner and sends each accepted link to login authorization, VIP purchase,
 * video playback or a web page. onCreate asks for camera permission, and startScanning runs only
 * when it is granted; it builds the controller, makes onCodesDetected the result listener and
 * wires up the point-picking overlay. A single code is handled at once. Several codes are shown on
 * the overlay until the user taps one, cancels or presses back, and then resetScanState turns
 * analysis back on and restores the title and tip.
 */
package com.daltatra.ppcd.main

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import barcode.BarcodeResult
import app.scan.camera.BarcodeCameraController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.barcode_scan.manager.ScannerSettings
import com.daltatra.barcode_scan.view.ScanResultPointView
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.network.BaseUrls
import com.daltatra.ppcd.databinding.ActivityScanQrBinding
import com.daltatra.ppcd.login.ScanAuthActivity
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.daltatra.ppcd.vip.OpenVipActivity

class ScanQrActivity : BaseActivity() {
    private lateinit var binding: ActivityScanQrBinding
    /**
     * Stays null until permission is granted, so every use goes through a safe call and does
     * nothing if the camera never started.
     */
    private var scanner: BarcodeCameraController? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanQrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.setStatusBarCustom(binding.statusBarView)
        requestCameraPermission()
        binding.backImage.setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun requestCameraPermission() {
        val permission = PermissionUtils.permission("CAMERA")
        permission.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                startScanning()
            }

            // Denial only shows a toast: no preview starts and scanner stays null.
            override fun onDenied() {
                ToastUtils.showShort(R.string.permission_camera)
            }
        })
        permission.request()
    }

    override fun onDestroy() {
        // Releases the camera controller only if scanning was ever started.
        scanner?.release()
        super.onDestroy()
    }

    private fun startScanning() {
        scanner = BarcodeCameraController(this, binding.previewView).apply {
            // The listener returns what onCodesDetected returns: true when the frame's result was
            // consumed.
            setResultListener { image, codes ->
                return@setResultListener onCodesDetected(image, codes)
            }
            // Multi-code and full-area scanning let one frame yield several codes, which feeds the
            // multi-code branch of onCodesDetected.
            applySettings(
                ScannerSettings.Builder()
                    .setMultiCodeEnabled(true)
                    .setFullAreaScanEnabled(true)
                    .build()
            )
            startCamera()
        }
        // 传入状态栏高度
        val statusBarHeight = BarUtils.getStatusBarHeight()
        binding.resultPointView.setStatusBarHeight(statusBarHeight)
        binding.resultPointView.setOnResultPointClickListener(object : ScanResultPointView.OnResultPointClickListener {
            override fun onResultPointClick(name: String?) {
                if (name != null) {
                    // A tapped code that handleScanResult rejects does not close the screen. Live
                    // scanning resumes and the normal tip comes back.
                    if (handleScanResult(name)) {
                        finish()
                    } else {
                        resetScanState()
                        ToastUtils.showShort(getString(R.string.scan_tip))
                    }
                }
            }

            override fun onCancel() {
                resetScanState()
            }
        })

    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Accepts only strings that start with BaseUrls.webBaseUrl; anything else returns false and
     * the caller resumes scanning. Checks run in order: type=1, then type=2, then the path, with a
     * web view as the fallback, so every URL under the base returns true.
     */
    private fun handleScanResult(result: String): Boolean {
        result.let {
            if (it.startsWith(BaseUrls.webBaseUrl)) {
                Log.d("ScanQrActivity", "scan result：$it")
                val uri = Uri.parse(it)
                // Returns true for type=1 whether or not a usable key was present. Without a key,
                // the caller finishes with nothing opened.
                when (uri.getQueryParameter("type")) {
                    "1" -> {
                        uri.getQueryParameter("key")?.let { key ->
                            if (key.isNotEmpty()) {
                                val intent = Intent(this, ScanAuthActivity::class.java)
                                intent.putExtra("authKey", key)
                                startActivity(intent)
                            }
                        }
                        return true
                    }
                }
                // Reached only when type is not "1".
                uri.getQueryParameter("type")?.let { type ->
                    when (type) {
                        "2" -> {
                            val vipId = uri.getQueryParameter("id")
                            val targetUid = uri.getQueryParameter("uid")
                            val categoryId = uri.getQueryParameter("categoryId")
                            val intent = Intent(this, OpenVipActivity::class.java)
                            // Each optional extra is added only when it is non-empty. For example,
                            // ?type=2&id=5 passes only selectId "5", plus pathInfo.
                            if (!targetUid.isNullOrEmpty()) {
                                intent.putExtra("targetUid", targetUid)
                            }
                            if (!vipId.isNullOrEmpty()) {
                                intent.putExtra("selectId", vipId)
                            }
                            if (!categoryId.isNullOrEmpty()) {
                                intent.putExtra("categoryId", categoryId)
                            }
                            intent.putExtra("pathInfo", ScanQrActivity::class.java.simpleName)
                            startActivity(intent)
                            return true
                        }
                    }
                }
                // The match is against any segment. For example, base/play/abc?id=7 opens the
                // player with playVideoMediaKey "abc" and playChildMediaKey "7". If a URL ends in
                // /play, the key is "play" itself.
                uri.pathSegments.let { segments ->
                    if (segments.contains("play") || segments.contains("watch")) {
                        val intent = Intent(this, VideoPlayVerticalActivity::class.java)
                        intent.putExtra("playVideoMediaKey", uri.lastPathSegment)
                        uri.getQueryParameter("id")?.let { id ->
                            if (id.isNotEmpty()) {
                                intent.putExtra("playChildMediaKey", id)
                            }
                        }
                        startActivity(intent)
                    } else {
                        // Passes the original scanned string, not the parsed Uri.
                        WebViewActivity.start(this, it)
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns true for an accepted single code or when the overlay is shown. It returns false for
     * an empty list, a null text or a rejected link.
     */
    private fun onCodesDetected(image: Bitmap?, codes: List<BarcodeResult>): Boolean {
        if (codes.isNotEmpty()) {
            when (codes.size) {
                1 -> {
                    binding.resultPointView.visibility = View.GONE
                    // A null text skips the re-enable call below and falls through to return
                    // false.
                    codes[0].text?.let {
                        if (handleScanResult(it)) {
                            finish()
                            return true
                        } else {
                            scanner?.setAnalysisEnabled(true)
                        }
                    }
                }

                else -> {
                    // 有多个二维码，显示点选UI
                    binding.tvScanTip.text = getString(R.string.scan_multi_code_tip)
                    // The overlay gets both the frame bitmap and all codes. Nothing here turns
                    // analysis back on; that happens in resetScanState.
                    binding.resultPointView.showResults(codes, image)
                    binding.titleGroup.visibility = View.GONE
                    binding.resultPointView.visibility = View.VISIBLE
                    return true
                }
            }
        }
        return false
    }
    
    /**
     * Undoes the multi-code state: turns analysis on, clears and hides the overlay, and shows the
     * title and default tip again.
     */
    private fun resetScanState() {
        scanner?.setAnalysisEnabled(true)
        binding.resultPointView.reset()
        binding.resultPointView.visibility = View.GONE
        binding.titleGroup.visibility = View.VISIBLE
        binding.tvScanTip.text = getString(R.string.scan_tip)
    }
    
    override fun onBackPressed() {
        // While the overlay is visible, back dismisses it instead of leaving the screen.
        if (binding.resultPointView.visibility == View.VISIBLE) {
            // 如果点选UI正在显示，返回时先重置状态
            resetScanState()
        } else {
            super.onBackPressed()
        }
    }
}
