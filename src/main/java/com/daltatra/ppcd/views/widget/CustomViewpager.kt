/*
 * ViewPager whose swiping can be switched off with setIsSlide(true). While it is off, both touch
 * handlers return false without calling super, so drags never turn pages.
 */
package com.daltatra.ppcd.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewpager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(
    context, attrs
) {
    //是否禁止滑动
    private var slide = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (slide) false else super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (slide) false else super.onTouchEvent(event)
    }

    /**
     * Passing false restores the default ViewPager touch handling.
     */
    fun setIsSlide(slide: Boolean) {
        this.slide = slide
    }
}
