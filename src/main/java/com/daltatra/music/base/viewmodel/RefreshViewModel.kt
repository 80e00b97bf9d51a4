/*
 * Tracks page numbers for a paged list and reports each load on one LiveData as a pair of a
 * refresh flag and a LoadResult. refresh and loadNextPage pick the page and call loadPage, which
 * subclasses extend to post loading and then start a request through launchList. The request calls
 * setResult on success. launchList turns a failure into setError, which also steps the page back
 * after a failed next-page load.
 */
package com.daltatra.music.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.library.base.viewmodel.BaseViewModel
import com.base.library.net.Result as LoadResult
import app.error.convertError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

open class RefreshViewModel<T> : BaseViewModel() {

    /**
     * Observers read first to tell a refresh from an appended page, and second to tell loading,
     * success or error.
     */
    val stateLiveData2: MutableLiveData<Pair<Boolean, LoadResult<T>>> by lazy { MutableLiveData() }

    private var currentPage = 1
    private var pageSize = 20
    private var preheatPage = -1


    fun launchList(
        block: suspend CoroutineScope.() -> Unit,
        onStart: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onFinally: (() -> Unit)? = null,
    ): Job {
        return viewModelScope.launch {
            try {
                onStart?.invoke()
                block.invoke(this)
            } catch (e: Throwable) {
                // Cancellation is not reported as a list error
                if (e !is CancellationException) {
                    if (isActive) {
                        // The error counts as a refresh error only when currentPage is 1; on page
                        // 3 it is reported as a next-page error, and setError rolls currentPage
                        // back to 2.
                        setError(currentPage == 1, e.convertError())
                    }
                    if (onError != null && isActive) {
                        onError.invoke(e.convertError())
                    } else {
                        e.printStackTrace()
                    }
                }
            } finally {
                onFinally?.invoke()
            }
        }
    }

    fun loadNextPage() {
        currentPage += 1
        loadPage(false, false, currentPage, pageSize)
    }

    fun refresh(showLoading: Boolean) {
        // Starts from preheatPage when it is positive, else from page 1.
        currentPage = preheatPage.takeIf { it > 0 } ?: 1
        loadPage(true, showLoading, currentPage, pageSize)
    }

    open fun loadPage(isRefresh: Boolean, showLoading: Boolean, page: Int, pageSize: Int) {
        setLoading(isRefresh, showLoading)
    }

    fun setError(isRefresh: Boolean, t: Throwable) {
        stateLiveData2.value = isRefresh to LoadResult.fromError<T>(t)
        if (!isRefresh) currentPage -= 1
    }

    fun setLoading(isRefresh: Boolean, showLoading: Boolean) {
        stateLiveData2.value = isRefresh to LoadResult.loading<T>(showLoading)
    }

    fun setResult(isRefresh: Boolean, list: List<T>?) {
        stateLiveData2.value = isRefresh to LoadResult.success(list)
    }
}
