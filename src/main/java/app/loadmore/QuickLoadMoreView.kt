/*
 * Supplies the footer shown while a list loads more items. getRootView inflates one layout, and
 * each of the four state getters fetches a child of that layout by id through the holder, so every
 * state lives in the same inflated footer.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import app.util.inflate
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

// 上拉加载更多样式
class QuickLoadMoreView : LoadMoreView() {
    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        return parent.inflate(R.layout.brvah_quick_view_load_more)
    }
}
