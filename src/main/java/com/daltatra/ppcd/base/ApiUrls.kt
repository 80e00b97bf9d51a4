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

    // the video player, its danmaku and adverts (issue 7)
    @JvmStatic
    fun playInfo() = url("video/play")

    @JvmStatic
    fun barrageListUrl() = url("barrage/list")

    @JvmStatic
    fun sendBarrageUrl() = url("barrage/send")

    @JvmStatic
    fun reportBarrage() = url("barrage/report")

    @JvmStatic
    fun blockedListUrl() = url("barrage/blocked")

    @JvmStatic
    fun addWordUrl() = url("barrage/word/add")

    @JvmStatic
    fun deleteWordUrl() = url("barrage/word/delete")

    @JvmStatic
    fun getBlockUserUrl() = url("barrage/user/block")

    @JvmStatic
    fun unbanUser() = url("barrage/user/unblock")

    @JvmStatic
    fun getWellefenPrefixUrl() = url("barrage/prefix")

    @JvmStatic
    fun getUpdateWellefenPrefixUrl() = url("barrage/prefix/update")

    @JvmStatic
    fun videoAdvertUrl() = url("video/advert")

    @JvmStatic
    fun adReportUrl() = url("video/advert/report")
}
