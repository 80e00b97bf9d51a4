package com.daltatra.ppcd.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.daltatra.library.bean.AreaBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import java.util.Locale

object NormalUtil {
    /** True when the device is no phone (it has no telephony), where the app does not run. */
    fun needsPhoneCheck(context: Context): Boolean =
        !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** A count for a profile: 1234 stays "1234", 12 345 becomes "12.3K". */
    fun formatCount(count: Int): String =
        if (count < 10_000) count.toString() else String.format(Locale.US, "%.1fK", count / 1_000.0)

    /** Actors sent as "A,B,C" show as "A / B / C". */
    fun formatActors(actors: String?): String =
        actors.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" / ")

    /** "ann@mail.example" shows as "a***@mail.example". */
    fun maskEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at <= 1) email else email.substring(0, 1) + "***" + email.substring(at)
    }

    /** "5550100" shows as "555****00": the first three and the last two digits stay. */
    fun maskPhone(phone: String): String =
        if (phone.length <= 5) phone else phone.substring(0, 3) + "*".repeat(phone.length - 5) + phone.substring(phone.length - 2)

    /** The country list the area lookup stored (SP "countryAreaInfo"), or null when none is stored. */
    fun getAreaList(): List<AreaBean>? {
        val stored = SPUtils.getInstance().getString("countryAreaInfo")
        if (stored.isNullOrEmpty()) return null
        val list = JSONObject(stored).optJSONArray("country") ?: return null
        return Gson().fromJson(list.toString(), object : TypeToken<List<AreaBean>>() {}.type)
    }

    /** The device's region as the launch report stored it ("currentLocation"); "GL" before that. */
    fun getRegion(): String = SPUtils.getInstance().getString("currentLocation").ifEmpty { "GL" }

    /** A play count as a card shows it, e.g. "12.3K plays". */
    fun formatPlayCount(count: Int): String = formatCount(count) + " plays"

    /** The selected tab's custom text view is bold, the others normal. */
    fun updateTabLayout(tabLayout: TabLayout) {
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i) ?: continue
            (tab.customView as? TextView)?.typeface =
                if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /** True for a colour string Color.parseColor takes: #RRGGBB or #AARRGGBB. */
    fun isValidColor(color: String?): Boolean =
        color != null && Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matches(color)

    /** A byte count as the device shows a file size, e.g. "1.5 MB". */
    fun formatFileSize(context: Context?, size: Long): String = android.text.format.Formatter.formatFileSize(context, size)

    /** The free space left where downloads go, as a file size. */
    fun getSdcardLeftSize(context: Context): String = formatFileSize(context, context.filesDir.usableSpace)

    /** The URL to play: a full URL stays as it is, a path is put on the API's assets base. */
    fun toPlayUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) url
        else com.daltatra.library.network.BaseUrls.getBaseUrl() + url.trimStart('/')
    }

    /** The request for the device's location (a post's place). */
    fun locationPermission(): PermissionUtils =
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
