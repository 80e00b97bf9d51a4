package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet

/**
 * com.base.library.view.LoadingRecyclerView under the name the video side uses.
 */
open class LoadingRecyclerView : com.base.library.view.LoadingRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun scrollToTop() = scrollToPosition(0)

    /** Back to the first item, then a pull-down refresh of refreshLayout. */
    fun scrollToTopAndRefresh(refreshLayout: RefreshLayout?) {
        scrollToTop()
        refreshLayout?.autoRefresh()
    }
}
