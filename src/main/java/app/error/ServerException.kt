/*
 * Server-reported error code with an optional raw errorData string and no cause.
 */
package app.error

class ServerException(errorCode: Int, message: String?, var errorData: String? = null) : ApiException(errorCode, message)
