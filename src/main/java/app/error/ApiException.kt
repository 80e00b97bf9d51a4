/*
 * Base runtime exception that carries a numeric error code.
 */
package app.error

open class ApiException(val errorCode: Int, message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
