package com.daltatra.library.utils

import android.app.Activity
import android.graphics.Color

/**
 * Status bar colouring.
 */
object StatusBarHelper {
    /** Colours the status bar with color, darkened by alpha (0-255, 0 = the colour as it is). */
    fun setStatusBarColor2(activity: Activity, color: Int, alpha: Int) {
        val a = 1 - alpha / 255f
        activity.window.statusBarColor = Color.argb(
            255, (Color.red(color) * a).toInt(), (Color.green(color) * a).toInt(), (Color.blue(color) * a).toInt()
        )
    }
}
