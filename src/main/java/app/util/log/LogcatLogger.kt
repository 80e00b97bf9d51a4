/*
 * Logger implementation that writes each level straight to Android logcat through
 * android.util.Log. errorWithThrowable passes the throwable along, so its stack trace appears with
 * the message.
 */
package app.util.log

import android.util.Log

/**
 * @des 默认的logger的输出方式
 *
 */
class LogcatLogger : Logger {

    override fun error(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    override fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    override fun errorWithThrowable(tag: String, msg: String, error: Throwable) {
        Log.e(tag, msg, error)
    }

    override fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
