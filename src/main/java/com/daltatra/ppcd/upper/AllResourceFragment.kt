/*
 * Shows one user's resources as a paged list. It reads userId from its arguments, wires a vertical
 * RecyclerView to AllResourceAdapter over the fragment-owned dataList, and starts loading with
 * autoRefresh. loadData sends userId, startPage and pageSize. On success, page 1 replaces the
 * list, later pages append, and the adapter is told exactly which range changed. Empty or failed
 * responses either swap in an empty or retry view through the adapter, or roll startPage back so
 * the page can be requested again.
 */
package com.daltatra.ppcd.upper

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.views.LoadingView
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import callback.HttpCallback
import org.json.JSONObject

class AllResourceFragment: RefreshFragment() {
    /**
     * Stays 0 when the arguments or the key are missing, and is then sent to the server as is.
     */
    private var userId = 0
    /**
     * The adapter holds this same list instance, so loadData mutates it in place and then notifies
     * the adapter.
     */
    private val dataList = ArrayList<RecommendMultiBean>()

    private lateinit var binding: LayoutRecyclerviewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LayoutRecyclerviewBinding.bind(contentView!!)
        emptyLargeTip.setText(R.string.empty_tip)
        refreshLayout?.setPadding(SizeUtils.dp2px(12f),
            0, SizeUtils.dp2px(12f), 0)

        arguments?.let {
            userId = it.getInt("userId")
        }

        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ResourcesCompat.getDrawable(resources,
            R.drawable.line_divider, null)
        if (dividerDrawable != null) {
            divider.setDrawable(dividerDrawable)
        }
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.adapter = AllResourceAdapter(requireActivity(), dataList)

        autoRefresh()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun refreshData() {
        startPage ++
        loadData()
    }

    override fun loadMoreData() {
        startPage = 1
        loadData()
    }

    override fun showFailed(listener: View.OnClickListener) {
        // Both refresh-ending calls run before the retry view is shown. The view is built only
        // while the fragment is active, because requireContext would throw once the fragment is
        // detached.
        finishRefreshNow()
        finishRefreshIfRefreshing()
        if (isFragmentActive()) {
            val loadingView = LoadingView(requireContext())
            loadingView.showFailed(listener)
            (binding.recyclerView.adapter as BaseMultiItemQuickAdapter<*, *>).setEmptyView(loadingView)
        }
    }

    override fun showEmpty() {
        // The fragment's own empty image and tips are copied into a fresh status layout, so the
        // adapter's empty view looks the same as the fragment's.
        val emptyView = View.inflate(requireContext(), R.layout.layout_status_empty, null)

        val emptyImage = emptyView.findViewById<ImageView>(R.id.image_empty)
        emptyImage.setImageDrawable(this.emptyImage.drawable)
        val emptyViewLargeTip = emptyView.findViewById<TextView>(R.id.large_tip)
        emptyViewLargeTip.text = emptyLargeTip.text
        val emptyViewLittleTip = emptyView.findViewById<TextView>(R.id.little_tip)
        emptyViewLittleTip.text = emptyLittleTip.text

        (binding.recyclerView.adapter as BaseMultiItemQuickAdapter<*, *>).setEmptyView(emptyView)
    }

    private fun loadData() {
        val params = HttpParams()
        params.put("userId", userId)
        params.put("page", startPage)
        params.put("size", pageSize)
        HttpRequester.request(ApiUrls.getAllResourceUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                dismissStatus()
                // Page 1 means a fresh load, so old rows are dropped before the new ones are
                // added.
                if (startPage == 1) {
                    dataList.clear()
                    finishRefreshIfRefreshing()
                }
                val jsonArray = response?.optJSONArray("list")
                if (jsonArray == null || jsonArray.length() == 0) {
                    if (startPage == 1) {
                        showEmpty()
                    } else {
                        // An empty later page undoes the page advance, so startPage points back at
                        // the last page that returned rows.
                        startPage --
                        finishLoadMoreNow()
                    }
                } else {
                    val opusList: MutableList<RecommendMultiBean> = GsonProvider.getGson().fromJson(
                        jsonArray.toString(), object : TypeToken<List<RecommendMultiBean>>(){}.type)
                    dataList.addAll(opusList)

                    if (startPage == 1) {
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    } else {
                        // Only the new tail is announced. With 20 rows already shown and 10
                        // arriving, size becomes 30 and the range starts at 30 - 10 = 20 and
                        // covers 10 items.
                        binding.recyclerView.adapter?.notifyItemRangeInserted(dataList.size - opusList.size,
                            opusList.size)
                    }
                    if (startPage == 1) finishRefreshNow() else finishLoadMoreNow()
                }
            }

            override fun onError(error: String?, msg: String?) {
                // With nothing shown, the failure view's retry calls autoRefresh; with rows
                // already shown only the load-more ends and the list stays, and a later page is
                // asked for again by the next load-more.
                if (dataList.size == 0) {
                    showFailed {
                        autoRefresh()
                    }
                } else {
                    // The decrement stops at 1, so a failure never leaves startPage at 0 or below.
                    if (startPage > 1) startPage --
                    stopLoadMore()
                }
            }
        }, params, AllResourceFragment::class.java.name)
    }
}
