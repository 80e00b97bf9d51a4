package app.loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** BRVAH 3's load-more view, whose "load complete" view QuickLoadMoreView gives as getLoadCompleteView. */
abstract class LoadMoreView : BaseLoadMoreView() {
    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    override fun getLoadComplete(holder: BaseViewHolder): View = getLoadCompleteView(holder)
}
