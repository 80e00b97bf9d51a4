package callback

import com.lzy.okgo.model.Progress

/**
 * Result of an HttpRequester call: onSuccess gets the envelope's data as T (JSONObject,
 * JSONArray, String, or a bean parsed with Gson); onFailure gets the error code and message, and
 * by default hands them to onError, the other name its users give it.
 */
abstract class HttpCallback<T> {
    open fun onSuccess(json: T?) {}

    open fun onFailure(errId: String?, errMsg: String?) = onError(errId, errMsg)

    open fun onError(code: String?, msg: String?) {}

    /** Upload progress of a request that sends files. */
    open fun onProgress(progress: Progress) {}
}
