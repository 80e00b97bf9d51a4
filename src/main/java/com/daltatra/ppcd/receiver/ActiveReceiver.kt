/*
 * Counts system time-tick broadcasts and constructs a LaunchTracker on every tenth one.
 */
package com.daltatra.ppcd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.daltatra.ppcd.main.LaunchTracker

class ActiveReceiver : BroadcastReceiver() {
    /**
     * The count lives on this receiver instance, so it accumulates only while the same registered
     * object keeps receiving ticks.
     */
    private var tickCount = 0
    private val threshold = 10

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_TIME_TICK) return

        tickCount++
        if (tickCount >= threshold) {
            // Resetting before construction restarts the cycle, so ticks 10, 20, 30 and so on each
            // create one instance.
            tickCount = 0
            // 每累计 threshold 次时间广播创建一次实例
            LaunchTracker()
        }
    }
}
