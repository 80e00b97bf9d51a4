/*
 * Sits under a ViewPager2 and, during a drag, decides whether that pager's ancestors may take the
 * gesture or must leave it to the view beneath. On each move it compares horizontal and vertical
 * travel since the press. It then checks the nearest ancestor pager's orientation and current page
 * and calls requestDisallowInterceptTouchEvent on its parent, which passes the request up the
 * hierarchy. It never intercepts the gesture itself; it only steers its ancestors.
 */
package com.daltatra.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Press position in this view's coordinates, set on ACTION_DOWN and measured against on every
     * move.
     */
    private var startX = 0
    private var startY = 0
    private var interceptEnabled = true

    /**
     * 水平滚动。判定规则：
     * - 位于第一页且手指向右滑，或位于最后一页且手指向左滑时，释放父拦截，交给父容器处理；
     * - 其他水平滑动保持子View优先（禁止父容器拦截）；
     * - 以垂直方向为主的滑动交给父容器处理。
     */
    private fun handleHorizontalScroll(x: Int, xDiff: Int, yDiff: Int) {
        // With no adapter there is no page count, so no decision is made on this move.
        if (findPagerView()?.adapter == null) {
            return
        }
        // Horizontal travel must strictly exceed vertical. When the two are equal, no call is made
        // and the previous request stays in force. There is no touch-slop threshold: a 1px
        // difference already decides.
        if(xDiff > yDiff){
            val currentItem = findPagerView()?.currentItem
            val totalCount = findPagerView()?.adapter!!.itemCount

            // Example: startX 100, x 130, yDiff 5 on page 0 gives xDiff 30 > 5 and x - startX = 30
            // > 0, so ancestors may intercept the drag.
            if (currentItem != null && currentItem == 0) {
                // 位于第一页，手指向右滑，释放拦截，交给父容器
                if (x - startX > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 左滑（在最左）保持子优先
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else if (currentItem != null && currentItem == totalCount - 1) {
                // 位于最后一页，手指向左滑，释放拦截，交给父容器
                if (x - startX < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 右滑（在最右）保持子优先
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                // 中间状态：保持子优先
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }else if(yDiff > xDiff){
            //垂直方向滑动,交给父view拦截处理
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 垂直滚动：位于第一页且手指向下滑，或位于最后一页且手指向上滑时，释放父容器拦截
     */
    private fun handleVerticalScroll(y: Int, xDiff: Int, yDiff: Int) {
        // Mirror of handleHorizontalScroll for vertical pagers: y replaces x, and downward on the
        // first page or upward on the last releases the parent.
        if (findPagerView()?.adapter == null) {
            return
        }
        val currentItem = findPagerView()?.currentItem
        val totalCount = findPagerView()?.adapter!!.itemCount

        // Example: on the last of 4 pages, startY 200, y 150 and xDiff 10 give yDiff 50 > 10 and y
        // - startY = -50, so ancestors may intercept the drag.
        if (yDiff > xDiff) {
            if (currentItem != null && currentItem == 0) {
                // 位于第一页，手指向下滑，释放拦截，交给父容器
                if (y - startY > 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 上滑（在最上）保持子优先
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else if (currentItem != null && currentItem == totalCount - 1) {
                // 位于最后一页，手指向上滑，释放拦截，交给父容器
                if (y - startY < 0) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // 下滑（在最下）保持子优先
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            } else {
                // 中间状态：保持子优先
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (xDiff > yDiff) {
            //水平方向滑动,交给父view拦截处理
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * The search starts at the parent, so this view itself is never returned; null when no
     * ancestor is a ViewPager2.
     */
    private fun findPagerView(): ViewPager2? {
        var parentView: View? = parent as? View
        // 向上遍历查找 ViewPager2
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView.parent as? View
        }
        return parentView as? ViewPager2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The !! makes a ViewPager2 ancestor a precondition; without one, the first touch throws.
        val vp2 = findPagerView()!!
        if (vp2.isUserInputEnabled) {
            // 只有一页时不处理
            if (vp2.adapter != null && vp2.adapter!!.itemCount <= 1) {
                return super.onInterceptTouchEvent(ev)
            }
            when (ev.action) {
                // Each gesture starts with the child side preferred; the MOVE handling below may
                // hand it back.
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x.toInt()
                    startY = ev.y.toInt()
                    // 初始声明父容器不拦截事件，交由子 View 先处理
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    val x = ev.x.toInt()
                    val y = ev.y.toInt()
                    // Travel is measured from the press, not from the previous move, so each
                    // decision reflects the whole drag so far.
                    val xDiff = abs(x - startX)
                    val yDiff = abs(y - startY)

                    when (vp2.orientation) {
                        ViewPager2.ORIENTATION_HORIZONTAL -> handleHorizontalScroll(x, xDiff, yDiff)
                        ViewPager2.ORIENTATION_VERTICAL -> handleVerticalScroll(y, xDiff, yDiff)
                    }
                }

                // The release ends with the request cleared, so the next gesture starts without a
                // disallow left over from this one.
                MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Every branch returns FrameLayout's own result.
            return super.onInterceptTouchEvent(ev)
        }
        // 禁用用户输入时直接交给父类处理
        return super.onInterceptTouchEvent(ev)
    }
}
