/*
 * Builds OkHttp requests in three shapes: GET with parameters in the query, POST with a form body,
 * or POST with a JSON array body. Callers pick the shape by factory method, fill the returned
 * builder, then call build, which adds the session token header when one exists.
 */
package request

import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.google.gson.JsonArray
import com.lzy.okgo.OkGo
import gc.a_2
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The music part's request builder: GET (params in the query), POST (form) or POST of a JSON array;
 * build() gives the call factory RequestExecutor runs, on the app's OkHttp client.
 */
object RequestFactory {
    fun get(url: String) = RequestBuilder(url, Method.GET)

    fun post(url: String) = RequestBuilder(url, Method.POST)

    fun postJson(url: String) = RequestBuilder(url, Method.POST_JSON)

    enum class Method { GET, POST, POST_JSON }

    class RequestBuilder(private val url: String, private val method: Method) {
        /**
         * Insertion-ordered, so fields go out in the order they were added; adding a key again
         * replaces its value.
         */
        private val params = LinkedHashMap<String, Any?>()
        private val array = JsonArray()

        fun add(key: String, value: Any?): RequestBuilder = apply { params[key] = value }

        fun params(map: Map<String, Any?>?): RequestBuilder = apply { if (map != null) params.putAll(map) }

        fun addAll(items: JsonArray): RequestBuilder = apply { array.addAll(items) }

        fun build(): a_2 {
            // the logged-in user's token goes along, as HttpRequester sends it
            val request = toRequest().newBuilder().apply { UserSession.getToken()?.let { header(HttpRequester.TOKEN_HEADER, it) } }.build()
            return object : a_2 {
                // Each a() makes a new Call on OkGo's client from the same prepared Request, so
                // the factory can be run more than once.
                override fun a() = OkGo.getInstance().okHttpClient.newCall(request)
            }
        }

        private fun toRequest(): Request = when (method) {
            Method.GET -> {
                val httpUrl = url.toHttpUrl().newBuilder()
                // Null values are skipped and others are sent via toString: add("page", 2) plus
                // add("q", null) puts only page=2 on the query.
                params.forEach { (k, v) -> if (v != null) httpUrl.addQueryParameter(k, v.toString()) }
                Request.Builder().url(httpUrl.build()).get().build()
            }
            Method.POST -> {
                val form = FormBody.Builder()
                params.forEach { (k, v) -> if (v != null) form.add(k, v.toString()) }
                Request.Builder().url(url).post(form.build()).build()
            }
            // Only the array is sent; params added to the builder are ignored for POST_JSON.
            Method.POST_JSON -> Request.Builder().url(url)
                .post(array.toString().toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        }
    }
}
