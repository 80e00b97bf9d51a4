package state

/**
 * Bundle keys of a list fragment's request: its URL and its parameter map.
 */
object ArgKeys {
    fun requestKey() = "request_url"

    fun paramsKey() = "request_params"
}
