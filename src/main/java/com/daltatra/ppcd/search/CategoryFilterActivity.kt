/*
 * Loads a category's filter rows from the server, builds one horizontal chooser per row, then
 * pages the matching videos into a three-column grid. chosen maps each row's index in rows to its
 * current choice, and every change to it is followed by showTags and a fresh page-1 load.
 * listRequest counts list requests so that only the newest reply updates the screen, and page
 * holds the last page that returned data. A new intent reruns the whole sequence, starting from
 * the filter request.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.adapter.CategoryFilterAdapter
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.CategoryBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.net.CategoryNetBean
import com.daltatra.ppcd.databinding.ActivityFilterCategoryBinding
import com.daltatra.ppcd.views.widget.HorizontalFilterView
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * The videos of a category narrowed by its filter rows (one HorizontalFilterView each). A row
 * comes as a CategoryNetBean: categoryId is the request parameter it sets, list its choices, the
 * first of which ("All", id "") sets nothing. The sub-category the guide opened with is chosen in
 * its row (extras classifyIndex, classifyId).
 */
class CategoryFilterActivity : NormalActivity() {
    private lateinit var binding: ActivityFilterCategoryBinding
    private val adapter = CategoryFilterAdapter()
    private var rows: List<CategoryNetBean> = emptyList()
    /**
     * Keys are indices into rows. A row with no choices gets no entry, so loadList sends no
     * parameter for it.
     */
    private val chosen = mutableMapOf<Int, CategoryBean>()
    private var categoryId = ""
    private var categoryName = ""
    private var page = 1
    /**
     * Raised by every loadList call, and a reply whose number is no longer current is dropped. For
     * example, a slow page-2 reply for the old filter is ignored after the user picks a new
     * choice.
     */
    private var listRequest = 0

    override fun getLayoutRes() = R.layout.activity_filter_category

    override fun onViewsBound() {
        binding = ActivityFilterCategoryBinding.bind(dynamicView!!)
        binding.filterResult.layoutManager = GridLayoutManager(this, 3)
        binding.filterResult.adapter = adapter
        // Pull-to-refresh restarts at page 1; load-more asks for the page after the last one that
        // succeeded.
        binding.refreshLayout.setOnRefreshListener { loadList(1) }
        binding.refreshLayout.setOnLoadMoreListener { loadList(page + 1) }
        open(intent)
    }

    // The guide starts this screen single-top: another sub-category tapped there comes here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        open(intent)
    }

    private fun open(intent: Intent) {
        // Missing extras become empty strings, so the title and the request still go ahead.
        categoryId = intent.getStringExtra("categoryId") ?: ""
        categoryName = intent.getStringExtra("categoryName") ?: ""
        setTitleText(categoryName)
        loadFilters(intent.getIntExtra("classifyIndex", 0), intent.getStringExtra("classifyId") ?: "")
    }

    private fun loadFilters(index: Int, classifyId: String) {
        showLoading()
        val params = HttpParams()
        params.put("categoryId", categoryId)
        HttpRequester.get(ApiUrls.categoryFilterUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(errId: String?, errMsg: String?) {
                showFailed { loadFilters(index, classifyId) }
            }

            override fun onSuccess(json: JSONObject?) {
                val array = json?.optJSONArray("list")
                // A reply without "list" gives no filter rows; the videos are then loaded with
                // categoryId alone.
                rows = if (array == null) emptyList() else GsonProvider.getGson()
                    .fromJson(array.toString(), object : TypeToken<List<CategoryNetBean>>() {}.type)
                setupFilterRows(index, classifyId)
                loadList(1)
            }
        }, params, CategoryFilterActivity::class.java.name)
    }

    private fun setupFilterRows(index: Int, classifyId: String) {
        binding.topFilterContent.removeAllViews()
        chosen.clear()
        rows.forEachIndexed { row, bean ->
            val choices = bean.list.orEmpty()
            if (choices.isEmpty()) return@forEachIndexed
            val filterView = HorizontalFilterView(this)
            filterView.setView(choices)
            // The guide's choice applies only in the row at classifyIndex, and only if that row
            // holds the classifyId. In every other row, or if no choice matches, the first choice
            // (All) is selected.
            val first = choices.firstOrNull { row == index && it.classifyId == classifyId } ?: choices[0]
            chosen[row] = first
            filterView.selectCategory(first)
            filterView.setOnItemSelectListener(object : HorizontalFilterView.SelectListener {
                override fun onItemSelected(category: CategoryBean) {
                    chosen[row] = category
                    showTags()
                    loadList(1)
                }
            })
            binding.topFilterContent.addView(filterView)
        }
        showTags()
    }

    /** The category and each row's choice other than "All", e.g. "Movies · Drama · 2015". */
    private fun showTags() {
        // toSortedMap puts the tags in row order; choices whose classifyId is null or empty, the
        // All entries, are left out.
        val names = chosen.toSortedMap().values.filter { !it.classifyId.isNullOrEmpty() }.map { it.classifyName }
        binding.classifyTags.text = (listOf(categoryName) + names).joinToString(" · ")
    }

    private fun loadList(page: Int) {
        // Captured before the request, so each callback compares against its own number.
        val request = ++listRequest
        val params = HttpParams()
        params.put("categoryId", categoryId)
        // Each row's own categoryId is used as the parameter name; an All choice sends an empty
        // value.
        chosen.forEach { (row, choice) -> params.put(rows[row].categoryId, choice.classifyId ?: "") }
        params.put("page", page)
        HttpRequester.get(ApiUrls.categoryFilterListUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(errId: String?, errMsg: String?) {
                if (request != listRequest) return
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Only a failed first page replaces the screen with the error view; a failed
                // load-more just stops the spinner.
                if (page == 1) showFailed { loadList(1) }
            }

            override fun onSuccess(json: JSONObject?) {
                if (request != listRequest) return
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                val array = json?.optJSONArray("list")
                val list: List<MovieModuleBean> = if (array == null) emptyList() else GsonProvider.getGson()
                    .fromJson(array.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)
                // Page 1 replaces the data. A later page that comes back empty ends load-more and
                // leaves page unchanged.
                if (page == 1) {
                    adapter.clearData()
                } else if (list.isEmpty()) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    return
                }
                // page moves forward only after a page that had data, so the next load-more
                // continues from the right place.
                this@CategoryFilterActivity.page = page
                adapter.addData(list)
                // The empty view appears only when page 1 itself returned nothing.
                if (adapter.data.isEmpty()) showEmpty() else dismissStatus()
            }
        }, params, CategoryFilterActivity::class.java.name)
    }
}
