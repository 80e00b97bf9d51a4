package app.wellefen.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.message.AppBaseDialog

/**
 * Base of the player's sheets: at the bottom in portrait, on the right side in landscape (and in
 * split screen, where the sheet is narrower). showType 2 lets a sheet follow the orientation.
 */
abstract class BaseBottomDialog(context: Context) : AppBaseDialog(context) {
    private var showType = 1

    fun setShowType(type: Int) {
        showType = type
    }

    fun isLandscape(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** True while the player runs in landscape, where sheets sit on the right side. */
    fun isSplitScreen(): Boolean = isLandscape()

    /** Columns of a grid in this sheet: fewer in the narrower landscape sheet. */
    fun getColumnCount(): Int = if (isLandscape()) 3 else 5

    /** True when this sheet may take its landscape form now. */
    fun getCanLandscape(): Boolean = showType == 2 && isLandscape()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(if (isLandscape()) Gravity.END else Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        if (isLandscape()) {
            val width = context.resources.displayMetrics.widthPixels / 2
            window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
