/*
 * Shows ranking playlists from ApiUrls.rankList() as a single list, with paging and
 * pull-to-refresh turned off. Responses are parsed as List<PlaylistDetail>. PlaylistDetail rows
 * are drawn by RankAdapter, and an EmptyTipConfig row drawn by EmptyTipBinder is appended to each
 * non-null batch.
 */
package com.daltatra.music.ui.main

import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.RankAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.EmptyTipConfig
import app.music.PlaylistDetail
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import app.shape.ShadowStyleBuilder
import java.lang.reflect.Type
import events.TabClickEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import api.ApiUrls

// 排行榜页面
class MusicRankingFragment : DefaultMultiListFragment<PlaylistDetail>() {

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the List<PlaylistDetail> type argument, which
        // erasure would otherwise lose.
        return object : TypeToken<List<PlaylistDetail>>() {}.type
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
        multiTypeAdapter.register(PlaylistDetail::class.java, RankAdapter())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ShadowStyleBuilder(context)
            .setStrokeWidth(10f)
            .setGradientEnabled(true)
            .build()
    }

    override fun applyData(isRefresh: Boolean, list: MutableList<Any>?) {
        // A null list skips the safe call, so no tip row is added for it.
        list?.add(EmptyTipConfig())
        super.applyData(isRefresh, list)
    }

    override fun restoreItemState(view: View, savedInstanceState: Bundle?) {
        // The request is set before super.restoreItemState runs, so it is already in place during
        // that call.
        setRequest(ApiUrls.rankList())
        super.restoreItemState(view, savedInstanceState)
        // These are set after the base setup, so they are the settings that remain in effect.
        setLoadMoreEnabled(false)
        setRefreshEnabled(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabClickRefresh(event: TabClickEvent) {
        // Acts only while the fragment is visible and already holds data.
        if (visibleState && dataList.isNotEmpty()) {
            // Passes null instead of a refresh layout.
            loadingRecyclerView.attachRefreshLayout(null)
        }
    }

}
