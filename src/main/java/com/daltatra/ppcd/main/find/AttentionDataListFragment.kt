/*
 * Pages through the followed users' feed with a page counter that both pull gestures share. A
 * pull-down or a tab tap resets startPage to 1 and reloads, while a pull-up requests startPage as
 * it stands. Each answer appends to dataList and moves the counter on only when the page held
 * items. The adapter reads dataList directly and is told to redraw after each change.
 */
package com.daltatra.ppcd.main.find

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import events.TabClickEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * What the followed users posted (videos, posts, pictures), newest first, a page at a time.
 */
class AttentionDataListFragment : RefreshFragment() {
    private lateinit var binding: LayoutRecyclerviewBinding
    private val dataList = ArrayList<RecommendMultiBean>()
    private var adapter: AttentionListAdapter? = null

    override fun getContentLayoutId(): Int = R.layout.layout_recyclerview

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutRecyclerviewBinding.bind(contentView!!)
        emptyLargeTip.setText(R.string.empty_tip)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = AttentionListAdapter(requireActivity(), dataList)
        binding.recyclerView.adapter = adapter
        showLoading()
        // Starts at page 1 behind the loading state.
        loadMoreData()
    }

    /** The next page (a pull-up, as RefreshFragment wires it). */
    override fun refreshData() {
        loadData()
    }

    /** Loads the first page again (a pull-down). */
    override fun loadMoreData() {
        startPage = 1
        loadData()
    }

    private fun loadData() {
        val params = HttpParams()
        params.put("page", startPage)
        params.put("size", pageSize)
        HttpRequester.request(ApiUrls.attentionListUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (!isFragmentActive()) return
                dismissStatus()
                // Only a first page replaces the list; later pages add to it.
                if (startPage == 1) {
                    dataList.clear()
                    finishRefreshNow()
                }
                // A missing "list" array is read as an empty page.
                val page: List<RecommendMultiBean> = GsonProvider.getGson().fromJson(
                    json?.optJSONArray("list")?.toString() ?: "[]",
                    object : TypeToken<List<RecommendMultiBean>>() {}.type
                )
                dataList.addAll(page)
                adapter?.notifyDataSetChanged()
                // An empty answer means no items at all on page 1, or the end of the feed after
                // it; startPage stays put either way.
                if (page.isEmpty()) {
                    if (dataList.isEmpty()) showEmpty() else refreshLayout?.finishLoadMoreWithNoMoreData()
                } else {
                    // The counter only advances on data, so e.g. after pages 1 and 2 arrive, the
                    // next pull-up asks for page 3.
                    startPage++
                    finishLoadMoreNow()
                }
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                if (!isFragmentActive()) return
                finishRefreshIfRefreshing()
                // With nothing shown, the whole area turns into a retry that reloads page 1;
                // otherwise the loaded items stay and only the footer stops.
                if (dataList.isEmpty()) showFailed { loadMoreData() } else stopLoadMore()
            }
        }, params, AttentionDataListFragment::class.java.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // MainActivity posts this when the current tab is tapped again; on the find tab the feed
        // jumps to the top and reloads page 1.
        if (event.id == R.id.button_find && isFragmentActive()) {
            binding.recyclerView.scrollToPosition(0)
            loadMoreData()
        }
    }
}
