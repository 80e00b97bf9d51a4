package com.daltatra.music.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ToastUtils

/**
 * Whether the app may post notifications, and the tip shown when the user refused them.
 */
object NotificationHelper {
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun showPermissionTip(context: Context, message: String?) {
        ToastUtils.showLong(message ?: "Allow notifications to control the music from the notification bar")
    }
}
