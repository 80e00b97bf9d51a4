package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image of an activity badge (an SVGA animation in the original design), shown as a plain
 * image.
 */
class SVGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
