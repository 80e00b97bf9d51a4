package com.daltatra.library.utils

import android.app.Activity
import android.content.Context
import android.view.View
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

    /** The status bar's height in px (the music screens pad their content by it). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Lets the content draw under a status bar of the given alpha (0 = fully transparent). */
    fun setTranslucentStatusBar(activity: Activity, alpha: Int) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.argb(alpha, 0, 0, 0)
    }

    /** The same translucent status bar for a screen that draws its own background behind it. */
    fun addTranslucentView(activity: Activity, alpha: Int) = setTranslucentStatusBar(activity, alpha)
}
