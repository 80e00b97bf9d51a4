/*
 * Shows a web page as a bottom-anchored window covering three quarters of the screen height, and
 * turns its captcha result into an auth request. A usable result is parsed as JSON, and its token
 * and publicKey are posted as CaptchaKey and PublicKey to the auth URL. Success sets RESULT_OK and
 * hands a token to AuthTokenManager, while an error clears the token. Each branch finishes the
 * activity, and onDestroy clears the token after the base teardown.
 */
package com.daltatra.ppcd.base

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import callback.HttpCallback
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.AuthTokenManager
import org.json.JSONObject

class AuthWebViewActivity : WebViewActivity() {
    /**
     * 底部WebView窗口样式
     */
    private fun setBottomWindowLayout() {
        val window = window
        window.setGravity(Gravity.BOTTOM)  //设置窗口位置，底部
        val metrics = resources.displayMetrics

        val heightPixels: Int = metrics.heightPixels

        // For example, a display 2000 pixels tall gives a full-width window 1500 pixels high.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (heightPixels * 0.75).toInt())
    }

    /**
     * 处理验证结果
     * @param result 验证结果
     */
    override fun handleCaptchaResult(result: String?) {
        // The string "undefined" is treated like null, so the activity sets RESULT_OK, clears the
        // token and closes without posting anything.
        if (null != result && "undefined" != result) {
            val resultObj = JSONObject(result)
            val params = HttpParams()
            params.put("CaptchaKey", resultObj.optString("token"))
            params.put("PublicKey", resultObj.optString("publicKey"))

            HttpRequester.post(ApiUrls.getAuthUrl(), object : HttpCallback<JSONObject>() {
                override fun onError(code: String?, message: String?) {
                    AuthTokenManager.clearToken()
                    this@AuthWebViewActivity.finish()
                }

                override fun onSuccess(data: JSONObject?) {
                    val obj = data as JSONObject?
                    onTokenSaved(obj)
                }

                fun onTokenSaved(obj: JSONObject?) {
                    setResult(RESULT_OK)
                    AuthTokenManager.completeWithToken("newToken")
                    finish()
                }

            }, params)
        } else {
            setResult(RESULT_OK)
            AuthTokenManager.clearToken()
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setBottomWindowLayout()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        AuthTokenManager.clearToken()
    }
}
