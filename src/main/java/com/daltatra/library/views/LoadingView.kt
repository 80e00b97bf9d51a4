package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet
import com.base.library.view.PageLoadingView

/**
 * The app's loading/empty/failed status view: com.base.library.view.PageLoadingView under the
 * name the video side uses, with the two calls it makes in another form.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PageLoadingView(context, attrs) {

    /** Shows the loading state with the current loading text. */
    fun showLoading() = reloadLoading()

    fun hideAll() = hide()
}
