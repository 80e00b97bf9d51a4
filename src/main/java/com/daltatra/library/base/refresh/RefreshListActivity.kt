/*
 * Shows a paged list that is fetched over HTTP inside the refresh container. initData binds the
 * views, builds the adapter over dataList and calls updateRefreshState, which requests the first
 * page when auto-load is enabled. requestData adds page and size parameters and sends a GET. On
 * success, a page-1 response clears dataList, the parsed items are appended and the page counter
 * moves on, and updateListCount then picks the empty view, stopLoadMore or stopRefresh. A
 * pull-down resets the page to 1, load-more asks for the next page, and onResume requests again
 * while the empty view is showing.
 */
package com.daltatra.library.base.refresh

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.HttpCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.R
import com.daltatra.library.databinding.LayoutBaseRecyclerviewBinding
import com.daltatra.library.databinding.LayoutBaseRefreshBinding
import com.daltatra.library.databinding.LayoutStatusEmptyBinding
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.LoadingRecyclerView
import org.json.JSONArray
import org.json.JSONObject

abstract class RefreshListActivity<T> : RefreshActivity() {
    private lateinit var recyclerBinding: LayoutBaseRecyclerviewBinding
    private lateinit var refreshBinding: LayoutBaseRefreshBinding
    private lateinit var emptyBinding2: LayoutStatusEmptyBinding
    /**
     * Null until initRecyclerView runs; until then the notify helpers do nothing.
     */
    private var adapter: BaseQuickAdapter<T, BaseViewHolder>? = null
    /**
     * Shared by the adapter, the click handler and requestData; the shown code clears it only when
     * a page-1 response arrives.
     */
    val dataList = mutableListOf<T>()

    /**
     * Set when a response leaves the list empty and cleared once a page with items arrives;
     * onResume uses it to request again.
     */
    private var emptyShown = false

