/*
 * Shows one category's movies in a three-column grid, with three order tabs, pull-to-refresh and a
 * status view for the failed and empty states. The category id comes from the arguments in
 * onCreate. The binding is inflated in onCreateView. The first onResume builds the list and sends
 * the first request. requestData sends the category and order type, then passes the JSON to
 * handleResponse on success, or clears the rows and offers a retry on error. The movies list is
 * shared by the adapter and the span lookup. It is only changed in place and then the adapter is
 * notified.
 */
package com.daltatra.ppcd.main.hot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.adapter.HotTabAdapter
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.databinding.LayoutHotTabFragmentBinding
import events.TabClickEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class HotTabViewFragment : BaseFragment() {

    /**
     * Set in onCreateView; every view helper reads it, so none may run before the view exists.
     */
    private lateinit var binding : LayoutHotTabFragmentBinding
    /**
     * Sent as TitleID; stays empty when the fragment has no "categoryId" argument.
     */
    private var categoryId = ""
    /**
     * The same instance goes to HotTabAdapter, so it is cleared and refilled rather than replaced,
     * or the adapter would keep showing stale rows.
     */
    private val movies = mutableListOf<MovieModuleBean>()
    private var adapter : BaseQuickAdapter<*, *>? = null
    /**
     * 0, 1 or 2 for the weekly, monthly and year tabs; sent as OrderType.
     */
    private var orderType = 0
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("categoryId") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutHotTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first request waits for the first resume, not view creation; later resumes do not
        // reload.
        if (isFirstLoad) {
            initView()
            isFirstLoad = false
        }
    }



    private fun setupRefresh() {
        binding.hotTabRefresh.setEnableRefresh(true)
        binding.hotTabRefresh.setEnableLoadMore(false)
        // Pull-to-refresh passes false, so the current rows stay on screen until the response
        // replaces them.
        binding.hotTabRefresh.setOnRefreshListener { requestData(false) }
    }

    private fun showLoading() {
        if (isFragmentActive()) binding.statusView?.hideAll()
    }

    private fun hideLoading() {
        if (isFragmentActive()) binding.statusView?.hide()
    }

    private fun showFailedView(listener : View.OnClickListener) {
        if (isFragmentActive()) binding.statusView?.showFailed(listener)
    }


    private fun showEmptyState() {
        if (isFragmentActive()) {
            binding.statusView?.showEmpty()
            binding.statusView?.findViewById<TextView?>(R.id.large_tip)?.setText(StringUtils.getString(R.string.searchNoData))
            binding.statusView?.findViewById<TextView?>(R.id.little_tip)?.setText(StringUtils.getString(R.string.searchNoDataTips))
        }
    }

    private fun requestData(shouldReload: Boolean) {
        // A reload (first load, tab switch, retry) empties the grid and status view before the
        // request, so rows of the old order never sit under the new tab.
        if (shouldReload) {
            movies.clear()
            adapter?.notifyDataSetChanged()
            hideLoading()
        }
        val params =
            HttpParams().apply {
                put("TitleID", categoryId)
                put("OrderType", orderType)
            }
        
        HttpRequester.get(
            ApiUrls.hotListUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onError(code : String?, message : String?) {
                    // Refresh is turned off while the failed view is up; handleResponse turns it
                    // back on after any later success.
                    if (isFragmentActive()) binding.hotTabRefresh.setEnableRefresh(false)
                    movies.clear()
                    adapter?.notifyDataSetChanged()
                    // Retry is a full reload with the current categoryId and orderType.
                    showFailedView { requestData(true) }
                }

                override fun onSuccess(response : JSONObject?) {
                    handleResponse(response)
                }
            }, params, HotTabViewFragment::class.java.name
        )
    }

    private fun handleResponse(responseContent: JSONObject?) {
        // Ends the pull-to-refresh animation whether the list turns out full or empty.
        binding.hotTabRefresh.setEnableRefresh(true)
        binding.hotTabRefresh.finishRefresh()
        showLoading()
        val responseList = responseContent?.optJSONArray("list")
        // A missing or zero-length "list" array takes the empty branch; the rows already in movies
        // are not cleared there.
        if (responseList != null && responseList.length() != 0) {
            val movieDataList = GsonProvider.getGson().fromJson<List<MovieModuleBean>>(responseList.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)
            movies.clear()
            // Marks at most the first three items as type 0: with 5 items, indexes 0–2 are set and
            // 3–4 keep their parsed type; with 2 items only 0–1.
            for (i in 0 until movieDataList.size.coerceAtMost(3)) {
                movieDataList[i].itemType = 0
            }
            movies.addAll(movieDataList)
            adapter?.notifyDataSetChanged()
            // Scrolls back to the top so a new order type starts at its first row.
            binding.recyclerView.scrollToPosition(0)
        } else {
            // Shows the empty view and replaces its two texts with the search no-data strings.
            showEmptyState()
        }
    }

    private fun initView() {
        setupRefresh()
        binding.weeklyText.isSelected = true
        binding.weeklyText.textSize = 18f
        bindTabClicks()

        // Three spans per row; getSpanSize returns 1 or 3 so a row holds three cells or one
        // full-width item.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position : Int) : Int {
                    // Reads movies by adapter position, so it must match the list the adapter
                    // shows.
                    val movie = movies[position]
                    // Items of type 1 take the whole row
                    if (movie.itemType == 1) {
                        return 3
                    }
                    return 1
                }
            }

        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.layoutManager = gridLayoutManager
        adapter = HotTabAdapter(movies)

        binding.recyclerView.adapter = adapter
        requestData(true)
    }

    /**
     * Each tab ignores clicks while already selected, so tapping the current tab sends no
     * duplicate request.
     */
    private fun bindTabClicks() {
        binding.weeklyText.setOnClickListener {
            if (!binding.weeklyText.isSelected) {
                orderType = 0
                binding.weeklyText.isSelected = true
                binding.monthlyText.isSelected = false
                binding.yearText.isSelected = false
                binding.weeklyText.textSize = 18f
                binding.monthlyText.textSize = 14f
                binding.yearText.textSize = 14f
                requestData(true)
            }
        }
        binding.monthlyText.setOnClickListener {
            if (!binding.monthlyText.isSelected) {
                orderType = 1
                binding.weeklyText.isSelected = false
                binding.monthlyText.isSelected = true
                binding.yearText.isSelected = false
                binding.weeklyText.textSize = 14f
                binding.monthlyText.textSize = 18f
                binding.yearText.textSize = 14f
                requestData(true)
            }
        }
        binding.yearText.setOnClickListener {
            if (!binding.yearText.isSelected) {
                orderType = 2
                binding.weeklyText.isSelected = false
                binding.monthlyText.isSelected = false
                binding.yearText.isSelected = true
                binding.weeklyText.textSize = 14f
                binding.monthlyText.textSize = 14f
                binding.yearText.textSize = 18f
                requestData(true)
            }
        }
    }

    /**
     * Delivered on the main thread, so it may touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // This acts only for the button_hot event, and only on the page showing (not paused) with
        // rows loaded.
        if (event.id == R.id.button_hot && !isPaused() && movies.isNotEmpty()) {
            binding.recyclerView.attachRefreshLayout(binding.hotTabRefresh)
        }
    }
    
}
