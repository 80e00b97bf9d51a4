package com.daltatra.library.network

import android.net.Uri
import com.blankj.utilcode.util.SPUtils

/**
 * The API base that the splash's config chain stores in SP "keyReleaseBaseUrl", with a default
 * until one is stored.
 */
object BaseUrls {
    private const val DEFAULT_BASE_URL = "https://api.example/"

    @JvmStatic
    fun getBaseUrl(): String = SPUtils.getInstance().getString("keyReleaseBaseUrl", DEFAULT_BASE_URL)

    /** The API host, e.g. "api.example". */
    @JvmStatic
    fun getDomain(): String = Uri.parse(getBaseUrl()).host ?: ""

    /** The tag of requests nobody tags, so they can be cancelled together. */
    @JvmStatic
    fun defaultTag(): String = "default"

    /** Where the web assets (the challenge page) are served: the API host. */
    @JvmStatic
    fun getAssetsUrl(): String = getBaseUrl().trimEnd('/')

    /** The web site's base (its pages and the QR codes they show): the API base, as the help pages use it. */
    @JvmStatic
    val webBaseUrl: String
        get() = getBaseUrl()
}