    open fun onItemClick(position: Int, item: T) {
    }

    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun notifyItemChangedAt(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    open fun initRecyclerView() {
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = createLayoutManager()
        onRecyclerViewCreated(recyclerView)
        adapter = object : BaseQuickAdapter<T, BaseViewHolder>(getItemLayoutId(), dataList) {
            override fun convert(holder: BaseViewHolder, item: T) {
                // Subtracting headerLayoutCount gives the index into dataList: with one header,
                // layout position 1 is item 0.
                convertItem(holder, item, holder.layoutPosition - headerLayoutCount)
            }
        }
        adapter?.setOnItemClickListener { adapter, view, position -> onItemClick(position, dataList.get(position)) }
        recyclerView.adapter = adapter
    }

    /**
     * When auto-load is on, both gestures are enabled and the first request is sent; otherwise
     * both gestures stay off and nothing is fetched.
     */
    open fun updateRefreshState(requestDataIfEnable: Boolean) {
        if (isAutoLoadEnabled()) {
            setLoadMoreEnabled(true)
            setRefreshEnabled(true)
            requestData()
        } else {
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
        }
    }

    abstract fun getRequestUrl(): String

    abstract fun getItemLayoutId(): Int

    /**
     * The default passes the array to parsingData, whose base version returns no items, so a
     * subclass must override one of the two or every response adds nothing.
     */
    open fun parseList(data: JSONArray): MutableList<T> = parsingData(data).toMutableList()

    /** The same parse under the name the message lists override. */
    open fun parsingData(jsonArray: JSONArray): List<T> = emptyList()

    abstract fun convertItem(holder: BaseViewHolder, item: T, itemPosition: Int)

    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    open fun onRecyclerViewCreated(recyclerView: RecyclerView) {
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_base_recyclerview
    }

    override fun initData() {
        // The !! throws if getContentView returns null, so the content layout must already be
        // inflated at this point.
        recyclerBinding = LayoutBaseRecyclerviewBinding.bind(getContentView()!!)
        refreshBinding = getBinding()
        emptyBinding2 = LayoutStatusEmptyBinding.bind(findViewById(R.id.emptyState))
        initRecyclerView()
        // The adapter is built before the first request goes out, so a response always has an
        // adapter to notify.
        updateRefreshState(isAutoLoadEnabled())
        val headerView = getHeaderView()
        if (headerView != null) {
            // The header goes either into the refresh layout's headerLayout, outside the list, or
            // into the adapter as a header, which shifts item positions by headerLayoutCount.
            if (isHeaderInRefreshLayout()) {
                refreshBinding.headerLayout.addView(headerView)
            } else {
                val adapter = recyclerBinding.recyclerView.adapter as BaseQuickAdapter<*, *>
                adapter.addHeaderView(headerView)
            }
        }
        // 取消内置动画
        recyclerBinding.recyclerView.itemAnimator = null
    }

    open fun isAutoLoadEnabled(): Boolean {
        return true
    }

    open fun isHeaderInRefreshLayout(): Boolean {
        return true
    }

    override fun onLoadMore() {
        super.onLoadMore()
        requestData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Page 1 makes the next response clear dataList and reset the no-more-data state before it
        // appends.
        setPage(1)
        requestData()
    }

    open fun getHeaderView(): View? {
        return null
    }

    override fun onResume() {
        super.onResume()
        if (emptyShown) {
            requestData()
        }
    }

    protected fun requestData() {
        val url = getRequestUrl()
        // An empty URL skips the request and leaves every loading state as it is.
        if (url.isEmpty()) return
        if (dataList.isEmpty()) {
            // The full loading state appears only while the list is empty; later pages keep the
            // current items on screen.
            showLoading()
        }
        // A null from createRequestParams falls back to empty params. page is always written over,
        // while a size that the subclass set is kept.
        val params = createRequestParams() ?: HttpParams()
        params.put("page", getPage())
        if (!params.urlParamsMap.keys.contains("size")) {
            params.put("size", getPageSize2())
        }
        val callback = object : HttpCallback<JSONObject>() {
            override fun onFailure(errorCode: String?, msg: String?) {
                if (dataList.isEmpty()) {
                    // With nothing to show, the failure screen offers a retry that calls
                    // requestData again; with items already on screen, only the refresh state is
                    // stopped.
                    showFailed { requestData() }
                } else {
                    stopRefresh()
                }
            }

            override fun onSuccess(data: JSONObject?) {
                handleResponse(data)
            }

            fun handleResponse(data: JSONObject?) {
                if (getPage() == 1) {
                    dataList.clear()
                    dismissStatus()
                    resetNoMoreData()
                }

                val array = data?.optJSONArray("list")
                // A missing or empty list does not move the page on, so the next load-more asks
                // for the same page again.
                if (array == null || array.length() == 0) {
                    updateListCount(0)
                } else {
                    val list = parseList(array)
                    dataList.addAll(list)
                    updateListCount(list.size)
                    // Example: page 2 returning 30 items appends them and sets the page to 3.
                    setPage(getPage() + 1)
                    emptyShown = false
                }
            }
        }
        HttpRequester.get(url, callback, params, javaClass.name)
    }

    open fun createRequestParams(): HttpParams? {
        return HttpParams()
    }

    /**
     * size is the count from the latest page only, while dataList holds all pages; the empty view
     * depends on dataList.
     */
    private fun updateListCount(size: Int) {
        if (dataList.isEmpty()) {
            emptyShown = true
            emptyBinding2.littleTip.visibility = View.GONE
            showEmpty()
        } else {
            // Example with a page size of 30: a full page of 30 calls stopLoadMore, while a short
            // page of 12, or an empty one after earlier pages, calls stopRefresh.
            if (size >= getPageSize2()) {
                stopLoadMore()
            } else {
                stopRefresh()
            }
            // With zero new items the adapter is not notified.
            if (size > 0) {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Used both for the size parameter and for deciding whether a page was full; the default
     * returns getPageSize.
     */
    open fun getPageSize2(): Int {
        return getPageSize()
    }

    /**
     * Only valid after initData binds recyclerBinding; calling it earlier throws because the
     * property is lateinit.
     */
    fun getRecyclerView(): LoadingRecyclerView {
        return recyclerBinding.recyclerView
    }
}
