package app.network

import java.io.IOException

/**
 * An HTTP answer whose status is not 2xx.
 */
class HttpStatusException(val statusCode: Int, message: String?) : IOException(message)
