package com.daltatra.music.base.fragment

import android.os.Bundle
import android.view.View
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.daltatra.music.base.viewmodel.RefreshViewModel

abstract class MultiTypePageListFragment<V : RefreshViewModel<out Any>> :
    PageListFragment<Any, V, BaseMultiTypeAdapter>() {

    /**
     * One adapter per fragment instance, kept when the view is recreated.
     */
    private val adapter = BaseMultiTypeAdapter()


    override fun getDataList(): List<Any> {
        return getAdapter().getItems()
    }

    override fun applyData(isInit: Boolean, dataList: List<Any>?) {
        if (isInit) {
            refreshData(dataList)
        } else {
            appendData(dataList)
        }
    }

    override fun getAdapter(): BaseMultiTypeAdapter {
        return adapter
    }


    abstract fun configAdapter(adapter: BaseMultiTypeAdapter)

    /**
     * A null or empty page calls v(), and the adapter is left unchanged. Otherwise the items are
     * appended and r() is called.
     */
    open fun appendData(dataList: List<Any>?) {
        if (dataList.isNullOrEmpty()) {
            getRefreshLayout().v()
        } else {
            getAdapter().appendData(dataList)
            getRefreshLayout().r()
        }
    }

    open fun refreshData(dataList: List<Any>?) {

        // With no data and no items yet, the no-data page is shown. w() runs in every branch.
        if (dataList.isNullOrEmpty()) {
            if (getDataList().isEmpty()) {
                showPageNoData()
            } else {
                getAdapter().replaceData(dataList)
            }
        } else {
            getAdapter().replaceData(dataList)
        }
        getRefreshLayout().w()
    }

    /**
     * A reload always starts again from the first page.
     */
    override fun onReload() {
        super.onReload()
        loadData(true)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // configAdapter runs before setData, and the adapter receives its own current item list.
        configAdapter(getAdapter())
        getAdapter().setData(getDataList())
    }


}
