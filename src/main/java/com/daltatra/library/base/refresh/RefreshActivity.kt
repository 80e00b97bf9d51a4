/*
 * Sets up an activity around a SmartRefreshLayout taken from layout_base_refresh and inflates the
 * subclass's content layout into it. Pull-to-refresh and load-more gestures are passed on to the
 * RefreshHandler methods onRefresh and onLoadMore. onCreate must run in a fixed order: bind the
 * views, configure the refresh layout, inflate the content, then call initData. The page counter
 * is only stored here; subclasses read and move it through getPage and setPage.
 */
package com.daltatra.library.base.refresh

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.daltatra.library.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.databinding.LayoutBaseRefreshBinding
import com.daltatra.library.databinding.LayoutStatusEmptyBinding
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class RefreshActivity : NormalActivity(), RefreshHandler {
    private var contentView: View? = null


    /**
     * Starts at 1 and is changed only through setPage; nothing in this class advances it.
     */
    private var page = 1
    private val pageSize = 30
    private lateinit var bindingNext: LayoutStatusEmptyBinding

    /**
     * Starts a refresh with the library's autoRefresh: 100 ms delay, 50 ms animation, drag rate 0,
     * and animationOnly false, so the refresh listener fires too.
     */
    open fun setHeaderStyle() {
        getBinding().refreshLayout.autoRefresh(100, 50, 0f, false)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_base_refresh
    }

    protected fun getBinding(): LayoutBaseRefreshBinding {
        return binding
    }

    protected fun getContentView(): View? {
        return contentView
    }

    protected fun getPageSize(): Int {
        return pageSize
    }

    protected fun getPage(): Int {
        return page
    }

    protected fun setPage(page: Int) {
        this.page = page
    }


    abstract fun getContentLayoutId(): Int

    abstract fun initData()
    private lateinit var binding: LayoutBaseRefreshBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bindings must exist before initRefreshLayout and getBinding are used; dynamicView!!
        // throws if the super call left it null.
        binding = LayoutBaseRefreshBinding.bind(dynamicView!!)
        bindingNext = LayoutStatusEmptyBinding.bind(findViewById(R.id.emptyState))

        initRefreshLayout()

        val layoutRes = getContentLayoutId()
        // A non-positive id skips inflation, and contentView then stays null.
        if (layoutRes > 0) {
            val inflater = LayoutInflater.from(this)
            inflater.inflate(layoutRes, getBinding().refreshLayout)
            // Because inflate attached the content to refreshLayout, it is read back as that
            // layout's first child.
            contentView = getBinding().refreshLayout.getChildAt(0)
        }

        // Runs last, so subclasses already have the bindings, the listeners and contentView.
        initData()
    }

    open fun isRetryEnabled(): Boolean {
        return true
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        getBinding().refreshLayout.setEnableRefresh(enabled)
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        getBinding().refreshLayout.setEnableLoadMore(enabled)
    }

    override fun resetNoMoreData() {
        getBinding().refreshLayout.resetNoMoreData()
    }

    override fun stopRefreshing() {
        getBinding().refreshLayout.finishRefresh()
        // Turns both gestures back on after every finished refresh, undoing any earlier
        // setRefreshEnabled(false) or setLoadMoreEnabled(false).
        enableRefreshAndLoadMore()
    }

    open fun enableRefreshAndLoadMore() {
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setEnableLoadMore(true)
    }

    override fun showEmpty() {
        super.showEmpty()
        // Set again on every showEmpty call, replacing the previous listener.
        bindingNext.containerLayout.setOnClickListener { onEmptyRetryClick(this@RefreshActivity, it) }
    }

    /**
     * When isRetryEnabled returns false, the click does nothing; otherwise it shows loading and
     * calls onRefresh directly, without the pull animation.
     */
    private fun onEmptyRetryClick(activity: RefreshActivity, it: View) {
        if (activity.isRetryEnabled()) {
            showLoading()
            onRefresh()
        }
    }

    override fun stopRefresh() {
        // Ends load-more and marks the list as having no more data; resetNoMoreData clears that
        // mark.
        getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun stopLoadMore() {
        getBinding().refreshLayout.finishLoadMore()
    }

    open fun initRefreshLayout() {
        // 刷新控件的默认开关配置，以及刷新、加载更多的监听
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setEnableLoadMore(true)
        // Load-more fires on its own near the end, even when the items do not fill the screen; the
        // footer hides once no more data is marked.
        getBinding().refreshLayout.setEnableAutoLoadMore(true)
        getBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        getBinding().refreshLayout.setEnableOverScrollDrag(false)
        getBinding().refreshLayout.setEnableOverScrollBounce(false)
        getBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        // Both listeners ignore the RefreshLayout argument and forward to the handler methods.
        getBinding().refreshLayout.setOnRefreshListener { onRefreshEvent2(it) }
        getBinding().refreshLayout.setOnLoadMoreListener { onLoadMoreEvent(it) }
    }

    private fun onRefreshEvent2(it: RefreshLayout) {
        onRefresh()
    }

    private fun onLoadMoreEvent(it: RefreshLayout) {
        onLoadMore()
    }
}
