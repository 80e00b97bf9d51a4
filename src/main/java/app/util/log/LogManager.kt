package app.util.log

/** AppLog's settings: whether logging is on and the logger that prints. */
object LogManager {
    var enabled: Boolean = true
    var logger: Logger? = null

    fun isEnabled(): Boolean = enabled
}
