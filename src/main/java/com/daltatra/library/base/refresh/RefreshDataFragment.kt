/*
 * Loads a paged list into a RecyclerView inside the base refresh container. On a request it calls
 * getUrl with "page" and "size" params through HttpRequester, reads the response's "list" array
 * through parseList, and appends the rows to dataList. dataList is the list the adapter is built
 * over. Page 1 replaces the old rows, and a page with rows moves startPage forward.
 * updateLoadState then ends the refresh or load-more and chooses between the empty view and
 * notifying the adapter. onViewCreated binds the views, builds the adapter, and may start the
 * first load through autoRefresh.
 */
package com.daltatra.library.base.refresh

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.R
import com.daltatra.library.databinding.LayoutBaseRecyclerviewBinding
import com.daltatra.library.databinding.LayoutBaseRefreshBinding
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.LoadingRecyclerView
import com.daltatra.library.views.LoadingView
import callback.HttpCallback
import org.json.JSONArray
import org.json.JSONObject

/**
 * RecyclerView数据加载 Fragment 基类
 *
 * @param Item 列表项数据类型
 */
abstract class RefreshDataFragment<Item> : RefreshFragment() {
    /**
     * Handed to the adapter as its data; every change here is followed by notifyDataSetChanged.
     */
    private val dataList = mutableListOf<Item>()
    /**
     * Looked up by the same id as binding.recyclerView in onViewCreated.
     */
    lateinit var refreshRecyclerView: LoadingRecyclerView
    private lateinit var binding: LayoutBaseRecyclerviewBinding
    private lateinit var bindingRefresh : LayoutBaseRefreshBinding
    // ==================== 子类必须实现的抽象方法 ====================

    /**
     * 获取列表项布局ID
     *
     * @return 布局资源ID
     */
    abstract fun getItemLayoutId(): Int

    /**
     * 将数据项绑定到视图
     *
     * @param holder ViewHolder
     * @param item   数据项
     */
    abstract fun convertItem(holder: BaseViewHolder, item: Item, position: Int)

    /**
     * 获取数据请求URL
     *
     * @return URL地址
     */
    abstract fun getUrl(): String

    /**
     * 解析JSON数组为数据列表
     */
    abstract fun parseList(dataArray: JSONArray): MutableList<Item>

    // ==================== 可选重写的方法 ====================

    /**
     * 创建LayoutManager（默认垂直列表）
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * RecyclerView 初始化完成的回调（可以添加分割线等）
     */
    open fun onRecyclerViewReady(recyclerView: RecyclerView) {
    }

    /**
     * 创建HTTP请求参数
     */
    open fun createHttpParams(): HttpParams {
        return HttpParams()
    }

    /**
     * 获取默认页大小
     */
    open fun getDefaultSize(): Int {
        // Used only when createHttpParams has not set "size".
        return pageSize
    }

    /**
     * 是否启用下拉刷新
     */
    open fun isRefreshEnabled(): Boolean {
        return true
    }

    /**
     * 列表项点击事件
     */
    open fun onItemClick(position: Int, item: Item, holder: BaseViewHolder) {
    }

    /**
     * 空数据时的回调
     */
    open fun onEmptyDataChanged() {
    }

    /**
     * 数据加载完成后的回调
     */
    open fun onDataLoaded() {
    }

    open fun createHeaderView(): View? {
        return null
    }

    // ==================== Adapter ====================

