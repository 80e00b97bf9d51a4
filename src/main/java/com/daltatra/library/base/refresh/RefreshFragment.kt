/*
 * Places a subclass's content layout inside a pull-to-refresh container and drives that
 * container's refresh and load-more states. onViewCreated stores refreshLayout and configures it
 * through initSmartRefresh, while onViewCreated2 inflates the content into the SmartRefreshLayout
 * and binds the empty-state view. The finish, enable and disable helpers reach the container only
 * through safe calls, so they do nothing while refreshLayout is null. On onLazyLoad and onResume,
 * any pending refresh or load is closed first; then, if the last refresh is older than the
 * interval, the list is scrolled to the top and a refresh starts after a short delay.
 */
package com.daltatra.library.base.refresh

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.daltatra.library.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.databinding.LayoutStatusEmptyBinding
import com.daltatra.library.views.LoadingRecyclerView
import com.daltatra.library.views.RefreshLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

abstract class RefreshFragment : NormalFragment(), RefreshHandler {

    /**
     * Null until onViewCreated looks up R.id.refreshLayout; the helper methods use safe calls on
     * it, so calls made before then are ignored.
     */
    var refreshLayout: RefreshLayout? = null
        private set
    private lateinit var emptyBinding: LayoutStatusEmptyBinding
    protected var contentView: View? = null
        private set

    // 自动下拉刷新间隔，默认 2小时
    private val autoRefreshIntervalMillis = 1000 * 7200

    protected var startPage = 1

    protected val pageSize = 30

    open fun resetLoading() {
        refreshLayout?.resetNoMoreData()
        enableLoading()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_base_refresh
    }

    override fun onViewCreated2(view: View) {
        // 将子View添加到 smartRefreshLayout
        val id = getContentLayoutId()
        // A non-positive id means no content layout is inflated, and contentView stays null.
        if (id > 0) {
            val smartRefreshLayout: SmartRefreshLayout = view.findViewById(R.id.refreshLayout)
            // Inflating with the refresh layout as root attaches the content as its child, which
            // is why child 0 is read back as contentView.
            LayoutInflater.from(context).inflate(id, smartRefreshLayout)
            contentView = smartRefreshLayout.getChildAt(0)
        }
        // The empty-state block is bound from inside statusView so that showEmpty can attach its
        // retry click to it.
        emptyBinding = LayoutStatusEmptyBinding.bind(statusView.findViewById(R.id.emptyState))
    }

    abstract fun getContentLayoutId(): Int

    /** A pull-down refresh. */
    open fun refreshData() {}

    /** A load at the end of the list. */
    open fun loadMoreData() {}

    override fun showEmpty() {
        super.showEmpty()
        // The listener is set again on every showEmpty call, replacing the previous one; a tap
        // only retries while shouldRetry returns true.
        emptyBinding.containerLayout.setOnClickListener {
            if (shouldRetry()) {
                showLoading()
                loadMoreData()
            }
        }
    }

    /**
     * 子类重写此方法，返回是否重试
     */
    open fun shouldRetry(): Boolean = true

    /**
     *  停止刷新状态(下拉)
     *  不更新刷新时间
     */
    override fun stopRefresh() {
        // Besides finishing both animations, this turns off both gestures; enableLoading, or
        // stopRefreshing which calls it, turns them back on.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
    }

    open fun enableLoading() {
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setEnableRefresh(true)
    }

    open fun disableLoading() {
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setEnableRefresh(false)
    }


    /**
     * 停止加载(上拉)
     * 不更新刷新时间
     */
    override fun stopLoadMore() {
        refreshLayout?.finishLoadMore(false)
    }

    /**
     * 强制停止刷新状态，同时更新刷新时间
     */
    open fun finishRefreshNow() {
        // This timestamp is what onLazyLoad and onResume compare against
        // autoRefreshIntervalMillis.
        refreshLayout?.lastRefreshTime = System.currentTimeMillis()
        refreshLayout?.finishRefresh()
    }

