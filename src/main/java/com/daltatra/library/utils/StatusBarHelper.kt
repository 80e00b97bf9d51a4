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

    /** Lets the content draw under a see-through status bar, darkened by alpha (0-255). */
    fun setTranslucentStatusBar(activity: Activity, alpha: Int) {
        activity.window.statusBarColor = Color.argb(alpha, 0, 0, 0)
        @Suppress("DEPRECATION")
        activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /** The status bar's height in px (0 when the system names none). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The same translucent status bar for a screen that draws its own background behind it. */
    fun addTranslucentView(activity: Activity, alpha: Int) = setTranslucentStatusBar(activity, alpha)

    /** The translucent status bar, with view (when one is given) moved down below it. */
    fun addTopMarginToView(activity: Activity, alpha: Int, view: View?) {
        setTranslucentStatusBar(activity, alpha)
        val params = view?.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        params.topMargin += getStatusBarHeight(activity)
        view.layoutParams = params
    }
}
