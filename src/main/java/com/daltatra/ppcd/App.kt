package com.daltatra.ppcd

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import app.init.AppInitializer
import com.blankj.utilcode.util.Utils
import com.daltatra.ppcd.receiver.ActiveReceiver
import com.lzy.okgo.OkGo
import okhttp3.OkHttpClient

/**
 * Start-up: blankj's Utils, the user session, the HTTP client, and the time-tick receiver (which a
 * manifest can't register).
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        AppInitializer.init(this)
        OkGo.getInstance().init(this).setOkHttpClient(httpClient())
        registerReceiver(ActiveReceiver(), IntentFilter(Intent.ACTION_TIME_TICK))
    }

    /**
     * The system property "app.hosts" (a base URL such as http://127.0.0.1:8765/), read at each
     * request, sends every request there instead, with the original host as the first path segment.
     */
    private fun httpClient(): OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val hosts = System.getProperty("app.hosts")
        val url = chain.request().url
        // a URL the stand-in handed out (its own files) already points there
        if (hosts.isNullOrEmpty() || url.toString().startsWith(hosts)) {
            chain.proceed(chain.request())
        } else {
            val query = url.encodedQuery?.let { "?$it" } ?: ""
            chain.proceed(chain.request().newBuilder().url(hosts + url.host + url.encodedPath + query).build())
        }
    }.build()
}
