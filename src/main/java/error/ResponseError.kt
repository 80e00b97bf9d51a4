package error

/**
 * The error a view model request hands to onError: the failure as app.error.convertError maps it.
 */
typealias ResponseError = Throwable
