/*
 * Settles which view handles a drag when a ViewPager2 sits inside a pager that scrolls the same
 * way. onFinishInflate finds the inner pager. onInterceptTouchEvent records the touch-down point
 * and, on each move, asks the ancestors to stay out or to take over. The container never claims
 * the touch beyond RelativeLayout's default, so its whole effect comes from
 * requestDisallowInterceptTouchEvent on its parent. The inner pager keeps a drag unless it is on
 * its first or last page and the drag points past that edge, or the drag runs mostly across its
 * axis.
 */
package com.daltatra.music.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * use:ViewPager中包含ViewPager，且都是同向拖动时,实现滑动冲突解决的ViewPager2Container容器
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set once in onFinishInflate, and the touch code dereferences it with !!, so that step must
     * have run first.
     */
    private var viewPager: ViewPager2? = null
    private var startX = 0
    private var startY = 0
    /**
     * While this is true, ACTION_DOWN passes false, so the ancestors may intercept until a move
     * decides otherwise.
     */
    private var interceptEnabled = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 找到ViewPager2子控件
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                viewPager = child
                break
            }
        }

        // 检查Viewpager
        if (viewPager == null) {
            // Only direct children are searched, so a ViewPager2 wrapped in another layout fails
            // this check.
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!viewPager!!.isUserInputEnabled) {
            return super.onInterceptTouchEvent(ev)
        }

        // An adapter with at most one page has nothing to swipe, so the drag is left to default
        // handling. A null adapter falls through, and the scroll handlers then return early.
        if (viewPager?.adapter != null && (viewPager?.adapter?.itemCount ?: 0) <= 1) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // 初始状态
                // 通知父view的Touch事件
                parent.requestDisallowInterceptTouchEvent(!interceptEnabled)
            }

            // Releasing the lock at the end of each gesture keeps it from carrying into the next
            // touch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(
                false
            )

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // Distances are absolute offsets from the ACTION_DOWN point, so the dominant axis
                // is judged over the whole drag so far.
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)
                if (viewPager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                    handleVerticalScroll(endY, disX, disY)
                } else if (viewPager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handleHorizontalScroll(endX, disX, disY)
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 水平方向滑动
     */
    private fun handleHorizontalScroll(currentX: Int, disX: Int, disY: Int) {
        // The adapter gives the last page index; without one the method does nothing. When disX
        // equals disY, neither branch runs and the previous request stays in force.
        val adapterItemCount = viewPager?.adapter ?: return
        // 水平方向滑动时的逻辑
        if (disX > disY) {
            // 第一个条目以及需要向左滑动的
            if (viewPager?.currentItem == 0 && currentX - startX > 0) {
                // Example: touch down at x 100, now at x 140, disY 10, on page 0. disX 40 beats 10
                // and the delta is +40, a drag toward before the first page, so the ancestor may
                // take it.
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (viewPager?.currentItem == adapterItemCount.itemCount - 1 && (currentX - startX) < 0
            ) {
                // 最后一个条目，且需要向右滑动的
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // A drag between inner pages stays with the inner pager.
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disY > disX) {
            // 竖向滑动
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    /**
     * 垂直方向滑动
     */
    private fun handleVerticalScroll(currentY: Int, disX: Int, disY: Int) {
        // Mirrors handleHorizontalScroll with y as the main axis. The inner pager keeps vertical
        // drags except on page 0 dragging down or on the last page dragging up, and equal
        // distances change nothing.
        val adapterItemCount = viewPager?.adapter ?: return
        if (disY > disX) {
            if (viewPager?.currentItem == 0 && currentY - startY > 0) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else if (viewPager?.currentItem == adapterItemCount.itemCount - 1 && currentY - startY < 0
            ) {
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disX > disY) {
            // 横向滑动
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }
}
