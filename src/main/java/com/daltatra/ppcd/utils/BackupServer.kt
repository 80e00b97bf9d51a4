/*
 * Loads a remote JSON config from a URL filled in with a country code, falls back to the same URL
 * with no country, and separately looks up the country through a public IP service. Results reach
 * observers only through LiveData: infoLiveData gets the parsed config, failedLiveData turns true
 * once the URLs run out, and countryLiveData gets the code or null. retryIndex is shared across
 * calls and only ever increases.
 */
package com.daltatra.ppcd.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

class BackupServer : ViewModel() {
    private var retryIndex = 0
    val infoLiveData = MutableLiveData<JSONObject>()
    val failedLiveData = MutableLiveData<Boolean>(false)
    val countryLiveData = MutableLiveData<String>()
    private val urls = arrayListOf("https://config.example/rawApp%s.json")

    fun fetchFromUrl(country: String?) {
        // The %s in the template takes the country code, or an empty string when there is none.
        val url = String.format(urls[retryIndex], country ?: "")
        OkGo.get<String>(url).execute(object : StringCallback() {
            override fun onError(response: Response<String>?) {
                // With a country, retry the same url without it before moving on
                if (country.isNullOrEmpty()) onUrlFailed(null) else onUrlFailed(country)
            }

            override fun onSuccess(response: Response<String>?) {
                // A null response counts as an empty body, so it is treated as a failure.
                val body = if (response != null) response.body().toString() else ""
                if (body.isEmpty()) {
                    onUrlFailed(country)
                } else {
                    try {
                        val json = JSONObject(body)
                        // A body that parses to an empty object is handled like a failed fetch.
                        if (json.length() == 0) onUrlFailed(country) else infoLiveData.value = json
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onUrlFailed(country)
                    }
                }
            }
        })
    }

    fun fetchCountry() {
        OkGo.get<String>("https://api.country.is/").execute(object : StringCallback() {
            override fun onError(response: Response<String>?) {
                countryLiveData.value = null
            }

            override fun onSuccess(response: Response<String>?) {
                if (response != null) {
                    try {
                        // optString gives an empty string when the key is missing, so observers
                        // can receive "" as well as null.
                        countryLiveData.value = JSONObject(response.body().toString()).optString("country")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        countryLiveData.value = null
                    }
                } else {
                    countryLiveData.value = null
                }
            }
        })
    }

    private fun onUrlFailed(countryCode: String?) {
        // Example with the single URL: a fetch with "US" fails, the index stays 0 and the URL is
        // retried with no country. If that also fails, onUrlFailed gets null and the index becomes
        // 1. Since 1 is not below 1, failedLiveData is set.
        if (countryCode.isNullOrEmpty()) retryIndex++
        if (retryIndex < urls.size) fetchFromUrl(null) else failedLiveData.value = true
    }
}
