package com.base.library.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * When scrollOption is set, dragging and settling call Glide.with(context).pauseRequests() and
 * reaching idle calls Glide.with(context).resumeRequests(). An attached RefreshLayout gets
 * autoRefresh once the list is back at the top.
 */
open class LoadingRecyclerView : RecyclerView {
    interface ScrollListener {

    }

    private var refreshLayout: RefreshLayout? = null
    private var scrollOption = false

    constructor(context: Context) : super(context){
        isNestedScrollingEnabled = false
        installScrollListener()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isNestedScrollingEnabled = false
        installScrollListener()
    }


    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        isNestedScrollingEnabled = false
        installScrollListener()
    }

    /**
     * All three constructors call this, so the listener is installed exactly once, whichever
     * constructor inflation uses.
     */
    private fun installScrollListener() {
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The layout stored by attachRefreshLayout waits for the first idle after
                        // the scroll to the top. It is then cleared, so later idles don't call
                        // autoRefresh again.
                        refreshLayout?.let {
                            val duration = 200
                            val startOffsetMill = 100
                            it.autoRefresh(duration, startOffsetMill, 0f, false)
                        }

                        refreshLayout = null

                        // Failures are printed and swallowed so they can't break scroll-state
                        // handling. The same applies in the two branches below.
                        if (scrollOption) {
                            try {
                                if(context != null){
                                    Glide.with(context).resumeRequests()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Dragging and settling both call pauseRequests(). A fling therefore calls it
                    // twice before the single resumeRequests() at idle.
                    RecyclerView.SCROLL_STATE_DRAGGING -> if (scrollOption) {
                            
                            try {
                                if(context != null){
                                    Glide.with(context).pauseRequests()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    RecyclerView.SCROLL_STATE_SETTLING -> if (scrollOption) {
                        
                        try {
                            if(context != null){
                                Glide.with(context).pauseRequests()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun setScrollListener(scrollListener: ScrollListener?) {}

    /**
     * This only takes effect at the next scroll-state change. A scroll already in progress still
     * gets its matching idle call under the new value.
     */
    fun setScrollOption(scrollOption: Boolean) {
        this.scrollOption = scrollOption
    }

    val isScrollOption: Boolean
        get() = scrollOption

    /**
     * If the list is already at the top, autoRefresh runs at once. Otherwise the list
     * smooth-scrolls to position 0 and autoRefresh runs on reaching idle. A null argument still
     * scrolls to the top and clears any stored layout.
     */
    fun attachRefreshLayout(refreshLayout: RefreshLayout?) {
        if (refreshLayout != null && !canScrollVertically(-1)) {
            val duration = 200
            val startOffsetMill = 100
            refreshLayout.autoRefresh(duration, startOffsetMill, 0f, false)
        } else {
            this.refreshLayout = refreshLayout
           
            smoothScrollToPosition(0)
        }
    }
}