    /**
     * 强制停止加载状态，同时更新加载时间
     */
    open fun finishLoadMoreNow() {
        refreshLayout?.lastRefreshTime = System.currentTimeMillis()
        refreshLayout?.finishLoadMore()
    }

    open fun finishRefreshIfRefreshing() {
        // Unless a pull-down refresh is in progress, nothing happens and lastRefreshTime is left
        // unchanged.
        if (refreshLayout?.state != RefreshState.Refreshing) return
        refreshLayout?.lastRefreshTime = System.currentTimeMillis()
        refreshLayout?.finishRefresh()
    }

    // 结束进行中的刷新或加载
    private fun finishRefreshOrLoading() {
        // At most one of the two is finished; in any other state nothing happens.
        if (refreshLayout?.state == RefreshState.Refreshing) {
            refreshLayout?.finishRefresh(true)
        } else if (refreshLayout?.state == RefreshState.Loading) {
            refreshLayout?.finishLoadMore(true)
        }
    }

    /**
     * Turns on both gestures and automatic load-more, including when the content does not fill the
     * screen, and turns off over-scroll drag and bounce.
     */
    open fun initSmartRefresh() {
        refreshLayout?.setEnableLoadMore(true)
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setEnableAutoLoadMore(true)
        refreshLayout?.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout?.setEnableOverScrollDrag(false)
        refreshLayout?.setEnableOverScrollBounce(false)
        refreshLayout?.setEnableFooterFollowWhenNoMoreData(false)
        refreshLayout?.setOnRefreshListener { loadMoreData() }
        refreshLayout?.setOnLoadMoreListener { refreshData() }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        if (isFragmentActive()) {
            finishRefreshOrLoading()
            // A lastRefreshTime of 0 counts as never refreshed, so no automatic refresh happens
            // until a finish method stamps a time.
            if (refreshLayout?.lastRefreshTime != 0L) {
                // Example: a last refresh at 10:00 checked at 12:01 gives 7,260,000 ms, which is
                // above 7,200,000, so the refresh runs; checked at 11:59 it does not.
                if (System.currentTimeMillis() - refreshLayout?.lastRefreshTime!! > autoRefreshIntervalMillis) {
                    scrollTopAndAutoRefresh()
                }
            }
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout?.setEnableRefresh(enabled)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout?.setEnableLoadMore(enabled)
    }

    override fun resetNoMoreData() {
        refreshLayout?.resetNoMoreData()
    }

    override fun stopRefreshing() {
        refreshLayout?.finishRefresh()
        enableLoading()
    }

    open fun autoRefresh() {
        val duration = 100
        refreshLayout?.autoRefresh(duration, 50, 0F, false)
    }

    // 回到顶部，稍后再自动刷新
    private fun scrollTopAndAutoRefresh() {
        // Scrolls the refresh layout back to the top. If its first child is a LinearLayout whose
        // own first child is a LoadingRecyclerView, that list is scrolled to the top as well.
        refreshLayout?.scrollTo(0, 0)
        val childView = refreshLayout?.getChildAt(0)
        if (childView is LinearLayout) {
            if (childView.childCount > 0 && childView.getChildAt(0) is LoadingRecyclerView) {
                (childView.getChildAt(0) as LoadingRecyclerView).scrollToTop()
            }
        }
        // The refresh starts 500 ms after the scroll, not at once; Handler() posts to the Looper
        // of the thread that calls this.
        Handler().postDelayed({ autoRefresh() }, 500L)
    }

    override fun onResume() {
        super.onResume()
        finishRefreshOrLoading()
        if (refreshLayout?.lastRefreshTime != 0L) {
            // Unlike onLazyLoad, this path also needs both isFragmentActive and isPaused to be
            // true before it refreshes.
            if (System.currentTimeMillis() - refreshLayout?.lastRefreshTime!! > autoRefreshIntervalMillis
                && isFragmentActive() && isPaused()
            ) {
                scrollTopAndAutoRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before initSmartRefresh, which does nothing while refreshLayout is null.
        refreshLayout = view.findViewById(R.id.refreshLayout)
        initSmartRefresh()
    }
}
