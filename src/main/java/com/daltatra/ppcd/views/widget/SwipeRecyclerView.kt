/*
 * A list view that lets the user slide a row's item view left to uncover its delete image, up to
 * that image's width. It reports row taps and delete taps to a listener. On touch down it picks
 * the row under the finger and records its view, adapter position and delete width. Moves then
 * slide that view sideways within those bounds. On release it either reports a tap or starts a 200
 * ms Scroller settle that computeScroll draws frame by frame, updating menuState when the settle
 * ends.
 */
package com.daltatra.ppcd.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.views.LoadingRecyclerView

class SwipeRecyclerView : LoadingRecyclerView {
    companion object {
        /**
         * Menu states: a settle toward open is stored as MENU_OPEN_RIGHT and becomes
         * MENU_FLING_LEFT_RIGHT when it finishes. A settle toward closed is stored as
         * MENU_OPEN_LEFT and becomes MENU_CLOSED.
         */
        const val MENU_CLOSED = 0
        const val MENU_OPEN_LEFT = 1
        const val MENU_OPEN_RIGHT = 2
        const val MENU_FLING_LEFT_RIGHT = 3    // 还原左右滑动关闭菜单
    }


    /**
     * Item view of the row touched at the last accepted down event; its scrollX is what slides the
     * row.
     */
    private var contentView: View? = null


    /**
     * Width in pixels of the row's deleteImg, read on touch down; scrollX is kept between 0 and
     * this value.
     */
    private var maxScrollDistance: Int = 0
    private var isSwiping: Boolean = false
    /**
     * Adapter position captured on touch down and passed to both listener callbacks.
     */
    private var touchPosition: Int = 0

    /**
     * Tracks whether the list itself is being dragged, so a release after a vertical list drag is
     * not reported as a tap.
     */
    private var isDragging: Boolean = false
    /**
     * Set when a release starts a settle, so computeScroll updates menuState only once, after the
     * animation ends.
     */
    private var isFlinging = false
    private var menuState: Int = MENU_CLOSED

    private var velocityTracker: VelocityTracker? = null
    private var scroller: Scroller? = null
    private var itemActionListener: ItemActionListener? = null

    private var deleteImageView: ImageView? = null
    /**
     * Coordinates of the previous event, stored at the end of onTouchEvent; a move uses the change
     * since then.
     */
    private var lastX: Int = 0
    private var lastY: Int = 0
    private fun onDeleteButtonClick(view: View) {
        itemActionListener!!.onDeleteClick(touchPosition)
    }

    interface ItemActionListener {
        fun onDeleteClick(position: Int)
        fun onItemClick(view: View?, position: Int)

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setScrollOption(false)
        // A linear interpolator makes the 200 ms settle run at constant speed.
        scroller = Scroller(context, LinearInterpolator())
        velocityTracker = VelocityTracker.obtain()
    }

    /**
     * Called while drawing: each step moves the row to the scroller's current x and invalidates to
     * request the next frame.
     */
    override fun computeScroll() {
        if (scroller!!.computeScrollOffset()) {
            contentView!!.scrollTo(scroller!!.currX, scroller!!.currY)
            invalidate()
        } else if (isFlinging) {
            isFlinging = false
            // 惯性滚动结束，重置菜单状态
            if (menuState == MENU_OPEN_LEFT) menuState = MENU_CLOSED
            if (menuState == MENU_OPEN_RIGHT) menuState = MENU_FLING_LEFT_RIGHT
        }
    }

    // 滚动回原始内容视图位置
    fun resetScroll() {
        if (contentView != null) {
            contentView!!.scrollTo(0, 0)
        }
        menuState = MENU_CLOSED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Gets a new tracker if a detach recycled and cleared the old one.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
    }

