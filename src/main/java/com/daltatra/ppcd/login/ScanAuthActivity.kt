/*
 * Shows the logged-in user's name and avatar, and on the login button posts the scanned key to the
 * scan-login endpoint. The button stays disabled while the request runs, so one tap sends one
 * request. An error turns it back on for another try.
 */
package com.daltatra.ppcd.login

import android.os.Bundle
import android.view.View
import callback.HttpCallback
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.ActivityScanAuthBinding
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * A web page's login QR code, scanned: the logged-in user approves (or refuses) logging the page in
 * with their account. The code's key comes as "authKey".
 */
class ScanAuthActivity : BaseActivity() {
    private lateinit var binding: ActivityScanAuthBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanAuthBinding.bind(layoutInflater.inflate(R.layout.activity_scan_auth, null))
        setContentView(binding.root)
        val user = UserSession.getUserInfo()
        // With no user in the session, both name and avatar are passed as null.
        binding.userAccount.text = user?.nickName
        ImageLoader.loadAvatar(this, user?.avatar, binding.userLogo)
        binding.cancelButton.setOnClickListener { finish() }
        // The key is read at tap time; a missing extra is sent as an empty string.
        binding.loginButton.setOnClickListener { approve(intent.getStringExtra("authKey").orEmpty()) }
    }

    private fun approve(key: String) {
        binding.loginButton.isEnabled = false
        val params = HttpParams()
        params.put("authKey", key)
        HttpRequester.post(ApiUrls.scanLoginUrl(), object : HttpCallback<JSONObject>() {
            // Closes the screen on success without reading the response.
            override fun onSuccess(content: JSONObject?) {
                ToastUtils.showShort(R.string.scan_login_success)
                finish()
            }

            // Falls back to the generic failure text when the server gives no message.
            override fun onError(url: String?, msg: String?) {
                binding.loginButton.isEnabled = true
                binding.topGroup.visibility = View.VISIBLE
                ToastUtils.showShort(msg ?: getString(R.string.scan_login_failed))
            }
        }, params, javaClass.simpleName)
    }
}
