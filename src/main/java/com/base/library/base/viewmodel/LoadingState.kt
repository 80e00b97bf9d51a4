/*
 * Holds one screen state: code is one of the companion constants, and the mutable fields add a
 * message, cancelability, a dialog-or-page target and a click listener, defaulting to a cancelable
 * dialog.
 */
package com.base.library.base.viewmodel

import android.view.View

/**
 * 页面状态
 */
class LoadingState internal constructor(val code: Int) {
    var message: String? = null
    var cancelable = true
    var loadingType: LoadingType = LoadingType.TYPE_DIALOG
    var listener: View.OnClickListener? = null

    enum class LoadingType {
        /**
         * Dialog加载更多
         */
        TYPE_DIALOG,

        /**
         * 整体页面显示
         */
        TYPE_PAGE;
    }

    companion object {

        // 显示加载提示
        const val SHOW_LOADING = 1000

        // 显示空界面
        const val SHOW_EMPTY = 1001
        const val SHOW_FAILED = 1005
    }
}
