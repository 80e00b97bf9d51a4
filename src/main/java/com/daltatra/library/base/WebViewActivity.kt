package com.daltatra.library.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.daltatra.library.databinding.ActivityWebViewBinding

/**
 * A web page under the app's header. Extras: "url", the page; "title", the header text. A page may
 * hand a captcha result to the app through the JavaScript object "app" (app.captchaResult(json)).
 */
open class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutHeader.headerTitle.text = intent.getStringExtra("title") ?: ""
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun captchaResult(result: String?) {
                runOnUiThread { handleCaptchaResult(result) }
            }
        }, "app")
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }

    /** The root column (header, page, bottom bar) that subclasses add views to. */
    fun getRootLayout(): LinearLayout = binding.root

    /** A captcha page's result; only the challenge screen acts on it. */
    open fun handleCaptchaResult(result: String?) {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
