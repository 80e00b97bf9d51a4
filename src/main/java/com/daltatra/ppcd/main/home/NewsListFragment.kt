package com.daltatra.ppcd.main.home

import app.home.binder.ShortItemBinder
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.NavigationBarBean
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * A news page shown as one list (type 2 with styleType 1, argument "navigation"): the category's
 * short videos, paged. NewsSecondFragment shows one sub-category the same way.
 */
open class NewsListFragment : HomeFeedFragment() {
    private val navigation by lazy { arguments?.getSerializable("navigation") as NavigationBarBean? }

    init {
        adapter.register(MovieModuleBean::class.java, ShortItemBinder())
    }

    override fun spanCount() = 2

    override fun getUrl() = ApiUrls.newsSubListUrl()

    override fun createParams() = HttpParams().apply { put("titleId", navigation?.categoryId ?: "") }

    override fun addPage(data: JSONObject, page: Int): Int {
        val list = data.optJSONArray("list") ?: return 0
        val parsed: List<MovieModuleBean> =
            GsonProvider.getGson().fromJson(list.toString(), object : TypeToken<List<MovieModuleBean>>() {}.type)
        items.addAll(parsed)
        return parsed.size
    }
}
