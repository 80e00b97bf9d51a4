/*
 * Paged list fragment that feeds view-model results into the list. initData starts observing
 * stateLiveData2, whose pairs carry whether the load is initial and a Result. A success passes a
 * mutable copy of the items to applyData, a failure goes to onLoadError, and any other state is
 * treated as Loading. loadData and onRefresh drive the view model, and the refresh layout is set
 * up for automatic load-more.
 */
package com.daltatra.music.base.fragment

import android.view.View
import com.base.library.net.Result
import com.daltatra.music.base.viewmodel.RefreshViewModel

abstract class PageListFragment<T, V : RefreshViewModel<out T>, Adapter : androidx.recyclerview.widget.RecyclerView.Adapter<*>> :
    ListFragment<V, Adapter>() {

    abstract fun applyData(isInit: Boolean, dataList: MutableList<T>?)
    abstract val dataList: List<T>

    open fun observeData() {
        viewModel.stateLiveData2.observe(this) {
            val isInit = it.first
            val state = it.second
            when {
                state.isSuccess -> {
                    // The list is copied so applyData may change it, and a null value reaches
                    // applyData as null.
                    val dataList = state.value as List<T>?
                    showPageLoading()
                    applyData(isInit, dataList?.toMutableList())
                }

                state.isFailure -> {
                    val error = (state.value as Result.Failure).exception
                    onLoadError(isInit, error)
                }

                else -> {
                    val enableCancel = (state.value as Result.Loading).enableCancel
                    onLoadingStarted(enableCancel)
                }
            }
        }
    }

    /**
     * With no items yet and a cancellable load, the empty page is shown. Otherwise the page
     * loading view is hidden.
     */
    open fun onLoadingStarted(enableCancel: Boolean) {
        if (dataList.isEmpty() && enableCancel) {
            showPageEmpty(null)
        } else {
            pageLoadingView.hide()
        }
    }

    override fun loadData(isInit: Boolean) {
        viewModel.refresh(isInit)
    }

    override fun initData() {
        super.initData()
        observeData()
    }


    /**
     * With no items, the failure page is shown and retry starts an initial refresh. Otherwise only
     * the running refresh or load-more is finished.
     */
    open fun onLoadError(isInit: Boolean, error: Throwable) {
        if (dataList.isEmpty()) {
            showPageFailed { viewModel.refresh(true) }
        } else if (isInit) {
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
    }


    override fun initRefreshLayout() {
        super.initRefreshLayout()
        refreshLayout.apply {
            setEnableAutoLoadMore(true)
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableOverScrollDrag(false)
            setEnableScrollContentWhenLoaded(true)
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }


    /**
     * Once items exist, a failure only ends the refresh as unsuccessful instead of replacing the
     * list with the failure page.
     */
    override fun showPageFailed(listener: View.OnClickListener?) {
        if (dataList.isEmpty()) {
            super.showPageFailed(listener)
        } else {
            refreshLayout.finishRefresh(false)
        }
    }

    override fun hasRefreshLayout(): Boolean {
        return true
    }

    /**
     * Called by the load-more listener set in ListFragment.initRefreshLayout.
     */
    override fun onRefresh() {
        viewModel.loadNextPage()
    }
}
