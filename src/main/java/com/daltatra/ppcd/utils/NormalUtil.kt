package com.daltatra.ppcd.utils

import android.content.Context
import android.content.pm.PackageManager

object NormalUtil {
    /** True when the device is no phone (it has no telephony), where the app does not run. */
    fun needsPhoneCheck(context: Context): Boolean =
        !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** True for a colour string Color.parseColor takes: #RRGGBB or #AARRGGBB. */
    fun isValidColor(color: String?): Boolean =
        color != null && Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matches(color)

    /** The URL to play: a full URL stays as it is, a path is put on the API's assets base. */
    fun toPlayUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) url
        else com.daltatra.library.network.BaseUrls.getBaseUrl() + url.trimStart('/')
    }
}
