/*
 * Turns network, parsing and server failures into exceptions whose message is a localized string
 * resource. Server errors get a message chosen by code, HTTP status failures become
 * HttpApiException, and parse and I/O failures become ApiException with code -1. Anything
 * unrecognized is returned unchanged.
 */
package app.error

import app.network.HttpStatusException
import com.base.library.R
import com.blankj.utilcode.util.StringUtils
import com.google.gson.JsonParseException
import org.json.JSONException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

fun Throwable.convertError(): Throwable {
    if (this is ServerException)
        // Codes 1000 and 201 share the same message, and any other server code returns the
        // original exception as is.
        when (this.errorCode) {
            1000 -> {
                return ServerException(this.errorCode, StringUtils.getString(R.string.invalid_status))
            }
            301 -> {
                return ServerException(this.errorCode, StringUtils.getString(R.string.frozen_status))
            }
            201 -> {
                return ServerException(this.errorCode, StringUtils.getString(R.string.invalid_status))
            }
            else -> {
                return this
            }
        }
    else if (this is HttpStatusException) {
        return HttpApiException(this.statusCode, StringUtils.getString(R.string.bad_network), this)
    } else if (this is JSONException || this is JsonParseException) {
        return ApiException(-1, StringUtils.getString(R.string.parse_error), this)
    } else if (this is UnknownHostException) {
        return ApiException(-1, StringUtils.getString(R.string.connect_error), this)
    } else if (this is ConnectException || this is SocketTimeoutException) {
        return ApiException(-1, StringUtils.getString(R.string.connect_timeout), this)
    } else if (this is IOException) {
        return ApiException(-1, StringUtils.getString(R.string.fetch_data_error), this)
    } else {
        return this
    }
}
