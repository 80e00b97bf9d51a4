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
    @get:JvmName("multiTypeAdapter")
    protected val adapter = BaseMultiTypeAdapter()


    override val dataList: MutableList<Any>
        get() = adapter.data

    override fun applyData(isInit: Boolean, dataList: MutableList<Any>?) {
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
     * A null or empty page finishes load-more with no more data, and the adapter is left unchanged. Otherwise the items are
     * appended and load-more is finished.
     */
    open fun appendData(dataList: List<Any>?) {
        if (dataList.isNullOrEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            getAdapter().appendData(dataList)
            refreshLayout.finishLoadMore()
        }
    }

    open fun refreshData(dataList: MutableList<Any>?) {

        // With no data and no items yet, the no-data page is shown. finishRefresh runs in every branch.
        if (dataList.isNullOrEmpty()) {
            if (this.dataList.isEmpty()) {
                onPageEmpty()
            } else {
                getAdapter().replaceData(dataList)
            }
        } else {
            getAdapter().replaceData(dataList)
        }
        refreshLayout.finishRefresh()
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
        getAdapter().items = dataList
    }


}
