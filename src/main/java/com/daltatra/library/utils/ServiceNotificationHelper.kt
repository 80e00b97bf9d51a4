/*
 * Creates a low-importance channel named after the app, then builds an ongoing notification with
 * the app's icon and label and hands it to startForeground under one fixed id.
 */
package com.daltatra.library.utils

import android.app.Service
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/** The ongoing notification that keeps a BaseService in the foreground. */
object ServiceNotificationHelper {
    private const val CHANNEL_ID = "foreground_service"
    private const val NOTIFICATION_ID = 0x5e7

    fun showForegroundNotification(service: Service) {
        val name = service.applicationInfo.loadLabel(service.packageManager)
        // On Android 8 and later the channel must exist before the notification is posted, and
        // recreating an existing channel is allowed.
        NotificationManagerCompat.from(service).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(name).build()
        )
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(service.applicationInfo.icon)
            .setContentTitle(name)
            .setOngoing(true)
            .build()
        service.startForeground(NOTIFICATION_ID, notification)
    }
}
