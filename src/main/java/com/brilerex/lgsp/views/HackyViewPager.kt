/*
 * A ViewPager whose paging can be locked: while isLocked is true it neither intercepts nor handles
 * touches, so child views receive the gestures.
 */
package com.brilerex.lgsp.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * 解决PhotoView在ViewPager滑动时报错解决ViewPager与PhotoView的滑动冲突问题
 */
class HackyViewPager : ViewPager {
    /**
     * 设置是否锁定数据，当锁定时，ViewPager的scroll事件将被拦截
     */
    var isLocked: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // An IllegalArgumentException thrown by the base interception is printed and treated as
        // not intercepting, which leaves the event to the child.
        try {
            return !this.isLocked && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return false
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return !this.isLocked && super.onTouchEvent(event)
    }


    fun toggleLock() {
        isLocked = !isLocked
    }
}
