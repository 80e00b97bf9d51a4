/*
 * Accepts broadcasts but takes no action on any of them.
 */
package com.daltatra.ppcd.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class MyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // 不处理任何广播
    }

    companion object
}
