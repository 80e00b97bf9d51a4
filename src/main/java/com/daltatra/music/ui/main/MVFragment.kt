/*
 * Turns the response of the MV list request into one flat list of mixed items shown in a
 * two-column staggered grid. applyData expands each SectionBlock into an optional title row,
 * followed by a single banner section or by its tracks one by one. It then appends an empty-tip
 * entry. configAdapter registers a binder for each of the four item classes that applyData
 * produces.
 */
package com.daltatra.music.ui.main

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.BannerModel
import app.music.EmptyTipConfig
import app.music.HomeItemType
import app.music.HomeSection
import app.music.LocalMenuItem
import app.music.MusicTrack
import app.music.SectionBlock
import app.shape.SizeBuilder
import api.ApiUrls
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.FullBannerAdapter
import app.ui.adapter.MvItemAdapter
import app.ui.adapter.TitleAdapter
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.library.views.CustomStaggeredGridLayoutManager
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import java.lang.reflect.Type

class MVFragment : DefaultMultiListFragment<SectionBlock>() {
    /**
     * For example, a titled banner block with 3 rows and an untitled block with 4 tracks give
     * [title, banner section, 4 tracks, empty tip], 7 items.
     */
    override fun applyData(refresh: Boolean, data: MutableList<Any>?) {
        val items = arrayListOf<Any>()
        data?.forEach {
            if (it is SectionBlock) {
                if (it.showTitle){
                    val title = LocalMenuItem()
                    title.title = it.title
                    // Titles without a titleId get no action, so tapping them opens nothing.
                    if (!it.titleId.isNullOrEmpty()){
                        title.action = {
                            AppJumpUtils.openActivity(requireContext(), AppJumpUtils.buildIntent("com.daltatra.ppcd.main.home.NewsSecondActivity", mapOf("titleId" to it.titleId, "subTitle" to it.title, "subId" to it.tags)))
                        }
                    }
                    items.add(title)
                }
                if (it.rows != null){
                    // Rows are turned back into JSON and parsed again so they become the typed
                    // list each branch needs.
                    val rows = GsonUtils.toJson(it.rows)
                    if (it.isBanner){
                        // All banner rows go into one HomeSection, so the whole banner takes a
                        // single list entry.
                        val banners = GsonUtils.fromJson<List<BannerModel>>(rows, object : TypeToken<List<BannerModel>>(){}.type)
                        val section = HomeSection()
                        section.listType = HomeItemType.TYPE_BANNER
                        section.value = banners
                        items.add(section)
                    }else {
                        val itemList = GsonUtils.fromJson<List<MusicTrack>>(rows, object : TypeToken<List<MusicTrack>>(){}.type)
                        items.addAll(itemList)
                    }
                }
            }
        }
        // Added even when data is null or empty, so the list always ends with this entry.
        items.add(EmptyTipConfig())
        super.applyData(refresh, items)
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(HomeSection::class.java, FullBannerAdapter(this))
        multiTypeAdapter.register(LocalMenuItem::class.java, TitleAdapter())
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
        multiTypeAdapter.register(MusicTrack::class.java, MvItemAdapter())
    }

    override fun getDataType(): Type {
        // Tells the base class to parse the response as a list of SectionBlock.
        return object : TypeToken<List<SectionBlock>?>() {}.type
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SizeBuilder(context)
            .setRadius(10f)
            .setChecked(true)
            .build()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return CustomStaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
    }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        // The request is set before the base restore runs, and load more is switched off after it,
        // so this list makes no paging requests.
        setRequest(ApiUrls.mvList())
        super.restoreItemState(view, savedInstanceState)
        setLoadMoreEnabled(false)
    }
}
