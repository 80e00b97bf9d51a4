/*
 * Records the first launch time and sends a launch report when the saved last-active date is not
 * today's local date. Constructing the class does all the work: init stores the first-launch
 * timestamp if none is saved, then checks the date; on a new day it asks for the region, and only
 * a non-empty string code leads to the report POST. Success and failure of the report both store
 * today's date. A failed region lookup stores nothing, so the next construction tries again that
 * day.
 */
package com.daltatra.ppcd.main

import callback.HttpCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.BaseUrls
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class LaunchTracker {
    private val firstLaunchTimeKey = "firstLauncherTime"
    val currentLocationKey = "currentLocation"
    val lastActiveTimeKey = "lastActiveTime"
    /**
     * Built once at construction from the domain BaseUrls returns at that moment.
     */
    private val launchUrl = "https://ppt.{Host}/a/o".replace("{Host}", BaseUrls.getDomain())

    init {
        // A missing key reads as 0, so the time is written only on the first construction.
        if (SPUtils.getInstance().getLong(firstLaunchTimeKey, 0L) == 0L) {
            saveFirstLaunchTime()
        }
        reportIfNewDay()
    }

    private fun saveFirstLaunchTime() {
        val calendar = Calendar.getInstance()
        // Shift local time to UTC and store it in seconds
        val offset = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
        calendar.add(Calendar.MILLISECOND, -offset)
        val timestamp = calendar.timeInMillis / 1000
        SPUtils.getInstance().put(firstLaunchTimeKey, timestamp)
    }

    private fun reportIfNewDay() {
        // Until a report has been answered, no date matching today's yyyy-MM-dd string is stored,
        // so the check falls through to fetchRegion.
        val lastActive = SPUtils.getInstance().getString(this.lastActiveTimeKey)
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        if (lastActive == today) {
            return
        }
        fetchRegion()
    }

    private fun fetchRegion() {
        HttpRequester.get(ApiUrls.regionUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val region = json?.opt("code")
                if (region is String && region.isNotEmpty()) {
                    SPUtils.getInstance().put(currentLocationKey, region)
                    sendLaunchReport(region)
                }
            }

            // Nothing is stored here, so the day stays unmarked.
            override fun onFailure(errId: String?, errMsg: String?) {
            }
        })
    }

    private fun sendLaunchReport(region: String?) {
        var usedRegion = region
        // A null or empty region is reported as GL.
        if (region.isNullOrEmpty()) {
            usedRegion = "GL"
        }
        val params = HttpParams()
        params.put("region", usedRegion)
        // This is the UTC-shifted seconds value written by saveFirstLaunchTime.
        params.put("start", SPUtils.getInstance().getLong(firstLaunchTimeKey))
        params.put("uuid", DeviceUtils.getUniqueDeviceId())
        params.put("isApp", 1)
        params.put("package", AppUtils.getAppPackageName())
        params.put("appVersion", AppUtils.getAppVersionName())
        params.put("system", "Android")
        params.put("systemVersion", DeviceUtils.getSDKVersionName())
        params.put("deviceInfo", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel())
        HttpRequester.post(this.launchUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                SPUtils.getInstance().put(lastActiveTimeKey, TimeUtils.date2String(Date(), "yyyy-MM-dd"))
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                SPUtils.getInstance().put(lastActiveTimeKey, TimeUtils.date2String(Date(), "yyyy-MM-dd"))
            }
        }, params)
    }
}
