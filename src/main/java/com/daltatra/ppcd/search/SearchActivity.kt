/*
 * Runs a search screen that switches between three pages: a home page with saved history tags and
 * a ranked hot-search grid, a suggestion list fetched as the user types, and a tabbed result
 * pager. Typing calls requestSearchList, which switches to the suggestion page. A search is
 * submitted by the IME search action, the search button, or a click on a suggestion, hot item or
 * history tag. Each of these saves the keyword through SearchHistoryRepository, redraws the tags
 * and calls showResultPage, which builds a new pager whose fragments read the current keyword. The
 * flags searchShown, suggestShown and showHistory record the visible page so that back navigation
 * can step back one page at a time.
 */
package com.daltatra.ppcd.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.library.views.SearchEditView
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.SearchListBean
import com.daltatra.ppcd.bean.net.HotSearchNetBean
import com.daltatra.ppcd.database.bean.SearchKeywordBean
import com.daltatra.ppcd.databinding.ActivitySearchBinding
import app.message.TipDialog
import callback.HttpCallback
import history.SearchHistoryRepository
import org.json.JSONArray
import org.json.JSONObject

class SearchActivity : BaseActivity() {
    private var searchAdapter: BaseQuickAdapter<SearchListBean, BaseViewHolder>? = null
    private var hotAdapter: BaseQuickAdapter<HotSearchNetBean, BaseViewHolder>? = null
    /**
     * True while the result pager is visible. handleBackPress clears it before it picks the page
     * to return to.
     */
    private var searchShown = false
    /**
     * True while the suggestion list is visible, and also while results opened from it are
     * visible, so that back returns to the suggestions.
     */
    private var suggestShown = false
    /**
     * Pager positions matched in createTabFragment. Any other position gets a plain Fragment.
     */
    private var videoTab = 0
    private val userTab = 1
    private val dynamicTab = 2
    private val albumTab = 3

    private lateinit var binding: ActivitySearchBinding

    /**
     * Replaced wholesale by loadHistory and refilled from the repository after every saveKeyword.
     */
    private var historyList: MutableList<SearchKeywordBean> = ArrayList()
    private var searchList: MutableList<SearchListBean> = ArrayList()
    private var hotList: MutableList<HotSearchNetBean> = ArrayList()
    /**
     * The current query. afterTextChanged compares against it to skip repeat suggestion requests,
     * and createTabFragment copies it into each new fragment.
     */
    private var keyword: String = ""
    private var showHistory = true

    /**
     * Fragments keyed by pager position. clearResults empties it so that a new pager builds
     * fragments with the current keyword instead of reusing old ones.
     */
    private val fragmentCache: MutableMap<Int, Fragment> = HashMap()

