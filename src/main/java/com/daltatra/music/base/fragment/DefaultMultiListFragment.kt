/*
 * List page whose view model is a DefaultRefreshViewModel. Subclasses supply the request url, the
 * params and the response Type, and these are stored on the view model for its requests.
 */
package com.daltatra.music.base.fragment

import android.os.Bundle
import android.view.View
import com.daltatra.library.base.BaseBean
import com.daltatra.music.base.viewmodel.DefaultRefreshViewModel
import java.lang.reflect.Type

abstract class DefaultMultiListFragment<D:BaseBean> : MultiTypePageListFragment<DefaultRefreshViewModel<D>>() {


    abstract fun getDataType(): Type
    /**
     * params defaults to null, and setRequestParams can later replace them without changing the
     * url.
     */
    fun setRequest(url:String, params:Map<String,Any?>? =null) {
        viewModel.url = url
        setRequestParams(params)
    }

    fun setRequestParams(params:Map<String,Any?>?) {
        viewModel.params = params

    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Set after the parent initView has set up the list and configured the adapter.
        viewModel.responseType = getDataType()
    }
}
