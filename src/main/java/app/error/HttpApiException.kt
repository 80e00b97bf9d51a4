/*
 * HTTP failure whose error code is the status code, with a required cause.
 */
package app.error

open class HttpApiException(errorCode: Int, errorMsg: String, override val cause: Throwable) :
        ApiException(errorCode, errorMsg, cause)
