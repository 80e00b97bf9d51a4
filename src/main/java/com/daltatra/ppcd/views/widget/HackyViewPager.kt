/*
 * ViewPager that can be locked against swiping and that catches IllegalArgumentException thrown by
 * the base intercept handler. When that exception occurs, it prints the stack trace and returns
 * false instead of crashing.
 */
package com.daltatra.ppcd.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
    /**
     * While true, both touch handlers return false without calling super, so no drag turns a page.
     */
    var locked = false
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) {
            try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                false
            }
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (!locked) {
            super.onTouchEvent(ev)
        } else false
    }
}
