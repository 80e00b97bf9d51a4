/*
 * Sends messages to android.util.Log under a shared tag prefix, with an optional thread name, if
 * they pass a numeric level threshold. All settings live in the companion and apply to every
 * instance; an instance holds only its tag. Each level method checks enabled and minLevel, builds
 * the tag, then hands the call to the printer, which maps the number to the matching Log call.
 */
package com.daltatra.ppcd.dlna

import android.util.Log

class DlnaLogger(private val tag: String) {
    companion object {
        private var prefix = "DLNA_"
        private var includeThread = false
        private var enabled = true
        // Levels: 10 verbose, 20 debug, 30 info, 40 warn, 50 error
        private var minLevel = 30
        /**
         * The printer is the only place output is produced; a level other than the five listed
         * prints nothing.
         */
        private var printer: LogPrinter = LogPrinter { level, t, msg, tr ->
            if (tr != null) when (level) {
                50 -> Log.e(t, msg.toString(), tr)
                40 -> Log.w(t, msg.toString(), tr)
                30 -> Log.i(t, msg.toString(), tr)
                20 -> Log.d(t, msg.toString(), tr)
                10 -> Log.v(t, msg.toString(), tr)
            } else when (level) {
                50 -> Log.e(t, msg.toString())
                40 -> Log.w(t, msg.toString())
                30 -> Log.i(t, msg.toString())
                20 -> Log.d(t, msg.toString())
                10 -> Log.v(t, msg.toString())
            }
        }
        fun create(tag: String): DlnaLogger = DlnaLogger(tag)
    }

    fun interface LogPrinter {
        fun print(level: Int, tag: String, message: CharSequence, throwable: Throwable?)
    }

    /**
     * For tag "CastManager" this gives "DLNA_CastManager", or "DLNA_CastManager[main]" with thread
     * names on and the call made on the main thread.
     */
    private fun buildTag() = "$prefix$tag${if (includeThread) "[${Thread.currentThread().name}]" else ""}"

    fun debug(message: CharSequence, throwable: Throwable? = null) {
        // With the default minLevel of 30, 20 >= 30 is false, so debug prints nothing while info,
        // warn and error pass.
        if (enabled && 20 >= minLevel) printer.print(20, buildTag(), message, throwable)
    }

    fun error(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && 50 >= minLevel) printer.print(50, buildTag(), message, throwable)
    }

    fun info(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && 30 >= minLevel) printer.print(30, buildTag(), message, throwable)
    }

    fun warn(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && 40 >= minLevel) printer.print(40, buildTag(), message, throwable)
    }
}