    var adapter: BaseQuickAdapter<Item, BaseViewHolder>? = null
        private set
    /**
     * Does nothing until initRecyclerView has created the adapter.
     */
    fun addHeaderView(view: View) {
        adapter?.addHeaderView(view)
    }
    /**
     *
     * @param page  页码
     * @param count 本页数据量
     */
    open fun updateLoadState(page: Int, count: Int) {
        // 设置加载状态
        if (page == 1) {
            // For example, page 1 ends the refresh. Page 3 with count 0 marks no more data, and
            // page 3 with count 5 just ends load-more.
            finishRefreshIfRefreshing()
        } else {
            if (count == 0) {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                finishLoadMoreNow()
            }
        }

        // 显示空布局
        if (dataList.isEmpty()) {
            onEmptyDataChanged()
            showEmpty()
        } else if (count > 0) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 清空列表并显示空布局
     */
    fun clearAndReload() {
        this.dataList.clear()
        notifyDataChanged()
        showEmpty()
        onEmptyDataChanged()
    }

    /**
     * 获取完整数据列表
     */
    fun getDataList(): MutableList<Item> {
        return dataList
    }

    private fun requestData() {
        val url = getUrl()
        // An empty URL returns at once, with no request and no refresh or load-more finished.
        if (url.isEmpty()) {
            return
        }
        val httpParams = createHttpParams()
        // "page" is always overwritten with startPage, but a "size" set by the subclass is kept.
        httpParams.put("page", startPage)
        if (!httpParams.urlParamsMap.keys.contains("size")) {
            //如果没有设置size，则使用默认的size
            httpParams.put("size", getDefaultSize())
        }
        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onError(errMsg: String?, requestInfo: String?) {
                // 错误处理
                if (startPage == 1) {
                    finishRefreshIfRefreshing()
                    showFailed { autoRefresh() }
                } else {
                    finishLoadMoreNow()
                }
                onDataLoaded()
            }

            override fun onSuccess(o: JSONObject?) {
                parseResponse(o)
            }

            fun parseResponse(jsonObject: JSONObject?) {
                //清除旧数据
                if (startPage == 1) {
                    dataList.clear()
                    adapter?.notifyDataSetChanged()
                    dismissStatus()
                }

                // 解析数据
                val dataArray = jsonObject?.optJSONArray("list")
                // A null object, a missing "list" or an empty array counts as zero rows. startPage
                // is not advanced then, and onDataLoaded is not called.
                if (jsonObject != null && dataArray != null && dataArray.length() != 0) {
                    // 解析数据项
                    val newData = parseList(dataArray)
                    dataList.addAll(newData)
                    updateLoadState(startPage, newData.size)
                    onDataLoaded()
                    // For example, page 1 with 30 rows makes the next request ask for page 2.
                    startPage = startPage + 1
                } else {
                    updateLoadState(startPage, 0)
                }
            }
        }, httpParams)
    }

    // ==================== 数据操作 ====================

    /**
     * 刷新适配器
     */
    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 批量删除数据
     */
    fun removeItems(items: List<Item>?) {
        if (items != null) {
            // Removes by equals, so every matching element goes; a null list is ignored.
            dataList.removeAll(items)
            notifyDataChanged()
            if (dataList.isEmpty()) {
                showEmpty()
                onEmptyDataChanged()
            }
        }
    }

    // ==================== 初始化 ====================

    open fun initRecyclerView() {
        binding.recyclerView.setLayoutManager(createLayoutManager())
        onRecyclerViewReady(binding.recyclerView)
        val varLayoutId  = getItemLayoutId()
        adapter = object : BaseQuickAdapter<Item, BaseViewHolder>(varLayoutId, dataList) {
            override fun convert(holder: BaseViewHolder, item: Item) {
                // The position given is net of headers: with one header, layoutPosition 3 becomes
                // 2. The click passes holder.adapterPosition, which is not reduced.
                convertItem(holder, item, holder.layoutPosition - headerLayoutCount)
                holder.itemView.setOnClickListener(View.OnClickListener { v ->
                    onItemClick(holder.adapterPosition, item, holder)
                })
            }
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * 设置刷新状态
     */
    open fun setupRefreshState(lazyInit: Boolean) {
        // When enabled, autoRefresh starts the first load; when disabled, no request is started
        // here.
        if (isRefreshEnabled()) {
            setLoadMoreEnabled(true)
            setRefreshEnabled(true)
            autoRefresh()
        } else {
            setLoadMoreEnabled(false)
            setRefreshEnabled(false)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_base_recyclerview
    }

    override fun refreshData() {
        super.refreshData()
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super.onViewCreated must run first, because contentView and dynamicView are read here
        // and !! throws on null.
        binding = LayoutBaseRecyclerviewBinding.bind(contentView!!)
        bindingRefresh = LayoutBaseRefreshBinding.bind( dynamicView!!)
        initRecyclerView()
        setupRefreshState(isRefreshEnabled())
        val headerView = createHeaderView()
        if(headerView != null){
            bindingRefresh.headerLayout.addView(headerView)
        }
        refreshRecyclerView = view.findViewById<LoadingRecyclerView>(R.id.recyclerView)
        // Removes item animations when notifyDataSetChanged runs.
        binding.recyclerView.itemAnimator = null
    }

    override fun loadMoreData() {
        super.loadMoreData()
        // Cancels OkGo requests tagged with this fragment and restarts from page 1; the empty-view
        // retry lands here.
        OkGo.getInstance().cancelTag(this)
        startPage = 1
        requestData()
    }

    // ==================== Getter ====================
    /**
     * 获取 RecyclerView 实例
     */
    fun getRecyclerView(): LoadingRecyclerView {
        return binding.recyclerView
    }

    protected fun hideHeaderView() {
        if (contentView != null) {
            // Hides the header container only when it has a child.
            if (bindingRefresh.headerLayout.childCount > 0) {
                bindingRefresh.headerLayout.visibility = View.GONE
            }
        }
    }

    override fun showFailed(listener: View.OnClickListener) {
        // While the fragment is not active, the adapter's empty view is left unchanged.
        if(isFragmentActive()){
            val loadingView = LoadingView(requireContext())
            loadingView.showFailed(listener)
            adapter?.setEmptyView(loadingView)
        }
    }

    override fun showEmpty(){
        if(isFragmentActive()){
            // Copies the image and tip texts from the base fragment's own empty-state views, so
            // changes made to those carry over to this list.
            val emptyView = View.inflate(requireContext(), R.layout.layout_status_empty, null)
            val emptyImage = emptyView.findViewById<ImageView>(R.id.image_empty)
            emptyImage.setImageDrawable(this.emptyImage.drawable)
            val largeTip = emptyView.findViewById<TextView>(R.id.large_tip)
            largeTip.text = emptyLargeTip.text
            val littleTip = emptyView.findViewById<TextView>(R.id.little_tip)
            littleTip.text = emptyLittleTip.text
            emptyView.setOnClickListener {
                onEmptyRetryClick(it)
            }
            adapter?.setEmptyView(emptyView)
        }
    }

    private fun onEmptyRetryClick(it: View?) {
        // Shows loading and reloads only when shouldRetry returns true.
        if (shouldRetry()) {
            showLoading()
            loadMoreData()
        }

    }
}
