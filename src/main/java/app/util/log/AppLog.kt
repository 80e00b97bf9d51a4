/*
 * Facade that sends each log level to LogManager.logger. A message is dropped when LogManager
 * reports logging as disabled. Because of the safe call, a message is also skipped without error
 * when no logger is set.
 */
package app.util.log

/**
 * @des 日志的输出类，其内部根据配置直接调用Logger的内容。
 *
 */
object AppLog {

    fun debug(tag: String, msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.logger?.debug(tag, msg)
    }

    fun error(tag: String, msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.logger?.error(tag, msg)
    }

    fun errorWithThrowable(tag: String, msg: String, error: Throwable) {
        if (!LogManager.isEnabled()) return
        LogManager.logger?.errorWithThrowable(tag, msg, error)
    }

    fun info(tag: String, msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.logger?.info(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        if (!LogManager.isEnabled()) return
        LogManager.logger?.warn(tag, msg)
    }
}
