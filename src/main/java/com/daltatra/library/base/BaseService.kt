/*
 * Base for foreground services. Each creation and each start command posts the foreground
 * notification again. START_STICKY asks the system to recreate the service after it is killed, and
 * onBind returns null, so the service cannot be bound.
 */
package com.daltatra.library.base

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.daltatra.library.utils.ServiceNotificationHelper

abstract class BaseService : Service() {
    companion object {
        fun startForegroundIntent(context: Context, intent: Intent) {
            ContextCompat.startForegroundService(context, intent)
        }

        fun startForegroundService(context: Context, targetClass: Class<*>) {
            startForegroundIntent(context, Intent(context, targetClass))
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 显示前台通知
        ServiceNotificationHelper.showForegroundNotification(this)
    }

    override fun onDestroy() {
        // stopForeground(true) also removes the notification; the call is skipped below API 26.
        if (Build.VERSION.SDK_INT >= 26)
            stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 保证服务处于前台
        ServiceNotificationHelper.showForegroundNotification(this)
        return START_STICKY   // 服务被杀后自动重启
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
