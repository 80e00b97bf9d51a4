package com.daltatra.ppcd.main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.LoadingRecyclerView
import com.daltatra.library.views.RefreshLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.lzy.okgo.model.HttpParams
import events.TabClickEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A page of the home tab: a paged list (multitype, on a staggered grid of spanCount columns) under
 * pull-to-refresh. Page 1 shows the loading view, then the items, the empty view or the failed view
 * whose retry loads again; reaching the end loads the next page until one comes back empty. A
 * re-click of the home tab scrolls the page showing to the top and refreshes it.
 */
abstract class HomeFeedFragment : NormalFragment() {
    protected val items = mutableListOf<Any>()
    protected val adapter = MultiTypeAdapter(items)
    protected lateinit var recyclerView: LoadingRecyclerView
    private lateinit var refreshLayout: RefreshLayout
    private var page = 1
    private var loading = false
    private var noMore = false
    private var generation = 0

    /** The list's endpoint. */
    abstract fun getUrl(): String

    /** Parameters besides page and size. */
    open fun createParams(): HttpParams = HttpParams()

    /** Adds page's items (the response's data) to items; returns how many it added. */
    abstract fun addPage(data: JSONObject, page: Int): Int

    open fun spanCount() = 3

    open fun pageSize() = 20

    override fun getLayoutRes() = R.layout.layout_home_feed

    override fun onViewCreated2(view: View) {
        super.onViewCreated2(view)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = StaggeredGridLayoutManager(spanCount(), RecyclerView.VERTICAL)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun initData() {
        showLoading()
        refresh()
    }

    fun refresh() {
        generation++
        page = 1
        noMore = false
        request()
    }

    private fun loadMore() {
        if (loading || noMore || items.isEmpty()) return
        request()
    }

    private fun request() {
        loading = true
        val requested = page
        val gen = generation
        val params = createParams().apply {
            put("page", requested)
            put("size", pageSize())
        }
        HttpRequester.get(getUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (gen != generation) return
                loading = false
                if (!isFragmentActive()) return
                refreshLayout.finishRefresh()
                if (requested == 1) items.clear()
                val added = if (json == null) 0 else addPage(json, requested)
                if (added == 0) noMore = true else page = requested + 1
                adapter.notifyDataSetChanged()
                if (items.isEmpty()) showEmpty() else dismissStatus()
            }

            override fun onError(code: String?, msg: String?) {
                if (gen != generation) return
                loading = false
                if (!isFragmentActive()) return
                refreshLayout.finishRefresh()
                // Only a failed first page replaces the list; a failed later page keeps it.
                if (requested == 1) {
                    items.clear()
                    adapter.notifyDataSetChanged()
                    showFailed {
                        showLoading()
                        refresh()
                    }
                }
            }
        }, params, javaClass.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        if (event.id == R.id.button_home && isResumed && isFragmentActive() && items.isNotEmpty()) {
            recyclerView.attachRefreshLayout(refreshLayout)
        }
    }
}
