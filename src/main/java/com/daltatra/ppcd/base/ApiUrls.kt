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

    @JvmStatic
    fun homeNavigationUrl() = url("home/navigation")

    @JvmStatic
    fun hotNavigationUrl() = url("hot/navigation")

    @JvmStatic
    fun hotListUrl() = url("hot/list")

    @JvmStatic
    fun homeRecommendUrl() = url("home/recommend")

    @JvmStatic
    fun homeSectionUrl() = url("home/section")

    @JvmStatic
    fun movieListUrl() = url("home/movie/list")

    @JvmStatic
    fun newsListUrl() = url("home/news/list")

    @JvmStatic
    fun newsSubListUrl() = url("home/news/sub")

    @JvmStatic
    fun followingUrl() = url("home/following")
}