    /**
     * Rebuilds every tag view from historyList on each call. For example, 15 saved entries show
     * the first 10 plus the expand toggle while collapsed and all 15 once expanded. With 25
     * entries, the expanded view stops at 20.
     */
    private fun showHistoryTags() {
        updateExpandLabel()
        binding.historyLayoutTitle.visibility = View.VISIBLE
        binding.historyWordLayout.visibility = View.VISIBLE
        binding.clearHistoryWordLayout.visibility = View.VISIBLE
        if (historyList.size <= 10) {
            binding.openHistoryWord.visibility = View.GONE
        } else {
            binding.openHistoryWord.visibility = View.VISIBLE
        }
        binding.historyWordLayout.removeAllViews()
        val layoutParams = ViewGroup.MarginLayoutParams(-2, -2)
        layoutParams.rightMargin = SizeUtils.dp2px(10.0f)
        layoutParams.topMargin = SizeUtils.dp2px(10.0f)
        // Collapsed list shows 10 tags, expanded list up to 20
        val maxCount = if (binding.openHistoryWord.isChecked) 20 else 10
        for ((index, keyword) in historyList.withIndex()) {
            if (index > maxCount - 1) break
            var kw = keyword.keyword
            // Only the label is shortened, so "abcdefg" shows as "abcd...". The click handler
            // still uses the full stored keyword.
            if (kw.length > 4) kw = String.format("%s...", kw.substring(0, 4))
            val tag = TextView(this)
            tag.textSize = 12.0f
            tag.text = kw
            tag.setTextColor(ColorUtils.getColor(R.color.grey))
            tag.setBackgroundResource(R.drawable.background_grey_corner_2)
            tag.setPadding(SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f), SizeUtils.dp2px(10.0f))
            tag.setOnClickListener { view: View? ->
                this@SearchActivity.keyword = keyword.keyword
                binding.searchEdit.setText(this@SearchActivity.keyword)
                binding.searchEdit.setSelection(this@SearchActivity.keyword.length)
                saveKeyword(this@SearchActivity.keyword)
                showResultPage()
                hideSoftKeyboard(binding.searchEdit)
            }
            binding.historyWordLayout.addView(tag, layoutParams)
        }
    }

    /**
     * Flips the toggle first, so that showHistoryTags picks the new row limit and
     * updateExpandLabel the new label.
     */
    fun openHistoryWord(view: View) {
        binding.openHistoryWord.isChecked = !binding.openHistoryWord.isChecked
        showHistoryTags()
    }

    /**
     * Asks before wiping history. The positive button only closes the dialog, and the negative
     * button runs confirmClearHistory.
     */
    fun clearHistoryWord(view: View) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.clear_all)
        dialog.setMessage(R.string.clear_tips)
        dialog.setPositiveButton(R.string.save) { v: View? -> dismissDialog(dialog, v) }
        dialog.setNegativeButton(R.string.clear) { v: View? -> confirmClearHistory(dialog, v) }
        dialog.show()
    }

    private fun dismissDialog(dialog: TipDialog, view: View?) {
        dialog.dismiss()
    }

    /**
     * Deletes every stored keyword, empties the in-memory copy and hides the three history views,
     * mirroring the empty case of loadHistory.
     */
    private fun confirmClearHistory(dialog: TipDialog, view: View?) {
        SearchHistoryRepository.getInstance().deleteAll()
        historyList.clear()
        binding.historyWordLayout.removeAllViews()
        binding.historyLayoutTitle.visibility = View.GONE
        binding.historyWordLayout.visibility = View.GONE
        binding.clearHistoryWordLayout.visibility = View.GONE
        dialog.dismiss()
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Trimmed text is used, so input made only of spaces does nothing. clearResults runs before
     * showResultPage so that the new pager does not reuse fragments from the last query.
     */
    fun searchText(view: View) {
        keyword = binding.searchEdit.text.toString().trim()
        if (!TextUtils.isEmpty(keyword)) {
            clearResults()
            saveKeyword(keyword)
            showResultPage()
            hideSoftKeyboard(binding.searchEdit)
        }
    }

    private fun clearResults() {
        // The adapter is detached before the cache is emptied and the tabs are removed, so the
        // pager never asks for a page that is being torn down.
        binding.viewPager.adapter = null
        fragmentCache.clear()
        binding.tabLayout.removeAllTabs()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.addTopMarginToView(this, 0, null)
        // The status bar placeholder view is sized to the system status bar height.
        binding.statusBar.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            StatusBarHelper.getStatusBarHeight(this)
        )
        // The hot-search callback null-checks hotAdapter. The adapter is later built over this
        // same hotList, so rows that arrive before initViews still show once it is attached.
        loadHotSearch()
        initViews()
    }

    // Steps back from results to suggestions or the home page before leaving
    private fun handleBackPress() {
        // Results opened from suggestions go back to the suggestions. Results opened from the home
        // page go back home with the text cleared. Suggestions go back home. The home page
        // finishes the activity.
        if (searchShown) {
            searchShown = false
            if (suggestShown) {
                showSuggestPage()
                return
            }
            if (showHistory) {
                showHomePage()
                // Clearing the field fires afterTextChanged with empty text, which also empties
                // the suggestion list.
                binding.searchEdit.setText("")
                keyword = ""
                return
            }
        }
        if (suggestShown) {
            showHomePage()
            binding.searchEdit.setText("")
            keyword = ""
            suggestShown = false
        } else {
            finish()
        }
    }

    fun clickBack(view: View) {
        handleBackPress()
    }

    private fun hideSoftKeyboard(displayView: View) {
        (displayView.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            displayView.windowToken,
            0
        )
    }

    private fun loadHotSearch() {
        requestHotSearch()
    }

    /**
     * Expects the rows under "list". A missing or empty array leaves the hot-search title hidden,
     * and a failure is only logged. The request is tagged with the class name.
     */
    private fun requestHotSearch() {
        HttpRequester.get(ApiUrls.getHotSearchUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(message: String?, detail: String?) {
                Log.e("SearchActivity：", "热搜接口请求数据失败")
            }

            override fun onSuccess(data: JSONObject?) {
                val array: JSONArray? = data?.optJSONArray("list")
                if (array != null && array.length() != 0) {
                    val list =
                        GsonProvider.getGson().fromJson<List<HotSearchNetBean>>(
                            array.toString(),
                            object : TypeToken<List<HotSearchNetBean>>() {}.type
                        )
                    // Appends rather than replaces, which depends on this request running once,
                    // from onCreate.
                    hotList.addAll(list!!)
                    binding.hotSearchTitle.visibility = View.VISIBLE
                    hotAdapter?.notifyDataSetChanged()
                }
            }
        }, tag = SearchActivity::class.java.name)
    }

    private fun initViews() {
        // History is loaded before the adapters exist, because its tags are plain views added to
        // historyWordLayout rather than adapter rows.
        loadHistory()
        binding.searchListRecycle.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.hotSearchRecycle.layoutManager = GridLayoutManager(this, 2)
        setupAdapters()
        // The edit view's delete control resets the query and returns to the home page.
        binding.searchEdit.setCustomDeletedCallback(object : SearchEditView.DeletedCallback {
            override fun onDeleted() {
                keyword = ""
                showHomePage()
                hideSoftKeyboard(binding.searchEdit)
            }
        })
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Any non-empty text that differs from keyword fetches suggestions, and keyword
                // keeps the untrimmed text here. Text made only of spaces, such as "  ", still
                // sends a request, but the check below then empties the list, because the trimmed
                // length is 0.
                if (s.length > 0 && keyword != s.toString()) {
                    keyword = s.toString()
                    requestSearchList(keyword)
                }
                if (binding.searchEdit.text.toString().trim().length == 0) {
                    searchList.clear()
                    searchAdapter?.notifyDataSetChanged()
                }
            }
        })
        binding.searchEdit.setOnEditorActionListener { v, i, e -> onEditorAction(v, i, e) }
    }

    /**
     * keyword is overwritten with the trimmed text even when the action is not consumed. Only
     * IME_ACTION_SEARCH with non-empty text returns true. Other actions return false and keep
     * their default handling.
     */
    private fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        keyword = binding.searchEdit.text.toString().trim()
        if (i == EditorInfo.IME_ACTION_SEARCH && keyword.isNotEmpty()) {
            hideSoftKeyboard(binding.searchEdit)
            saveKeyword(keyword)
            clearResults()
            showResultPage()
            return true
        }
        return false
    }

    private fun setupAdapters() {
        searchAdapter = object : BaseQuickAdapter<SearchListBean, BaseViewHolder>(
            R.layout.item_search_list_recycle,
            searchList
        ) {
            override fun convert(holder: BaseViewHolder, item: SearchListBean) {
                holder.setText(R.id.itemSearchListText, item.name)
                val layout = holder.getView<LinearLayout>(R.id.itemSearchListLayout)
                // keyword is set before setText, so the watcher skips a new suggestion request for
                // the chosen text.
                layout.setOnClickListener {
                    keyword = item.name
                    showResultPage()
                    saveKeyword(keyword)
                    binding.searchEdit.setText(keyword)
                    binding.searchEdit.setSelection(keyword.length)
                }
            }
        }
        hotAdapter = object : BaseQuickAdapter<HotSearchNetBean, BaseViewHolder>(
            R.layout.item_search_hot_recycle,
            hotList
        ) {
            override fun convert(holder: BaseViewHolder, item: HotSearchNetBean) {
                // The rank comes from the item's index in hotList, so the first row shows 1.
                val position = getItemPosition(item)
                holder.setText(R.id.searchHotText, item.title)
                holder.setText(R.id.searchHotNumb, (position + 1).toString())
                // The default colour is applied first because holders are reused. Without it, a
                // recycled top-three row would keep its red, orange or yellow rank.
                holder.setTextColorRes(R.id.searchHotNumb, R.color.word_color_5)
                if (position == 0) {
                    holder.setTextColorRes(R.id.searchHotNumb, R.color.red)
                }
                if (position == 1) {
                    holder.setTextColorRes(R.id.searchHotNumb, R.color.orange)
                }
                if (position == 2) {
                    holder.setTextColorRes(R.id.searchHotNumb, R.color.yellow_2)
                }
                val layout = holder.getView<LinearLayout>(R.id.searchHotLayout)
                // Hides the keyboard and sets keyword before the text, for the same watcher reason
                // as the suggestion click.
                layout.setOnClickListener {
                    hideSoftKeyboard(binding.searchEdit)
                    keyword = item.title
                    binding.searchEdit.setText(keyword)
                    binding.searchEdit.setSelection(keyword.length)
                    saveKeyword(keyword)
                    showResultPage()
                }
            }
        }
        binding.searchListRecycle.adapter = searchAdapter
        binding.hotSearchRecycle.adapter = hotAdapter
    }

    private fun updateExpandLabel() {
        // Called at the start of showHistoryTags, so the label always matches the checked state
        // that picks 10 or 20 tags.
        if (binding.openHistoryWord.isChecked) {
            binding.openHistoryWord.text = "收起"
        } else {
            binding.openHistoryWord.text = "展开"
        }
    }

    private fun requestSearchList(keyword: String?) {
        // Cancels any in-flight request carrying the URL tag, so each keystroke leaves at most one
        // request from this method running. The new request carries the same tag.
        OkGo.getInstance().cancelTag(ApiUrls.getSearchListUrl())
        // Switching to suggestions also runs clearResults, dropping any result pager.
        showSuggestPage()
        val params = HttpParams()
        params.put("keyword", keyword)
        HttpRequester.post(ApiUrls.getSearchListUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(message: String?, detail: String?) {}
            override fun onSuccess(data: JSONObject?) {
                val array: JSONArray? = data?.optJSONArray("list")
                // An empty or failed response keeps the previous suggestions on screen, and a
                // non-empty one replaces them.
                if (array != null && array.length() != 0) {
                    val list = GsonProvider.getGson().fromJson<List<SearchListBean>>(array.toString(),
                        object : TypeToken<List<SearchListBean>>() {}.type
                    )
                    searchList.clear()
                    searchList.addAll(list!!)
                    searchAdapter?.notifyDataSetChanged()
                }
            }
        }, params, ApiUrls.getSearchListUrl())
    }

    /**
     * Stores the keyword with the current time in milliseconds and an empty uid. It then reloads
     * the whole list from the repository and redraws the tags, so the tags follow whatever order
     * and duplicate handling the repository applies.
     */
    private fun saveKeyword(keyword: String) {
        val bean = SearchKeywordBean()
        bean.keyword = keyword
        bean.time = System.currentTimeMillis().toString()
        bean.uid = ""
        val repo = SearchHistoryRepository.Companion
        repo.getInstance().insert(bean)
        historyList.clear()
        historyList.addAll(repo.getInstance().queryAll())
        showHistoryTags()
    }

    private fun loadHistory() {
        // Takes the list returned by queryAll as the field itself. An empty result hides the three
        // history views instead of drawing tags.
        historyList = SearchHistoryRepository.getInstance().queryAll()
        if (historyList.size == 0) {
            binding.historyLayoutTitle.visibility = View.GONE
            binding.historyWordLayout.visibility = View.GONE
            binding.clearHistoryWordLayout.visibility = View.GONE
        } else {
            showHistoryTags()
        }
    }

    /**
     * The page count and tab titles come from the search_tab_text array. getItem goes through
     * fragmentCache, so each position is built once per pager.
     */
    private fun setupTabs() {
        val titles = StringUtils.getStringArray(R.array.search_tab_text)
        val fragmentManager = supportFragmentManager
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(
            fragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                return fragmentCache.getOrPut(position) { createTabFragment(position) }
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        // Tabs are created from getPageTitle, which is why clearResults must remove the old tabs.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeps every page alive while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the
        // visible one.
        binding.viewPager.offscreenPageLimit = titles.size
    }

    /**
     * Resets all three page flags, and also clears any result pager and fragment cache.
     */
    private fun showHomePage() {
        binding.searchResultLayout.visibility = View.GONE
        binding.historyAndHotLayout.visibility = View.VISIBLE
        binding.searchListRecycle.visibility = View.GONE
        clearResults()
        showHistory = true
        suggestShown = false
        searchShown = false
    }

    /**
     * Leaves searchShown alone. handleBackPress clears it before coming back here.
     */
    private fun showSuggestPage() {
        binding.searchResultLayout.visibility = View.GONE
        binding.historyAndHotLayout.visibility = View.GONE
        binding.searchListRecycle.visibility = View.VISIBLE
        clearResults()
        suggestShown = true
    }

    /**
     * Builds a new pager adapter on every call. Fragments are created from keyword as it stands
     * when each page is first requested.
     */
    private fun showResultPage() {
        binding.historyAndHotLayout.visibility = View.GONE
        binding.searchListRecycle.visibility = View.GONE
        binding.searchResultLayout.visibility = View.VISIBLE
        setupTabs()
        searchShown = true
    }

    /**
     * Passes the keyword in the arguments under "keyword", so a fragment keeps the query that was
     * current when it was created.
     */
    private fun createTabFragment(position: Int): Fragment {
        val bundle = Bundle()
        bundle.putSerializable("keyword", keyword)
        val fragment: Fragment = when (position) {
            videoTab -> SearchVideoFragment()
            userTab -> SearchUserFragment()
            dynamicTab -> SearchDynamicFragment()
            albumTab -> SearchAlbumFragment()
            else -> Fragment()
        }
        fragment.arguments = bundle
        return fragment
    }
}
