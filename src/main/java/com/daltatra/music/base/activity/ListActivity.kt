/*
 * Base list screen that inflates either a refresh layout wrapping a LoadingRecyclerView or a bare
 * list, then fills in the list's layout manager, adapter, decoration, shared view pool and scroll
 * listener from overridable hooks. The views stored by getContentView have to exist before
 * restoreState runs, or setupRecyclerView throws. Pull-to-refresh calls loadData(false) and
 * pull-up calls onLoadMore; both are left empty here for subclasses.
 */
package com.daltatra.music.base.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.view.LoadingRecyclerView
import com.base.library.view.RefreshLayout
import com.daltatra.music.R

abstract class ListActivity<V : BaseViewModel, A : RecyclerView.Adapter<*>> : BaseActivity<V, ViewBinding>() {
    private var refreshLayout: RefreshLayout? = null
    private var loadingRecyclerView: LoadingRecyclerView? = null
    /**
     * Running totals of every dx and dy seen by scrollListener, starting at 0.
     */
    private var scrollX = 0
    private var scrollY = 0
    private var refreshEnabled = true
    private var loadMoreEnabled = true

    /**
     * This does not call super; it only wires the refresh layout and then the list.
     */
    override fun restoreState(bundle: Bundle?) {
        setupRefreshLayout()
        setupRecyclerView()
    }

    abstract fun createAdapter(): A?

    open val refreshBackground: Drawable?
        get() = null
    open val itemDecoration: RecyclerView.ItemDecoration?
        get() = null
    open fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    fun getLoadingRecyclerView(): LoadingRecyclerView {
        // Throws NullPointerException if called before a LoadingRecyclerView has been stored
        // through getContentView or setLoadingRecyclerView.
        return loadingRecyclerView
            ?: throw NullPointerException("检查是否重写needRefreshLayout方法并返回ture")
    }

    open val recycledViewPool: RecyclerView.RecycledViewPool?
        get() = null

    fun getRefreshLayout(): RefreshLayout {
        // Throws when useRefreshLayout returns false, because only the refresh branch of
        // getContentView stores this layout; the two enable setters below depend on it as well.
        return refreshLayout ?: throw NullPointerException("检查是否重写needRefreshLayout方法并返回ture")
    }


    open fun setupRecyclerView() {
        with(getLoadingRecyclerView()) {
            layoutManager = this@ListActivity.getLayoutManager()
            adapter = createAdapter()
            itemDecoration?.let { addItemDecoration(it) }
            // The this@ListActivity qualifier is needed because, inside with, the bare name would
            // resolve to the recycler view's own recycledViewPool; the same applies to
            // getLayoutManager above.
            this@ListActivity.recycledViewPool?.let { setRecycledViewPool(it) }
            addOnScrollListener(scrollListener)
        }
    }

    open fun setupRefreshLayout() {
        // Does nothing when the bare list layout was inflated, because refreshLayout stays null.
        refreshLayout?.let { layout ->
            layout.setOnRefreshListener {
                loadData(false)
            }
            layout.setOnLoadMoreListener { onLoadMore() }
            setRefreshEnabled(true)
            setLoadMoreEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getLoadingRecyclerView().removeOnScrollListener(scrollListener)
    }

    open fun loadData(refresh: Boolean) {
    }

    open fun useRefreshLayout(): Boolean {
        return true
    }

    override fun getContentView(): View? {
        return if (useRefreshLayout()) {
            val view: View = layoutInflater.inflate(R.layout.layout_refresh, null, false)
            refreshLayout = view.findViewById<RefreshLayout>(R.id.refresh_layout)
            getRefreshLayout().setBackground(refreshBackground)
            // The !! makes a layout that lacks the loading_recyclerview id fail right here rather
            // than later.
            setLoadingRecyclerView(view.findViewById<LoadingRecyclerView>(R.id.loading_recyclerview)!!)
            view
        } else {
            val view: View = layoutInflater.inflate(R.layout.layout_list, null, false)
            setLoadingRecyclerView(view.findViewById<LoadingRecyclerView>(R.id.loading_recyclerview)!!)
            // Without a refresh layout, the background goes on the list itself.
            getLoadingRecyclerView().setBackground(refreshBackground)
            view
        }
    }

    open fun onLoadMore() {
    }

    open fun onScrollChanged(
        recyclerView: RecyclerView,
        newScrollX: Int,
        oldScrollX: Int,
        newScrollY: Int,
        oldScrollY: Int
    ) {
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        getRefreshLayout().setEnableLoadMore(enabled)
        loadMoreEnabled = enabled
    }

    fun setRefreshEnabled(enabled: Boolean) {
        getRefreshLayout().setEnableRefresh(enabled)
        refreshEnabled = enabled
    }

    fun setLoadingRecyclerView(loadingRecyclerView: LoadingRecyclerView) {
        this.loadingRecyclerView = loadingRecyclerView
    }

    // Accumulates the scroll offsets and reports them together with the previous ones
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Example: with scrollY at 100 and dy of 30, onScrollChanged receives newScrollY 130 and
        // oldScrollY 100.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val oldX = scrollX
            val oldY = scrollY
            scrollY += dy
            scrollX += dx
            onScrollChanged(recyclerView, scrollX, oldX, scrollY, oldY)
        }
    }
}
