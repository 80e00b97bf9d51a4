package com.daltatra.ppcd

import androidx.lifecycle.MutableLiveData
import callback.HttpCallback
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.SPUtils
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * The server's global config, loaded when the main screen opens, and the splash adverts, cached
 * (Base64 JSON in SP "splashAdvert") for the splash of the next launch.
 */
object ConfigRepository {
    val configLiveData = MutableLiveData<GlobalConfigBean>()
    private val configFlow = MutableStateFlow<GlobalConfigBean?>(null)

    /** The loaded config as a flow (null until it is loaded), for screens that collect it. */
    fun globalConfigFlow(): StateFlow<GlobalConfigBean?> = configFlow

    fun load() {
        HttpRequester.get(ApiUrls.globalConfigUrl(), object : HttpCallback<GlobalConfigBean>() {
            override fun onSuccess(json: GlobalConfigBean?) {
                if (json != null) {
                    configLiveData.value = json
                    configFlow.value = json
                }
            }
        })
        HttpRequester.get(ApiUrls.splashAdvertUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val list = json?.optJSONArray("list") ?: return
                SPUtils.getInstance().put("splashAdvert", EncodeUtils.base64Encode2String(list.toString().toByteArray()))
            }
        })
    }
}