    // 页面销毁时清理速度追踪器
    override fun onDetachedFromWindow() {
        velocityTracker!!.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        isDragging = state == SCROLL_STATE_DRAGGING
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Every event is fed to the tracker so the release can measure fling speed.
        velocityTracker!!.addMovement(e)

        val x = e.x.toInt()
        val y = e.y.toInt()

        when (e.action) {
            MotionEvent.ACTION_DOWN-> {
                // 点击空白-关闭已展开的菜单
                if (menuState == MENU_FLING_LEFT_RIGHT) {
                    // With the menu open, any new touch animates the row back by the full width,
                    // for example scrollX 200 to 0. It then returns without calling super.
                    scroller!!.startScroll(
                        contentView!!.scrollX, 0, -maxScrollDistance, 0, 200
                    )
                    invalidate()
                    menuState = MENU_CLOSED
                    return false
                }
                // While a settle is still running, touches are ignored.
                if (menuState != MENU_CLOSED) return false

                // 获取触摸的 item
                val childView = findChildViewUnder(x.toFloat(), y.toFloat()) ?: return false
                val holder = getChildViewHolder(childView) as BaseViewHolder
                contentView =  holder.itemView
                touchPosition = holder.adapterPosition

                // 获取删除按钮及滚动距离
                deleteImageView = contentView!!.findViewById<ImageView>(R.id.deleteImg)
                maxScrollDistance = deleteImageView!!.width

                // 设置删除按钮点击事件
                deleteImageView!!.setOnClickListener { view -> onDeleteButtonClick(view) }

            }

            MotionEvent.ACTION_MOVE->{
                // A finger moving left gives a positive offset: lastX 300 to x 280 adds 20 to
                // scrollX.
                val offsetX = lastX - x
                val offsetY = lastY - y

                // 判断当前滚动量
                val currentScrollX = contentView!!.scrollX

                // Only mostly horizontal moves slide the row; vertical moves fall through to the
                // list's own scrolling.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    isSwiping = true
                    val newScrollX = currentScrollX + offsetX

                    // Clamps at 0: scrollX 10 with offset -30 ends at 0. Returning true keeps
                    // super from also scrolling the list.
                    if (currentScrollX + offsetX <= 0) {
                        // 不允许向右滑动
                        contentView!!.scrollTo(0, 0)
                        return true
                    } else if (newScrollX >= maxScrollDistance) {
                        // 不允许向左超出删除按钮宽度
                        contentView!!.scrollTo(maxScrollDistance, 0)
                        return true
                    } else {
                        contentView!!.scrollBy(offsetX, 0)
                    }
                }
            }

            MotionEvent.ACTION_UP->{


                // A release with no horizontal slide and no list drag counts as a tap on the row.
                if (!isSwiping && !isDragging && itemActionListener != null) {
                    itemActionListener!!.onItemClick(contentView, touchPosition)
                    contentView!!.scrollTo(0, 0)
                    menuState = MENU_CLOSED
                }

                isSwiping = false
                // Units of 1000 give velocities in pixels per second.
                velocityTracker!!.computeCurrentVelocity(1000)
                val xVelocity = velocityTracker!!.xVelocity
                val yVelocity = velocityTracker!!.yVelocity
                val currentScrollX = contentView!!.scrollX


                // A fast horizontal release picks its direction from velocity. With width 200,
                // scrollX 80 and xVelocity -600, the row scrolls 120 more to fully open.
                val scrollWidth = if (Math.abs(xVelocity) > 100 && Math.abs(xVelocity) > Math.abs(
                        yVelocity
                    )
                ) {
                    if (xVelocity <= -100)                     // 惯性向左
                    {
                        menuState = MENU_OPEN_RIGHT
                        maxScrollDistance - currentScrollX
                    } else if (xVelocity > 100)                     // 惯性向右
                    {
                        menuState = MENU_OPEN_LEFT
                        -currentScrollX
                    } else 0

                } else {
                    // A slow release snaps by position. With width 200, scrollX 120 opens by 80,
                    // while scrollX 60 closes by -60.
                    if (currentScrollX >= maxScrollDistance / 2)                     // 打开菜单
                    {
                        menuState = MENU_OPEN_RIGHT
                        maxScrollDistance - currentScrollX
                    } else if (currentScrollX >= maxScrollDistance / 2)                     // 保持菜单
                    {
                        0
                    } else                     // 关闭菜单
                    {
                        menuState = MENU_OPEN_LEFT
                        -currentScrollX
                    }
                }
                // 开始滚动
                scroller!!.startScroll(currentScrollX, 0, scrollWidth, 0, 200)
                // Lets computeScroll update menuState once the animation has finished.
                isFlinging = true
                invalidate()
                velocityTracker!!.clear()
            }

            MotionEvent.ACTION_CANCEL->{
                // A cancelled gesture puts the row back to closed at once, with no animation.
                isSwiping = false
                velocityTracker!!.clear()
                resetScroll()
            }
        }

        lastX = x
        lastY = y
        // Passes the event on to the list so it can handle its own vertical scrolling.
        return super.onTouchEvent(e)
    }

    fun setOnItemClickListener(listener: ItemActionListener?) {
        itemActionListener = listener
    }
}
