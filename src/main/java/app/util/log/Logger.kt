/*
 * One method per level, each taking a tag and text; errorWithThrowable also carries the exception.
 */
package app.util.log

/** Where AppLog's messages go. */
interface Logger {
    fun error(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun errorWithThrowable(tag: String, msg: String, error: Throwable)
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
}
