/*
 * Shows song sheet search results in a paged multi-type list built on DefaultMultiListFragment. In
 * onViewCreated, the request URL and the serialized parameter map are read from the arguments,
 * along with the search word and search type name used for the empty tip, all before
 * super.onViewCreated. SongSheet rows get an adapter that receives the keyword; EmptyTipConfig
 * rows get an empty-tip binder.
 */
package com.daltatra.music.ui.sheet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.music.EmptyTipConfig
import app.music.SongSheet
import app.music.SongItemHelper
import app.shape.ShadowStyleBuilder
import state.ArgKeys
import app.ui.adapter.EmptyTipBinder
import app.ui.adapter.SheetItemAdapter
import com.base.library.base.adapter.BaseMultiTypeAdapter
import com.blankj.utilcode.util.StringUtils
import com.google.gson.reflect.TypeToken
import com.daltatra.music.R
import com.daltatra.music.base.fragment.DefaultMultiListFragment
import java.lang.reflect.Type

class SheetListFragment : DefaultMultiListFragment<SongSheet>() {
    override fun getDataType(): Type {
        // TypeToken keeps the generic List<SongSheet> type so the base class can deserialize
        // response lists with Gson.
        return object : TypeToken<List<SongSheet?>?>() {}.type
    }

    override fun configAdapter(multiTypeAdapter: BaseMultiTypeAdapter) {
        // The adapter receives the keyword as it is when configAdapter runs, with an empty string
        // in place of null.
        multiTypeAdapter.register(SongSheet::class.java, SheetItemAdapter(keyword.orEmpty()))
        multiTypeAdapter.register(
            EmptyTipConfig::class.java,
            EmptyTipBinder()
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ShadowStyleBuilder(context)
            .setShadowRadius(12f)
            .setShadowOffset(12f).setDashed(true)
            .setGradientEnabled(false).setStrokeWidth(0.5f)
            .setColorResId(R.color.divider_color).build()
    }

    /**
     * Set from the "search_word" argument in onViewCreated, and becomes an empty string when that
     * argument is missing.
     */
    private var keyword: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No request is set when the arguments lack a request URL.
        arguments?.getString(ArgKeys.requestKey())?.let {
            setRequest(
                it,
                SongItemHelper.readSerializableMap(arguments)
            )
        }
        val searchTypeName = arguments?.getString("search_type_name") ?: ""
        keyword = arguments?.getString("search_word") ?: ""
        // Both format arguments fall back to an empty string, so the tip text is still built when
        // search arguments are missing.
        setEmptyTips(StringUtils.getString(R.string.search_empty_tip, keyword, searchTypeName), "")
        super.onViewCreated(view, savedInstanceState)
    }
}
