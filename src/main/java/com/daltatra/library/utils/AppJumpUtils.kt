package com.daltatra.library.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

/**
 * Opens a link the server hands out (a web page, a mail address, another app's link).
 */
object AppJumpUtils {
    fun jump(context: Context, appParam: String?) {
        if (appParam.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(appParam.trim()))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(appParam)
        }
    }

    /** Opens intent (a screen of the app, e.g. from buildIntent), as openActivity does. */
    fun jump(context: Context, intent: Intent) = openActivity(context, intent)

    /** True when appParam is a link with a scheme, which jump can hand to another app. */
    fun isValid(appParam: String?): Boolean = !Uri.parse(appParam?.trim() ?: "").scheme.isNullOrEmpty()

    /** An Intent for the activity of that class name, with the given extras (a screen of another module). */
    fun buildIntent(className: String, extras: Map<String, Any?>): Intent =
        Intent().setClassName(Utils.getApp(), className).putExtras(bundleOf(*extras.toList().toTypedArray()))

    fun openActivity(context: Context, intent: Intent) {
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The system's notification settings of this app. */
    fun openNotificationSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
