/*
 * Runs two independent searches for the same keyword and shows both on one screen. loadVideos
 * fills SearchResultAdapter, and loadShorts fills shortList for a second list. Each reply ends in
 * showResults, which judges the empty state from both lists, so an early empty reply may show the
 * empty view until the other reply brings data. Short-video rows, and the result adapter through
 * onAction, all open the player through openPlayer.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.BaseBean
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.adapter.SearchResultAdapter
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.SearchResultBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.databinding.LayoutSearchResultBinding
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * Search results: videos whose title holds the keyword, then matching short videos (another batch
 * on the refresh button). Every row opens the player: the video, or the episode picked in it.
 */
class SearchVideoFragment : NormalFragment(), SearchResultAdapter.OnSearchResultActionListener {
    private lateinit var binding: LayoutSearchResultBinding
    /**
     * The adapter reports row actions back through onAction, because this fragment is its
     * listener.
     */
    private val resultAdapter = SearchResultAdapter(this)
    /**
     * Backs the short-video adapter directly; loadShorts replaces its content and then notifies
     * the adapter.
     */
    private val shortList = mutableListOf<ShortVideoBean>()
    private var keyword = ""
    /**
     * The page currently shown; the refresh button asks for the one after it.
     */
    private var shortPage = 1

    override fun getLayoutRes() = R.layout.layout_search_result

    override fun onViewCreated2(view: View) {
        binding = LayoutSearchResultBinding.bind(dynamicView!!)
        // Read only here, so the keyword stays fixed for the life of this fragment.
        keyword = arguments?.getString("keyword") ?: ""
        binding.searchResultRecycle.layoutManager = LinearLayoutManager(context)
        binding.searchResultRecycle.adapter = resultAdapter
        binding.shortVideoRecycle.layoutManager = LinearLayoutManager(context)
        binding.shortVideoRecycle.adapter = object :
            BaseQuickAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_short_video, shortList) {
            override fun convert(holder: BaseViewHolder, item: ShortVideoBean) {
                ImageLoader.loadImage(context, item.coverImgUrl, holder.getView(R.id.shortVideoImage))
                holder.setText(R.id.shortVideoTitle, item.title)
                holder.setText(R.id.shortVideoUserName, item.upperName)
                holder.setText(R.id.times, item.duration)
                // A short video has no episodes, so no episode key is passed.
                holder.itemView.setOnClickListener { openPlayer(item, null) }
            }
        }
        // Asks for the next batch; loadShorts wraps back to page 1 when that page is empty.
        binding.shortVideoRefresh.setOnClickListener { loadShorts(shortPage + 1) }
    }

    override fun initData() {
        emptyLargeTip.text = StringUtils.getString(R.string.searchNoData)
        emptyLittleTip.text = StringUtils.getString(R.string.searchNoDataTips)
        showLoading()
        loadVideos()
        loadShorts(1)
    }

    private fun loadVideos() {
        val params = HttpParams()
        params.put("keyword", keyword)
        HttpRequester.post(ApiUrls.searchVideoUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(errId: String?, errMsg: String?) {
                // A retry shows the loading view again before sending the new request.
                showFailed { showLoading(); loadVideos() }
            }

            override fun onSuccess(json: JSONObject?) {
                val array = json?.optJSONArray("list")
                val list: List<SearchResultBean> = if (array == null) emptyList() else GsonProvider.getGson()
                    .fromJson(array.toString(), object : TypeToken<List<SearchResultBean>>() {}.type)
                // setList replaces any earlier results, so a retry does not duplicate rows.
                resultAdapter.setList(list)
                showResults()
            }
        }, params, SearchVideoFragment::class.java.name)
    }

    /** A page of the matching short videos; past the last one the first comes back. */
    private fun loadShorts(page: Int) {
        val params = HttpParams()
        params.put("keyword", keyword)
        params.put("page", page)
        HttpRequester.post(ApiUrls.searchShortVideoUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                val array = json?.optJSONArray("list")
                // For example, an empty page 4 triggers a request for page 1. An empty page 1 is
                // kept as it is, so the wrap-around cannot repeat endlessly.
                if ((array == null || array.length() == 0) && page > 1) {
                    loadShorts(1)
                    return
                }
                // shortPage changes only for a page that is actually shown.
                shortPage = page
                shortList.clear()
                // A missing array on page 1 leaves the list empty, and showResults then hides the
                // short-video section.
                if (array != null) shortList.addAll(GsonProvider.getGson()
                    .fromJson<List<ShortVideoBean>>(array.toString(), object : TypeToken<List<ShortVideoBean>>() {}.type))
                binding.shortVideoRecycle.adapter?.notifyDataSetChanged()
                showResults()
            }
        }, params, SearchVideoFragment::class.java.name)
    }

    /** The empty state only while neither list has a match. */
    private fun showResults() {
        val hasShorts = shortList.isNotEmpty()
        binding.shortVideoTitle.visibility = if (hasShorts) View.VISIBLE else View.GONE
        binding.shortVideoRefresh.visibility = if (hasShorts) View.VISIBLE else View.GONE
        binding.shortVideoRecycle.visibility = if (hasShorts) View.VISIBLE else View.GONE
        if (resultAdapter.data.isEmpty() && !hasShorts) showEmpty() else dismissStatus()
    }

    override fun onAction(position: Int, view: View, bean: SearchResultBean) {
        // 1 is an episode picked in the row; the row, its more button and its download button
        // open the video, whose player has the episodes and the download.
        openPlayer(bean, if (position == 1) bean.episodeKey else null)
    }

    /**
     * Takes BaseBean so that both SearchResultBean and ShortVideoBean can open the player; the
     * bean is sent as the playVideoBean extra.
     */
    private fun openPlayer(bean: BaseBean, episodeKey: String?) {
        val intent = Intent(context, VideoPlayVerticalActivity::class.java)
        intent.putExtra("playVideoBean", bean)
        // The key is added only when one is given, so a plain row tap sends no playChildMediaKey.
        if (episodeKey != null) intent.putExtra("playChildMediaKey", episodeKey)
        startActivity(intent)
    }
}
