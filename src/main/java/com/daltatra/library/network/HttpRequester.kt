package com.daltatra.library.network

import callback.HttpCallback
import com.blankj.utilcode.util.Utils
import com.daltatra.library.utils.AuthTokenManager
import okhttp3.Dns
import com.daltatra.library.utils.UserSession
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's HTTP client on OkGo. The server answers {"code":0,"msg":…,"data":…}: code 0 hands
 * data to onSuccess, any other code hands code and msg to onFailure. The tag (by convention the
 * caller's class name) lets BaseActivity cancel a screen's requests. A logged-in user's token goes
 * along in the "token" header.
 */
object HttpRequester {
    /** The header carrying the logged-in user's token back to the server. */
    const val TOKEN_HEADER = "token"

    /** The envelope code of a human-verification challenge: the request runs again once it is passed. */
    const val AUTH_CHALLENGE_CODE = 4030

    /** The DNS the app's HTTP client resolves with; image loading (GlideCacheSetting) shares it. */
    fun getDns(): Dns? = OkGo.getInstance().okHttpClient.dns

    @JvmStatic
    @JvmOverloads
    fun get(url: String, callback: HttpCallback<*>, params: HttpParams? = null, tag: String? = null): Unit =
        send(OkGo.get(url), callback, params, tag) { get(url, callback, params, tag) }

    @JvmStatic
    @JvmOverloads
    fun post(url: String, callback: HttpCallback<*>, params: HttpParams? = null, tag: String? = null): Unit =
        send(OkGo.post(url), callback, params, tag) { post(url, callback, params, tag) }

    private fun send(request: Request<String, *>, callback: HttpCallback<*>, params: HttpParams?, tag: String?, retry: () -> Unit) {
        if (params != null) request.params(params)
        if (tag != null) request.tag(tag)
        UserSession.getToken()?.let { request.headers(TOKEN_HEADER, it) }
        request.execute(Dispatcher(callback, retry))
    }

    /** A request whose answer matters: sent as a POST. */
    @JvmStatic
    @JvmOverloads
    fun request(url: String, callback: HttpCallback<*>, params: HttpParams? = null, tag: String? = null) =
        post(url, callback, params, tag)

    /** A plain GET of a full URL (advert view reports). */
    @JvmStatic
    fun requestUrl(url: String, callback: HttpCallback<*>): Unit =
        OkGo.get<String>(url).execute(Dispatcher(callback) { requestUrl(url, callback) })

    private class Dispatcher(private val callback: HttpCallback<*>, private val retry: () -> Unit) : StringCallback() {
        override fun onSuccess(response: Response<String>?) {
            val envelope = try {
                JSONObject(response?.body() ?: "")
            } catch (e: Exception) {
                callback.onFailure("-1", e.message)
                return
            }
            val code = envelope.optInt("code", -1)
            if (code == AUTH_CHALLENGE_CODE) {
                // The challenge screen opens (AuthTokenManager -> AuthReceiver -> AuthWebViewActivity);
                // a passed challenge sends the request again, anything else fails it.
                CoroutineScope(Dispatchers.Main).launch {
                    if (AuthTokenManager.requestToken(Utils.getApp()) != null) retry()
                    else callback.onFailure(code.toString(), envelope.optString("msg"))
                }
                return
            }
            if (code != 0) {
                callback.onFailure(code.toString(), envelope.optString("msg"))
                return
            }
            val data = envelope.opt("data")
            @Suppress("UNCHECKED_CAST")
            (callback as HttpCallback<Any?>).onSuccess(convert(if (data == JSONObject.NULL) null else data, resultType()))
        }

        override fun onError(response: Response<String>?) {
            callback.onFailure(response?.code()?.toString() ?: "-1", response?.exception?.message)
        }

        /** T of the callback's HttpCallback<T> superclass; JSONObject when it can't be read. */
        private fun resultType(): Type {
            var type: Type? = callback.javaClass.genericSuperclass
            var cls: Class<*>? = callback.javaClass
            while (cls != null && cls.superclass != HttpCallback::class.java) {
                cls = cls.superclass
                type = cls?.genericSuperclass
            }
            return (type as? ParameterizedType)?.actualTypeArguments?.get(0) ?: JSONObject::class.java
        }

        private fun convert(data: Any?, type: Type): Any? = when {
            data == null -> null
            type == String::class.java -> data.toString()
            type == JSONObject::class.java -> data as? JSONObject
            type == JSONArray::class.java -> data as? JSONArray
            else -> Gson().fromJson(data.toString(), type)
        }
    }
}
