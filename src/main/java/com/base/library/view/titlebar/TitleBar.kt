package com.base.library.view.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * A screen's title bar: a back arrow at the start and the title in the middle. A tap on the back
 * arrow goes to the back listener, else to the title-click listener.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    val backView = ImageView(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setColorFilter(Color.WHITE)
        setPadding((12 * density).toInt(), 0, (12 * density).toInt(), 0)
    }
    val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        maxLines = 1
    }
    private var backListener: (() -> Unit)? = null
    private var titleClickListener: OnClickListener? = null

    init {
        minimumHeight = (48 * density).toInt()
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        backView.setOnClickListener { view ->
            backListener?.invoke() ?: titleClickListener?.onClick(view)
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    /** Shows or hides the line under the bar. */
    fun setDividerVisible(visible: Boolean) {
        elevation = if (visible) density else 0f
    }

    fun setBackClickListener(listener: () -> Unit) {
        backListener = listener
    }

    fun setOnTitleClickListener(listener: OnClickListener?) {
        titleClickListener = listener
        setOnClickListener(listener)
    }
}
