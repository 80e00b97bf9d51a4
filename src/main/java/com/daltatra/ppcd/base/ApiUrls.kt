package com.daltatra.ppcd.base

import com.daltatra.library.network.BaseUrls

/**
 * The app's API endpoints on the stored base URL.
 */
object ApiUrls {
    private fun url(path: String) = BaseUrls.getBaseUrl() + path

    @JvmStatic
    fun globalConfigUrl() = url("config/global")

    @JvmStatic
    fun splashAdvertUrl() = url("advert/splash")

    @JvmStatic
    fun regionUrl() = url("region")
}
