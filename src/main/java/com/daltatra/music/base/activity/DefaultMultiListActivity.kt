/*
 * Paged list screen that drives a DefaultRefreshViewModel, so subclasses only supply the response
 * type, the request URL and the parameters.
 */
package com.daltatra.music.base.activity

import android.os.Bundle
import com.daltatra.library.base.BaseBean
import com.daltatra.music.base.viewmodel.DefaultRefreshViewModel
import java.lang.reflect.Type

abstract class DefaultMultiListActivity<D : BaseBean> : MultiTypePageListActivity<DefaultRefreshViewModel<D>>() {

    abstract fun getDataType(): Type?

    override fun restoreState(bundle: Bundle?) {
        // This is set before super.restoreState so the type is already in place during the base
        // setup.
        viewModel.responseType = getDataType()
        super.restoreState(bundle)
    }

    fun setRequest(url: String, params: Map<String, Any?>? = null) {
        viewModel.url = url
        setRequestParams(params)
    }

    fun setRequestParams(params: Map<String, Any?>?) {
        viewModel.params = params
    }
}
