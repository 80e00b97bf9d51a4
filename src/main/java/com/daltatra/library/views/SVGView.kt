package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of an activity badge (an SVGA animation in the original design), shown as a plain
 * image.
 */
class SVGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Whether the badge animation runs; the plain image only records it. */
    var isAnimating = false
        private set

    fun startAnimation() {
        isAnimating = true
    }

    /** Stops the animation; clear also drops the image. */
    fun stopAnimation(clear: Boolean = true) {
        isAnimating = false
        if (clear) setImageDrawable(null)
    }
}
