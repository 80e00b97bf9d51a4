/*
 * Lists singers with a shadowed, dashed divider and a search-specific empty tip. The request name,
 * its parameters, the search word and the search type are all read from fragment arguments in
 * restoreItemState before the base class restores the list.
 */
package com.daltatra.music.ui.singer

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.EmptyTipConfig
import app.music.SingerInfo
import app.music.SongItemHelper
import app.shape.ShadowStyleBuilder
import state.ArgKeys
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SingerItemAdapter
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.music.R
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import java.lang.reflect.Type

class SingerListFragment : DefaultMultiListFragment<SingerInfo>() {
    private var searchWord: String? = null

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        // searchWord is read when the adapter is registered, so it is empty unless
        // restoreItemState has already run.
        multiTypeAdapter.register(SingerInfo::class.java, SingerItemAdapter(searchWord.orEmpty()))
        multiTypeAdapter.register(EmptyTipConfig::class.java, EmptyTipBinder())
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the List<SingerInfo> generic type for Gson
        // parsing.
        return object : TypeToken<List<SingerInfo>>() {}.type
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ShadowStyleBuilder(getContext())
                .setShadowRadius(12f)
                .setShadowOffset(12f)
                .setDashed(true)
                .setGradientEnabled(false)
                .setStrokeWidth(0.5f)
                .setColorResId(R.color.divider_color).build()
    }

    override fun restoreItemState(view: View, bundle: Bundle?) {
        val sceneName = getArguments()?.getString(ArgKeys.requestKey())
        // Without a request key, no request is set.
        if (sceneName != null) {
            setRequest(sceneName, SongItemHelper.readSerializableMap(getArguments()))
        }
        val searchType = getArguments()?.getString("search_type_name") ?: ""
        val searchWord = getArguments()?.getString("search_word") ?: ""
        // Missing search word or type arguments become empty strings in the tip.
        val emptyTips = StringUtils.getString(R.string.search_empty_tip, searchWord, searchType)
        val retryTips = ""
        setEmptyTips(emptyTips, retryTips)
        this.searchWord = searchWord
        // Called last so the base restore sees the request, tips and search word already in place.
        super.restoreItemState(view, bundle)
    }
}
