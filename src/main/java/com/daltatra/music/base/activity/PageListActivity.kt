/*
 * Paged list screen bound to a RefreshViewModel: pull-to-refresh calls viewModel.refresh and
 * load-more calls loadNextPage. A single observer on stateLiveData2 sends each emitted pair of
 * refresh flag and result to setData, showLoadError or showLoading. Subclasses hold the list
 * through setData and getData. Whether that list is empty decides between showing a whole-page
 * state and just ending the refresh or load-more animation.
 */
package com.daltatra.music.base.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.library.net.Result
import com.daltatra.music.base.viewmodel.RefreshViewModel

abstract class PageListActivity<T, V : RefreshViewModel<out T>, Adapter : RecyclerView.Adapter<*>> :
    ListActivity<V, Adapter>() {

    override fun initView() {
        super.initView()
        // Observation starts only after the base initView has run.
        observeData()
    }

    abstract fun setData(isClear: Boolean, data: MutableList<T>?)

    abstract fun getData(): MutableList<T>

    override fun useRefreshLayout(): Boolean {
        return true
    }

    override fun loadData(refresh: Boolean) {
        viewModel.refresh(refresh)
    }

    override fun setupRefreshLayout() {
        super.setupRefreshLayout()
        getRefreshLayout().let { layout ->
            layout.setEnableAutoLoadMore(true)
            layout.setEnableLoadMoreWhenContentNotFull(true)
            layout.setEnableOverScrollDrag(false)
            layout.setEnableScrollContentWhenLoaded(true)
            layout.setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun onLoadMore() {
        viewModel.loadNextPage()
    }


    override fun showPageFailed(listener: View.OnClickListener?) {
        // When items are already shown, a failure only stops the refresh indicator, marked as
        // unsuccessful, instead of covering the list.
        if (getData().isEmpty()) {
            super.showPageFailed(listener)
        } else {
            getRefreshLayout().finishRefresh(false)
        }
    }

    open fun observeData() {
        viewModel.stateLiveData2.observe(this) {
            val isRefresh = it.first
            val result = it.second
            if (result.isSuccess) {
                @Suppress("UNCHECKED_CAST")
                val value = result.value as List<T>?
                showPageLoading()
                // The refresh flag is passed as isClear, so subclasses can tell a first page from
                // a following one.
                setData(isRefresh, value?.toMutableList())
            } else if (result.isFailure) {
                showLoadError(isRefresh, (result.value as Result.Failure).exception)
            } else {
                // Results that are neither success nor failure are read as Result.Loading.
                showLoading((result.value as Result.Loading).enableCancel)
            }
        }
    }

    open fun showLoadError(isRefresh: Boolean, exception: Throwable) {
        if (getData().isEmpty()) {
            // The retry button on the failed page calls refresh(true).
            showPageFailed { viewModel.refresh(true) }
        } else {
            if (isRefresh) {
                getRefreshLayout().finishRefresh()
            } else {
                getRefreshLayout().finishLoadMore()
            }
        }
    }

    open fun showLoading(enableCancel: Boolean) {
        if (getData().isEmpty() && enableCancel) {
            showPageEmpty(null)
        } else {
            pageLoadingView.hide()
        }
    }
}
