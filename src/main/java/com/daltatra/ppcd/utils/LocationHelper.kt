/*
 * Wraps a single-shot Baidu LocationClient in a singleton that caches the last good fix. The first
 * startLocation builds and starts the client. Its listener stores a fix with non-zero coordinates
 * in lastLocation and UserSession, reports it to the single result listener and stops the client.
 * Later calls reuse the cached fix if it has coordinates, a city and a country, and otherwise
 * restart the client. reset tears all of this down so the next getInstance builds a fresh helper.
 */
package com.daltatra.ppcd.utils

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.daltatra.library.utils.UserSession
import kotlin.math.abs

class LocationHelper private constructor(private val context: Context) {

    companion object {
        private var instance: LocationHelper? = null
            private set

        /**
         * Held in the companion, so it outlives any one helper until reset clears it.
         */
        private var lastLocation: BDLocation? = null

        /**
         * Keeps the application context so the singleton does not hold an Activity.
         */
        fun getInstance(context: Context): LocationHelper {
            if (instance == null) {
                instance = LocationHelper(context.applicationContext)
            }
            return instance as LocationHelper
        }
    }

    private var resultListener: LocationResultListener? = null
    private var client: LocationClient? = null
    private var locationListener: BDAbstractLocationListener? = null

    fun reset() {
        resultListener = null
        locationListener?.let { client?.unRegisterLocationListener(it) }
        locationListener = null
        client?.stop()
        client = null
        // With the singleton cleared, the next getInstance creates a helper with no client.
        instance = null

        lastLocation = null
        UserSession.setLatitude(0.0)
        UserSession.setLongitude(0.0)
    }

    fun getResultListener(): LocationResultListener? {
        return resultListener
    }

    fun setResultListener(listener: LocationResultListener?) {
        resultListener = listener
    }

    fun startLocation() {
        // If we have already opened client
        if (client != null) {
            // Whether the obtained positioning information is valid, otherwise the system requires a restart

            if (lastLocation?.latitude == 0.0 || lastLocation?.longitude == 0.0 ||
                lastLocation?.city.isNullOrEmpty() || lastLocation?.country.isNullOrEmpty()) {

                // A null cached fix also lands here, because its city check is null-or-empty, so
                // the !! below is reached only with a cached fix.
                client?.restart()
                return
            }

            getResultListener()?.onLocation(lastLocation!!)
            return
        }

        client = LocationClient(context)

        val option = LocationClientOption().apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            // A scan span of 0 asks for one fix instead of periodic updates.
            setScanSpan(0)
            setOpenGps(true)
            setIsNeedAddress(true)
            setLocationNotify(true)
            setIgnoreKillProcess(false)
            SetIgnoreCacheException(false)
            // Five minutes, in milliseconds.
            setWifiCacheTimeOut(5 * 60 * 1000)
            setEnableSimulateGps(false)
            setNeedNewVersionRgc(true)
        }
        client?.setLocOption(option)
        val listener = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // A coordinate within 1e-7 of zero counts as no fix and is reported as a failure.
                if (location != null && abs(location.latitude) > 0.0000001 && abs(location.longitude) > 0.0000001) {
                    lastLocation = location

                    UserSession.setLatitude(location.latitude)
                    UserSession.setLongitude(location.longitude)

                    this@LocationHelper.getResultListener()?.onLocation(location)
                    // The client is stopped but kept, so later calls take the cached branch above.
                    client?.stop()
                } else {
                    this@LocationHelper.getResultListener()?.onLocationFailed("location failed")
                }
            }
        }
        locationListener = listener
        client?.registerLocationListener(listener)
        client?.start()
    }

    interface LocationResultListener {
        fun onLocation(location: BDLocation)

        fun onLocationFailed(msg: String)
    }
}
