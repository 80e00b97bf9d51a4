package com.daltatra.ppcd.video

import android.os.Handler
import android.os.Looper
import android.os.Message

internal class DelayedLoopHandler(
    private val delayMillis: Long,
    private val runnable: Runnable
) : Handler(Looper.getMainLooper()) {
    companion object {
        private const val WHAT = 101
    }

    /**
     * Any pending tick is removed first, so repeated calls never start a second loop.
     */
    fun scheduleDelayed(delay: Long = 0L) {
        cancel()
        sendEmptyMessageDelayed(WHAT, delay)
    }

    fun cancel() {
        removeMessages(WHAT)
    }

    /**
     * Each run schedules the next one before it runs, so the loop continues until cancel(), even a
     * cancel() from within the run.
     */
    override fun handleMessage(msg: Message) {
        sendEmptyMessageDelayed(WHAT, delayMillis)
        runnable.run()
    }
}
