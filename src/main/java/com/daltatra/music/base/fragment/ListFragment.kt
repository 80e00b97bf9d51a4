/*
 * Base fragment for a list page built around a LoadingRecyclerView. createItemView inflates either
 * a refresh layout that wraps the list or a plain list, and keeps a reference to each view it
 * finds. initView then wires the refresh listeners and configures the RecyclerView from the
 * overridable factory hooks. Pull-to-refresh calls loadData(false), load-more calls onRefresh, the
 * lazy first load calls loadData(true), and scrolling is reported through onScrollChanged with
 * running totals.
 */
package com.daltatra.music.base.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.view.LoadingRecyclerView
import com.base.library.view.RefreshLayout
import com.daltatra.music.R

@Suppress("unused")
abstract class ListFragment<V : BaseViewModel, A : RecyclerView.Adapter<*>> : BaseFragment<V, ViewBinding>() {

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open fun getBackgroundDrawable(): Drawable? = null

    abstract fun getAdapter(): RecyclerView.Adapter<*>

    open fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    fun setLoadingRecyclerView(value: LoadingRecyclerView) {
        this.listView = value
    }

    open fun getRecycledViewPool(): RecyclerView.RecycledViewPool? = null

    private var listView: LoadingRecyclerView? = null
    private var refreshView: RefreshLayout? = null

    /**
     * Throws NullPointerException until createItemView has stored the list view.
     */
    val loadingRecyclerView: LoadingRecyclerView get() {
        return listView?:throw NullPointerException("检查是否重写needRefreshLayout方法并返回ture")
    }

    /**
     * Throws when hasRefreshLayout returned false, since only the refresh branch of createItemView
     * sets refreshView.
     */
    val refreshLayout: RefreshLayout get() {
        return refreshView?:throw NullPointerException("检查是否重写needRefreshLayout方法并返回ture")
    }

    /**
     * Removes the same listener instance that setupRecyclerView added, which requires that the
     * list view was set.
     */
    override fun onDestroyView() {
        loadingRecyclerView.removeOnScrollListener(onScrollListener)
        super.onDestroyView()
    }

    open fun initRefreshLayout() {
        // Read from the nullable field, so this does nothing when no refresh layout was inflated.
        val refreshLayout: RefreshLayout? = refreshView
        refreshLayout?.apply {
            setOnRefreshListener { loadData(false) }
            setOnLoadMoreListener { onRefresh() }
            setRefreshEnabled(true)
            setLoadMoreEnabled(true)
        }
    }

    /**
     * The item decoration and the recycled pool are applied only when their hooks return non-null,
     * and the shared scroll listener is added last.
     */
    open fun setupRecyclerView() {

        val recyclerView = loadingRecyclerView
        recyclerView.layoutManager = createLayoutManager()
        recyclerView.adapter = getAdapter()
        val itemDecoration = getItemDecoration()
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration)
        }
        val recycledViewPool = getRecycledViewPool()
        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool)
        }
        recyclerView.addOnScrollListener(onScrollListener)
    }

    private val onScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            private var totalDy = 0
            private var totalDx = 0
            // Totals run from the creation of the listener. For example, with totalDy 100, a
            // scroll of dy 20 calls onScrollChanged with dy 120 and totalDy 100.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val x = totalDx
                val y = totalDy
                totalDy += dy
                totalDx += dx
                this@ListFragment.onScrollChanged(recyclerView, totalDx, x, totalDy, y)
            }
        }

    /**
     * Does not call the parent initView. Both steps read the views stored by createItemView.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshLayout()
        setupRecyclerView()
    }

    override fun createItemView(group: ViewGroup?): View? {
        val view: View
        // The background drawable goes on the refresh layout when one is used, and on the list
        // itself otherwise.
        if (hasRefreshLayout()) {
            view = layoutInflater.inflate(R.layout.layout_refresh, group, false)
            refreshView = view.findViewById(R.id.refresh_layout)
            refreshLayout.background = getBackgroundDrawable()

            val loadingRecyclerView = view.findViewById<View>(R.id.loading_recyclerview)
            setLoadingRecyclerView(loadingRecyclerView as LoadingRecyclerView)
        } else {
            view = layoutInflater.inflate(R.layout.layout_list, group, false)
            val loadingRecyclerView = view.findViewById<View>(R.id.loading_recyclerview)
            setLoadingRecyclerView(loadingRecyclerView as LoadingRecyclerView)
            loadingRecyclerView.background = getBackgroundDrawable()
        }
        return view
    }

    open fun hasRefreshLayout(): Boolean {
        return true
    }


    open fun onRefresh() {

    }


    /**
     * isInit is true for the lazy first load and false when pull-to-refresh triggers it.
     */
    open fun loadData(isInit: Boolean) {}

    /** The first load, when the page is first shown. */
    override fun onLazyLoad() {
        loadData(true)
    }

    open fun onReload() {}


    /**
     * 通知列表是否滚动
     *
     * @param recyclerView view
     * @param dx           横向滑过总长度
     * @param totalDx      本次滑动前横向滑过总长度
     * @param dy           纵向滑过总长度
     * @param totalDy      本次滑动前纵向滑过总长度
     */
    open fun onScrollChanged(
        recyclerView: RecyclerView,
        dx: Int, totalDx: Int, dy: Int, totalDy: Int
    ) {
    }


    /**
     * Both setters need a refresh layout, and each also records its flag in a private field.
     */
    fun setRefreshEnabled(enabled: Boolean) {
        refreshLayout.setEnableRefresh(enabled)
        refreshEnabled = enabled
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        refreshLayout.setEnableLoadMore(enabled)
        loadMoreEnabled = enabled
    }

    private var refreshEnabled = true
    private var loadMoreEnabled = true
}
