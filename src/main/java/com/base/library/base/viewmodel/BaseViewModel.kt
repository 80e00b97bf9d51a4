/*
 * Gives view models a coroutine launcher with start, error and finally hooks, and publishes screen
 * states through one LiveData. Each show or hide method builds a LoadingState with a code and
 * options and assigns it as that LiveData's value, replacing the previous one. Since the value is
 * assigned directly, these methods must run on the main thread.
 */
package com.base.library.base.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.library.base.viewmodel.LoadingState.LoadingType
import app.error.convertError
import error.ResponseError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import view.StateView

/**
 *  ViewModel基类
 */

open class BaseViewModel :ViewModel(), StateView {

    /**
     *  显示界面状态
     */
    private val stateLiveData = MutableLiveData<LoadingState>()

    fun getStateLiveData() = stateLiveData

    /**
     * 携程封装
     *
     * @param block          协程耗时任务
     * @param onStart        协程开始
     * @param onError        失败回调  (可选)
     * @param onFinally      成功或失败最后都会回调
     */
    open fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onStart: (() -> Unit)? = null,
        onError: ((ResponseError?) -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job =

        viewModelScope.launch {
            try {
                // Called inside the try, so an exception from onStart also reaches the catch and
                // onFinally still runs.
                onStart?.invoke()
                block()
            } catch (e: Throwable) {
                // Cancellation, for example when the ViewModel is cleared, is swallowed and not
                // reported to onError.
                if (e is CancellationException) {
                } else {
                    //捕获异常后，映射为对应的格式
                    if (onError != null && isActive) {
                        // The Throwable is mapped to a ResponseError by convertError before
                        // onError sees it; without onError, or once the coroutine is no longer
                        // active, only a stack trace is printed.
                        onError(e.convertError())
                    } else {
                        e.printStackTrace()
                    }
                }
            } finally {
                // Runs after success, failure and cancellation alike.
                onFinally?.invoke()
            }
        }

    //携程结束.....

    /**
     * 显示加载...
     */
    override fun showLoading(loadingType: LoadingType) {
        // Defaults to no message and a cancelable state.
        showLoadingWithMessage(loadingType, null)
    }

    open fun showLoadingWithMessage(loadingType: LoadingType, message: String?) {
        showLoadingDialog(loadingType, message, true)
    }

    open fun showLoadingDialog(loadingType: LoadingType, message: String?, cancelable: Boolean) {
        val loading = LoadingState(LoadingState.Companion.SHOW_LOADING)
        loading.cancelable = cancelable
        loading.message = message
        loading.loadingType = loadingType
        stateLiveData.value = loading
    }

    /**
     * 空界面
     */
    override fun showEmpty(loadingType: LoadingType) {
        val loading = LoadingState(LoadingState.Companion.SHOW_EMPTY)
        loading.loadingType = loadingType
        stateLiveData.value = loading
    }

    /**
     * 隐藏加载 (state 1001 with the dialog type: the screen dismisses its loading dialog)
     */
    override fun hideLoading() {
        // Hiding reuses showEmpty, so observers can tell it from showEmpty(TYPE_PAGE) only by
        // loadingType.
        showEmpty(LoadingType.TYPE_DIALOG)
    }

    /**
     * 显示失败界面
     */
    override fun showFailed(listener: View.OnClickListener?) {
        val loading = LoadingState(LoadingState.Companion.SHOW_FAILED)
        loading.listener = listener
        stateLiveData.value = loading
    }

}
